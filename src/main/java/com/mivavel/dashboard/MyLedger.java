/*
 * Lets the user pick a date range and requests the member ledger for a wallet. onCreate fills both
 * date fields with today, resets selectedWallet to 1, and wires the two date fields and the search
 * button to LedgerClickListener. loadLedger sends a GetMemberLedger SOAP request through the
 * AppController request queue, with ResultDispatcher 23 and CallbackHandler 20 attached, and
 * openPage repeats that call. The static date views are shared with other classes and cleared
 * again in onDestroy.
 */
package com.mivavel.dashboard;

import androidx.core.view.GravityCompat;
import app.network.retry.RetryPolicy;

import app.billpay.StringRequest;

import app.dashboard.listeners.LedgerClickListener;

import app.network.volley.VolleyRequest;

import navigation.HomeNavigator;

import app.response.ResultDispatcher;

import app.callbacks.CallbackHandler;

import config.AppConfig;

import logging.ErrorLogger;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.google.android.gms.internal.clearcut.X;
import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.gms.internal.measurement.c2_2;

import java.util.Calendar;

public class MyLedger extends BaseActivity implements HomeNavigator {
    /**
     * These are static, so they are visible to other classes until the activity that set them is
     * destroyed. Each onCreate resets them to today.
     */
    public static TextView srhFromDate, srhToDate;
    /**
     * year, month and day hold today's date; month is 1-based, so January is 1.
     */
    public static int year;
    public static int month;
    public static int day;
    /**
     * Copies of today's date set in onCreate; nothing in this class changes them afterwards.
     */
    public static int mYear;
    public static int mMonth;
    public static int mDay;
    /**
     * Today's date as day/month/year, with no zero padding.
     */
    public String dt;
    /**
     * Both dates feed the ledger query. onCreate does not assign them, so they must be set before
     * loadLedger runs, or null is passed to buildLedgerQuery.
     */
    public String fromDate;
    public String toDate;
    public Calendar c;
    public Button bt_search;
    public DatePickerDialog fromDatePickerDialog;
    public DatePickerDialog toDatePickerDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_ledger);

        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof crash.CrashHandler))
            Thread.setDefaultUncaughtExceptionHandler(new crash.CrashHandler(MyLedger.this));

        // **** setup action bar
        E1_2 actionBar = getSupportActionBar();
        ColorDrawable colorDrawable
                = new ColorDrawable(getColor(R.color.blue_color));
        actionBar.K(colorDrawable);
        X.o("<font color='#FFFFFF'>", getResources().getString(R.string.my_ledger), "</font>", actionBar);

        // openPage reloads with selectedWallet, so it starts at 1 until something else changes it.
        selectedWallet = 1;
        srhFromDate = (TextView) findViewById(R.id.fromdate);
        srhToDate = (TextView) findViewById(R.id.todate);
        bt_search = (Button) findViewById(R.id.btn_search);

        c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1: a Calendar.MONTH of 2 gives month 3.
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);

        mYear = year;
        mMonth = month;
        mDay = day;

        // For example, day 5 of month 3 becomes "5/3/" followed by the year; single digits stay
        // unpadded.
        dt = day + "/" + month + "/" + year;
        srhFromDate.setText(dt);
        srhToDate.setText(dt);

        // All three controls share the LedgerClickListener type, each with its own number: 0 for
        // from, 1 for to and 2 for search.
        srhFromDate.setOnClickListener(new LedgerClickListener(this,0));
        srhToDate.setOnClickListener(new LedgerClickListener(this,1));
        bt_search.setOnClickListener(new LedgerClickListener(this,2));
    }

    /**
     * Shows the progress dialog and builds the query from fromDate, toDate, an empty string and
     * walletId. It wraps that query in a SOAP envelope named GetMemberLedger, attaches both
     * handlers to a StringRequest, and queues it under the tag MyLedger_Req.
     */
    public final void loadLedger(final int walletId) {
        try {
            BasePage.showProgressDialog(MyLedger.this);
            String reqeust = AppConfig.buildLedgerQuery(fromDate, toDate, "", walletId);

            String requestMessage = BasePage.buildSoapEnvelope(reqeust, "GetMemberLedger");
            ResultDispatcher resultDispatcher = new ResultDispatcher(23, this);
            CallbackHandler callbackHandler = new CallbackHandler(20, this);
            VolleyRequest postRequest = new StringRequest(10, callbackHandler, resultDispatcher, requestMessage);
            postRequest.retryPolicy = new RetryPolicy(60000);
            AppController.getInstance().addToRequestQueue(postRequest, "MyLedger_Req");

        } catch (Exception e) {
            // Errors while building or queueing the request are printed and logged, not rethrown.
            e.printStackTrace();
            ErrorLogger.logException(e);
        }
    }

    @Override
    public final void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            finish();
            Intent intReport = new Intent(MyLedger.this, ReportList.class);
            intReport.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intReport);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(c2_2.u >= c2_2.v ? R.menu.menu_contain_logout : R.menu.menu_items, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.logout) {
            BaseActivity.logout(this);
        } else if (item.getItemId() == R.id.payment) {
            this.openPaymentScreen(this);
        }

        return true;
    }

    /**
     * navigate has no body, so it does nothing on this screen.
     */
    @Override
    public final void navigate() {
    }

    /**
     * retryCount is ignored; each call reloads with the current selectedWallet.
     */
    @Override
    public final void openPage(int retryCount) {
        try {
            loadLedger(selectedWallet);
        } catch (Exception e) {
            // loadLedger catches its own exceptions, so this only prints anything that escapes it,
            // without logging.
            e.printStackTrace();
        }
    }

    /**
     * A newer MyLedger may already have stored its own views in the static fields. Comparing the
     * view's context with this instance stops an older instance's destroy from clearing them.
     */
    @Override
    public void onDestroy() {
        // The static views are cleared only while they still belong to this screen.
        if (srhFromDate != null && srhFromDate.getContext() == this) srhFromDate = srhToDate = null;
        super.onDestroy();
    }
}
