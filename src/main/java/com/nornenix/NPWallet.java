/*
 * Collects a mobile number and an amount for adding money to the wallet, and sends an OTP request.
 * onCreate hands both input fields and this activity to a DialogActionListener on the add-amount
 * button. sendOtp later reads the same fields through findViewCached and sends an NPWAEPPWSO
 * request, whose reply goes to a ReportStatusListener. otpDialog has to be assigned before
 * getOtpDialog is called.
 */
package com.nornenix;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.gms.internal.measurement.E1_2;
import com.nornenix.customEditTextView.NPCustomEditText;

import callbacks.ReportStatusListener;

import app.billing.ui.DialogActionListener;

import java.util.LinkedHashMap;

import config.AppConfig;

public final class NPWallet extends MainActivity {
    public String mobileNumber = "", amount = "";
    public final LinkedHashMap<Integer, View> viewCache = new LinkedHashMap();

    public Dialog otpDialog;

    /**
     * Looks the id up in viewCache first. On a miss it calls findViewById and caches the view only
     * when one is found, so a missing id is searched again on every call and returns null.
     */
    public final View findViewCached(int viewId) {
        LinkedHashMap cache = this.viewCache;
        View view = (View) cache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            if (view != null) {
                cache.put(viewId, view);
            } else {
                view = null;
            }
        }

        return view;
    }

    /**
     * Throws UninitializedPropertyAccessException while otpDialog is still unset.
     */
    public final Dialog getOtpDialog() {
        Dialog dialog = this.otpDialog;
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("otpdialog");
            throw null;
        } else {
            return dialog;
        }
    }

    public final void sendOtp() {
        // Overwrites mobileNumber and amount on each call with the current text of the two fields.
        this.mobileNumber = String.valueOf(((NPCustomEditText) this.findViewCached(R.id.finalMobileNumber)).getText());
        this.amount = String.valueOf(((NPCustomEditText) this.findViewCached(R.id.finalAmount)).getText());

        try {
            // The field values are placed between the tags as typed; for example, an amount of 100
            // becomes "<AMT>100</AMT>".
            sendRequest("<REQTYPE>NPWAEPPWSO</REQTYPE>" +
                            "<CMOBNO>" + this.mobileNumber + "</CMOBNO>" +
                            "<AMT>" + this.amount + "</AMT>",
                    "NPWA_EPPWSendOTP", this, new ReportStatusListener(16, this));
        } catch (Exception e) {
            // A failure is printed and not rethrown, so the caller gets no sign that the request
            // was not sent.
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.np_wallet);
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor(AppConfig.themeColor));
        E1_2 actionBar = C();
        Intrinsics.checkNotNull(actionBar);
        actionBar.K(colorDrawable);
        // These are found directly rather than through findViewCached. Later cached lookups of the
        // same ids return these same views.
        EditText finalMobileNumber = (EditText) this.findViewById(R.id.finalMobileNumber);
        EditText finalAmount = (EditText) this.findViewById(R.id.finalAmount);

        Button btnaddamount = (Button) this.findViewCached(R.id.btnaddamount);
        // The listener receives the number field, this activity, the amount field and kind 2.
        btnaddamount.setOnClickListener(new DialogActionListener(finalMobileNumber, this, finalAmount, 2));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Back opens NPHomePage with the back transition.
        this.startActivity(new Intent(this, NPHomePage.class));
        this.overridePendingTransition(R.attr.trans_enter_back, R.attr.trans_exit_back);
    }
}
