/*
 * Runs the DTH operator check screen. checkOperator wraps a number in a SOAP request with the
 * stored login number and SMS password, posts it, and hands the reply to CallbackHandler with id
 * 10. onCreate loads the operator list for the DTH service name, installs the crash handler, and
 * sets c2_2.u and c2_2.v from AppConfig's version codes. It fills the operator spinner only once
 * storage permissions are granted, either at once or later in onRequestPermissionsResult. The
 * listeners attached at the end each receive this activity and an integer id. navigate clears the
 * form, and openPage only re-enables the check button.
 */
package com.mivavel.dashboard;

import androidx.core.view.GravityCompat;
import app.adapters.ImageListAdapter;
import app.billpay.SpinnerSelectionListener;
import app.callbacks.CallbackHandler;
import app.dashboard.click.DispatchingTextWatcher;
import app.dashboard.listeners.DthOperatorClickListener;
import app.dashboard.listeners.MultiTouchListener;
import app.dashboard.listeners.ViewFocusListener;

import android.Manifest;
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

import crash.CrashHandler;

import database.DatabaseHelper;

import java.util.ArrayList;

import config.AppConfig;

import logging.ErrorLogger;

public class DTHOperatorCheck extends BaseActivity implements HomeNavigator {

    /**
     * Filled by loadServiceList for the DTH service name and shown through ImageListAdapter with
     * the "d" argument.
     */
    public ArrayList operatorList;
    public Spinner operatorSpinner;
    public EditText mobileNumberField, confirmNumberField, amountField;
    public Button checkButton, clearButton;
    /**
     * Used only as the prefix of the error shown when building the adapter fails after a
     * permission grant.
     */
    public final String serviceCode = "656";
    public String firstStoredValue = "", secondStoredValue = "";
    public LinearLayout progressLayout, resultLayout;
    public String firstText,secondText;
    public int selectedIndex = 0;
    public TextView infoText;
    public TextInputLayout amountLayout;
    public AlertDialog.Builder dialogBuilder;

    /**
     * Stays null until storage permission is granted. navigate reapplies whatever it holds to the
     * spinner.
     */
    public ImageListAdapter operatorAdapter;
    public String screenTitle;
    public double balance;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dth_operator_check);

        // The handler is installed only when the current default is not already a CrashHandler, so
        // recreating the screen does not replace it again.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }

        E1_2 mActionBar = C();
        mActionBar.K(new ColorDrawable(this.getColor(R.color.theme_red)));
        mActionBar.V(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.operatorcheck_title) + "</font>"));

        new DatabaseHelper(this);


        screenTitle = getResources().getString(R.string.dth_service_name);

        RadioButton cashCard = (RadioButton) findViewById(R.id.first_radiobtn);
        RadioButton currentAccount = (RadioButton) findViewById(R.id.second_radiobtn);

        mobileNumberField = (EditText) findViewById(R.id.first_dthcheck_editText);
        confirmNumberField = (EditText) findViewById(R.id.second_dthcheck_editText);
        amountField = (EditText) findViewById(R.id.third_dthcheck_editText);
        amountLayout = (TextInputLayout) findViewById(R.id.third_dthcheck_layout);
        operatorSpinner = (Spinner) findViewById(R.id.operatorspinner);
        dialogBuilder = new AlertDialog.Builder(this);
        clearButton = (Button) findViewById(R.id.first_clear_button);
        resultLayout = (LinearLayout) findViewById(R.id.result_layout);
        infoText = (TextView) findViewById(R.id.info_txt);

        // screenTitle is the dth_service_name string, so the list holds the entries stored for
        // that service.
        operatorList = loadServiceList(this, screenTitle);

        progressLayout = (LinearLayout) findViewById(R.id.progress_layout);
        String DATABASE_URL = "https://www.paysite.example/mRechargewsa/";
        String excludedHost = "www.cashsite.example";

        // The spinner is hidden only when the lower-cased service URL contains the excluded host
        // string.
        if (DATABASE_URL.toLowerCase().contains(excludedHost)) {

            operatorSpinner.setVisibility(View.GONE);
        }

        final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

        // The request uses code 1, which onRequestPermissionsResult matches. Until the grant
        // arrives the spinner has no adapter.
        if (!BasePage.hasPermissions(this, permissions)) {
            B.ActivityPermissions.requestPermissions(this, permissions, 1);
        } else {
            operatorAdapter = new ImageListAdapter(this, operatorList,"d");
            operatorSpinner.setAdapter(operatorAdapter);
        }

        try {
            // Both strings must be non-empty before parsing. Example: "12" and "10" give u=12 and
            // v=10, so u>=v and menu_refreshscreen is inflated. A non-numeric value is caught and
            // logged. If only minVersionCode fails, u is already updated while v keeps its old
            // value.
            if (!AppConfig.appVersionCode.equalsIgnoreCase("") && !AppConfig.minVersionCode.equalsIgnoreCase("")) {
                c2_2.u = Integer.parseInt(AppConfig.appVersionCode);
                c2_2.v = Integer.parseInt(AppConfig.minVersionCode);
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
            ErrorLogger.logException(e);
        }

        // The layout and its field are shown or hidden together. navigate clears the field
        // only when this flag is set.
        if (AppConfig.showAmountField) {
            amountLayout.setVisibility(View.VISIBLE);
            amountField.setVisibility(View.VISIBLE);
        } else {
            amountLayout.setVisibility(View.GONE);
            amountField.setVisibility(View.GONE);
        }

        // The result area starts hidden whatever the layout says.
        resultLayout.setVisibility(View.GONE);

        checkButton = (Button) findViewById(R.id.first_check_button);

        // Each listener receives this activity and an integer id. The clear and check buttons
        // share DthOperatorClickListener, told apart by ids 1 and 0.
        operatorSpinner.setOnTouchListener(new MultiTouchListener(0, this));

        operatorSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(3, this));
        mobileNumberField.addTextChangedListener(new DispatchingTextWatcher(this, 2));
        mobileNumberField.setOnFocusChangeListener(new ViewFocusListener(this, 0));
        clearButton.setOnClickListener(new DthOperatorClickListener(this, 1));

        checkButton.setOnClickListener(new DthOperatorClickListener(this, 0));


    }

    @Override
    public final void onBackPressed() {
        // Back closes an open drawer first. Otherwise it leaves and starts HomePage with
        // FLAG_ACTIVITY_CLEAR_TOP, which drops activities above an existing HomePage in the task.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
            Intent nextScreen = new Intent(this, HomePage.class);
            nextScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(nextScreen);
        }
    }

    /**
     * Chooses between menu_refreshscreen and menu_refresh using the c2_2.u and c2_2.v values set
     * in onCreate.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if (c2_2.u >= c2_2.v)
            getMenuInflater().inflate(R.menu.menu_refreshscreen, menu);
        else
            getMenuInflater().inflate(R.menu.menu_refresh, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Items other than logout and pending_pay are still reported as handled.
        if (item.getItemId() == R.id.logout) {
            logout(DTHOperatorCheck.this);
        } else if (item.getItemId() == R.id.pending_pay) {
            openPaymentScreen(DTHOperatorCheck.this);
        }
        return true;
    }

    @Override
    public final void onPause() {
        // BasePage's progress dialog is dismissed whenever this screen pauses.
        super.onPause();
        BasePage.dismissProgressDialog();
    }

    @Override
    public final void navigate() {
        // Makes the check button clickable again, refreshes the balance views and reattaches the
        // operator adapter. It then empties the number fields and puts focus back on the mobile
        // field.
        checkButton.setClickable(true);
        BasePage.refreshBalanceViews(this);
        operatorSpinner.setAdapter(operatorAdapter);
        mobileNumberField.setText("");
        confirmNumberField.setText("");
        if (AppConfig.showAmountField) {
            amountField.setText("");
        }
        mobileNumberField.requestFocus();
    }

    @Override
    public final void openPage(int eType) {
        // eType is ignored; the only effect is making the check button clickable again.
        checkButton.setClickable(true);
    }

    /**
     * Builds and sends the operator lookup for mobileNo. The reply is handled by CallbackHandler
     * 10, not here.
     */
    public final void checkOperator(String mobileNo) {
        try {

            // The progress dialog opens before the request is built. This method dismisses it only
            // when an exception is caught.
            BasePage.showProgressDialog(this);
            StringBuilder rechrequest = new StringBuilder();
            // Element order is REQTYPE, MOBILENO, SMSPWD, MOBNO. Example: mobileNo "123" ends the
            // body with <MOBNO>123</MOBNO>, and all of it is wrapped in <MRREQ>…</MRREQ>.
            rechrequest.append("<REQTYPE>" + "DOPRCH" + "</REQTYPE>");
            // The stored login values are trimmed; the mobileNo argument is inserted as given.
            rechrequest.append("<MOBILENO>" + AppConfig.mobileNo.trim() + "</MOBILENO>");
            rechrequest.append("<SMSPWD>" + AppConfig.smsPassword.trim() + "</SMSPWD>");
            rechrequest.append("<MOBNO>" + mobileNo + "</MOBNO>");

            String strRequestFormat = "<MRREQ>" + rechrequest + "</MRREQ>";
            // The envelope is built for the DTHOperatorCheck method, and the same name is used as
            // the request tag below.
            String finalxml = BasePage.buildSoapEnvelope(strRequestFormat, "DTHOperatorCheck");

            app.network.soap.SoapRequest init_d = app.network.ServiceClient.post("https://www.paysite.example/mRechargewsa/OtherService.asmx");
            init_d.contentType = "application/soap+xml";
            // getBytes() with no argument encodes with the platform default charset.
            init_d.body = finalxml.getBytes();
            init_d.tag = "DTHOperatorCheck";
            init_d.priority = 3;
            // The request is queued asynchronously, so checkOperator returns before any reply.
            init_d.build().enqueue(new CallbackHandler(10, this));
        } catch (Exception e) {
            BasePage.dismissProgressDialog();
            e.printStackTrace();
            BasePage.showAlertDialog(this, R.drawable.error, getResources().getString(R.string.err_parsing));
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 1 is handled; other codes fall through with no action.
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {


                        // Same adapter setup as the granted branch in onCreate.
                        operatorAdapter = new ImageListAdapter(this, operatorList,"d");
                        operatorSpinner.setAdapter(operatorAdapter);
                    } catch (Exception e) {
                        BasePage.showAlertDialog(this, R.drawable.error, serviceCode + " - " + getResources().getString(R.string.err_parsing));
                        e.printStackTrace();
                    }

                } else {

                    // On denial the spinner keeps no adapter.
                    BasePage.showAlertDialog(this, R.drawable.error, "Permission Compulsary for Image Save");

                }

                return;
            }

        }
    }
}
