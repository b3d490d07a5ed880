/*
 * Sets up the credit card report search screen on its own np_ipcreditcard_report layout. It makes
 * the status spinner visible and fills it with labels whose status IDs are stored in statusMap.
 * The from and to date fields start at today and open IpCreditCardDateClickListener. The search
 * button goes to ReportClickListener with kind 5. The public date and status fields are set on
 * this activity, which every listener receives. Back returns to NPReportList.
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
import app.billing.ui.IpCreditCardDateClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;

import config.AppConfig;

public class NP_IPCreditcardReport extends MainActivity {
    public HashMap<String, String> statusMap;
    public Spinner statusSpinner;
    public int currentDay, currentMonth, currentYear, toDay, toMonth, toYear;
    public String selectedDate, fromDate, pendingDate, toDateText;
    public final ArrayList resultList = new ArrayList<>(), items = resultList;
    private final LinkedHashMap<Integer, View> viewCache = new LinkedHashMap();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.np_ipcreditcard_report);
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor(AppConfig.themeColor));
        E1_2 actionBar = C();
        Intrinsics.checkNotNull(actionBar);
        actionBar.K(colorDrawable);

        ArrayList loadArray = new ArrayList();
        this.statusMap = new HashMap();
        // This layout uses its own view ids, different from the utility layout's v_601,
        // fromDateView and toDateView.
        this.statusSpinner = (Spinner) this.findViewById(R.id.v_355);
        TextView fromDate = (TextView) this.findViewById(R.id.fromDate);
        TextView todate = (TextView) this.findViewById(R.id.v_495);

        Button searchButton = (Button) this.findViewById(R.id.searchButton);
        EditText etlistoption = (EditText) this.findViewById(R.id.etlistoption);
        Spinner spinnerView = this.statusSpinner;
        // The spinner is made visible in code whatever the layout declares. A missing spinner is
        // skipped here but fails at checkNotNull further down.
        if (spinnerView != null) {
            spinnerView.setVisibility(View.VISIBLE);
        }

        String[] statusOptions = this.getResources().getStringArray(R.array.np_statusOption);
        Intrinsics.checkNotNullExpressionValue(statusOptions, "resources.getStringArray(R.array.np_statusOption)");
        String[] stsid = this.getResources().getStringArray(R.array.np_statusID);
        Intrinsics.checkNotNullExpressionValue(stsid, "resources.getStringArray(R.array.np_statusID)");
        ArrayList statusArray = new ArrayList(Arrays.asList(Arrays.copyOf(statusOptions, statusOptions.length)));
        String[] options = statusOptions;
        int index = 0;

        // Builds label-to-ID pairs by index; for example, options[0] maps to stsid[0]. np_statusID
        // must have at least as many entries as np_statusOption. A repeated label keeps the ID of
        // its last occurrence.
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
        // Calendar fields 1, 2 and 5 are YEAR, zero-based MONTH and DAY_OF_MONTH. Adding 1 to
        // MONTH gives the usual month number.
        this.currentYear = now.get(1);
        this.currentMonth = now.get(2) + 1;
        this.currentDay = now.get(5);
        this.toYear = this.currentYear;
        this.toMonth = this.currentMonth;
        this.toDay = this.currentDay;
        // pendingDate, toDateText and selectedDate all hold today as day/month/year without zero
        // padding. The String field fromDate is not set, because the local TextView of the same
        // name hides it.
        this.pendingDate = this.currentDay + "/" + this.currentMonth + "/" + this.currentYear;
        this.toDateText = this.toDay + "/" + this.toMonth + "/" + this.toYear;
        this.selectedDate = this.currentDay + "/" + this.currentMonth + "/" + this.currentYear;
        fromDate.setText(this.selectedDate);
        todate.setText(this.selectedDate);
        // The listener is told which field it serves by the last argument: 0 for from and 1 for
        // to.
        fromDate.setOnClickListener(new IpCreditCardDateClickListener(this, fromDate, 0));
        todate.setOnClickListener(new IpCreditCardDateClickListener(this, todate, 1));
        // Kind 5 identifies this screen to ReportClickListener, next to 3 for the utility report
        // and 4 for the wallet report.
        searchButton.setOnClickListener(new ReportClickListener(this, fromDate, todate, etlistoption, 5));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Back opens NPReportList with the back transition.
        this.startActivity(new Intent(this, NPReportList.class));
        this.overridePendingTransition(R.attr.trans_enter_back, R.attr.trans_exit_back);
    }
}
