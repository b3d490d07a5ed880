/*
 * Lists the other-utility services of the type passed in the "sertype" extra. onCreate first reads
 * the stored rows for that type through getServices. If any exist, they become serviceList and are
 * shown at once; otherwise a service-list request is sent and its reply goes to ResponseHandler2
 * kind 11. showServices binds a list to the RecyclerView through OtherServiceAdapter and passes
 * pageName on with every row. Back returns to NPUtilityCategory with the same page name.
 */
package com.nornenix;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.billing.ui.DataSyncTask;
import app.dashboard.listeners.ResponseHandler2;
import com.nornenix.adpter.OtherServiceAdapter;
import config.AppConfig;
import model.BillRecord;

/**
 * The other-utility services of one service type: from otherUtilityTable, or fetched with
 * NPWA_GetServiceList OU=1 (ResponseHandler2 kind 11) when none is stored. A tap opens NPUtilityDetails.
 */
public class NPOtherUtilityService extends MainActivity {
    /**
     * Same name and version as the report screen's helper, so both read the same
     * otherUtilityTable.
     */
    public final DataSyncTask dbHelper = new DataSyncTask(this, AppConfig.dbVersion, "NP" + AppConfig.dbNameSuffix);
    public ArrayList serviceList;
    public String serviceType = "", pageName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_services);
        if (C() != null) C().K(new ColorDrawable(Color.parseColor(AppConfig.themeColor)));
        serviceType = String.valueOf(getIntent().getStringExtra("sertype"));
        pageName = String.valueOf(getIntent().getStringExtra("pagenm"));
        // An empty result for this type is what triggers the network request; serviceList stays
        // unset on that path until something else assigns it.
        ArrayList stored = getServices(serviceType);
        if (stored.size() > 0) {
            serviceList = stored;
            showServices(stored);
        } else {
            sendRequest("<REQTYPE>NPWAGSL</REQTYPE><OU>1</OU>", "NPWA_GetServiceList", this, new ResponseHandler2(11, this));
        }
    }

    /** The stored other-utility services of one type. */
    public ArrayList getServices(String type) {
        ArrayList list = new ArrayList();
        try (Cursor c = dbHelper.queryRecords(dbHelper.otherUtilityTable, dbHelper.colServiceType, type)) {
            while (c.moveToNext()) {
                BillRecord b = new BillRecord();
                b.serviceId = c.getString(c.getColumnIndexOrThrow("SERID"));
                b.serviceName = c.getString(c.getColumnIndexOrThrow("SERNAME"));
                b.serviceCode = c.getString(c.getColumnIndexOrThrow("SERCODE"));
                // The query already filters by type, so the type is copied into both type fields
                // instead of being read from a column.
                b.serviceType = b.SerTpID = type;
                list.add(b);
            }
        }
        return list;
    }

    /**
     * The empty-message text shows only when list is empty; the layout manager and adapter are
     * replaced on every call.
     */
    public void showServices(ArrayList list) {
        ((TextView) findViewById(R.id.msgText)).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView rv = findViewById(R.id.services_rview);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(new OtherServiceAdapter(this, list, pageName));
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, NPUtilityCategory.class).putExtra("pagenm", pageName).putExtra("isFinish", false));
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
        finish();
    }
}
