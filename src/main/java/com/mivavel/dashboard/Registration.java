/*
 * Runs the retailer registration screen: it installs a crash handler, styles the action bar, binds
 * the form views into public fields and copies the member level values from AppConfig into c2_2.u
 * and c2_2.v. The time-zone spinner is filled from loadStates at once. The city and state spinners
 * are filled from their lists only when both lists are non-empty; otherwise a pattern list request
 * is started when the network is up. The public fields are the state shared with the listener
 * objects created here, such as ButtonClickListener 21 on the submit button and the
 * RegistrationLoadListener instances. The spinners are static, so onDestroy clears them only when
 * they still belong to this instance.
 */
package com.mivavel.dashboard;

import androidx.core.view.GravityCompat;
import data.AppData;

import app.billpay.ButtonClickListener;
import app.billpay.ItemAdapter;

import app.callbacks.CallbackHandler;

import crash.CrashHandler;

import app.dashboard.listeners.RegistrationLoadListener;

import database.DatabaseHelper;

import app.loaders.RetailerCategoryLoader;

import app.recharge.PatternListRequest;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.gms.internal.measurement.c2_2;

import reportui.RegionAdapter;

import java.util.ArrayList;

import config.AppConfig;

import logging.ErrorLogger;

public class Registration extends BaseActivity {

    /**
     * Static, so every Registration instance shares these references; the refresh methods always
     * use whichever views the latest onCreate assigned.
     */
    public static Spinner citySpinner;
    public static Spinner statespinner;
    public static Spinner distspinner;
    public static Spinner sStateSpinner;

    public EditText edtStateCode;
    public EditText edtGstin;
    public EditText edtMobile;
    public EditText edtFirmName;
    public EditText edtPan;
    public EditText edtPinCode;
    public EditText edtCountry;
    public EditText edtState;
    public EditText edtCity;

    public String str_sc;
    public String str_gstin;
    public String str_frnname;
    public String str_mc;
    public String str_PinCode;
    public String str_Country;
    public String str_state;
    public String str_TimeZone;

    public RegionAdapter stateAdapter;
    public RegionAdapter cityAdapter;
    public PatternListRequest pmt_rqst;
    public RetailerCategoryLoader regellst;
    public ArrayList sCategoryAl;
    public ArrayList sCityList;
    public ArrayList sStateList;
    public ArrayList sTimeZoneList;
    public TextView txtcat;

    public ItemAdapter sCategoryAdapter;
    public ItemAdapter sTimeZoneAdapter;
    public Button regsister_btn;
    /**
     * Starts as an empty string rather than null.
     */
    public String str_category = "";
    public boolean isLoading = false;
    // Form state read and set by ButtonClickListener 21, DialogClickListener2 18 and RegistrationLoadListener.
    public EditText firstNameInput, lastNameInput, emailInput, addressInput, districtInput, aadhaarInput;
    public String firstName, lastName, firmName, email, mobileNo, pinCode, sourceId, targetCode, schemeId;
    public boolean listShown;
    public DatabaseHelper databaseHelper;

    /**
     * When the network is up, runs AppData in mode 4 with a RegistrationLoadListener in mode 1;
     * without a network it shows the no-internet alert and starts nothing.
     */
    public final void refreshRegistrationCategoryDetails() {
        if (BasePage.isNetworkAvailable(Registration.this)) {
            try {
                RegistrationLoadListener listener = new RegistrationLoadListener(Registration.this, 1);
                AppData appData = new AppData(4);
                appData.context = Registration.this;
                appData.listener = listener;
                // column keys of the scheme list
                AppData.idKey = "SCMID";
                AppData.nameKey = "SCMNAME";
                // Runs after the context, the listener and the static key names are set; the keys
                // are static, so they stay set for later AppData runs until something else changes
                // them.
                appData.execute();
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.log(e);
            }
        } else {
            BasePage.showAlertDialog(
                    Registration.this,
                    R.drawable.ic_info,
                    getResources().getString(R.string.no_inrernet));
        }
    }

    /**
     * A null list is skipped, while an empty list still gets a new adapter; each call builds a
     * fresh RegionAdapter with flag false and puts it on the static state spinner.
     */
    public final void refreshRegistrationStateDetails() {
        try {
            if (sStateList != null) {
                stateAdapter = new RegionAdapter(Registration.this, sStateList, false);
                stateAdapter.notifyDataSetChanged();
                statespinner.setAdapter(stateAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }
    }

    /**
     * Same steps as the state refresh, but the RegionAdapter gets flag true and goes on the static
     * city spinner.
     */
    public final void refreshRegistrationCityDetails() {
        try {
            if (sCityList != null) {
                cityAdapter = new RegionAdapter(Registration.this, sCityList, true);
                cityAdapter.notifyDataSetChanged();
                citySpinner.setAdapter(cityAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_new);

        // Only the first CrashHandler installed stays as the default; later screens that find one
        // already set leave it unchanged.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }

        final E1_2 abar = getSupportBar();
        int color = getColor(R.color.colorPrimary);
        abar.K(new ColorDrawable(color));

        final String titlestr = getResources().getString(R.string.menu_retailer_reg);
        // Html.fromHtml turns the font tag into a white colour span around the title text.
        final String astyledTitle = "<font color='#FFFFFF'>" + titlestr + "</font>";
        abar.V(Html.fromHtml(astyledTitle));

        new DatabaseHelper(this);

        edtStateCode = findViewById(R.id.edtsc);
        edtGstin = findViewById(R.id.edtgstin);
        edtPan = findViewById(R.id.edtPan);
        edtFirmName = findViewById(R.id.edtfranchiseename);
        edtMobile = findViewById(R.id.edtmc);
        edtPinCode = findViewById(R.id.edtpincode);
        edtCountry = findViewById(R.id.edtcountry);
        edtState = findViewById(R.id.edtstate);

        regsister_btn = findViewById(R.id.btnsubmit_aeps_reg);
        citySpinner = findViewById(R.id.citySpinner);
        statespinner = findViewById(R.id.statespinner);
        distspinner = findViewById(R.id.distspinner);
        txtcat = findViewById(R.id.txtcat);
        EditText text = findViewById(R.id.text);
        sStateSpinner = findViewById(R.id.spr_time_zone);
        edtCity = findViewById(R.id.edtCity);
        firstNameInput = findViewById(R.id.edtFirstName);
        lastNameInput = findViewById(R.id.edtLastName);
        emailInput = findViewById(R.id.edtEmail);
        addressInput = findViewById(R.id.edtAddress);
        districtInput = findViewById(R.id.edtDistrict);
        aadhaarInput = findViewById(R.id.edtAadhaar);

        try {
            // Both level strings must be non-empty before parsing. A non-numeric value throws
            // NumberFormatException, which is logged: with memberLevel "3" and topLevel "x",
            // c2_2.u becomes 3 and c2_2.v keeps its old value.
            if (!AppConfig.memberLevel.equalsIgnoreCase("")
                    && !AppConfig.topLevel.equalsIgnoreCase("")) {
                c2_2.u = Integer.parseInt(AppConfig.memberLevel);
                c2_2.v = Integer.parseInt(AppConfig.topLevel);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }

        sCityList = new ArrayList<>();
        sStateList = new ArrayList<>();
        sCategoryAl = new ArrayList<>();
        sTimeZoneList = new ArrayList<>();

        String city_query = DatabaseHelper.cityQuery;

        // The time-zone list is replaced by what loadStates returns and is shown through an
        // ItemAdapter in mode 1.
        sTimeZoneList = loadStates(Registration.this);

        try {
            sTimeZoneAdapter = new ItemAdapter(Registration.this,
                    sTimeZoneList, 1);
            sTimeZoneAdapter.notifyDataSetChanged();
            sStateSpinner.setAdapter(sTimeZoneAdapter);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }

        // In this method, the progress dialog shown here is dismissed only on the branch where the
        // category fetch is skipped.
        BasePage.showProgressDialog(Registration.this);
        if (!sCityList.isEmpty() && !sStateList.isEmpty()) {
            refreshRegistrationCityDetails();
            refreshRegistrationStateDetails();

            // Categories are requested only when c2_2.u is one below c2_2.v, e.g. u 2 and v 3;
            // with u 3 and v 3 the dialog is dismissed instead.
            if (c2_2.u == (c2_2.v - 1)) {
                refreshRegistrationCategoryDetails();
            } else {
                BasePage.dismissProgressDialog();
            }
        } else if (BasePage.isNetworkAvailable(Registration.this)) {
            try {
                // The pattern fetch reports to CallbackHandler 24; regellst is built with a
                // RegistrationLoadListener in mode 0 but is not started in this method.
                pmt_rqst = new PatternListRequest(
                        Registration.this, new CallbackHandler(24, this));
                regellst = new RetailerCategoryLoader(Registration.this, new RegistrationLoadListener(Registration.this, 0));
                pmt_rqst.fetchPatterns(0);
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.log(e);
            }
        } else {
            BasePage.showAlertDialog(
                    Registration.this,
                    R.drawable.ic_info,
                    getResources().getString(R.string.no_inrernet));
        }

        // ButtonClickListener 21 holds this activity, so it reaches the public form fields when
        // the button is tapped.
        regsister_btn.setOnClickListener(new ButtonClickListener(21 ,this));

    }

    @Override
    public void onDestroy() {
        // Clear the static spinners only when they still hold this instance's views.
        if (citySpinner != null && citySpinner == findViewById(R.id.citySpinner)) {
            citySpinner = null;
        }
        if (statespinner != null && statespinner == findViewById(R.id.statespinner)) {
            statespinner = null;
        }
        if (distspinner != null && distspinner == findViewById(R.id.distspinner)) {
            distspinner = null;
        }
        if (sStateSpinner != null && sStateSpinner == findViewById(R.id.spr_time_zone)) {
            sStateSpinner = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // While the drawer is open, back closes it and the screen stays open.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // The screen finishes, then HomePage starts with FLAG_ACTIVITY_CLEAR_TOP, so any
            // activities above an existing HomePage in the task are closed.
            finish();
            Intent intent = new Intent(Registration.this, HomePage.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Chooses the menu by comparing c2_2.u with c2_2.v: u 3 and v 3 give home_page, while u 2 and
     * v 3 give menu_main.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        int loginState = c2_2.u;
        int level = c2_2.v;

        if (loginState >= level) {
            getMenuInflater().inflate(R.menu.home_page, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_main, menu);
        }

        return true;

    }

    /**
     * The two ids are checked separately, and the method returns true for every item, so items
     * other than logout and profile are also reported as handled.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        int id;

        id = item.getItemId();
        if (id == R.id.action_logout) {
            BaseActivity.logout(Registration.this);
        }

        if (id == R.id.action_profile) {
            openPaymentScreen(Registration.this);
        }

        return true;
    }
}
