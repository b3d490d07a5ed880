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

/**
 * Menu of reports. Which entries appear depends on c2_2.u relative to c2_2.v.
 */
public class ReportList extends BaseActivity implements HomeNavigator {

    public ListView reportListView;
    public listview_data[] reportItems;
    public Intent resultIntent;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 20 is handled. A cancelled result shows AppConfig.resultMessage; any
        // other result or code is ignored.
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

        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }

        final E1_2 abar = getSupportBar();
        abar.K(new ColorDrawable(getColor(R.color.colorPrimary)));
        X.o("<font color='#FFFFFF'>", getResources().getString(R.string.reports), "</font>", abar);

        reportListView = findViewById(R.id.list);

        new ArrayList<>();

        String ledgerstmt, ledgerDetail, commistmt, topupHistory, ledgerSummary, topuprpt, tpr, topreqStatus,
                topuplist, cashbooking, trnrpt, totalBillpay, complain, billRptTry, billRptTryDmt;
        // Titles come from raw resource ids. Each must stay paired with the variable it is read
        // into, since the lists below use the variables.
        ledgerstmt =  getResources().getString(2131886399);
        ledgerDetail =  getResources().getString(2131886395);
        commistmt =  getResources().getString(2131886837);
        topupHistory =  getResources().getString(2131886836);
        ledgerSummary =  getResources().getString(2131886396);
        topuprpt =  getResources().getString(2131886844);
        tpr =  getResources().getString(2131886476);
        topreqStatus =  getResources().getString(2131886481);
        topuplist =  getResources().getString(2131886286);
        cashbooking =  getResources().getString(2131886643);
        trnrpt =  getResources().getString(2131886736);
        totalBillpay =  getResources().getString(2131886394);
        complain =  getResources().getString(2131886806);
        billRptTry =  getResources().getString(2131886363);
        billRptTryDmt =  getResources().getString(2131886369);

        try {
            // Same level parsing as the other screens: both strings must be non-empty, and a
            // non-numeric value is logged, leaving c2_2.u and c2_2.v as they were.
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
        // Levels at or above c2_2.v get the longer, eleven-entry list.
        if (loginState >= level) {
            // Array order is the row order shown in the list.
            reportItems = new listview_data[]{
                    new listview_data(2131231745, topuprpt),
                    new listview_data(2131231509, tpr),
                    new listview_data(2131231510, commistmt),
                    new listview_data(2131231554, ledgerstmt),
                    new listview_data(2131231592, cashbooking),
                    new listview_data(2131230939, trnrpt),
                    new listview_data(2131230923, topuplist),
                    new listview_data(2131231554, totalBillpay),
                    new listview_data(2131231642, complain),
                    new listview_data(2131230975, billRptTry),
                    new listview_data(2131231019, billRptTryDmt)
            };
        } else if (loginState == --level) {
            // Reached when c2_2.u equals c2_2.v minus one. The pre-decrement lowers the local
            // level before comparing, and level stays lowered afterwards.
            reportItems = new listview_data[]{
                    new listview_data(2131231745, topuprpt),
                    new listview_data(2131231554, ledgerstmt),
                    new listview_data(2131231740, commistmt),
                    new listview_data(2131231554, ledgerDetail),
                    new listview_data(2131231510, ledgerSummary),
                    new listview_data(2131231513, topreqStatus),
                    new listview_data(2131231740, topupHistory),
                    new listview_data(2131230923, topuplist),
                    new listview_data(2131231554, totalBillpay)
            };
        } else{
            // All levels below c2_2.v minus one.
            reportItems = new listview_data[]{
                    new listview_data(2131231745, topuprpt),
                    new listview_data(2131231554, ledgerstmt),
                    new listview_data(2131231740, commistmt),
                    new listview_data(2131231554, ledgerDetail),
                    new listview_data(2131231510, ledgerSummary),
                    new listview_data(2131231513, topreqStatus),
                    new listview_data(2131231740, topupHistory),
                    new listview_data(2131230923, topuplist),
                    new listview_data(2131231554, totalBillpay)
            };
        }

        ItemListAdapter adapter = new ItemListAdapter(this, reportItems);
        reportListView.setAdapter(adapter);
        // Row taps go to ItemClickDispatcher with 6.
        reportListView.setOnItemClickListener(new ItemClickDispatcher(6, this));

    }

    @Override
    public final void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // super.onBackPressed() runs first. HomePage is then started with CLEAR_TOP, so an
            // existing HomePage has the screens above it removed.
            super.onBackPressed();
            Intent intent = new Intent(ReportList.this, HomePage.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Sends a LedgerRequest for index i. When offline it only shows the no-internet alert.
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

    @Override
    public final void openPage(int loop) {
        try {
            // Retries by sending the request again with the given loop value as i. Errors are
            // logged, not rethrown.
            fetchReports(this, loop);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.

        int loginState = c2_2.u;
        int level = c2_2.v;

        // Same menu choice as the other screens: at or above c2_2.v gets home_page.
        if (loginState >= level) {
            getMenuInflater().inflate(R.menu.home_page, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_main, menu);
        }

        return true;

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.action_logout) {
            BaseActivity.logout(ReportList.this);
        }

        if (id == R.id.action_profile) {
            openPaymentScreen(ReportList.this);
        }

        // Returns true for every item, so unhandled items are consumed too.
        return true;
    }
}
