/*
 * Filter screen for the IP credit card report. It offers a status spinner and from/to date fields,
 * and both dates start at today. ReportDateClickListener handles the from field, the to field and
 * the search button in modes 0, 1 and 2. The date parts and date views are static so the listener
 * and other screens can read and update them. reportList is the static list that
 * IPCreditReportStatus later displays.
 */
package com.mivavel.dashboard;

import android.app.DatePickerDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.E1_2;

import app.dashboard.listeners.ReportDateClickListener;

import java.util.ArrayList;
import java.util.Calendar;

public class IPCreditCardReport extends BaseActivity {
    /**
     * Index 0, "All Status", is the spinner's initial selection.
     */
    public final String[] statusOptions = {"All Status", "Pending", "Success", "Failed", "Refund", "Hold"};

    /**
     * Holds the 1-based month, unlike Calendar. Day 5 of the fourth month is shown as "5/4/"
     * followed by the year, with no zero padding.
     */
    public static int selectedYear;
    public static int selectedMonth;
    public static int selectedDay;
    /**
     * Starts equal to the selected date, so by default the range covers a single day.
     */
    public static int fromYear, fromMonth, fromDay;
    /**
     * Not filled here. IPCreditReportStatus reads it when it opens.
     */
    public static ArrayList reportList;
    public Spinner statusSpinner;
    public DatePickerDialog fromDatePicker;
    public DatePickerDialog toDatePicker;
    public Button searchButton;
    public Calendar calendar;
    public String dateText;

    public static TextView fromDateView, toDateView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ip);

        E1_2 actionBar = supportBar();
        actionBar.K(new ColorDrawable(this.getColor(R.color.toolbar_color)));
        actionBar.V(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.ip_credit_card_report) + "</font>"));
        getIntent();

        statusSpinner = findViewById(R.id.spinner);
        fromDateView = findViewById(R.id.etFromDate);
        toDateView = findViewById(R.id.etToDate);
        searchButton = findViewById(R.id.btnSearch);

        calendar = Calendar.getInstance();
        selectedYear = calendar.get(Calendar.YEAR);
        selectedMonth = calendar.get(Calendar.MONTH) + 1; // MONTH is 0-based
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
        fromYear = selectedYear;
        fromMonth = selectedMonth;
        fromDay = selectedDay;
        dateText = selectedDay + "/" + selectedMonth + "/" + selectedYear;
        fromDateView.setText(dateText);
        toDateView.setText(dateText);

        ArrayAdapter<String> statusAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, statusOptions);
        // Set Adapter to Spinner
        statusSpinner.setAdapter(statusAdapter);


        // Set DatePicker Click Listeners
        fromDateView.setOnClickListener(new ReportDateClickListener(this,0));
        // Each listener instance is given a mode number: 0 for the from date, 1 for the to date
        // and 2 for search.
        toDateView.setOnClickListener(new ReportDateClickListener(this,1));

        // Set Search Button Click Listener
        searchButton.setOnClickListener(new ReportDateClickListener(this, 2));
    }

    @Override
    public void onDestroy() {
        // The static views are cleared only while they still belong to this screen.
        if (fromDateView != null && fromDateView.getContext() == this) fromDateView = toDateView = null;
        super.onDestroy();
    }
}
