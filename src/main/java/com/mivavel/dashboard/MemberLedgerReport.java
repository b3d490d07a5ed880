/*
 * Shows the member ledger result as a list built by ReportAdapter from the static
 * LedgerRequest.reportItems, so it displays whatever the last ledger request stored. The menu
 * layout is chosen by comparing c2_2.u with c2_2.v. Back closes an open drawer first and otherwise
 * returns to MemberLedger with clear-top.
 */
package com.mivavel.dashboard;

import androidx.core.view.GravityCompat;
import requests.LedgerRequest;

import app.adapters.ReportAdapter;

import crash.CrashHandler;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.google.android.gms.internal.clearcut.X;
import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.gms.internal.measurement.c2_2;

public class MemberLedgerReport extends BaseActivity {
    public ListView reportList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_ledger_report_list);
        Thread.UncaughtExceptionHandler currentHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (!(currentHandler instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
        E1_2 actionBar = getSupportActionBar();
        actionBar.K(new ColorDrawable(getColor(R.color.colorPrimaryDark)));
        // The title is wrapped in a white font tag and passed with the action bar to X.o.
        X.o("<font color='#FFFFFF'>", getResources().getString(R.string.rpt_member_ledger), "</font>", actionBar);


        reportList = findViewById(R.id.listView1);
        // Mode 2 is passed to the adapter along with the shared report items.
        ReportAdapter reportAdapter = new ReportAdapter(this, LedgerRequest.reportItems, 2);
        reportList.setAdapter(reportAdapter);

    }

    /**
     * The menu layout depends on whether c2_2.u is at least c2_2.v.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(c2_2.u >= c2_2.v ? R.menu.home_dashboard : R.menu.main, menu);
        return true;


    }

    /**
     * Logout and help are handled. Every item returns true.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_logout) {
            BaseActivity.logout(this);
        } else if (item.getItemId() == R.id.action_help) {
            openPaymentScreen(this);
        }
        return true;
    }

    @Override
    public final void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            Intent intent = new Intent(MemberLedgerReport.this, MemberLedger.class);
            // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, so an existing MemberLedger is reused
            // and this screen is then finished.
            intent.addFlags(67108864);
            startActivity(intent);
            finish();
        }
    }
}
