/*
 * Lists outstanding entries taken from the static LedgerRequest state. Its headerText becomes the
 * title line and its entries feed a ReportAdapter on a ListView. Nothing is fetched here, so
 * LedgerRequest must be filled before this screen opens. Back returns to ReportList, and the menu
 * offers logout and payment.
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
import android.widget.TextView;

import com.google.android.gms.internal.clearcut.X;
import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.gms.internal.measurement.c2_2;

import logging.ErrorLogger;

import java.util.ArrayList;

public class MemberOutstanding extends BaseActivity {
    public ListView outstanding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_balance_statement);
        // The crash handler is installed only when the current default handler is not already a
        // CrashHandler.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler))
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(MemberOutstanding.this));

        E1_2 actionBar = getSupportActionBar();
        ColorDrawable colorDrawable
                = new ColorDrawable(getColor(R.color.blue_color));
        actionBar.K(colorDrawable);
        X.o("<font color='#FFFFFF'>", getResources().getString(R.string.my_outstanding), "</font>", actionBar);

        TextView title = (findViewById(R.id.title));
        // headerText is read once, at creation, so later changes to it do not update this title.
        title.setText(LedgerRequest.headerText);

        outstanding = (ListView) findViewById(R.id.list);
        try {
            // The shared static list object itself goes to the adapter, so rows reflect whatever
            // LedgerRequest.entries holds.
            ArrayList entries = LedgerRequest.entries;
            // The adapter gets the child item layout and the int 3. MyLedgerReport builds the same
            // adapter type with 2.
            ReportAdapter adapter = new ReportAdapter(R.layout.myoutstanding_children_item, 3, MemberOutstanding.this, entries);
            new ArrayList<>();
            adapter.layoutResId = (R.layout.myoutstanding_children_item);
            adapter.context = MemberOutstanding.this;
            adapter.items = entries;
            outstanding.setAdapter(adapter);

        } catch (Exception e) {
            // A failure while binding is printed and logged, and the ListView is left without an
            // adapter.
            e.printStackTrace();
            ErrorLogger.logException(e);
        }

    }

    @Override
    public final void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // The screen finishes and ReportList is brought forward with FLAG_ACTIVITY_CLEAR_TOP,
            // which removes any screens above an existing ReportList.
            finish();
            Intent intReport = new Intent(MemberOutstanding.this, ReportList.class);
            intReport.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intReport);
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
