/*
 * Sets up the wallet report search screen on the np_utility_report layout. It has a status spinner
 * whose labels map to status IDs in statusMap, from and to date fields that start at today, and a
 * search button. Date clicks go to WalletDatePickerClickListener and the search goes to
 * ReportClickListener with kind 4, and each listener is given this activity. Back returns to
 * NPReportList.
 */
package com.nornenix;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.E1_2;

import reportui.StateListAdapter;

import app.billing.ui.ReportClickListener;
import app.billing.ui.WalletDatePickerClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;

import config.AppConfig;

public class NPWalletReport extends MainActivity {
    public HashMap<String, String> statusMap;
    public Spinner statusSpinner;
    public int currentDay, currentMonth, currentYear, toDay, toMonth, toYear;
    /**
     * onCreate fills pendingDate, toDateText and selectedDate with today's date. The fromDate
     * field is not assigned here, because the local TextView named fromDate hides it inside
     * onCreate.
     */
    public String selectedDate, fromDate, pendingDate, toDateText;
    /**
     * resultList and reportList are one list object under two names.
     */
    public final ArrayList resultList = new ArrayList<>(), reportList = resultList;
    private final LinkedHashMap<Integer, View> viewCache = new LinkedHashMap();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.np_utility_report);
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor(AppConfig.themeColor));
        E1_2 actionBar = C();
        Intrinsics.checkNotNull(actionBar);
        actionBar.K(colorDrawable);
        ArrayList loadArray = new ArrayList();
        this.statusMap = new HashMap();
        this.statusSpinner = (Spinner) this.findViewById(R.id.v_601);
        TextView fromDate = (TextView) this.findViewById(R.id.fromDateView);
        TextView todate = (TextView) this.findViewById(R.id.toDateView);
        Button searchButton = this.findViewById(R.id.buttonView);
        // The message EditText is passed to the search listener. Its visibility is left as the
        // layout sets it.
        EditText etlistoption = this.findViewById(R.id.messageView);
        String[] statusOptions = this.getResources().getStringArray(R.array.np_statusOption);
        Intrinsics.checkNotNullExpressionValue(statusOptions, "resources.getStringArray(R.array.np_statusOption)");
        String[] stsid = this.getResources().getStringArray(R.array.np_statusID);
        Intrinsics.checkNotNullExpressionValue(stsid, "resources.getStringArray(R.array.np_statusID)");
        ArrayList statusArray = new ArrayList(Arrays.asList(Arrays.copyOf(statusOptions, statusOptions.length)));
        String[] options = statusOptions;
        int index = 0;

        // Pairs each label with the status ID at the same index; for example, options[2] maps to
        // stsid[2]. The ID array must be at least as long as the label array, and a repeated label
        // keeps the later ID.
        for (int count = statusOptions.length; index < count; ++index) {
            HashMap map = this.statusMap;
            Intrinsics.checkNotNull(map);
            String entry = options[index];
            Intrinsics.checkNotNullExpressionValue(entry, "statusArray[i]");
            String statusId = stsid[index];
            Intrinsics.checkNotNullExpressionValue(statusId, "statusID[i]");
            entry = statusId;
            map.put(options[index], entry);
        }

        StateListAdapter statusAdapter = new StateListAdapter(this, statusArray, 2);
        Spinner spinner = this.statusSpinner;
        Intrinsics.checkNotNull(spinner);
        spinner.setAdapter(statusAdapter);
        Calendar now = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH counts from 0, so 1
        // is added.
        this.currentYear = now.get(1);
        this.currentMonth = now.get(2) + 1;
        this.currentDay = now.get(5);
        this.toYear = this.currentYear;
        this.toMonth = this.currentMonth;
        this.toDay = this.currentDay;
        // Built as day/month/year without zero padding, so the from and to strings are identical
        // at start.
        this.pendingDate = this.currentDay + "/" + this.currentMonth + "/" + this.currentYear;
        this.toDateText = this.toDay + "/" + this.toMonth + "/" + this.toYear;
        this.selectedDate = this.currentDay + "/" + this.currentMonth + "/" + this.currentYear;
        fromDate.setText(selectedDate);
        todate.setText(selectedDate);
        // The last argument tells the listener which field it serves: 0 for from and 1 for to.
        fromDate.setOnClickListener(new WalletDatePickerClickListener(this, fromDate, 0));
        todate.setOnClickListener(new WalletDatePickerClickListener(this, todate, 1));
        // Kind 4 identifies this screen to ReportClickListener. The utility report passes 3 and
        // the card report passes 5.
        searchButton.setOnClickListener(new ReportClickListener(this, fromDate, todate, etlistoption, 4));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Back opens NPReportList with the back transition.
        this.startActivity(new Intent(this, NPReportList.class));
        this.overridePendingTransition(R.attr.trans_enter_back, R.attr.trans_exit_back);
    }
}
