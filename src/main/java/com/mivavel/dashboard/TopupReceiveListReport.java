/*
 * Shows receipt rows from the static ReceiptRequest.receiptItems list with ReportAdapter and the
 * topup-receive row layout. It reuses the shared reports layout with the header hidden. The list
 * is read once in onCreate, so it has to be filled before this screen starts. Back navigation
 * returns to TopupReceiveList, and the menu choice follows the same c2_2.u versus c2_2.v
 * comparison as the other two screens.
 */
package com.mivavel.dashboard;

import androidx.core.view.GravityCompat;
import app.adapters.ReportAdapter;

import app.recharge.ReceiptRequest;

import crash.CrashHandler;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.internal.clearcut.X;
import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.gms.internal.measurement.c2_2;

import java.util.ArrayList;

import logging.ErrorLogger;

public class TopupReceiveListReport extends BaseActivity {

    public ListView listView4;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reports);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
        E1_2 actionBar = C();
        actionBar.K(new ColorDrawable(getColor(R.color.grey)));
        X.o("<font color='#FFFFFF'>", getResources().getString(R.string.TopupReceiveReport), "</font>", actionBar);
        // The reports layout includes a header block. Setting it to GONE here removes it and the
        // space it takes above the list.
        LinearLayout LinerLayout = (LinearLayout) findViewById(R.id.layoutHeader);
        LinerLayout.setVisibility(View.GONE);
        // The view id is listview3, the same id TopupListReport uses, because both screens inflate
        // R.layout.reports.
        listView4 = (ListView) findViewById(R.id.listview3);
        ArrayList receiptItems = ReceiptRequest.receiptItems;
        // Compared with TopupListReport, the adapter gets a different row layout and the integer 5
        // instead of 4. Its fields are then given the same values as the constructor arguments.
        ReportAdapter adapter = new ReportAdapter(R.layout.custom_layout_topup_receive, 5,
                this, receiptItems);
        adapter.items = receiptItems;
        adapter.context = this;
        adapter.layoutId = R.layout.custom_layout_topup_receive;
        listView4.setAdapter(adapter);
    }

    @Override
    public final void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            // Drawer is open, close it
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // Finishing first takes this screen off the back stack. FLAG_ACTIVITY_CLEAR_TOP then
            // brings an existing TopupReceiveList forward, with the activities above it cleared.
            finish();
            Intent intent = new Intent(this, TopupReceiveList.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {
            MenuInflater inflater = getMenuInflater();
            // Chooses the full menu when c2_2.u is at least c2_2.v, otherwise menu_expire. A
            // NumberFormatException is only logged.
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
        return true;
    }
}
