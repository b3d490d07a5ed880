/*
 * Shows the utility transaction report screen. onCreate sets up a status spinner, from and to date
 * fields that start at today, an operator picker and a search button. It then reads saved
 * transactions through loadTransactions; when none with service 1 exist, it shows an alert and
 * asks the server for the service list. The status map, the dates, selectedServiceCode and
 * pageType live in public fields, and the listeners are each given this activity.
 * onOperatorSelected handles an operator pick and needs dialog and operatorText set first;
 * populateReport puts a result list into recyclerView.
 */
package com.nornenix;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.material.datepicker.k_2;

import reportui.StateListAdapter;

import app.dashboard.listeners.StatusListener;

import app.billing.ui.DataSyncTask;
import app.billing.ui.ReportClickListener;
import app.billing.ui.TransactionDatePickerClickListener;

import model.BillRecord;

import com.nornenix.adpter.OtherServiceAdapter;
import adapter.OperatorSelectListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;

import config.AppConfig;

import androidx.recyclerview.widget.DefaultItemAnimator;

public class NPUtilitytransactionReport extends MainActivity implements OperatorSelectListener {
    /**
     * onCreate copies the "pagenm" extra into toDateText. selectedOperatorId starts at "-1", and
     * onOperatorSelected overwrites selectedServiceCode with the picked code.
     */
    public String toDateText = "", selectedOperatorId = "-1", selectedServiceCode = "";
    public RecyclerView recyclerView;
    public OtherServiceAdapter reportAdapter;
    /**
     * Maps each spinner label to the status ID at the same index. It is filled in onCreate.
     */
    public HashMap<String, String> statusMap;
    private final LinkedHashMap<Integer, View> viewCache = new LinkedHashMap();
    public Spinner statusSpinner;
    /**
     * onCreate sets this to an empty list. loadTransactions replaces it only when at least one row
     * with service 1 is found, so a later call that finds nothing returns the earlier list.
     */
    public ArrayList transactions;
    public TextView operatorText;
    public Dialog dialog;
    public String selectedDate, fromDate, toDate;
    /**
     * pageType is 0 when the page name equals the np_utility_report string and 1 otherwise. It
     * goes into the <OU> tag of the service-list request.
     */
    public int currentDay, currentMonth, currentYear, toDay, toMonth, toYear, pageType;
    /**
     * resultList and items are two names for one list object, so a change through either name
     * shows through both.
     */
    public final ArrayList resultList = new ArrayList<>(), items = resultList;
    public ArrayList serviceList;
    /**
     * database and dbHelper are one instance. It is built with AppConfig.dbVersion and the name
     * "NP" plus AppConfig.dbNameSuffix.
     */
    public final DataSyncTask database = new DataSyncTask(this, AppConfig.dbVersion, "NP" + AppConfig.dbNameSuffix), dbHelper = database;

    /** Loads the stored utility services (the operator picks, code in serviceIcon) into serviceList; null when none. */
    public final void showServices() {
        ArrayList list = new ArrayList();
        // Columns are read by position in SELECT order, so if the column list changes, the
        // getString indexes must change too. Try-with-resources closes the cursor even when a read
        // throws. The database connection itself stays open here, unlike in loadTransactions.
        try (Cursor c = database.query("select SERID, SERNAME, SERCODE, SERTYPE from " + database.utilityTable)) {
            while (c.moveToNext()) {
                BillRecord b = new BillRecord();
                b.serviceId = c.getString(0);
                b.serviceName = c.getString(1);
                b.serviceIcon = c.getString(2);
                b.serviceType = c.getString(3);
                list.add(b);
            }
        }
        // An empty table yields null rather than an empty list, so callers test serviceList for
        // null.
        serviceList = list.isEmpty() ? null : list;
    }

    public NPUtilitytransactionReport() {
    }

    /**
     * Static, and takes the activity as a parameter. checkNotNull throws NullPointerException for
     * a null list. An empty list leaves recyclerView and its current adapter as they are.
     */
    public static final void populateReport(NPUtilitytransactionReport report, ArrayList list) {
        Intrinsics.checkNotNull(list);
        if (list.size() > 0) {
            report.reportAdapter = new OtherServiceAdapter(report, list, "Report");
            RecyclerView rv = report.recyclerView;
            Intrinsics.checkNotNull(rv);
            // Orientation 1 is LinearLayoutManager.VERTICAL, and false means the list is not
            // reversed.
            rv.setLayoutManager(new LinearLayoutManager(report, 1, false));
            rv = report.recyclerView;
            Intrinsics.checkNotNull(rv);
            rv.setItemAnimator(new DefaultItemAnimator());
            rv = report.recyclerView;
            Intrinsics.checkNotNull(rv);
            OtherServiceAdapter os = report.reportAdapter;
            if (os != null) {
                rv.setAdapter(os);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("OthermAdapter");
                throw null;
            }

        }
    }

    /**
     * Reads every row of the transaction table, builds a BillRecord from the id, bill number,
     * date, amount and service columns, and keeps only records whose service is 1. Any exception
     * is printed and swallowed, so a failed query returns the field unchanged.
     */
    public final ArrayList loadTransactions() {
        Cursor cursor = null;
        try {
            cursor = this.database.runQuery("Select * From " + this.database.tableName);
            ArrayList rptlist = new ArrayList();
            // The count check matters because moveToFirst followed by do-while would otherwise try
            // to read a row from an empty cursor.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    String txnid = cursor.getString(cursor.getColumnIndex(this.database.txnIdColumn));
                    String bill = cursor.getString(cursor.getColumnIndex(this.database.billNoColumn));
                    String txndt = cursor.getString(cursor.getColumnIndex(this.database.txnDateColumn));
                    BillRecord allrpt = new BillRecord();
                    allrpt.trnNo = txnid;
                    allrpt.billno = bill;
                    allrpt.trnDate = txndt;
                    allrpt.amount = cursor.getString(cursor.getColumnIndex(this.database.amountColumn));
                    allrpt.service = cursor.getInt(cursor.getColumnIndex(this.database.serviceColumn));
                    // For example, rows with service 1, 2 and 1 produce a list of two records.
                    if (allrpt.service == 1) {
                        rptlist.add(allrpt);
                    }
                } while (cursor.moveToNext());

                if (rptlist.size() > 0) {
                    this.transactions = rptlist;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // The database is closed after every call, whether the query succeeded or threw.
            this.database.close();
        }

        return this.transactions;
    }

    @Override
    public final void onOperatorSelected(String sercode, String sernm) {
        Intrinsics.checkNotNullParameter(sercode, "sercode");
        Intrinsics.checkNotNullParameter(sernm, "sernm");
        Dialog d = this.dialog;
        Intrinsics.checkNotNull(d);
        d.dismiss();
        this.selectedServiceCode = sercode;
        TextView txt = this.operatorText;
        if (txt != null) {
            txt.setText(sernm);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("txtselectopr");
            throw null;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.np_utility_report);
        // Color.parseColor throws IllegalArgumentException if AppConfig.themeColor is not a colour
        // string it accepts.
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor(AppConfig.themeColor));
        E1_2 actionBar = this.C();
        Intrinsics.checkNotNull(actionBar);
        actionBar.K(colorDrawable);
        ArrayList loadArray = new ArrayList();
        this.statusMap = new HashMap();
        this.transactions = new ArrayList();
        Intent intent = this.getIntent();
        // Without the extra, toDateText stays "" and pageType keeps its default of 0.
        if (intent.hasExtra("pagenm")) {
            String pageName = intent.getStringExtra("pagenm");
            Intrinsics.checkNotNull(pageName);
            this.toDateText = pageName;
            if (this.toDateText.equals(this.getResources().getString(R.string.np_utility_report))) {
                pageType = 0;
            } else {
                pageType = 1;
            }
        }

        this.statusSpinner = (Spinner) this.findViewById(R.id.v_601);
        TextView fromDateView = (TextView) this.findViewById(R.id.fromDateView);
        TextView toDateView = (TextView) this.findViewById(R.id.toDateView);
        View buttonView = this.findViewById(R.id.v_5ba);
        Intrinsics.checkNotNullExpressionValue(buttonView, "findViewById<TextView>(R.id.txt_oprlist)");
        // operatorText must take this view before buttonView is reused for the search Button on
        // the next line.
        this.operatorText = (TextView) buttonView;
        buttonView = (Button) this.findViewById(R.id.buttonView);
        int txntyp = 0;

        EditText editText = this.findViewById(R.id.messageView);
        LinearLayout linearLayout = this.findViewById(R.id.linearLayout);
        // The layout is shown and the message EditText hidden. The EditText is still passed to
        // ReportClickListener at the end of onCreate.
        linearLayout.setVisibility(View.VISIBLE);
        editText.setVisibility(View.GONE);

        String[] statusOptions = this.getResources().getStringArray(R.array.np_statusOption);
        Intrinsics.checkNotNullExpressionValue(statusOptions, "resources.getStringArray(R.array.np_statusOption)");
        String[] stsid = this.getResources().getStringArray(R.array.np_statusID);
        Intrinsics.checkNotNullExpressionValue(stsid, "resources.getStringArray(R.array.np_statusID)");
        // A separate copy of the labels is made for the spinner adapter, so the resource array is
        // not shared with it.
        ArrayList statusArray = new ArrayList(Arrays.asList(Arrays.copyOf(statusOptions, statusOptions.length)));
        TextView operatorText = this.operatorText;
        if (operatorText != null) {
            operatorText.setOnClickListener(new k_2(8, this));
            String[] options = statusOptions;
            int txntyp1 = statusOptions.length;

            // Pairs labels and IDs by index: options[0] maps to stsid[0], options[1] to stsid[1],
            // and so on. np_statusID needs at least as many entries as np_statusOption, or the
            // lookup goes out of bounds. If a label appears twice, the later ID replaces the
            // earlier one.
            while (txntyp < txntyp1) {
                HashMap map = this.statusMap;
                Intrinsics.checkNotNull(map);
                String entry = options[txntyp];
                Intrinsics.checkNotNullExpressionValue(entry, "statusArray[i]");
                String statusId = stsid[txntyp];
                Intrinsics.checkNotNullExpressionValue(statusId, "statusID[i]");
                entry = statusId;
                map.put(options[txntyp], entry);
                ++txntyp;
            }

            StateListAdapter statusAdapter = new StateListAdapter(this, statusArray, 2);
            Spinner spinner = this.statusSpinner;
            Intrinsics.checkNotNull(spinner);
            spinner.setAdapter(statusAdapter);
            Calendar now = Calendar.getInstance();
            // Calendar field 1 is YEAR, 2 is MONTH and 5 is DAY_OF_MONTH. MONTH counts from 0,
            // hence the +1.
            this.currentYear = now.get(1);
            this.currentMonth = now.get(2) + 1;
            this.currentDay = now.get(5);
            this.toYear = this.currentYear;
            this.toMonth = this.currentMonth;
            this.toDay = this.currentDay;
            // Dates are joined as day/month/year without zero padding, so day 7 is written "7",
            // not "07". The from and to dates both start at today.
            this.fromDate = this.currentDay + "/" + this.currentMonth + "/" + this.currentYear;
            this.toDate = this.toDay + "/" + this.toMonth + "/" + this.toYear;
            this.selectedDate = this.currentDay + "/" + this.currentMonth + "/" + this.currentYear;
            fromDateView.setText(this.selectedDate);
            toDateView.setText(this.selectedDate);
            // The listener's last argument is 0 for the from field and 1 for the to field.
            fromDateView.setOnClickListener(new TransactionDatePickerClickListener(this, fromDateView, 0));
            toDateView.setOnClickListener(new TransactionDatePickerClickListener(this, toDateView, 1));


            try {
                // transactions was set to an empty list above, so the result is non-null here.
                // Only an empty result leads to the alert and the server request.
                ArrayList savedTransactions = this.loadTransactions();
                Intrinsics.checkNotNull(savedTransactions);
                if (savedTransactions.size() <= 0) {
                    MainActivity.showAlert(this, R.drawable.ic_np_error, "Operator Not Found,Please try after sometime or Invalid Operator Character");
                    // The request carries pageType in the <OU> tag; for example, pageType 1 gives
                    // "<OU>1</OU>". The reply is handled by StatusListener with kind 16 and this
                    // activity.
                    sendRequest("<REQTYPE>NPWAGSL</REQTYPE>" + "<OU>" + pageType + "</OU>", "NPWA_GetServiceList", this, new StatusListener(16, this));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("txtselectopr");
            throw null;
        }

        // The search listener gets both date views, the message field and kind 3. The wallet
        // report passes 4 and the card report passes 5.
        buttonView.setOnClickListener(new ReportClickListener(this, fromDateView, toDateView, editText, 3));
    }

    @Override
    public final void onBackPressed() {
        // After the default back handling, NPReportList is opened. overridePendingTransition comes
        // right after startActivity so the back animation applies to that switch.
        super.onBackPressed();
        this.startActivity(new Intent(this, NPReportList.class));
        this.overridePendingTransition(R.attr.trans_enter_back, R.attr.trans_exit_back);
    }
}
