/*
 * Shows the list of reports open to the logged-in member level. onCreate copies the level values
 * from AppConfig into c2_2.u and c2_2.v. It then picks one of three arrays of icon and title rows
 * by comparing those values and binds the array through ItemListAdapter, with ItemClickDispatcher
 * 6 handling row taps. openPage, from the HomeNavigator interface, passes an index to
 * fetchReports, which starts a LedgerRequest when the network is up. A cancelled result for
 * request code 20 is shown as an alert with AppConfig.resultMessage.
 */
package com.mivavel.dashboard;

import androidx.core.view.GravityCompat;
import requests.LedgerRequest;

import app.dashboard.click.ItemClickDispatcher;

import actions.ActionCallback;

import app.adapters.ItemListAdapter;

import crash.CrashHandler;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import navigation.HomeNavigator;

import com.norvalia.BasePage;
import com.google.android.gms.internal.clearcut.X;
import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.gms.internal.measurement.c2_2;
import com.mivavel.Beans.listview_data;

import java.util.ArrayList;

import config.AppConfig;

import logging.ErrorLogger;

public class ReportList extends BaseActivity implements HomeNavigator {

    public ListView reportListView;
    /**
     * Rows appear in the order of this array, which is set once in onCreate.
     */
    public listview_data[] reportItems;
    public Intent resultIntent;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 20 is handled: RESULT_CANCELED shows AppConfig.resultMessage, and any
        // other result or code does nothing beyond the superclass call.
        switch (requestCode) {
            case 20:
                if (resultCode == RESULT_CANCELED) {
                    BasePage.showAlertDialog(ReportList.this,
                            R.drawable.ic_info, AppConfig.resultMessage);

                }
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_list);

        // The existing default handler is kept when it is already a CrashHandler.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }

        final E1_2 abar = getSupportBar();
        abar.K(new ColorDrawable(getColor(R.color.colorPrimary)));
        X.o("<font color='#FFFFFF'>", getResources().getString(R.string.reports), "</font>", abar);

        reportListView = findViewById(R.id.list);

        new ArrayList<>();

        // Each row's text comes from the resource read on its line, not from the local's name; for
        // example, commistmt holds rpt_topup_received.
        String ledgerstmt, ledgerDetail, commistmt, topupHistory, ledgerSummary, topuprpt, tpr, topreqStatus,
                topuplist, cashbooking, trnrpt, totalBillpay, complain, billRptTry, billRptTryDmt;
        ledgerstmt =  getResources().getString(R.string.rpt_my_ledger);
        ledgerDetail =  getResources().getString(R.string.rpt_member_ledger);
        commistmt =  getResources().getString(R.string.rpt_topup_received);
        topupHistory =  getResources().getString(R.string.rpt_topup_list);
        ledgerSummary =  getResources().getString(R.string.rpt_member_list);
        topuprpt =  getResources().getString(R.string.rpt_transaction);
        tpr =  getResources().getString(R.string.rpt_last_recharge);
        topreqStatus =  getResources().getString(R.string.rpt_wallet);
        topuplist =  getResources().getString(R.string.rpt_discount_matrix);
        cashbooking =  getResources().getString(R.string.menu_bill_payment);
        trnrpt =  getResources().getString(R.string.rpt_summary);
        totalBillpay =  getResources().getString(R.string.rpt_member_disc_ledger);
        complain =  getResources().getString(R.string.rpt_aeps_settlement);
        billRptTry =  getResources().getString(R.string.rpt_credit_card);
        billRptTryDmt =  getResources().getString(R.string.rpt_upi);

        // Both level strings must be non-empty. A non-numeric value is logged, and any field not
        // yet assigned keeps its old value.
        try {
            if (!AppConfig.memberLevel.equalsIgnoreCase("")
                    && !AppConfig.topLevel.equalsIgnoreCase("")) {
                c2_2.u = Integer
                        .parseInt(AppConfig.memberLevel);
                c2_2.v = Integer
                        .parseInt(AppConfig.topLevel);

            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }

        int loginState = c2_2.u;
        int level = c2_2.v;
        // There are three cases: u at or above v gives eleven rows, u exactly one below v gives
        // the nine-row list, and anything lower gives nine rows with the same entries. The --level
        // in the second test lowers only the local copy: with u 4 and v 5 the first test fails,
        // level becomes 4 and the second list is chosen.
        if (loginState >= level) {
            reportItems = new listview_data[]{
                    new listview_data(R.drawable.ic_m_401, topuprpt),
                    new listview_data(R.drawable.ic_m_315, tpr),
                    new listview_data(R.drawable.ic_m_316, commistmt),
                    new listview_data(R.drawable.ic_m_342, ledgerstmt),
                    new listview_data(R.drawable.ic_m_368, cashbooking),
                    new listview_data(R.drawable.ic_m_db, trnrpt),
                    new listview_data(R.drawable.ic_m_cb, topuplist),
                    new listview_data(R.drawable.ic_m_342, totalBillpay),
                    new listview_data(R.drawable.ic_m_39a, complain),
                    new listview_data(R.drawable.ic_m_ff, billRptTry),
                    new listview_data(R.drawable.ic_m_12b, billRptTryDmt)
            };
        } else if (loginState == --level) {
            reportItems = new listview_data[]{
                    new listview_data(R.drawable.ic_m_401, topuprpt),
                    new listview_data(R.drawable.ic_m_342, ledgerstmt),
                    new listview_data(R.drawable.ic_m_3fc, commistmt),
                    new listview_data(R.drawable.ic_m_342, ledgerDetail),
                    new listview_data(R.drawable.ic_m_316, ledgerSummary),
                    new listview_data(R.drawable.ic_m_319, topreqStatus),
                    new listview_data(R.drawable.ic_m_3fc, topupHistory),
                    new listview_data(R.drawable.ic_m_cb, topuplist),
                    new listview_data(R.drawable.ic_m_342, totalBillpay)
            };
        } else{
            reportItems = new listview_data[]{
                    new listview_data(R.drawable.ic_m_401, topuprpt),
                    new listview_data(R.drawable.ic_m_342, ledgerstmt),
                    new listview_data(R.drawable.ic_m_3fc, commistmt),
                    new listview_data(R.drawable.ic_m_342, ledgerDetail),
                    new listview_data(R.drawable.ic_m_316, ledgerSummary),
                    new listview_data(R.drawable.ic_m_319, topreqStatus),
                    new listview_data(R.drawable.ic_m_3fc, topupHistory),
                    new listview_data(R.drawable.ic_m_cb, topuplist),
                    new listview_data(R.drawable.ic_m_342, totalBillpay)
            };
        }

        ItemListAdapter adapter = new ItemListAdapter(this, reportItems);
        reportListView.setAdapter(adapter);
        // ItemClickDispatcher 6 holds this activity, which implements HomeNavigator and provides
        // openPage.
        reportListView.setOnItemClickListener(new ItemClickDispatcher(6, this));

    }

    @Override
    public final void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // This calls super.onBackPressed, which finishes the activity, and then starts
            // HomePage with FLAG_ACTIVITY_CLEAR_TOP so any activities above an existing HomePage
            // are closed.
            super.onBackPressed();
            Intent intent = new Intent(ReportList.this, HomePage.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Without a network, only the no-internet alert is shown. Otherwise a LedgerRequest runs with
     * an empty string and the index i, reporting to ActionCallback 24, which gets this activity
     * and the passed context; openPage passes the same object for both.
     */
    public final void fetchReports(ReportList context, int i) {
        if (BasePage.isNetworkAvailable(context)) {
            new LedgerRequest(context,
                    new ActionCallback(24, this, context, false), "", i).execute();
        } else {
            BasePage.showAlertDialog(context,
                    R.drawable.ic_info, getResources().getString(R.string.no_inrernet));
        }
    }

    @Override
    public final void navigate() {

    }

    /**
     * Any exception thrown while building or starting the request is printed and logged, and the
     * list stays as it is.
     */
    @Override
    public final void openPage(int loop) {
        try {
            fetchReports(this, loop);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }
    }

    /**
     * Inflates home_page when c2_2.u is at or above c2_2.v, e.g. u 3 and v 3, and menu_main
     * otherwise.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.

        int loginState = c2_2.u;
        int level = c2_2.v;

        if (loginState >= level) {
            getMenuInflater().inflate(R.menu.home_page, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_main, menu);
        }

        return true;

    }

    /**
     * Returns true for every item, matched or not.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.action_logout) {
            BaseActivity.logout(ReportList.this);
        }

        if (id == R.id.action_profile) {
            openPaymentScreen(ReportList.this);
        }

        return true;
    }
}
