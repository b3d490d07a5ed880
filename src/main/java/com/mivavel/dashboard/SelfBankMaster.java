/*
 * Runs the add-bank-account screen. onCreate binds the form and search views, then queues two SOAP
 * requests through the AppController Volley queue. The first is GetBankList (REQTYPE GBL, TYPE 12)
 * with listeners in mode 1, and the second is GetMemberSelfBank (REQTYPE GSBL) with listeners in
 * mode 0; both are built from the mobile number and SMS password in AppConfig. The listeners hold
 * this activity and work with its public fields. ItemClickDispatcher 7 handles a pick from the
 * bank search box, and ButtonClickListener 22 handles the save button. Back goes to the AEPS
 * settlement screen or to the home page, depending on the pagetype extra.
 */
package com.mivavel.dashboard;

import app.network.retry.RetryPolicy;

import app.billpay.ButtonClickListener;
import app.billpay.StringRequest;

import app.dashboard.click.ItemClickDispatcher;

import app.dashboard.listeners.SelfBankErrorListener;
import app.dashboard.listeners.SelfBankResponseListener;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.google.android.gms.internal.clearcut.X;
import com.google.android.gms.internal.measurement.E1_2;

import reportui.BankListAdapter;
import reportui.AccountListAdapter;

import java.util.ArrayList;

import config.AppConfig;

import app.network.volley.VolleyRequest;

import logging.ErrorLogger;

public class SelfBankMaster extends BaseActivity {

    public String searchText = "";
    public AutoCompleteTextView bankSearchView;
    public EditText holderNameInput, accountNumberInput, ifscInput, confirmAccountInput, branchInput;
    public EditText accountTypeInput; // read by ButtonClickListener (ACTP)
    public RecyclerView bankRecyclerView;
    public Button submitButton;
    public ArrayList bankList;
    public Long selectedBankId;
    /**
     * Static, so every instance of this screen shares one adapter reference.
     */
    public static BankListAdapter bankAdapter;
    public ArrayList bankNames;
    public AccountListAdapter bankSuggestionAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.self_bank_master);

        final E1_2 abar = getSupportBar();
        int color = getColor(R.color.colorPrimary);
        abar.K(new ColorDrawable(color));
        X.o("<font color='#FFFFFF'>", getResources().getString(R.string.addBankAcnt), "</font>", abar);

        TextView txtheader = findViewById(R.id.id_selfBankHeader);
        bankSearchView = findViewById(R.id.etSearch_selfBank);
        holderNameInput = findViewById(R.id.et_holderName);
        bankRecyclerView = findViewById(R.id.banksRc);
        EditText accountNameInput = findViewById(R.id.et_accountName);
        accountNumberInput = findViewById(R.id.et_accountNumber);
        ifscInput = findViewById(R.id.et_ifsc);
        confirmAccountInput = findViewById(R.id.et_confirmAccount);
        branchInput = findViewById(R.id.et_branch);
        accountTypeInput = findViewById(R.id.et_accountType);
        submitButton = findViewById(R.id.btnSave_selfBank);

        try {
            // Builds an MRREQ XML body with the request type, the member's mobile number and SMS
            // password, and TYPE 12, then wraps it in a SOAP envelope for the GetBankList method.
            String smsging = "<MRREQ>"
                    + "<REQTYPE>"
                    +"GBL"
                    +"</REQTYPE>"
                    + "<MOBILENO>" + AppConfig.mobileNo + "</MOBILENO>"
                    + "<SMSPWD>" + AppConfig.smsPwd + "</SMSPWD>"
                    + "<TYPE>12</TYPE>"
                    +"</MRREQ>";

            String envelope = BasePage.buildSoapEnvelope(smsging, "GetBankList");
            SelfBankResponseListener responseListener = new SelfBankResponseListener(this, 1);
            SelfBankErrorListener errorListener = new SelfBankErrorListener(this, 1);
            // This constructor takes a leading 14 and puts the error listener before the response
            // listener; the second request below uses a constructor with the response listener
            // first and no leading number.
            VolleyRequest versionReq = new StringRequest(14,
                    errorListener,
                    responseListener,
                    envelope);
            // Both requests get a RetryPolicy built from 60000, and each is queued under its own
            // tag.
            versionReq.retryPolicy = new RetryPolicy(60000);
            AppController.getInstance().addToRequestQueue(versionReq,
                    "GetBankList");
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }

        try {
            // Same shape as the first body, but with REQTYPE GSBL and no TYPE element.
            String smsging = "<MRREQ>"
                    + "<REQTYPE>"
                    +"GSBL"
                    +"</REQTYPE>"
                    + "<MOBILENO>"
                    + AppConfig.mobileNo
                    + "</MOBILENO>"
                    + "<SMSPWD>"
                    + AppConfig.smsPwd
                    + "</SMSPWD>"
                    +"</MRREQ>";

            String envelope = BasePage.buildSoapEnvelope(smsging, "GetMemberSelfBank");
            SelfBankResponseListener responseListener = new SelfBankResponseListener(this, 0);
            SelfBankErrorListener errorListener = new SelfBankErrorListener(this, 0);
            VolleyRequest versionReq = new StringRequest(
                    responseListener,
                    errorListener,
                    envelope);
            versionReq.retryPolicy = new RetryPolicy(60000);
            AppController.getInstance().addToRequestQueue(versionReq,
                    "getMemberSelfBank");
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(e);
            BasePage.dismissProgressDialog();
        }

        bankSearchView.setOnItemClickListener(new ItemClickDispatcher(7, this));
        submitButton.setOnClickListener(new ButtonClickListener(22, this));
    }

    @Override
    public final void onBackPressed(){

        Intent intent;
        // The extra is compared case-sensitively with aepssettlement; any other value goes to
        // HomePage with backpage set to profile. Both targets use FLAG_ACTIVITY_CLEAR_TOP.
        if (getIntent().getStringExtra("pagetype").equals("aepssettlement")){
            intent = new Intent(SelfBankMaster.this, AEPSSettlement.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }else {
            intent = new Intent(SelfBankMaster.this, HomePage.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("backpage","profile");
        }
        startActivity(intent);
        overridePendingTransition( R.anim.fadein, R.anim.fadeout);
        // The fade transition is applied after startActivity, and then this screen finishes.
        finish();

    }
}
