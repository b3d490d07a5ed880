/*
 * Shows a payment form with payee name, UPI ID and amount inputs and a pay button. onCreate finds
 * the views, registers them again under the names the reply handler uses, and attaches a click
 * listener to the pay button. Back goes to NPHomePage with a "backpage" extra of "home".
 */
package com.nornenix;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.material.datepicker.k_2;

import java.util.LinkedHashMap;

import config.AppConfig;

public class NP_PaytmUPIActivity extends MainActivity {
    public EditText payeeNameInput;

    public EditText upiIdInput;

    public EditText amountInput;

    public Button payButton;

    /** The inputs under the names the reply handler (ResponseHandler2 kind 19) clears. */
    public EditText nameView, mobileView, amountView;

    private final LinkedHashMap<Integer, View> viewCache = new LinkedHashMap();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.np_paytm_upi);

        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor(AppConfig.themeColor));
        E1_2 actionBar = this.C();
        Intrinsics.checkNotNull(actionBar);
        actionBar.K(colorDrawable);

        this.payeeNameInput = this.findViewById(R.id.payeeNameInput);
        this.upiIdInput = this.findViewById(R.id.upiIdInput);
        this.amountInput = this.findViewById(R.id.amountInput);
        // These aliases must be set after the three lookups above. They point at the same EditText
        // objects, so clearing one clears the other.
        nameView = payeeNameInput; mobileView = upiIdInput; amountView = amountInput;
        this.payButton = this.findViewById(R.id.payButton);
        ImageView logo = this.findViewById(R.id.logo);
        Uri uri = Uri.parse("");
        // checkNotNull throws NullPointerException if the layout has no payButton.
        View button = this.payButton;
        Intrinsics.checkNotNull(button);
        button.setOnClickListener(new k_2(10, this));
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is not called. This method starts NPHomePage with the extra and then
        // finishes the activity itself.
        Intent intent = new Intent(this, NPHomePage.class);
        intent.putExtra("backpage", "home");
        this.startActivity(intent);
        // finish removes this screen, so back from the home page does not return to the form.
        this.finish();
        this.overridePendingTransition(R.attr.trans_enter_back, R.attr.trans_exit_back);
    }
}
