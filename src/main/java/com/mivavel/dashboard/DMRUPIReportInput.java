/*
 * Collects a date range and a status filter for a report. Both date labels start at today's date
 * as day/month/year, the status spinner lists the npci_status_keys array, and labelMap pairs each
 * key with the entry at the same index of npci_status_values. The from-date, to-date and search
 * clicks go to DMRUPIReportInputClickListener with modes 0, 1 and 2. Shared state lives in
 * statics: the selected date and today's date, and reportRows, which DMRUPIReport displays.
 */
package com.mivavel.dashboard;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.gms.internal.measurement.c2_2;

import reportui.StateListAdapter;

import app.dashboard.listeners.DMRUPIReportInputClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

public class DMRUPIReportInput extends BasePage {
    public Button searchButton;
    public EditText fromDateInput, toDateInput;
    public TextView fromDateLabel, toDateLabel;
    /**
     * Static, so these values are shared across instances and survive this activity. Months are
     * stored counting from 1.
     */
    public static int selectedDay, selectedMonth, selectedYear, todayDay, todayMonth, todayYear;
    public HashMap labelMap;
    public Calendar calendar;
    public String selectedDateText;
    public DatePickerDialog fromPicker, toPicker;
    public Spinner statusSpinner;
    public String fromDate, toDate, selectedStatusCode = "-1";
    /**
     * The reference is final, but the list contents can still change. DMRUPIReport hands this same
     * list to its adapter.
     */
    public static final ArrayList reportRows = new ArrayList<>();

    public String screenTitle = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dmrupi_report_input);

        Intent intent = getIntent();
        // The SPTP extra overwrites the shared c2_2.b here too, so the value DMRUPIActivity set is
        // replaced.
        c2_2.b = intent.getStringExtra("SPTP");
        this.screenTitle = intent.getStringExtra("title");

        E1_2 actionbar = C();

        final ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.whitecolorupdated));
        actionbar.K(colorDrawable);
        actionbar.V(Html.fromHtml("<font color='#FFFFFF'>" + this.screenTitle + "</font>"));


        searchButton = findViewById(R.id.report_search);
        DMRUPIReportInput activity = DMRUPIReportInput.this;
        labelMap = new HashMap();

        fromDateLabel = findViewById(R.id.from_date_label);
        toDateLabel = findViewById(R.id.to_date_label);
        statusSpinner = findViewById(R.id.status_spinner);

        fromDateInput = findViewById(R.id.from_date_input);
        toDateInput = findViewById(R.id.to_date_input);

        final String[] keys = getResources().getStringArray(R.array.npci_status_keys);
        final String[] values = getResources().getStringArray(R.array.npci_status_values);

        ArrayList<String> status = new ArrayList<>(Arrays.asList(keys));

        // values must have at least as many entries as keys; a shorter array throws
        // ArrayIndexOutOfBoundsException partway through the loop.
        for (int i = 0; i < keys.length; i++) {
            labelMap.put(keys[i], values[i]);
        }

        StateListAdapter itemAdapter = new StateListAdapter(activity, status, 0);
        statusSpinner.setAdapter(itemAdapter);

        calendar = Calendar.getInstance();

        todayYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so one is added. For example, March gives MONTH 2, which
        // is stored as 3, and day 5 then shows as 5/3/ followed by the year, with no zero padding.
        todayMonth = calendar.get(Calendar.MONTH) + 1;
        todayDay = calendar.get(Calendar.DATE);

        selectedYear = todayYear;
        selectedMonth = todayMonth;
        selectedDay = todayDay;

        selectedDateText = todayDay + "/" + todayMonth + "/" + todayYear;

        fromDateLabel.setText(selectedDateText);
        toDateLabel.setText(selectedDateText);

        fromDateLabel.setOnClickListener(new DMRUPIReportInputClickListener(this, 0));
        toDateLabel.setOnClickListener(new DMRUPIReportInputClickListener(this, 1));

        searchButton.setOnClickListener(new DMRUPIReportInputClickListener(this, 2));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {
            // The home menu is inflated when c2_2.u is at least c2_2.v, and payment_home
            // otherwise.
            if (c2_2.u >= c2_2.v) {
                getMenuInflater().inflate(R.menu.home, menu);
            } else {
                getMenuInflater().inflate(R.menu.payment_home, menu);
            }
        } catch (NumberFormatException e) {
        }
        return true;
    }
}
