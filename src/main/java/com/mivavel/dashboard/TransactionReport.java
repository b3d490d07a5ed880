/*
 * Shows the transaction list already held in Constants.transactionRecords, together with a grand
 * total of its amounts. onCreate only reads that shared list: a PageContext adapter displays the
 * rows and a loop sums the total. The list must therefore be filled before this screen opens. Back
 * goes to the report input screen.
 */
package com.mivavel.dashboard;

import androidx.core.view.GravityCompat;
import crash.CrashHandler;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import models.ServiceItem;

import com.google.android.gms.internal.clearcut.X;
import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.gms.internal.measurement.c2_2;

import reportui.PageContext;

import java.util.ArrayList;

import tasks.Constants;

import logging.ErrorLogger;

public class TransactionReport extends BaseActivity {
    public ListView reportList;
    public TextView totalText ;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_report);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
        E1_2 actionBar = getSupportActionBar();
        actionBar.K(new ColorDrawable(getColor(R.color.color_orange)));
        X.o("<font color='#FFFFFF'>", getResources().getString(R.string.txt_tnx_report), "</font>", actionBar);
        reportList = (ListView) findViewById(R.id.lvTranReport);
        totalText = (TextView) findViewById(R.id.tvGrandTotal);

        // The rows come from the same static list that the loop below sums.
        PageContext pageContext = new PageContext(this, Constants.transactionRecords);
        reportList.setAdapter(pageContext);

        // Calculate the total amount of the listview
        double total = 0.0;
        // Null or empty amounts are skipped, and unparsable ones are printed and skipped, so none
        // of them add anything. Example: "100", "", "abc" and "25.5" give a total of 125.5.
        for (ServiceItem transaction : (ArrayList<ServiceItem>) Constants.transactionRecords) {
            if (transaction.amount != null && !transaction.amount.isEmpty()) {
                try {
                    total += Double.parseDouble(transaction.amount);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        // Set the total value to the TextView
        totalText.setText("\u20b9"+total);

    }
    @Override
    public final void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        // With the drawer closed, back starts TransactionReportInput with CLEAR_TOP, which removes
        // activities above it if it is still in the task, and finishes this screen.
        Intent intent = new Intent(this, TransactionReportInput.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {
            MenuInflater menuInflater = getMenuInflater();
            int i = c2_2.u;
            // Same choice as the other screens: menu_home when c2_2.u is at least c2_2.v, else the
            // update menu.
            if (i >= c2_2.v) {
                menuInflater.inflate(R.menu.menu_home, menu);
            } else {
                menuInflater.inflate(R.menu.update, menu);
            }
        } catch (NumberFormatException e) {
            ErrorLogger.log(e);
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
}
