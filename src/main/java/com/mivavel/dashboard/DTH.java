/*
 * Runs a DTH recharge form. onCreate installs a CrashHandler as the default uncaught-exception
 * handler, fills the operator spinner from loadServiceList, copies the level codes from AppConfig
 * into c2_2.u and c2_2.v, and shows or hides the OTP field. Submit and cancel clicks go to
 * DTHClickListener with modes 0 and 1, and operator selection goes to SpinnerSelectionListener
 * with mode 2. navigate also refreshes the balance views, puts the same adapter back on the
 * spinner and returns focus to the PIN field. c2_2.u and v then decide which options menu is
 * inflated.
 */
package com.mivavel.dashboard;

import androidx.core.view.GravityCompat;
import app.billpay.SpinnerSelectionListener;

import app.adapters.ImageListAdapter;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import navigation.HomeNavigator;

import com.norvalia.BasePage;
import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.gms.internal.measurement.c2_2;
import com.google.android.material.textfield.TextInputLayout;

import app.dashboard.listeners.DTHClickListener;

import crash.CrashHandler;

import database.DatabaseHelper;

import logging.ErrorLogger;

import java.util.ArrayList;

import config.AppConfig;

/**
 * DTH recharge screen. The HomeNavigator callbacks re-enable submit after a request, and
 * navigate also resets the form.
 */
public class DTH extends BaseActivity implements HomeNavigator {
    /**
     * Rebuilt from hm when request code 1 is granted. navigate puts this same instance back on the
     * spinner.
     */
    public ImageListAdapter lbAdapter;
    /**
     * Operator list loaded with the headername string, and reused whenever the adapter is rebuilt.
     */
    public ArrayList hm;
    public LinearLayout llProgressBar, llDTH;
    public TextView tvBalance;
    public Spinner operatorSpinner;
    public EditText pin;
    public EditText confirmpin;
    public EditText otp;
    public TextInputLayout otpLayout;
    public Button submitButton;
    public String operatorCode, customerId, header, lambdaMsg = "";
    public AlertDialog.Builder dialogBuilder;
    public double lambdaAmount = 0.0;
    public Button btnCancel;
    /**
     * Prefix shown before the contact-admin message when rebuilding the adapter throws.
     */
    public final String ERROR_MSG = "656";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dth);

        // The instanceof check keeps a CrashHandler that is already installed, so reopening this
        // screen does not replace it with a new one.
        if(!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler))
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

        final ColorDrawable colorDrawable = new ColorDrawable(getColor(R.color.whitecolorupdated));
        E1_2 actionBar = C();
        actionBar.K(colorDrawable);
        actionBar.V(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.dth_title) + "</font>"));

        DatabaseHelper dh = new DatabaseHelper(this);

        header = getResources().getString(R.string.headername);

        RadioButton lambdaType = findViewById(R.id.lamda);
        RadioButton scrollType = findViewById(R.id.scroll);
        pin = findViewById(R.id.edt_pin);
        confirmpin = findViewById(R.id.edt_comfirmpin);
        otp = findViewById(R.id.edt_otp);
        otpLayout = findViewById(R.id.old_ti_otp);
        operatorSpinner = findViewById(R.id.operator);

        dialogBuilder = new AlertDialog.Builder(this);
        btnCancel = findViewById(R.id.cancel);

        llProgressBar = findViewById(R.id.progressbar_view);
        tvBalance = findViewById(R.id.txtbalance);
        hm = loadServiceList(this, header);
        llDTH = findViewById(R.id.ll_dthplan);
        lbAdapter = new ImageListAdapter(this, hm, "d");
        operatorSpinner.setAdapter(lbAdapter);


        // Both codes must be non-null and non-empty before parsing. A non-numeric value is printed
        // and passed to ErrorLogger; if only minLevelCode fails, c2_2.u has already been updated
        // while c2_2.v keeps its old value.
        try {
            if (!AppConfig.levelCode.equalsIgnoreCase("") && !AppConfig.minLevelCode.equalsIgnoreCase("")) {
                c2_2.u = Integer.parseInt(AppConfig.levelCode);
                c2_2.v = Integer.parseInt(AppConfig.minLevelCode);
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }

        // The OTP field is shown only when AppConfig.otpRequired is set. navigate clears it
        // under the same condition.
        if (AppConfig.otpRequired) {
            otpLayout.setVisibility(View.VISIBLE);
            otp.setVisibility(View.VISIBLE);
        } else {
            otpLayout.setVisibility(View.GONE);
            otp.setVisibility(View.GONE);
        }

        llProgressBar.setVisibility(View.GONE);
        submitButton = findViewById(R.id.submit);

        operatorSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(2,this));

        btnCancel.setOnClickListener(new DTHClickListener(DTH.this, 1));

        submitButton.setOnClickListener(new DTHClickListener(DTH.this, 0));

    }

    @Override
    public final void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            finish();
            Intent intent = new Intent(DTH.this, HomePage.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        BasePage.dismissProgressDialog();
    }

    @Override
    public final void navigate() {

        submitButton.setClickable(true);
        refreshBalanceViews(this);
        // Setting the adapter again makes the spinner reload it, which moves the operator
        // selection back to the first item when the list is not empty.
        operatorSpinner.setAdapter(lbAdapter);

        pin.setText("");
        confirmpin.setText("");
        if (AppConfig.otpRequired) {
            otp.setText("");
        }
        pin.requestFocus();
    }

    @Override
    public final void openPage(int apiId) {
        submitButton.setClickable(true);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        if (c2_2.u >= c2_2.v) {
            getMenuInflater().inflate(R.menu.home, menu);
        } else {
            getMenuInflater().inflate(R.menu.payment_home, menu);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.logout) {
            logout(this);
        } else if (item.getItemId() == R.id.action_load_wallet) {
            openPaymentScreen(this);
        }
        return true;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 1:

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    try {
                        lbAdapter = new ImageListAdapter(this, hm, "d");
                        operatorSpinner.setAdapter(lbAdapter);


                    } catch (Exception e) {
                        showAlertDialog(DTH.this, R.drawable.error, ERROR_MSG + " - " + getResources().getString(R.string.error_contact_admin));
                        e.printStackTrace();
                    }
                } else {
                    showAlertDialog(DTH.this, R.drawable.error, "Permission Compulsary for Image Save");

                }
                break;
        }
    }
}
