/*
 * Shows a list of report rows from AppData.reportData, under a title taken from AppData.pageTitle,
 * using ReportAdapter with the topup-list row layout. onCreate reads both static values once, so
 * they have to be filled before this screen opens. Back navigation returns to TopupList. The
 * options menu shown depends on comparing c2_2.u with c2_2.v.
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
import android.widget.TextView;

import com.google.android.gms.internal.clearcut.X;
import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.gms.internal.measurement.c2_2;

import java.util.ArrayList;

import logging.ErrorLogger;

public class TopupListReport extends BaseActivity {
    public ListView listView3;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reports);
        // Installs a CrashHandler only when the current default handler is not already one, so
        // creating each activity does not replace an existing handler with a new one.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
        E1_2 actionBar = C();
        actionBar.K(new ColorDrawable(getColor(R.color.grey)));
        X.o("<font color='#FFFFFF'>", getResources().getString(R.string.SideMenu), "</font>", actionBar);
        TextView txtTitle = (TextView) findViewById(R.id.txtPageTitle);
        txtTitle.setText(AppData.pageTitle);
        listView3 = (ListView) findViewById(R.id.listview3);
        // The static list is passed to the adapter by reference. The adapter's items, context and
        // layoutId fields are then given the same values passed to its constructor.
        ArrayList reportData = AppData.reportData;
        ReportAdapter adapter = new ReportAdapter(R.layout.custom_layout_topup_list, 4,
                this, reportData);
        adapter.items = reportData;
        adapter.context = this;
        adapter.layoutId = R.layout.custom_layout_topup_list;
        listView3.setAdapter(adapter);
    }

    @Override
    public final void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            // Drawer is open, close it
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // Finishing first takes this report off the back stack. FLAG_ACTIVITY_CLEAR_TOP then
            // brings an existing TopupList forward and clears the activities above it, instead of
            // stacking a second copy.
            finish();
            Intent intent = new Intent(this, TopupList.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {
            MenuInflater inflater = getMenuInflater();
            // The full menu is inflated when c2_2.u is at least c2_2.v, otherwise menu_expire. A
            // NumberFormatException is logged and true is still returned.
            if (c2_2.u >= c2_2.v) {
                inflater.inflate(R.menu.menu, menu);
            } else {
                inflater.inflate(R.menu.menu_expire, menu);
            }
        } catch (NumberFormatException e) {
            ErrorLogger.log(e);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.logout) {
            logout(this);
        } else if (item.getItemId() == R.id.payment) {
            openPaymentScreen(this);
        }
        // True is returned for every item, including items matched by neither branch.
        return true;
    }
}
