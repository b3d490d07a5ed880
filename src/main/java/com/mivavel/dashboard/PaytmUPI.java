/*
 * A screen that sends a payment request for the amount typed into etOperator. onCreate chooses the
 * wallet: when AppConfig.walletCount is 2 the user picks one of two wallets, otherwise
 * BaseActivity.selectedWallet is set to 1. The Done button is handled by ButtonClickListener code
 * 19. sendUpiRequest builds an XML request wrapped in a SOAP envelope and posts it, and the result
 * goes to ResultDispatcher code 26.
 */
package com.mivavel.dashboard;

import androidx.core.view.GravityCompat;
import app.billpay.ButtonClickListener;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.EditText;

import app.response.ResultDispatcher;

import app.payment.PaymentCallback;

import crash.CrashHandler;

import com.norvalia.BasePage;
import com.google.android.gms.internal.measurement.E1_2;

import config.AppConfig;

import app.network.ServiceClient;

import app.network.soap.SoapRequest;

public class PaytmUPI extends BaseActivity implements PaymentCallback {

    public EditText etOperator;
    public Button btnDone;
    public final String pendingSource = "";

    @Override
    public final void onPaymentRetry(int value)
    {
        // Only the wallet is chosen here (BaseActivity.selectedWallet); the request is sent by Pay
        // (ButtonClickListener 19) once an amount is entered.
    }

    /**
     * The body is empty, so cancelling leaves the screen and its fields as they are.
     */
    @Override
    public final void onPaymentCancel()
    {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_bydeblitcard);
        E1_2 actionBar = getTitleBar();
        actionBar.K(new ColorDrawable(getColor(R.color.header_color)));
        actionBar.V(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.title_paytm_upi) + "</font>"));

        btnDone = (Button) findViewById(R.id.btnDone);
        etOperator = (EditText) findViewById(R.id.edPaumnetBy);

        if (pendingSource != null)
        {
            try {
                // With two wallets the user chooses one. Otherwise wallet 1 is set; nothing is
                // sent before Pay.
                if (AppConfig.walletCount == 2)
                    showWalletSelection(this,new CharSequence[]{"Reguler Wallet", "DMR WAllet"});
                else {
                    BaseActivity.selectedWallet = 1;
                }
            } catch (Exception e)
            {
                Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
            }
        }

        btnDone.setOnClickListener(new ButtonClickListener(19, this));
    }


    @Override
    public final void onBackPressed()
    {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
        else {
            Intent back = new Intent(PaytmUPI.this, HomePage.class);
            back.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(back);
            finish();
        }
    }

    public final void sendUpiRequest()
    {
        // The progress dialog appears before the request is built.
        BasePage.showProgressDialog(this);
        StringBuilder builder = new StringBuilder();
        // The MRREQ body carries request type PU, the configured mobile number and SMS password,
        // the amount text exactly as typed with no trimming or number check here, and the wallet
        // number. For example, an amount of "100" with wallet 1 ends in
        // <AMT>100</AMT><WT>1</WT></MRREQ>.
        builder.append("<MRREQ><REQTYPE>PU</REQTYPE><MOBILENO>").append(AppConfig.mobileNo).append("</MOBILENO><SMSPWD>").append(AppConfig.smsPassword);
        builder.append("</SMSPWD><AMT>").append(etOperator.getText().toString()).append("</AMT><WT>").append(BaseActivity.selectedWallet).append("</WT></MRREQ>");
        // The envelope is built for the PU_UPIRequest operation, and the same name is used as the
        // request tag below.
        String reqXML = BasePage.buildSoapEnvelope(builder.toString(),"PU_UPIRequest");
        SoapRequest request = ServiceClient.postRequest("https://api.rechargeportal.example/mRechargewsa/Otherservice.asmx");
        request.contentType = "application/soap+xml";
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        request.body = reqXML.getBytes();
        request.requestMode = 3;
        request.tag = "PU_UPIRequest";
        // The response is routed to ResultDispatcher with code 26 and this activity.
        request.build().execute(new ResultDispatcher(26, this));
    }
}
