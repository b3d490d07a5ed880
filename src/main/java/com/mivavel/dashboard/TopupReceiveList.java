/*
 * Lets the user choose a status and a date range for a topup-receive report before searching.
 * onCreate fills the status spinner, hides the filter box and sets both ends of the range to
 * today. It then wires the date text and the search button to TopupReceiveClickListener with modes
 * 0 and 1. A chosen range comes back through onDateSet, which stores it in static fields and
 * redraws the range text.
 */
package com.mivavel.dashboard;

import androidx.core.view.GravityCompat;
import crash.CrashHandler;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.internal.clearcut.X;
import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.gms.internal.measurement.c2_2;

import app.dashboard.listeners.TopupReceiveClickListener;

import java.util.Calendar;

import app.dates.DateRangeListener;

import logging.ErrorLogger;

public class TopupReceiveList extends BaseActivity implements DateRangeListener {

    public Spinner statusSpinner;
    /**
     * Spinner entries in display order, with "All Status" at position 0.
     */
    public final String[] statusOptions = {"All Status", "Accepted", "Rejected", "Pending"};
    public TextView dateRangeText;
    public Calendar calendar;
    /**
     * These are static, so one range is shared by every instance of this activity. Months are
     * stored 1-based, unlike Calendar.
     */
    public static int selectedYear, selectedMonth, selectedDay;
    public static int endYear, endMonth, endDay;
    public Button searchButton;
    public String fromDate, toDate;

    @Override
    public final void onDateSet(int startYear, int startMonth, int startDay, int finalYear, int finalMonth, int finalDay) {
        selectedDay   = startDay;
        selectedMonth = startMonth + 1; // Calendar uses 0-based month
        selectedYear  = startYear;

        endDay   = finalDay;
        endMonth = finalMonth + 1; // Calendar uses 0-based month
        endYear  = finalYear;
        String dateRange = selectedDay + "/" + selectedMonth + "/" + selectedYear +
                " - " + endDay + "/" + endMonth + "/" + endYear;
        dateRangeText.setText(dateRange);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topup_receive_list);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
        E1_2 actionBar = C();
        actionBar.K(new ColorDrawable(getColor(R.color.grey)));
        X.o("<font color='#FFFFFF'>", getResources().getString(R.string.TopupReceiveReport), "</font>", actionBar);
        statusSpinner = (Spinner) findViewById(R.id.statusSpinner);
        dateRangeText = (TextView) findViewById(R.id.dateRangeText);
        AutoCompleteTextView txtFilter = (AutoCompleteTextView) findViewById(R.id.edtFilter);
        txtFilter.setVisibility(View.GONE);
        searchButton = (Button) findViewById(R.id.search_button);
        calendar = Calendar.getInstance();
        // Both ends default to today, so the first text shows the same day twice. For example, day
        // 9 of Calendar month 2 in year Y gives "9/3/Y - 9/3/Y".
        selectedYear  = calendar.get(Calendar.YEAR);
        selectedMonth = calendar.get(Calendar.MONTH) + 1; // Calendar month is 0-based
        selectedDay   = calendar.get(Calendar.DAY_OF_MONTH);
        endYear  = selectedYear;
        endMonth = selectedMonth;
        endDay   = selectedDay;
        // Same day/month/year format that onDateSet writes, so the text looks alike before and
        // after a range is picked.
        String dateRange = selectedDay + "/" + selectedMonth + "/" + selectedYear +
                " - " + endDay + "/" + endMonth + "/" + endYear;
        dateRangeText.setText(dateRange);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                R.layout.custom_spinner_item, statusOptions);
        statusSpinner.setAdapter(adapter);

        // Both views use the same listener class. The second argument, 0 for the date text and 1
        // for the search button, is what tells the two apart.
        dateRangeText.setOnClickListener(new TopupReceiveClickListener(this, 0));
        searchButton.setOnClickListener(new TopupReceiveClickListener(this, 1));
    }

    @Override
    public final void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            // Drawer is open, close it
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // super.onBackPressed() runs first. ReportList is then started with
            // FLAG_ACTIVITY_CLEAR_TOP, so an existing ReportList is brought forward and the
            // activities above it are cleared.
            super.onBackPressed();// This will go back to the previous activity
            Intent intent = new Intent(this, ReportList.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {
            MenuInflater inflater = getMenuInflater();
            // The full menu is used when c2_2.u is at least c2_2.v, otherwise menu_expire. A
            // NumberFormatException is logged, and true is still returned.
            if (c2_2.u >= c2_2.v) {
                inflater.inflate(R.menu.menu, menu);
            } else {
                inflater.inflate(R.menu.menu_expire, menu);
            }
        } catch (NumberFormatException e) {
            ErrorLogger.log(e);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.logout) {
            logout(this);
        } else if (item.getItemId() == R.id.payment) {
            openPaymentScreen(this);
        }
        // True is returned for every item, including items that match neither id.
        return true;
    }
}
