/*
 * Base activity for the NP report filters. onCreate binds the shared widgets, fills the status
 * spinner and sets both dates to today. Subclasses reveal optional fields with show() and read the
 * selected code with selectedStatus(). The public fields are the state the report listeners read
 * and write. Back returns to NPReportList.
 */
package com.nornenix;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

import config.AppConfig;

/**
 * Shared filter form of the NP report screens written with the NP sub-app (layout np_report_filter):
 * from / to dates (d/M/yyyy), a status spinner (np_statusOption -> np_statusID), optional type
 * spinner, mobile and Aadhaar fields and a search button. The fields are the ones the report
 * listeners (ReportClickListener, ReportSubmitClickListener, the date listeners) read and write.
 */
public abstract class NPFilterReport extends MainActivity {
    public Spinner statusSpinner, typeSpinner;
    /**
     * optionCodes is the same map as statusMap under a second name; entries put through either are
     * seen through both.
     */
    public final HashMap<String, String> statusMap = new HashMap<>(), optionCodes = statusMap;
    public String fromDate, toDate, toDateText, pendingDate, statusCode, typeCode, selectedOperatorId = "-1", selectedServiceCode = "";
    public int currentDay, currentMonth, currentYear, toDay, toMonth, toYear, pageType;
    /**
     * items is the same list as reportList.
     */
    public final ArrayList reportList = new ArrayList<>(), items = reportList;
    public TextView fromView, toView, operatorText;
    public EditText mobileInput, uidInput;
    public Button searchButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.np_report_filter);
        if (C() != null) C().K(new ColorDrawable(Color.parseColor(AppConfig.themeColor)));
        statusSpinner = findViewById(R.id.np_status_spinner);
        typeSpinner = findViewById(R.id.np_type_spinner);
        fromView = findViewById(R.id.np_from_date);
        toView = findViewById(R.id.np_to_date);
        operatorText = findViewById(R.id.np_operator);
        mobileInput = findViewById(R.id.np_mobile);
        uidInput = findViewById(R.id.np_uid);
        searchButton = findViewById(R.id.np_search);
        statusSpinner.setAdapter(options(R.array.np_statusOption, R.array.np_statusID));
        Calendar now = Calendar.getInstance();
        toYear = currentYear = now.get(Calendar.YEAR);
        toMonth = currentMonth = now.get(Calendar.MONTH) + 1;
        toDay = currentDay = now.get(Calendar.DAY_OF_MONTH);
        // Dates are written without zero padding, e.g. day 5 and month 3 give "5/3/" then the
        // year.
        fromDate = toDate = toDateText = currentDay + "/" + currentMonth + "/" + currentYear;
        fromView.setText(fromDate);
        toView.setText(toDate);
        fromView.setOnClickListener(v -> pickDate(fromView, true));
        toView.setOnClickListener(v -> pickDate(toView, false));
    }

    /** A spinner adapter of the labels, each label mapped to the code at the same index in statusMap. */
    ArrayAdapter<String> options(int labelsId, int codesId) {
        String[] labels = getResources().getStringArray(labelsId), codes = getResources().getStringArray(codesId);
        // Every call adds to the one shared statusMap, so a label repeated in a later call
        // overwrites the earlier code.
        for (int i = 0; i < labels.length; i++) statusMap.put(labels[i], codes[i]);
        // Copied into an ArrayList because an adapter over the fixed-size Arrays.asList list would
        // throw on add or remove.
        ArrayAdapter<String> a = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, new ArrayList<>(Arrays.asList(labels)));
        a.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return a;
    }

    /**
     * Lets subclasses reveal optional fields that the layout hides.
     */
    void show(View... views) { for (View v : views) v.setVisibility(View.VISIBLE); }

    void pickDate(TextView view, boolean from) {
        // DatePickerDialog months are 0-based, so the picked month is stored +1 and the start
        // month is passed -1.
        new DatePickerDialog(this, (p, y, m, d) -> {
            // Only the int fields and the label change; the fromDate and toDate strings keep their
            // onCreate values.
            if (from) { currentYear = y; currentMonth = m + 1; currentDay = d; } else { toYear = y; toMonth = m + 1; toDay = d; }
            view.setText(d + "/" + (m + 1) + "/" + y);
        }, from ? currentYear : toYear, (from ? currentMonth : toMonth) - 1, from ? currentDay : toDay).show();
    }

    /** The selected status code, or null with the error shown on the spinner. */
    String selectedStatus() {
        // A negative position means nothing is selected, as with an empty adapter.
        if (statusSpinner.getSelectedItemPosition() < 0) {
            ((TextView) statusSpinner.getChildAt(0)).setError(getString(R.string.val_status));
            statusSpinner.requestFocus();
            return null;
        }
        // Maps the shown label back to its code; a label absent from statusMap gives null.
        return statusMap.get(statusSpinner.getSelectedItem().toString());
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, NPReportList.class));
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
        finish();
    }
}
