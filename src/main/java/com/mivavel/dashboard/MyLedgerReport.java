/*
 * Displays the ledger rows held in LedgerRequest.entries in a ListView through a ReportAdapter.
 * Nothing is fetched here. On back the screen returns RESULT_OK to its caller instead of opening
 * another screen, and the menu offers logout and payment.
 */
package com.mivavel.dashboard;

import androidx.core.view.GravityCompat;
import app.adapters.ReportAdapter;

import crash.CrashHandler;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import requests.LedgerRequest;

import com.google.android.gms.internal.clearcut.X;
import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.gms.internal.measurement.c2_2;

/**
 * Shows the static LedgerRequest.entries, which must be filled before this screen starts.
 */
public class MyLedgerReport extends BaseActivity {
    public ListView ledgerlist;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ledger_report);
        // The crash handler is installed only when the current default handler is not already a
        // CrashHandler.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler))
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(MyLedgerReport.this));

        // **** setup action bar
        E1_2 actionBar = getSupportActionBar();
        ColorDrawable colorDrawable
                = new ColorDrawable(getColor(R.color.blue_color));
        actionBar.K(colorDrawable);
        X.o("<font color='#FFFFFF'>", getResources().getString(R.string.my_ledger), "</font>", actionBar);

        ledgerlist = (ListView) findViewById(R.id.ledgerlist);

        // The shared static list goes to the adapter at creation, together with the int 2;
        // MemberOutstanding passes 3 to the same adapter type.
        ReportAdapter MyLedgerAdapter = new ReportAdapter(MyLedgerReport.this, LedgerRequest.entries, 2);
        ledgerlist.setAdapter(MyLedgerAdapter);
    }

    @Override
    public final void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // The result is set first, so it is already in place when the inherited back handling
            // closes the screen. Unlike the other report screens, no new activity is started here.
            setResult(Activity.RESULT_OK);
            super.onBackPressed();
        }
    }

    /**
     * Menu resource choice: menu_contain_logout when c2_2.u is at least c2_2.v, otherwise
     * menu_items.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(c2_2.u >= c2_2.v ? R.menu.menu_contain_logout : R.menu.menu_items, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.logout) {
            BaseActivity.logout(this);
        } else if (item.getItemId() == R.id.payment) {
            this.openPaymentScreen(this);
        }

        // Every item reports as handled, including ones that match neither branch.
        return true;
    }
}
