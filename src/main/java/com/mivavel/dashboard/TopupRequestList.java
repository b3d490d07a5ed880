/*
 * Lists top-up requests in an expandable list, using ApiTask.groupList as the adapter's items. The
 * adapter is kept in a static field so refresh can remove ReportCache.key from those items and
 * redraw the list. onResponse then reports the server's outcome, read from
 * AppConfig.responseStatus and responseMessage.
 */
package com.mivavel.dashboard;

import androidx.core.view.GravityCompat;
import app.callback.AlertDialogBuilder;

import api.ApiTask;

import app.billpay.DismissClickListener;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ExpandableListView;

import com.norvalia.BasePage;
import com.google.android.gms.internal.clearcut.X;
import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.gms.internal.measurement.c2_2;

import reportui.ExpandableReportAdapter;

import app.dialogs.DialogParams;

import app.callbacks.MessageReceiver;
import app.contracts.ParentCallback;
import reportui.ReportCache;

import java.util.ArrayList;

import config.AppConfig;

import logging.ErrorLogger;

public class TopupRequestList extends BaseActivity implements MessageReceiver, ParentCallback {


    /**
     * Null until onCreate runs; refresh dereferences it, so it must not be called before then.
     */
    public static ExpandableReportAdapter topupListAdapter = null;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.topup_request_list);

        E1_2 actionBar;
        actionBar = C();
        actionBar.K(new ColorDrawable(getColor(R.color.colorPrimary)));
        X.o("<font color='#FFFFFF'>", getResources().getString(R.string.topup_request_list), "</font>", actionBar);

        ExpandableListView expListView = findViewById(R.id.lvExp);
        // The adapter gets the same list object, not a copy, so removals made in refresh also
        // change ApiTask.groupList.
        ArrayList listDataHeader = ApiTask.groupList;
        ExpandableReportAdapter adapter = new ExpandableReportAdapter();
        adapter.context = this;
        adapter.items = listDataHeader;
        new BaseActivity();
        topupListAdapter = adapter;
        expListView.setAdapter(topupListAdapter);

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {

            MenuInflater inflater = getMenuInflater();
            if (c2_2.u >= c2_2.v) {
                inflater.inflate(R.menu.drower, menu);
            } else {
                inflater.inflate(R.menu.drowerfornoumber, menu);
            }
        } catch (NumberFormatException ex) {
            ErrorLogger.log(ex);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_logout) {
            BaseActivity.logout(this);

        } else if (item.getItemId() == R.id.action_payment) {
            openPaymentScreen(this);
        }
        return true;
    }

    @Override
    public final void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // The default back handling finishes the screen, then HomePage is started with
            // CLEAR_TOP so an existing HomePage comes forward.
            super.onBackPressed();
            Intent i = new Intent(this,
                    HomePage.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);

        }
    }


    /** After an approval or rejection the handled request leaves the list. */
    @Override
    public final void refresh() {
        topupListAdapter.items.remove(ReportCache.key);
        // Without this call the list view would keep drawing the removed entry.
        topupListAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onResponse() {
        // Status "0" gives a plain dialog with an OK button; any other status gives the error-icon
        // dialog. Both show the server's message.
        if (AppConfig.responseStatus.equals("0")) {
            AlertDialogBuilder builder = new AlertDialogBuilder(
                    TopupRequestList.this);
            builder.setTitle(R.string.dialogtitle);

            builder.params.message = AppConfig.responseMessage;
            DismissClickListener dismissClickListener = new DismissClickListener(11);
            builder.setPositiveButton("OK", dismissClickListener);
            builder.show();
        } else {
            BasePage.showAlertDialog(TopupRequestList.this, R.drawable.error, AppConfig.responseMessage);
        }
    }
}
