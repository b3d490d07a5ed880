/*
 * Pays a credit-card bill in two requests. Submit validates the form and asks NPWA_IPCCCardInfo
 * about the card number, with ResponseHandler2 kind 10 handling the reply. pay() then sends card,
 * holder name, mobile, amount and location to NPWA_IPCCBillPayment. The view fields alias the
 * input fields, so both names reach the same widgets.
 */
package com.nornenix;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import app.dashboard.listeners.ResponseHandler;
import app.dashboard.listeners.ResponseHandler2;
import config.AppConfig;

/**
 * Credit-card bill payment: card number, holder name, mobile and amount. NPWA_IPCCCardInfo reads
 * the card (ResponseHandler2 kind 10 shows it for confirmation); pay() sends NPWA_IPCCBillPayment
 * (ResponseHandler kind 11).
 */
public class NPIPCreditCardActivity extends MainActivity {
    public EditText cardInput, nameInput, mobileInput, amountInput;
    public TextView nameView, mobileView, amountView;
    public String cardInfo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.np_credit_card);
        if (C() != null) C().K(new ColorDrawable(Color.parseColor(AppConfig.themeColor)));
        cardInput = findViewById(R.id.np_card_no);
        // nameView and nameInput are the same widget; the mobile and amount pairs follow the same
        // pattern.
        nameView = nameInput = findViewById(R.id.np_card_name);
        mobileView = mobileInput = findViewById(R.id.np_mobile);
        amountView = amountInput = findViewById(R.id.np_amount);
        findViewById(R.id.btnSubmit).setOnClickListener(v -> {
            // Needs at least twelve characters once spaces are removed, exactly ten mobile digits
            // and any non-empty amount; the amount is not parsed here.
            if (getCardNumber().length() < 12 || !mobileInput.getText().toString().trim().matches("\\d{10}")
                    || amountInput.getText().toString().trim().isEmpty()) {
                showAlert(this, R.drawable.ic_np_error, getString(R.string.np_fill_card_form));
                return;
            }
            showProgress();
            // Only the card number goes in this first request.
            sendRequest("<REQTYPE>NPWAIPCCI</REQTYPE><CNO>" + getCardNumber() + "</CNO>", "NPWA_IPCCCardInfo", this, new ResponseHandler2(10, this));
        });
    }

    public EditText getCardNumberInput() { return cardInput; }

    /**
     * Strips spaces only, e.g. "1234 5678 9012" becomes twelve characters.
     */
    public String getCardNumber() { return cardInput.getText().toString().replace(" ", ""); }

    /** Sends the confirmed payment. */
    public void pay() {
        // Only the holder name is HTML-encoded; the number, mobile and amount go into the XML as
        // entered.
        sendRequest("<REQTYPE>NPWAIPCCBP</REQTYPE><CNO>" + getCardNumber() + "</CNO><CHNM>" + TextUtils.htmlEncode(nameInput.getText().toString().trim())
                + "</CHNM><CMOBNO>" + mobileInput.getText().toString().trim() + "</CMOBNO><AMT>" + amountInput.getText().toString().trim()
                + "</AMT><LAT>" + AppConfig.latitude + "</LAT><LONG>" + AppConfig.longitude + "</LONG>", "NPWA_IPCCBillPayment", this, new ResponseHandler(11, this));
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, NPHomePage.class));
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
        finish();
    }
}
