/*
 * A form with mobile, amount and optional confirm fields, two radio buttons and an operator
 * spinner whose adapter is built only once storage read and write permissions are held. onCreate
 * binds the views, asks for the permissions with request code 1 when they are missing, and wires
 * text, touch, selection and click listeners, each given this activity and an integer. lastInput,
 * lastMobile and lastOperatorCode are public strings that start empty for those listeners, and
 * navigate resets only lastInput while clearing the form. openPage and navigate, the HomeNavigator
 * callbacks, set the submit button clickable.
 */
package com.mivavel.dashboard;

import androidx.core.view.GravityCompat;
import helpers.DialogHelper;

import app.adapters.ImageListAdapter;

import app.billpay.SpinnerSelectionListener;

import app.dashboard.click.DispatchingTextWatcher;

import app.dashboard.listeners.PrepaidClickListener;
import app.dashboard.listeners.PrepaidTouchListener;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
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

import navigation.HomeNavigator;

import com.norvalia.BasePage;
import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.gms.internal.measurement.c2_2;
import com.google.android.material.textfield.TextInputLayout;

import crash.CrashHandler;

import database.DatabaseHelper;

import config.AppConfig;

import logging.ErrorLogger;

import java.util.ArrayList;

public class PrepaidOperatorCheck extends BaseActivity implements HomeNavigator {
    public static final String[] allowedCodes = new String[]{"1", "4", "3", "5", "6", "9", "17", "18"};
    public RadioButton rechargeRadio, secondRadio;
    public Spinner operatorSpinner;
    public TextView statusText;
    public LinearLayout rootLayout;
    public AlertDialog.Builder dialogBuilder;
    public Button submitButton, checkButton, clearButton;
    public String title;
    public EditText amountField, mobileField;
    public EditText confirmField;
    public String serviceId, operatorCode;
    public ArrayList operators;
    public ImageListAdapter operatorAdapter;
    public TextInputLayout confirmLayout;
    public double amount;
    public LinearLayout offerLayout;
    public boolean flagEnabled;
    public String lastInput ="";
    public String lastOperatorCode = "";
    public final String serviceCode = "555";
    public String lastMobile = "";
    public String rechargeType, planUrl;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_op_check);

        // Installs a CrashHandler only if the default handler is not already one.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
        E1_2 actionBar = C();
        actionBar.K(new ColorDrawable(getColor(R.color.colorPrimaryDark)));
        // Set up the action bar.
        actionBar.V(Html.fromHtml( "<font color='#FFFFFF'>" + this.getResources().getString(R.string.recharge) + "</font>"));
        new DatabaseHelper(this);
        this.title = this.getResources().getString(R.string.recharge_title_d);
        this.rechargeRadio = this.findViewById(R.id.btnRechargeType);
        this.secondRadio = this.findViewById(R.id.btnSecondType);
        this.mobileField = this.findViewById(R.id.editTextMobile);
        this.amountField = this.findViewById(R.id.editTextAmount);
        this.confirmField = this.findViewById(R.id.editTextConfirm);
        this.confirmLayout = this.findViewById(R.id.textInputConfirm);
        this.operatorSpinner = this.findViewById(R.id.spinnerOPerators);
        this.offerLayout = this.findViewById(R.id.offerLayout);
        // clearButton is bound to the butCheckOperator view and checkButton to butClear. The click
        // listeners use these field names, not the view ids.
        this.clearButton = this.findViewById(R.id.butCheckOperator);
        this.checkButton = this.findViewById(R.id.butClear);
        this.statusText = this.findViewById(R.id.txtBal);
        this.rootLayout = this.findViewById(R.id.id_layout);
        // Lowercased so the contains check does not depend on letter case. The spinner is hidden
        // only if the string contains the second host name.
        String cmpName = "https://www.rechargeservice.example/mRechargewsa/".toLowerCase();
        if (cmpName.contains("www.partnerportal.example"))
            this.operatorSpinner.setVisibility(View.GONE);
        this.operators = new ArrayList();
        this.operators = this.loadServiceList(this, this.title);
        // If either permission is missing, the request goes out with code 1 and the spinner has no
        // adapter for now. onRequestPermissionsResult builds the adapter on grant. On denial the
        // spinner stays without an adapter and an alert is shown.
        String[] permissions = { "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE" };
        if (!BasePage.hasPermissions(this, permissions)) {
            DialogHelper.requestPermissions(this, permissions, 1);
        } else {
            this.operatorAdapter = new ImageListAdapter(this, this.operators, "pr");
            this.operatorSpinner.setAdapter(this.operatorAdapter);
        }
        try {
            // Both strings must be non-empty before either is parsed. If maxVersion fails to
            // parse, c2_2.u is already set and c2_2.v keeps its old value, and the exception is
            // printed and logged.
            if (!AppConfig.minVersion.equalsIgnoreCase("") && !AppConfig.maxVersion.equalsIgnoreCase("")) {
                c2_2.u = Integer.parseInt(AppConfig.minVersion);
                c2_2.v = Integer.parseInt(AppConfig.maxVersion);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            ErrorLogger.logException(e);
        }
        this.dialogBuilder = new AlertDialog.Builder(this);
        new AlertDialog.Builder(this);
        // AppConfig.showOfferLayout alone decides whether the offer block is visible.
        if (AppConfig.showOfferLayout)
            this.offerLayout.setVisibility(View.VISIBLE);
        else
            this.offerLayout.setVisibility(View.GONE);
        // The mobile field gets both a text watcher and a touch listener. The three
        // PrepaidTouchListener instances on the mobile field, amount field and spinner are told
        // apart by 0, 1 and 2.
        mobileField.addTextChangedListener(new DispatchingTextWatcher(this, 5));
        this.operatorSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(9,this));
        this.mobileField.setOnTouchListener(new PrepaidTouchListener(this, 0));
        this.amountField.setOnTouchListener(new PrepaidTouchListener(this, 1));
        // The confirm field and its TextInputLayout are shown or hidden together, based on
        // AppConfig.showConfirmField.
        if (AppConfig.showConfirmField) {
            this.confirmLayout.setVisibility(View.VISIBLE);
            this.confirmField.setVisibility(View.VISIBLE);
        } else {
            this.confirmLayout.setVisibility(View.GONE);
            this.confirmField.setVisibility(View.GONE);
        }
        // submitButton is assigned only here. openPage and navigate depend on it, so they need
        // onCreate to have run this far.
        submitButton = findViewById(R.id.butSubmit);
        this.submitButton.setOnClickListener(new PrepaidClickListener(this, 0));
        // The integer goes with the field, not the view: clearButton (butCheckOperator) gets 2 and
        // checkButton (butClear) gets 1.
        this.clearButton.setOnClickListener(new PrepaidClickListener(this, 2));
        this.checkButton.setOnClickListener(new PrepaidClickListener(this, 1));
        this.operatorSpinner.setOnTouchListener(new PrepaidTouchListener(this, 2));
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        // Only request code 3 with RESULT_OK is handled, and the number from getContactNumber
        // replaces the mobile field's text.
        if (reqCode == 3 && resultCode == Activity.RESULT_OK) {
            String phoneNo =getContactNumber( data );
            mobileField.setText(phoneNo);
        }
    }


    /**
     * This still overrides Activity.onBackPressed without the annotation, since the signature
     * matches. With no open drawer it starts HomePage with FLAG_ACTIVITY_CLEAR_TOP and finishes.
     */
    public  void onBackPressed()   { if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) { drawerLayout.closeDrawer(GravityCompat.START); }
    else {
        Intent intent = new Intent(PrepaidOperatorCheck.this,
                HomePage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        PrepaidOperatorCheck.this.finish();
    }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = this.getMenuInflater();
        // For example, u = 2 and v = 4 gives 2 >= 4, which is false, so menu_home_um is inflated.
        if (c2_2.u >= c2_2.v)
            menuInflater.inflate(R.menu.menu_commision_list, menu);
        else
            menuInflater.inflate(R.menu.menu_home_um, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items other than logout and add_balance are ignored but still reported as handled.
        if (item.getItemId() == R.id.action_logout) {
            this.logout(this);
        } else {
            if (item.getItemId() == R.id.add_balance) {
                openPaymentScreen(this);
            }
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Closes any open progress dialog when the screen pauses.
        BasePage.dismissProgressDialog();
    }


    /**
     * Answers the request made in onCreate with code 1, and any other code is ignored. An empty
     * grantResults array counts as denied. On grant the adapter is first built here, and a failure
     * shows "555 - " followed by the imageError text.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        this.operatorAdapter = new ImageListAdapter(this, this.operators, "pr");
                        this.operatorSpinner.setAdapter(this.operatorAdapter);
                    } catch (Exception e) {
                        BasePage.showAlertDialog(this, R.drawable.error1, serviceCode + " - " +
                                this.getResources().getString(R.string.imageError));
                        e.printStackTrace();
                    }
                    // permission was granted
                } else {

                    BasePage.showAlertDialog(this, R.drawable.error1,  "Permission Compulsary for Image Save");
                }
                return;
            }
        }
    }

    @Override
    public void openPage(int code) {
        // The code argument is ignored, and the only effect is to set submitButton clickable.
        submitButton.setClickable(true);
    }

    @Override
    public void navigate() {
        submitButton.setClickable(true);
        BasePage.refreshBalanceViews(this);
        this.operatorSpinner.setAdapter(this.operatorAdapter);
        mobileField.setText("");
        amountField.setText("");
        lastInput = "";
        confirmField.setText("");
        mobileField.requestFocus();
    }
}
