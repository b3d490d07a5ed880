/*
 * Collects a member and a date range for the member ledger and sends the request. On creation it
 * resets the static selected wallet, sets both dates to today, loads child users into the
 * auto-complete field, and wires the date views and search button to LedgerClickListener codes 0
 * to 2. openPage, from HomeNavigator, passes BaseActivity.selectedWallet to loadLedger. loadLedger
 * posts GetMemberLedger with memberId, searchText and keyword, and the reply goes to
 * CallbackHandler with code 18.
 */
package com.mivavel.dashboard;

import androidx.core.view.GravityCompat;
import requests.LedgerRequest;

import app.adapters.TransactionListAdapter;

import app.dashboard.click.ItemClickDispatcher;

import app.callbacks.CallbackHandler;

import app.dashboard.listeners.LedgerClickListener;

import crash.CrashHandler;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import navigation.HomeNavigator;

import com.norvalia.BasePage;
import com.google.android.gms.internal.clearcut.X;
import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.gms.internal.measurement.c2_2;

import java.util.ArrayList;
import java.util.Calendar;

public class MemberLedger extends BaseActivity implements HomeNavigator {
    public AutoCompleteTextView memberAutoComplete;
    /**
     * Replaced in onCreate by the result of searchChildUsers. The adapter is built on that list.
     */
    public ArrayList strArrLst = null;
    public String keyword = "";
    /**
     * This class never assigns memberId or searchText. loadLedger sends whatever they hold, which
     * is null by default.
     */
    public String memberId;
    public String dateRange;
    public String searchText;
    public TransactionListAdapter transactionListAdapter;
    public Calendar calendar;
    public DatePickerDialog fromPicker;
    public DatePickerDialog toPicker;
    public Button searchButton;
    /**
     * Static start and end dates, months one-based, initialised to today in onCreate.
     */
    public static int fromYear, fromMonth, fromDay;
    public static int toYear, toMonth, toDay;
    public static TextView fromDateView;
    public static TextView toDateView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchmemberledger);

        Thread.UncaughtExceptionHandler currentHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (!(currentHandler instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }

        E1_2 actionBar = getSupportActionBar();
        actionBar.K(new ColorDrawable(getColor(R.color.colorPrimaryDark)));
        X.o("<font color='#FFFFFF'>", getResources().getString(R.string.rpt_member_ledger), "</font>", actionBar);

        // Each time this screen is created the static wallet is reset to 1. openPage loads this
        // wallet.
        BaseActivity.selectedWallet = 1;
        strArrLst = new ArrayList<>();

        fromDateView = findViewById(R.id.tvfromdate);
        toDateView = findViewById(R.id.tvtodate);
        searchButton = findViewById(R.id.loginButton);


        calendar = Calendar.getInstance();
        fromYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so index 0 becomes 1. The text is day/month/year without
        // padding, and both views start with the same value.
        fromMonth = calendar.get(Calendar.MONTH) + 1;
        fromDay = calendar.get(Calendar.DAY_OF_MONTH);
        toYear = fromYear;
        toMonth = fromMonth;
        toDay = fromDay;
        dateRange = fromDay + "/" + fromMonth + "/" + fromYear;
        fromDateView.setText(dateRange);
        toDateView.setText(dateRange);

        fromDateView.setOnClickListener(new LedgerClickListener(MemberLedger.this, 0));
        toDateView.setOnClickListener(new LedgerClickListener(MemberLedger.this, 1));
        memberAutoComplete = findViewById(R.id.auto_text);
        // The member field takes focus and is filled from searchChildUsers with an empty search
        // text.
        memberAutoComplete.requestFocus();
        strArrLst = searchChildUsers(this, "");
        transactionListAdapter = new TransactionListAdapter(this, strArrLst, 1);
        // With threshold 3, suggestions appear only after three characters are typed.
        memberAutoComplete.setThreshold(3);
        memberAutoComplete.setAdapter(transactionListAdapter);
        // Choosing a suggestion runs ItemClickDispatcher with code 3.
        memberAutoComplete.setOnItemClickListener(new ItemClickDispatcher(3, this));

        searchButton.setOnClickListener(new LedgerClickListener(MemberLedger.this, 2));

    }


    /**
     * The menu layout depends on whether c2_2.u is at least c2_2.v.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(c2_2.u >= c2_2.v ? R.menu.home_dashboard : R.menu.main, menu);
        return true;


    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_logout) {
            BaseActivity.logout(this);
        } else if (item.getItemId() == R.id.action_help) {
            openPaymentScreen(this);
        }
        return true;
    }

    /**
     * An open drawer is closed first. Otherwise the inherited back handling runs, then ReportList
     * opens with FLAG_ACTIVITY_CLEAR_TOP (67108864).
     */
    @Override
    public final void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
            Intent intent = new Intent(MemberLedger.this, ReportList.class);
            intent.addFlags(67108864);
            startActivity(intent);

        }
    }

    /**
     * Required by HomeNavigator and does nothing here.
     */
    @Override
    public final void navigate() {

    }

    /**
     * Without network, an alert with the failed icon is shown and no request is made. With
     * network, a LedgerRequest for the given wallet executes GetMemberLedger.
     */
    public final void loadLedger(int wltId) {
        if (BasePage.isNetworkAvailable(this)) {

            new LedgerRequest(this, memberId, searchText, new CallbackHandler(18, this), keyword, wltId).execute("GetMemberLedger");
        } else {
            BasePage.showAlertDialog(this, R.drawable.failed, this.getResources().getString(R.string.err_no_internet));
        }
    }

    /**
     * Calls loadLedger with BaseActivity.selectedWallet, not wltId. Any exception is caught and
     * only its stack trace is printed.
     */
    @Override
    public final void openPage(int wltId) {
        try {
            loadLedger(BaseActivity.selectedWallet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // The static views are cleared only while they still belong to this screen.
        if (fromDateView != null && fromDateView.getContext() == this) fromDateView = toDateView = null;
        super.onDestroy();
    }
}
