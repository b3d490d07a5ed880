/*
 * Shows the AEPS settlement form and loads its bank list. onCreate binds the form views, shows the
 * wallet balance read-only, and queues a GetBankList SOAP request through AppController with
 * AEPSSettlementCallback and BalanceCallback as its listeners. The radio button, bank spinner,
 * bank text view and submit button each get a listener built with this activity and a mode number,
 * so the public fields hold the state those listeners work on. Back returns to HomePage, and the
 * options menu offers logout and payment through BaseActivity helpers.
 */
package com.mivavel.dashboard;

import app.network.retry.RetryPolicy;

import app.billpay.StringRequest;
import app.billpay.SpinnerSelectionListener;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvalia.AppController;
import com.google.android.gms.internal.clearcut.X;
import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.gms.internal.measurement.c2_2;

import app.dashboard.listeners.BalanceCallback;
import listeners.SettlementCheckListener;
import listeners.SettlementClickListener;
import app.dashboard.listeners.AEPSSettlementCallback;

import java.util.ArrayList;
import java.util.HashMap;

import config.AppConfig;

import logging.ErrorLogger;

public class AEPSSettlement extends BaseActivity {
    public EditText walletBalanceInput, userNameInput, amountInput,
            referenceInput;
    public EditText remarksEdit; // REMARKS of the settlement request (DialogClickListener2)
    public RadioButton enableRadio;
    public Spinner bankSpinner;
    /**
     * Raw list, recreated empty on every onCreate before the bank list request is queued.
     */
    public ArrayList bankList;
    public Button submitButton;
    public LinearLayout progressLayout;
    public AlertDialog.Builder alertBuilder;
    /**
     * Starts at the first position, 0.
     */
    public int selectedBankIndex = 0;
    public static final int initialIndex = 0;
    public TextView bankSelectView;

    public AEPSSettlement() {
        new HashMap<>();
        new ArrayList<>();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_aepssettlement);

        E1_2 actionBar = getSupportActionBar();
        final ColorDrawable colorDrawable
                = new ColorDrawable(getColor(R.color.colorAccent));
        actionBar.K(colorDrawable);

        X.o("<font color='#FFFFFF'>", this.getResources().getString(R.string.aeps_settle), "</font>", actionBar);

        bankSelectView = findViewById(R.id.atv_settle_BankName);
        walletBalanceInput = findViewById(R.id.et_settle_Wbalance);
        userNameInput = findViewById(R.id.et_settle_UserName);
        referenceInput = findViewById(R.id.et_settle_Ref);
        amountInput = findViewById(R.id.et_settle_Amt);
        remarksEdit = findViewById(R.id.et_settle_Remarks);
        enableRadio = findViewById(R.id.rb_settle_Enable);
        bankSpinner = findViewById(R.id.sp_settle_BankName);
        progressLayout = findViewById(R.id.ll_Progress);
        submitButton = findViewById(R.id.btn_settle_Submit);

        progressLayout.setVisibility(View.GONE);


        // Any entries from an earlier onCreate are dropped here, so the list is empty when the
        // request goes out.
        bankList = new ArrayList();

        // Only the text after the first "|" is shown: for "ABC|1520.50" the field shows "1520.50".
        // With no pipe, indexOf returns -1, so substring(0) shows the whole string. This runs
        // outside the try below, so a null walletBalance throws out of onCreate.
        walletBalanceInput.setText(AppConfig.walletBalance.substring(AppConfig.walletBalance.indexOf("|") + 1));
        // The balance is for display only, so the field is disabled.
        walletBalanceInput.setEnabled(false);

        userNameInput.setText(AppConfig.walletBalance.substring(AppConfig.walletBalance.indexOf("|") + 1));

        enableRadio.setOnCheckedChangeListener(new SettlementCheckListener(this, 0));

        bankSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(1, this));

        // The progress dialog is shown before the request is built. If building or queuing throws,
        // the exception is printed and logged, and onCreate still goes on to attach the click
        // listeners below.
        try {
            showProgressDialog(this);
            // The body from AppConfig.buildRequest(11) is wrapped in a SOAP envelope for the
            // GetBankList action.
            String envelope = buildSoapEnvelope(AppConfig.buildRequest(11), "GetBankList");
            BalanceCallback balanceCallback = new BalanceCallback(this);
            AEPSSettlementCallback settlementCallback = new AEPSSettlementCallback(this);
            StringRequest stringRequest = new StringRequest(3, settlementCallback, balanceCallback, envelope);
            // Uses the same RetryPolicy value, 60000, as the logout request in BaseActivity.
            stringRequest.retryPolicy = new RetryPolicy(60000);
            AppController.getInstance().addToRequestQueue(stringRequest, "BankList_Req");
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.logException(e);
        }
        // Both clicks go through SettlementClickListener: mode 0 for the bank text view and mode 1
        // for the submit button.
        bankSelectView.setOnClickListener(new SettlementClickListener(this, 0));
        submitButton.setOnClickListener(new SettlementClickListener(this, 1));

    }


    /**
     * Starts HomePage with the "backpage" extra set to "home" and then calls finish instead of
     * super.onBackPressed. CLEAR_TOP closes any activities above an existing HomePage in the task.
     */
    @Override
    public final void onBackPressed() {
        Intent intent = new Intent(this, HomePage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("backpage", "home");
        startActivity(intent);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        finish();
    }

    /**
     * When c2_2.v is less than or equal to c2_2.u, united_menu_withpost is inflated; otherwise
     * united_menu_withoutpost is. Returning true shows the menu.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        int toolbarSelected, toolbarActive;
        MenuInflater inflater = getMenuInflater();
        toolbarSelected = c2_2.u;
        toolbarActive = c2_2.v;
        if (toolbarActive <= toolbarSelected) {
            inflater.inflate(R.menu.united_menu_withpost, menu);
        } else {
            inflater.inflate(R.menu.united_menu_withoutpost, menu);
        }
        return true;
    }

    /**
     * Only logout and payment do anything. Any other item still returns true, so it is consumed
     * without action and BaseActivity's handler is not reached.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {

            case R.id.nav_Logout: {
                logout(this);
                break;
            }

            case R.id.nav_Payment: {
                openPaymentScreen(this);
                break;
            }

        }
        return true;
    }
}
