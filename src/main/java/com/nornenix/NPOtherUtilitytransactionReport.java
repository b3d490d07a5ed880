/*
 * Report filter for other-utility transactions, built on NPFilterReport. onCreate sets pageType
 * from the page name, shows the operator text and wires the search button to ReportClickListener
 * kind 1. It then loads every stored service; if none is stored, it sends a service-list request
 * with OU set to pageType, handled by StatusListener kind 12. Tapping the operator text opens a
 * dialog listing the services, and onServiceSelected records the chosen code and closes that
 * dialog.
 */
package com.nornenix;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.billing.ui.DataSyncTask;
import app.billing.ui.ReportClickListener;
import app.dashboard.listeners.StatusListener;
import com.nornenix.adpter.OtherServiceAdapter;
import com.nornenix.adpter.npTrnreport;
import config.AppConfig;
import model.BillRecord;

/**
 * Other (offline) utility transaction report filter: status, dates and a service picked from the
 * other-utility services (NPWA_GetServiceList OU=1, kept in otherUtilityTable); the search is
 * NPWA_UBTransactionRep with OU=1 (ReportClickListener kind 1, ResponseHandler kind 12).
 */
public class NPOtherUtilitytransactionReport extends NPFilterReport implements npTrnreport {
    public final DataSyncTask dbHelper = new DataSyncTask(this, AppConfig.dbVersion, "NP" + AppConfig.dbNameSuffix);
    public ArrayList serviceList;
    public Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.np_other_utility_report);
        // Example: a pagenm equal to the utility-report label gives 0; any other value, including
        // a missing extra, gives 1.
        pageType = getString(R.string.np_utility_report).equals(getIntent().getStringExtra("pagenm")) ? 0 : 1;
        show(operatorText);
        operatorText.setOnClickListener(v -> pickService());
        searchButton.setOnClickListener(new ReportClickListener(this, fromView, toView, mobileInput, 1));
        // showServices runs before the check below, so the request is sent only when nothing is
        // stored yet.
        showServices();
        if (serviceList == null)
            sendRequest("<REQTYPE>NPWAGSL</REQTYPE><OU>" + pageType + "</OU>", "NPWA_GetServiceList", this, new StatusListener(12, this));
    }

    /** Loads the stored other-utility services into serviceList (null when none are stored). */
    public void showServices() {
        ArrayList list = new ArrayList();
        // Reads the whole table with no type filter, so services of every type appear in the
        // picker.
        try (Cursor c = dbHelper.query("select SERID, SERNAME, SERCODE, SERTYPE from " + dbHelper.otherUtilityTable)) {
            while (c.moveToNext()) {
                BillRecord b = new BillRecord();
                b.serviceId = c.getString(0);
                b.serviceName = c.getString(1);
                b.serviceIcon = c.getString(2);
                b.serviceType = c.getString(3);
                list.add(b);
            }
        }
        // An empty result is stored as null, which pickService treats as no services and onCreate
        // treats as the cue to fetch.
        serviceList = list.isEmpty() ? null : list;
    }

    void pickService() {
        if (serviceList == null) {
            showAlert(this, R.drawable.ic_np_error, getString(R.string.np_no_services));
            return;
        }
        dialog = new Dialog(this);
        RecyclerView rv = new RecyclerView(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The page name "Report" is passed with each row, so the adapter knows the list sits
        // inside this report screen.
        rv.setAdapter(new OtherServiceAdapter(this, serviceList, "Report"));
        dialog.setContentView(rv);
        dialog.show();
    }

    @Override
    public void onServiceSelected(String serviceCode, String serviceName) {
        // dialog is null if the picker was never opened, and the guard allows a selection to
        // arrive without one.
        if (dialog != null) dialog.dismiss();
        // The code is kept apart from the name shown in the operator text.
        selectedServiceCode = serviceCode;
        operatorText.setText(serviceName);
    }
}
