/*
 * Collects a date range for the member discount ledger. Both dates start at today, the two date
 * views and the search button get DateClickListener with codes 0, 1 and 2, and the member field is
 * hidden. Dates and date views are static, so they are shared by every instance and reachable
 * without a reference to this one. onDestroy clears the static views only while they belong to
 * this instance.
 */
package com.mivavel.dashboard;

import androidx.core.view.GravityCompat;
import crash.CrashHandler;

import app.dashboard.listeners.DateClickListener;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.internal.clearcut.X;
import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.gms.internal.measurement.c2_2;

import java.util.Calendar;

public class MemberDiscLedgerReportInput extends BaseActivity {
    public Button searchButton;
    public String memberId, dateRange, searchText;
    public Calendar calendar;
    public DatePickerDialog fromPicker;
    public DatePickerDialog toPicker;
    /**
     * Start and end dates, with months stored one-based as set in onCreate.
     */
    public static int fromYear, fromMonth, fromDay;
    public static int toYear, toMonth, toDay;
    /**
     * Static date views, cleared in onDestroy.
     */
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
        X.o("<font color='#FFFFFF'>", getResources().getString(R.string.rpt_member_disc_ledger), "</font>", actionBar);
        fromDateView = findViewById(R.id.tvfromdate);
        toDateView = findViewById(R.id.tvtodate);
        searchButton = findViewById(R.id.loginButton);
        // Calendar.MONTH is zero-based, so 1 is added. For example, month index 2 is stored as 3,
        // and the day 5 of that month shows as 5/3/ followed by the year.
        calendar = Calendar.getInstance();
        fromYear = calendar.get(Calendar.YEAR);
        fromMonth = calendar.get(Calendar.MONTH) + 1;
        fromDay = calendar.get(Calendar.DAY_OF_MONTH);
        toYear = fromYear;
        toMonth = fromMonth;
        toDay = fromDay;
        // Day/month/year with no zero padding, so single-digit days and months stay one digit. The
        // same text goes into both date views.
        dateRange = fromDay + "/" + fromMonth + "/" + fromYear;
        fromDateView.setText(dateRange);
        toDateView.setText(dateRange);

        fromDateView.setOnClickListener(new DateClickListener(MemberDiscLedgerReportInput.this, 0));
        toDateView.setOnClickListener(new DateClickListener(MemberDiscLedgerReportInput.this, 1));
        AutoCompleteTextView auto_text = findViewById(R.id.auto_text);
        // The member search field from the shared layout is hidden on this screen.
        auto_text.setVisibility(View.GONE);

        // The search button reuses DateClickListener with code 2, so DateClickListener decides the
        // action from that code.
        searchButton.setOnClickListener(new DateClickListener(MemberDiscLedgerReportInput.this, 2));
    }


    /**
     * The menu layout depends on whether c2_2.u is at least c2_2.v.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(c2_2.u >= c2_2.v ? R.menu.home_dashboard : R.menu.main, menu);
        return true;


    }

    /**
     * Logout and help are handled. Every item returns true.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_logout) {
            BaseActivity.logout(this);
        } else if (item.getItemId() == R.id.action_help) {
            openPaymentScreen(this);
        }
        return true;
    }

    @Override
    public final void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // Finishes this screen, then opens ReportList with FLAG_ACTIVITY_CLEAR_TOP (67108864)
            // so an existing ReportList is brought back.
            finish();
            Intent intent = new Intent(MemberDiscLedgerReportInput.this, ReportList.class);
            intent.addFlags(67108864);
            startActivity(intent);

        }
    }

    @Override
    public void onDestroy() {
        // The static views are cleared only while they still belong to this screen.
        if (fromDateView != null && fromDateView.getContext() == this) fromDateView = toDateView = null;
        super.onDestroy();
    }
}
