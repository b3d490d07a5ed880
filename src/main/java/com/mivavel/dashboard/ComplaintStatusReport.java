/*
 * Lists complaint status entries from the shared AppData.complaintStatusList in a ListView,
 * through a ReportAdapter using the item-row layout and mode 1. Its options menu writes c2_2.u and
 * c2_2.v from AppConfig.currentVersion and AppConfig.latestVersion before choosing a menu, and
 * other screens compare those same statics. Back returns to ComplaintStatus.
 */
package com.mivavel.dashboard;

import androidx.core.view.GravityCompat;
import data.AppData;

import app.adapters.ReportAdapter;

import crash.CrashHandler;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ListView;

import com.google.android.gms.internal.clearcut.X;
import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.gms.internal.measurement.c2_2;

import java.util.ArrayList;

import config.AppConfig;

public class ComplaintStatusReport extends BaseActivity {
    public ListView complaintListView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complaintstatus_report);

        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }

        E1_2 actionBar = getActionBarCompat();
        actionBar.K(new ColorDrawable(getColor(R.color.colorPrimaryDark)));
        X.o("<font color='#FFFFFF'>", getResources().getString(R.string.complaint_status), "</font>", actionBar);

        complaintListView = findViewById(R.id.listViewcomplaint);

        // Create a new instance of ReportAdapter
        ArrayList complaintItems = AppData.complaintStatusList;
        // The list is AppData's own object, not a copy, so the adapter shows whatever that list
        // holds.
        ReportAdapter complaintAdapter = new ReportAdapter(R.layout.complaintstatus_report_itemrow, 1, ComplaintStatusReport.this, complaintItems);
        new ArrayList();
        complaintAdapter.layoutResId = R.layout.complaintstatus_report_itemrow;
        complaintAdapter.context = this;
        complaintAdapter.items = complaintItems;

        // Attach the adapter to the ListView
        complaintListView.setAdapter(complaintAdapter);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Integer.parseInt throws NumberFormatException for null or non-numeric strings, and
        // nothing in this method catches it. Because the results go into statics, later menus on
        // other screens compare these values too.
        c2_2.u = Integer.parseInt(AppConfig.currentVersion);
        c2_2.v = Integer.parseInt(AppConfig.latestVersion);

        MenuInflater inflater = getMenuInflater();
        // If the current version parses to 5 and the latest to 7, then 5 < 7 and homepage1 is
        // inflated; 7 and 7 give homepage.
        if (c2_2.u >= c2_2.v)
            inflater.inflate(R.menu.homepage, menu);

        else
            inflater.inflate(R.menu.homepage1, menu);

        return true;
    }

    @Override
    public final void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // Starts ComplaintStatus, closing any activities above it if it is already in the
            // task, and then finishes this screen.
            Intent in = new Intent(ComplaintStatusReport.this, ComplaintStatus.class);
            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(in);
            finish();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only logout and homepage act; every item returns true.
        if (item.getItemId() == R.id.logout)
            BaseActivity.logout(ComplaintStatusReport.this);
        else if (item.getItemId() == R.id.homepage)
            openPaymentScreen(this);

        return true;
    }
}
