/*
 * Builds the filter form for a transaction report: a service spinner, an operator spinner, from
 * and to dates and, under one version condition, a member search. onCreate fills the service map
 * from two resource arrays. It fills the operator list from the local database with an "All" entry
 * first, and starts an ApiTask only when the database returns nothing. Dates start at today and
 * are kept in static fields shared beyond this instance, which onDestroy clears only while the
 * views are still its own. TransactionReportClickListener modes 0, 1 and 2 drive the from date,
 * the to date and the search.
 */
package com.mivavel.dashboard;

import androidx.core.view.GravityCompat;
import api.ApiTask;

import app.dashboard.click.ItemClickDispatcher;

import app.adapters.ItemListAdapter;
import app.adapters.TransactionListAdapter;

import crash.CrashHandler;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import models.OperatorInfo;

import com.google.android.gms.internal.clearcut.X;
import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.gms.internal.measurement.c2_2;

import reportui.StateListAdapter;

import app.dashboard.listeners.ResponseHandler;
import app.dashboard.listeners.TransactionReportClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

import database.DatabaseHelper;

import logging.ErrorLogger;

public class TransactionReportInput extends BaseActivity {
    public Spinner operatorSpinner, serviceSpinner;
    public Calendar calendar;
    /**
     * Maps each display name from R.array.service_names to the id at the same index in
     * R.array.service_ids; a repeated name keeps the last id.
     */
    public HashMap serviceNames;
    public Button searchButton;
    /**
     * Static, so these values are shared by every instance until the screen that set them is
     * destroyed. onCreate resets them to today.
     */
    public static TextView fromDateView, toDateView;
    /**
     * month is stored 1-based, as Calendar month plus one. onCreate sets the from values equal to
     * these, so a fresh form has the same from and to day.
     */
    public static int year, month, dayOfMonth;
    public static int fromYear, fromMonth, fromDay;
    public String dateText;
    public DatePickerDialog fromDatePicker, toDatePicker;
    public String toDate, fromDate, serviceId, operatorId;
    public ArrayList operatorList;
    public AutoCompleteTextView memberSearch;
    public TransactionListAdapter memberAdapter;
    public ArrayList memberList = null;
    public String memberQuery = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_report_input);

        // Setup for uncaught exception handling.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }

        // Setting Action Bar Color and Title
        E1_2 actionBar = getSupportActionBar();
        actionBar.K(new ColorDrawable(getColor(R.color.color_orange)));
        X.o("<font color='#FFFFFF'>", getResources().getString(R.string.txt_tnx_report), "</font>", actionBar);

        // Initialize the search button.
        searchButton = (Button) findViewById(R.id.btreport);

        // Create HashMap to store service names.
        serviceNames = new HashMap();

        // Initialize TextViews for from and to dates.
        fromDateView = (TextView) findViewById(R.id.tvfromDate);
        toDateView = (TextView) findViewById(R.id.tvtoDate);

        // Initializing the action for selection of member
        memberSearch = (AutoCompleteTextView) findViewById(R.id.tvMemberSearch);

        // The member search is set up only when c2_2.u is exactly one less than c2_2.v. In every
        // other case it has no adapter or listener, and its visibility is whatever the layout
        // gives.
        if (c2_2.u == c2_2.v - 1) {
            //Member Data Loading
            memberList = searchChildUsers(this, "");
            memberAdapter = new TransactionListAdapter(this, memberList, 1);

            // Suggestions start after three typed characters, and a pick goes to
            // ItemClickDispatcher 10 with this activity.
            memberSearch.setThreshold(3);
            memberSearch.setAdapter(memberAdapter);
            memberSearch.setVisibility(View.VISIBLE);
            memberSearch.setOnItemClickListener(new ItemClickDispatcher(10, this));
        }

        // Initialize service and operator spinners.
        serviceSpinner = (Spinner) findViewById(R.id.spreportservice);
        operatorSpinner = (Spinner) findViewById(R.id.spreportoperator);

        // Retrieve service names and IDs from resources, then populate the HashMap.
        String[] stringArray = getResources().getStringArray(R.array.service_names);
        String[] stringArray2 = getResources().getStringArray(R.array.service_ids);
        ArrayList arrayList = new ArrayList(Arrays.asList(stringArray));

        // The loop runs over the names array, so service_ids needs at least as many entries or the
        // lookup throws ArrayIndexOutOfBoundsException; any extra ids are ignored.
        for (int i = 0; i < stringArray.length; i++) {
            this.serviceNames.put(stringArray[i], stringArray2[i]);
        }

        // The spinner shows the names in resource order; their ids are looked up through
        // serviceNames.
        StateListAdapter stateListAdapter = new StateListAdapter(this, arrayList, 0);
        this.serviceSpinner.setAdapter(stateListAdapter);
        this.operatorList = new ArrayList();
        dbHelper = new DatabaseHelper(this);

        // Fetch operator details based on active services.
        Cursor cursor = dbHelper.getOperators("1,2,3");
        ArrayList arrayList2 = new ArrayList();
        // A null or empty cursor leaves the list empty, which triggers the API request below.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int i2 = 0;
            do {
                // The "All" entry, with empty operator, service and SMS code fields, is added once
                // before the first row. Three rows therefore give four entries, and no rows give
                // none at all.
                if (i2 == 0) {
                    OperatorInfo operatorInfo = new OperatorInfo();
                    operatorInfo.serviceName = "All";
                    operatorInfo.smsCode = "";
                    operatorInfo.operatorId = "";
                    operatorInfo.serviceId = "";
                    arrayList2.add(operatorInfo);
                }
                // All four columns must exist, because getColumnIndex returns -1 for a missing
                // name and getString cannot read that index.
                String string = cursor.getString(cursor.getColumnIndex("OperatorID"));
                String string2 = cursor.getString(cursor.getColumnIndex("ServiceName"));
                String string3 = cursor.getString(cursor.getColumnIndex("SMSCode"));
                String string4 = cursor.getString(cursor.getColumnIndex("ServiceID"));
                OperatorInfo operatorInfo2 = new OperatorInfo();
                operatorInfo2.serviceName = string2;
                operatorInfo2.smsCode = string3;
                operatorInfo2.operatorId = string;
                operatorInfo2.serviceId = string4;
                arrayList2.add(operatorInfo2);
                i2++;
            } while (cursor.moveToNext());
        }
        // The cursor is closed whether or not it held rows.
        if (cursor != null) {
            cursor.close();
        }
        this.operatorList = arrayList2;

        // Fetch operators from the API if not found in the database.
        if (this.operatorList.isEmpty()) {
            new ApiTask(this, new ResponseHandler(1,this), Boolean.TRUE).execute();
        }

        ItemListAdapter itemListAdapter = new ItemListAdapter(this, this.operatorList);
        this.operatorSpinner.setAdapter(itemListAdapter);

        // Initialize date values with the current date.
        this.calendar = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, MONTH (zero-based, hence the plus one) and
        // DAY_OF_MONTH.
        year = this.calendar.get(1);
        month = this.calendar.get(2) + 1;
        dayOfMonth = this.calendar.get(5);
        fromYear = year;
        fromMonth = month;
        fromDay = dayOfMonth;

        // Set default dates in the TextViews.
        this.dateText = dayOfMonth + "/" + month + "/" + year;
        fromDateView.setText(this.dateText);
        toDateView.setText(this.dateText);

        // Set click listeners for date views and search button.
        fromDateView.setOnClickListener(new TransactionReportClickListener(this, 0));
        toDateView.setOnClickListener(new TransactionReportClickListener(this, 1));
        searchButton.setOnClickListener(new TransactionReportClickListener(this, 2));
    }



    @Override
    public final void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        // This screen finishes and ReportList is started with CLEAR_TOP, so a back press from
        // ReportList does not return here.
        finish();
        Intent intent = new Intent(this, ReportList.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {
            MenuInflater menuInflater = getMenuInflater();
            // menu_home when c2_2.u is at least c2_2.v, else the update menu, read as last stored.
            int i = c2_2.u;
            if (i >= c2_2.v) {
                menuInflater.inflate(R.menu.menu_home, menu);
            } else {
                menuInflater.inflate(R.menu.update, menu);
            }
        } catch (NumberFormatException e) {
            ErrorLogger.log(e);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_logout) {
            BaseActivity.logout(this);
        } else if (item.getItemId() == R.id.action_payment) {
            openPaymentScreen(this);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // The static views are cleared only while they still belong to this screen.
        if (fromDateView != null && fromDateView.getContext() == this) fromDateView = toDateView = null;
        super.onDestroy();
    }
}
