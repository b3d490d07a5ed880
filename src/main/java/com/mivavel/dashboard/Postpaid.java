/*
 * A form screen with a number field, an amount field, an optional confirm field and an operator
 * spinner filled from the inherited loadServiceList. onCreate reads a service id, a service name
 * and an operator code from the launching Intent and binds the views. It hands clicks, touches and
 * spinner selections to listener objects that hold this activity and read its public fields.
 * navigate and openPage, the HomeNavigator callbacks, set the submit button clickable, and
 * navigate also refreshes the balance views and empties the form. The options menu depends on
 * c2_2.u and c2_2.v, which onCreate sets from AppConfig.
 */
package com.mivavel.dashboard;

import androidx.core.view.GravityCompat;
import app.adapters.ImageListAdapter;

import app.billpay.SpinnerSelectionListener;

import app.dashboard.listeners.MultiTouchListener;
import app.dashboard.listeners.PostpaidBillPayDialog;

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

public class Postpaid extends BaseActivity implements HomeNavigator {
    public Spinner operatorSpinner;
    public TextView balanceText;
    public LinearLayout rootLayout;
    public AlertDialog.Builder dialogBuilder;
    public EditText numberField;
    public String heading, serviceName;
    public String serviceId;

    public ArrayList operators;
    public ImageListAdapter spinnerAdapter;
    public TextInputLayout extraLayout;
    public Button checkButton, submitButton;
    /**
     * Used as the prefix of the image error alert in onRequestPermissionsResult, giving "756 - "
     * followed by the imageError text.
     */
    public final String serviceCode = "756";
    public double amount;
    public EditText confirmField;
    public EditText extraField;
    /**
     * serviceId starts as an empty string so it is non-null before onCreate. onCreate then
     * replaces it with the "serid" extra, which is null when the Intent does not carry it.
     */
    public Postpaid() {
        this.serviceId = "";
    }

    /**
     * Resets the form in this order: refresh the balance views, set the same spinner adapter
     * again, and clear the number and amount fields. The confirm field is cleared only when it is
     * shown, and focus then goes to the number field.
     */
    @Override
    public void navigate() {
        submitButton.setClickable(true);
        BasePage.refreshBalanceViews(this);
        operatorSpinner.setAdapter(spinnerAdapter);
        numberField.setText("");
        confirmField.setText("");
        if (AppConfig.showConfirmField)
            extraField.setText("");
        numberField.requestFocus();
    }

    /**
     * Ignores code and only sets submitButton clickable.
     */
    @Override
    public void openPage(int code) {
        submitButton.setClickable(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.postpaid_d);

        // Installs a CrashHandler only if the default handler is not already one, so reopening the
        // screen keeps the installed handler.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
        E1_2 actionBar = C();
        actionBar.K(new ColorDrawable(getColor(R.color.colorPrimaryDark)));
        // Set up the action bar.
        actionBar.V(Html.fromHtml( "<font color='#FFFFFF'>" + getResources().getString(R.string.postpaid) + "</font>"));
        Intent intent = this.getIntent();
        intent.getIntExtra("position", 0);
        this.serviceId = intent.getStringExtra("serid");
        // Stored in a static field of BaseActivity, so the value is shared across every
        // BaseActivity instance and remains after this activity closes.
        BaseActivity.walletType = intent.getStringExtra("oprCode");
        this.serviceName = intent.getStringExtra("serName");
        new DatabaseHelper(this);
        this.heading = getResources().getString(R.string.title_postpaid_bill_payment_d);
        this.numberField = (EditText) this.findViewById(R.id.editTextMobile);
        // confirmField is bound to the amount input and extraField to the confirm input. Listeners
        // and navigate use these names, not the view ids.
        this.confirmField = (EditText) this.findViewById(R.id.editTextAmount);
        this.extraField = (EditText) this.findViewById(R.id.editTextConfirm);
        this.extraLayout = (TextInputLayout) this.findViewById(R.id.textInputConfirm);
        this.operatorSpinner = (Spinner) this.findViewById(R.id.spinnerOPerators);
        this.balanceText = (TextView) this.findViewById(R.id.txtBal);
        rootLayout = (LinearLayout) this.findViewById(R.id.id_layout);
        this.checkButton = (Button) this.findViewById(R.id.butCheckOperator);
        String cmpName = "https://www.rechargeservice.example/mRechargewsa/";
        // Lowercased so the contains check below does not depend on letter case. The spinner is
        // hidden only when that check matches.
        cmpName = cmpName.toLowerCase();
        if (cmpName.contains("www.partnerportal.example"))
            operatorSpinner.setVisibility(View.GONE);
        this.dialogBuilder = new AlertDialog.Builder(this);
        new AlertDialog.Builder(this);
        try {
            // Both strings must be non-empty before either is parsed. If minVersion parses but
            // maxVersion does not, c2_2.u is already updated while c2_2.v keeps its old value. The
            // NumberFormatException is printed and logged, and onCreate continues.
            if (!AppConfig.minVersion.equalsIgnoreCase("") && !AppConfig.maxVersion.equalsIgnoreCase("")) {
                c2_2.u = Integer.parseInt(AppConfig.minVersion);
                c2_2.v = Integer.parseInt(AppConfig.maxVersion);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            ErrorLogger.logException(e);
        }
        this.operators = new ArrayList();
        // The list created just before is discarded, and the spinner is backed by what
        // loadServiceList returns for the heading string.
        this.operators = this.loadServiceList(this, this.heading);
        // The adapter here gets the tag "po", while onRequestPermissionsResult rebuilds it over
        // the same operators list with "pr".
        this.spinnerAdapter = new ImageListAdapter(this, this.operators, "po");
        this.operatorSpinner.setAdapter(this.spinnerAdapter);
        // AppConfig.showConfirmField shows or hides the field and its TextInputLayout together,
        // and navigate checks the same flag before clearing the field.
        if (AppConfig.showConfirmField){
            this.extraLayout.setVisibility(View.VISIBLE);
            this.extraField.setVisibility(View.VISIBLE);
        } else {
            this.extraLayout.setVisibility(View.GONE);
            this.extraField.setVisibility(View.GONE);
        }
        // checkButton and submitButton share the PostpaidBillPayDialog class, told apart by the
        // integer argument (1 here, 0 for submit).
        this.checkButton.setOnClickListener(new PostpaidBillPayDialog(this, 1));
        // submitButton is looked up only here, after checkButton's listener is made. navigate and
        // openPage dereference it, so they need onCreate to have reached this point.
        submitButton = findViewById(R.id.butBillSubmit);
        this.operatorSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(7, this));
        this.numberField.setOnTouchListener(new MultiTouchListener(2, this));
        this.submitButton.setOnClickListener(new PostpaidBillPayDialog(this, 0));
    }
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        // Only request code 3 with RESULT_OK is handled, and the number from getContactNumber
        // replaces the number field's text. Any other code or a cancelled result leaves the form
        // unchanged.
        if (reqCode == 3 && resultCode == Activity.RESULT_OK) {
            String phoneNo = getContactNumber(data);
            numberField.setText(phoneNo);
        }
    }   @Override
    public void onBackPressed()   { if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) { drawerLayout.closeDrawer(GravityCompat.START); }
    else {
        // Reached only when no drawer is open. FLAG_ACTIVITY_CLEAR_TOP brings back an existing
        // HomePage and removes what is above it, and finish() then ends this screen.
        Intent intent = new Intent(Postpaid.this,
                HomePage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        Postpaid.this.finish();
    }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = this.getMenuInflater();
        // With u = 3 and v = 5, 3 >= 5 is false, so menu_home_um is inflated. Only when u equals
        // or exceeds v is menu_commision_list used.
        if (c2_2.u >= c2_2.v)
            menuInflater.inflate(R.menu.menu_commision_list, menu);
        else
            menuInflater.inflate(R.menu.menu_home_um, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only logout and add_balance do anything. Every other item is ignored but still reported
        // as handled, because the method returns true.
        if (item.getItemId() == R.id.action_logout) {
            logout(this);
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

        // Dismissed on pause so that a progress dialog opened by an earlier request does not stay
        // over a screen that is leaving.
        BasePage.dismissProgressDialog();
    }

    @Override
    public void onRequestPermissionsResult(int permissionCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is handled, and any other code leaves the switch with no action.
        switch (permissionCode) {
            case 1: {
                // An empty grantResults array, which Android delivers when the request is
                // interrupted, counts as denied. Only the first result is checked.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        this.spinnerAdapter = new ImageListAdapter(this, this.operators, "pr");
                        this.operatorSpinner.setAdapter(this.spinnerAdapter);
                    } catch (Exception e) {
                        BasePage.showAlertDialog(this, R.drawable.error1, serviceCode + " - " +
                                this.getResources().getString(R.string.imageError));
                        e.printStackTrace();
                    }
                } else {
                    BasePage.showAlertDialog(this, R.drawable.error1, "Permission Compulsary for Image Save");
                }
                return;
            }
        }
    }
}
