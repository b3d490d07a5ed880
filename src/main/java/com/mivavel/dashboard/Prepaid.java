/*
 * A form with mobile, amount and optional confirm fields, two radio buttons and an operator
 * spinner filled from the inherited loadServiceList. onCreate binds the views and applies the
 * AppConfig switches for the offer block and the confirm field. It gives three buttons one
 * PrepaidButtonClickListener each, told apart by an integer. showListDialog and showFilterDialog
 * each open a new no-title dialog with a filterable ListView over a given ArrayList, and their
 * item-click listeners receive that dialog. openPage and navigate, the HomeNavigator callbacks,
 * set the submit button clickable, and navigate also clears the form.
 */
package com.mivavel.dashboard;

import androidx.core.view.GravityCompat;
import app.adapters.ImageListAdapter;

import app.billpay.SpinnerSelectionListener;

import listeners.DropdownItemClickListener;
import listeners.FilterItemClickListener;
import app.dashboard.listeners.MultiTouchListener;
import listeners.PrepaidButtonClickListener;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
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

import reportui.FileSaveTarget;

import java.util.ArrayList;
import java.util.Objects;

   public class Prepaid extends BaseActivity implements  HomeNavigator {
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
    public String lastInput = "";
    /**
     * Holds the adapter from the most recent showFilterDialog call. showListDialog uses a local
     * adapter of the same name and never sets this field.
     */
    public FileSaveTarget listAdapter;
    /**
     * Prefix of the image error alert, which reads "555 - " followed by the imageError text.
     */
    public final String serviceCode = "555";


    /**
     * Each call builds a new Dialog that nothing in this class keeps after show(). The dialog is
     * closed by the cancelable flag or by DropdownItemClickListener, which is given the dialog and
     * the same items.
     */
    public void showListDialog(ArrayList items) {
        final Dialog comPromote = new Dialog(this, R.style.NewDialog);
        // requireNonNull throws NullPointerException if the dialog has no window. Color 0 is fully
        // transparent ARGB, so the window draws no background color of its own.
        Objects.requireNonNull(comPromote.getWindow()).setBackgroundDrawable(
                new ColorDrawable(0));
        // requestWindowFeature must come before setContentView, which is why the title is removed
        // before the layout is set.
        comPromote.requestWindowFeature(Window.FEATURE_NO_TITLE);
        comPromote.setContentView(R.layout.dropdownfilter);
        comPromote.setCancelable(true);
        ListView filterList = comPromote.findViewById(R.id.list_item);
        filterList.setDividerHeight(1);
        // The constructor already receives the row layout, context and items. The assignments
        // after it set the same values again and clear filter.
        FileSaveTarget listAdapter = new FileSaveTarget(R.layout.filterspinner_row, 1, this, items);
        listAdapter.filter = null;
        listAdapter.layoutResId = R.layout.filterspinner_row;
        listAdapter.context = this;
        listAdapter.items = items;
        new BasePage();
        filterList.setAdapter(listAdapter);
        filterList.setOnItemClickListener(new DropdownItemClickListener(this, items, comPromote));
        filterList.setTextFilterEnabled(true);
        comPromote.show();
    }

    /**
     * Builds the same kind of dialog as showListDialog, but with amountspinner_row rows and
     * adapter mode 2, and it keeps the default window background. The adapter is kept in the
     * listAdapter field, and FilterItemClickListener receives this activity, 0 and the dialog, but
     * not the items.
     */
    public void showFilterDialog(final ArrayList items) {
        final Dialog filterDialog = new Dialog(this, R.style.NewDialog);
        filterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        filterDialog.setContentView(R.layout.dropdownfilter);
        filterDialog.setCancelable(true);
        ListView filterListView = filterDialog.findViewById(R.id.list_item);
        filterListView.setDividerHeight(1);
        // Mode 2 here against mode 1 in showListDialog is the only constructor argument besides
        // the layout that differs between the two dialogs.
        FileSaveTarget listAdapter = new FileSaveTarget(R.layout.amountspinner_row, 2, this, items);
        listAdapter.filter = null;
        listAdapter.layoutResId = R.layout.amountspinner_row;
        listAdapter.context = this;
        listAdapter.items = items;
        this.listAdapter = listAdapter;
        filterListView.setAdapter(listAdapter);
        filterListView.setOnItemClickListener(new FilterItemClickListener(this,0, filterDialog));
        filterListView.setTextFilterEnabled(true);
        filterDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_d);

        // Installs a CrashHandler only if the default handler is not already one.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
        E1_2 actionBar = C();
        actionBar.K(new ColorDrawable(getColor(R.color.colorPrimaryDark)));
        // Set up the action bar.
        actionBar.V(Html.fromHtml( "<font color='#FFFFFF'>" + getResources().getString(R.string.recharge) + "</font>"));
        new DatabaseHelper(this);
        this.title = this.getResources().getString(R.string.prepaid_title);
        this.rechargeRadio = (RadioButton) this.findViewById(R.id.rechargeRadio);
        this.secondRadio = (RadioButton) this.findViewById(R.id.secondRadio);
        this.mobileField = (EditText) this.findViewById(R.id.mobileField);
        this.amountField = (EditText) this.findViewById(R.id.amountField);
        this.confirmField = (EditText) this.findViewById(R.id.confirmField);
        this.confirmLayout = (TextInputLayout) this.findViewById(R.id.confirmLayout);
        this.operatorSpinner = (Spinner) this.findViewById(R.id.operatorSpinner);
        this.offerLayout = (LinearLayout) this.findViewById(R.id.v_45d);
        this.checkButton = (Button) this.findViewById(R.id.checkButton);
        this.clearButton = (Button) this.findViewById(R.id.clearButton);
        this.statusText = (TextView) this.findViewById(R.id.v_5d4);
        rootLayout = (LinearLayout) this.findViewById(R.id.id_layout);
        this.operators = new ArrayList();
        // The empty list from the line above is replaced, and the spinner adapter uses the "pr"
        // tag over whatever loadServiceList returns for the title.
        this.operators = this.loadServiceList(this, this.title);
        this.operatorAdapter = new ImageListAdapter(this, this.operators, "pr");
        this.operatorSpinner.setAdapter(this.operatorAdapter);
        try {
            // Both strings must be non-empty before parsing. A failure on maxVersion leaves c2_2.u
            // already changed and c2_2.v as it was, and the exception is only printed and logged.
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
        // AppConfig.showOfferLayout alone decides whether the offer block is shown.
        if (AppConfig.showOfferLayout)
            this.offerLayout.setVisibility(View.VISIBLE);
        else
            this.offerLayout.setVisibility(View.GONE);
        // The spinner and the mobile field's touch handling get listener objects that hold this
        // activity, each with its own integer argument.
        this.operatorSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(8,this));
        this.mobileField.setOnTouchListener(new MultiTouchListener(3,this));
        // The confirm field and its TextInputLayout are shown or hidden together, based on
        // AppConfig.showConfirmField.
        if (AppConfig.showConfirmField) {
            this.confirmLayout.setVisibility(View.VISIBLE);
            this.confirmField.setVisibility(View.VISIBLE);
        } else {
            this.confirmLayout.setVisibility(View.GONE);
            this.confirmField.setVisibility(View.GONE);
        }
        // submitButton is assigned only here, near the end of onCreate. openPage and navigate use
        // it, so they depend on onCreate having finished.
        submitButton = findViewById(R.id.butSubmit);
        // One listener class serves all three buttons, told apart by the integer: 0 for submit, 2
        // for check and 1 for clear.
        this.submitButton.setOnClickListener(new PrepaidButtonClickListener(this, 0));
        this.checkButton.setOnClickListener(new PrepaidButtonClickListener(this, 2));
        this.clearButton.setOnClickListener(new PrepaidButtonClickListener(this, 1));
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        // Only request code 3 with RESULT_OK fills the mobile field from getContactNumber, and
        // anything else is ignored.
        if (reqCode == 3 && resultCode == Activity.RESULT_OK) {
            String phoneNo = getContactNumber(data);
            mobileField.setText(phoneNo);
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed and the screen stays. Otherwise HomePage is started with
        // FLAG_ACTIVITY_CLEAR_TOP, and super.onBackPressed() then runs the default back handling,
        // which finishes this activity.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            Intent intent = new Intent(Prepaid.this,
                    HomePage.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            super.onBackPressed();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = this.getMenuInflater();
        // For example, u = 5 and v = 5 gives 5 >= 5, so menu_commision_list is used. With u below
        // v, menu_home_um is used.
        if (c2_2.u >= c2_2.v)
            menuInflater.inflate(R.menu.menu_commision_list, menu);
        else
            menuInflater.inflate(R.menu.menu_home_um, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item other than logout or add_balance is ignored but still reported as handled by
        // returning true.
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

        // Closes any progress dialog left open so it does not outlive the screen's time in the
        // foreground.
        BasePage.dismissProgressDialog();
    }


    @Override
    public void onRequestPermissionsResult(int permissionCode, String[] permissions, int[] grantResults) {
        // The base class sees the result first, and then only request code 1 is handled here.
        super.onRequestPermissionsResult(permissionCode, permissions, grantResults);
        switch (permissionCode) {
            case 1: {
                // An empty grantResults array counts as denied. On grant the adapter is rebuilt
                // over the same operators list, and any exception becomes an alert with the "555 -
                // " prefix.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        this.operatorAdapter = new ImageListAdapter(this, this.operators, "pr");
                        this.operatorSpinner.setAdapter(this.operatorAdapter);
                    } catch (Exception e) {
                        BasePage.showAlertDialog(this, R.drawable.error1, serviceCode + " - " +
                                getResources().getString(R.string.imageError));
                        e.printStackTrace();
                    }
                } else {
                    BasePage.showAlertDialog(this, R.drawable.error1, "Permission Compulsary for Image Save");
                }
                return;
            }
        }
    }

    @Override
    public void openPage(int code) {
        // The code argument is ignored, and the only effect is that submitButton becomes
        // clickable.
        submitButton.setClickable(true);
    }

    @Override
    public void navigate() {
        submitButton.setClickable(true);
        BasePage.refreshBalanceViews(this);
        operatorSpinner.setAdapter(operatorAdapter);
        mobileField.setText("");
        amountField.setText("");
        confirmField.setText("");
        mobileField.requestFocus();
    }
}
