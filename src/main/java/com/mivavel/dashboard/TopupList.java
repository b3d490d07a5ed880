/*
 * Runs the top-up report search screen. onCreate sets the date range to today through today, shows
 * it as day/month/year, and fills the search box's suggestions from searchChildUsers with an empty
 * query. TopupListClickListener handles taps on the date text (mode 0) and on the search button
 * (mode 1), and ItemClickDispatcher 8 handles a picked suggestion. onDateSet writes a chosen range
 * back into the static date fields and the text. The date fields are static, so every instance
 * shares them.
 */
package com.mivavel.dashboard;

import androidx.core.view.GravityCompat;
import app.dashboard.click.ItemClickDispatcher;

import app.adapters.TransactionListAdapter;

import crash.CrashHandler;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.google.android.gms.internal.clearcut.X;
import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.gms.internal.measurement.c2_2;

import app.dashboard.listeners.TopupListClickListener;

import java.util.ArrayList;
import java.util.Calendar;

import app.dates.DateRangeListener;

import logging.ErrorLogger;

public class TopupList extends BaseActivity implements DateRangeListener {

    public String reportFromDate;
    public String reportToDate;
    public Calendar calendar;
    public AutoCompleteTextView searchInput;
    public Button searchButton;
    public ArrayList suggestionList = null;
    public TextView dateRangeText;
    public TransactionListAdapter suggestionAdapter;
    public String lastQuery = "";
    /**
     * Months are stored 1-based here, e.g. March is 3, both in onCreate and in onDateSet.
     */
    public static int startYear;
    public static int startMonth;
    public static int startDay;
    public static int endYear;
    public static int endMonth;
    public static int endDay;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topup_rpt_list);

        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }

        final E1_2 abar = getSupportBar();
        int color = getColor(R.color.colorPrimary);
        abar.K(new ColorDrawable(color));
        X.o("<font color='#FFFFFF'>", getResources().getString(R.string.topuplist), "</font>", abar);

        dateRangeText = findViewById(R.id.date_range_filter);
        Spinner spinner = findViewById(R.id.spntrnfilter);
        // The transaction filter spinner is hidden on this screen.
        spinner.setVisibility(View.GONE);

        searchInput = findViewById(R.id.autoSearch);
        searchInput.requestFocus();

        suggestionList = new ArrayList<>();
        searchButton = findViewById(R.id.buttonSearch);

        calendar = Calendar.getInstance();

        startYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added.
        startMonth = calendar.get(Calendar.MONTH) + 1;
        startDay = calendar.get(Calendar.DAY_OF_MONTH);

        endYear = startYear;
        endMonth = startMonth;
        endDay = startDay;

        // There is no zero padding: day 5 of month 3 gives 5/3 followed by the year. Both ends of
        // the range start as the same day.
        String defaultRange = startDay + "/" + startMonth + "/" + startYear + " - " + endDay + "/" + endMonth + "/" + endYear;
        dateRangeText.setText(defaultRange);

        dateRangeText.setOnClickListener(new TopupListClickListener(this, 0));

        // The result for the empty query replaces the list made above and feeds the adapter in
        // mode 1.
        suggestionList = searchChildUsers(this, "");

        suggestionAdapter = new TransactionListAdapter(this, suggestionList, 1);

        // Suggestions appear only once three characters have been typed.
        searchInput.setThreshold(3);
        searchInput.setAdapter(suggestionAdapter);
        searchInput.setOnItemClickListener(new ItemClickDispatcher(8, this));

        searchButton.setOnClickListener(new TopupListClickListener(this, 1));


    }

    @Override
    public final void onDateSet(int FyearReturned, int FmonthReturned, int FdayReturned, int TyearReturned, int TmonthReturned, int TdayReturned) {
        startDay = FdayReturned;
        startMonth = FmonthReturned + 1;
        startYear = FyearReturned;
        endDay = TdayReturned;
        endMonth = TmonthReturned + 1;
        endYear = TyearReturned;
        String returnedDate = startDay + "/" + startMonth + "/" + startYear + " - " + endDay + "/" + endMonth + "/" + endYear;

        dateRangeText.setText(returnedDate);

    }

    @Override
    public final void onBackPressed() {
        // While the drawer is open, back closes it and the screen stays open.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // Back finishes this screen and starts ReportList with FLAG_ACTIVITY_CLEAR_TOP, so any
            // activities above an existing ReportList in the task are closed.
            finish();
            Intent intent = new Intent(TopupList.this, ReportList.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        try {
            int loginState = c2_2.u;
            int level = c2_2.v;

            // Inflates home_page when c2_2.u is at or above c2_2.v, and menu_main otherwise.
            if (loginState >= level) {
                getMenuInflater().inflate(R.menu.home_page, menu);
            } else {
                getMenuInflater().inflate(R.menu.menu_main, menu);
            }
        } catch (NumberFormatException e) {
            ErrorLogger.log(e);
        }

        return true;

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        int id;

        id = item.getItemId();
        if (id == R.id.action_logout) {
            BaseActivity.logout(TopupList.this);
        }

        if (id == R.id.action_profile) {
            openPaymentScreen(TopupList.this);
        }
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Any progress dialog still showing is dismissed when the screen pauses.
        BasePage.dismissProgressDialog();
    }

}
