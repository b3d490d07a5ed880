/*
 * Lists the status results held in Constants.statusRecords through a PageContext adapter. It
 * reuses the transaction report layout but uses only its list view. onPause dismisses BasePage's
 * progress dialog, and back returns to TransactionStatus before the base class's back handling
 * runs.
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

import com.norvalia.BasePage;
import com.google.android.gms.internal.clearcut.X;
import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.gms.internal.measurement.c2_2;

import reportui.PageContext;

import tasks.Constants;

public class TransactionStatusReport extends BaseActivity {
    @Override
    public final void onPause() {
        super.onPause();
        BasePage.dismissProgressDialog();
    }
    public ListView reportList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_report);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
        E1_2 actionBar = getSupportActionBar();
        actionBar.K(new ColorDrawable(getColor(R.color.color_orange)));
        X.o("<font color='#FFFFFF'>", getResources().getString(R.string.txt_tnx_status), "</font>", actionBar);

        reportList = (ListView) findViewById(R.id.lvTranReport);
        // Only the list view of the shared layout is filled; its grand total view keeps whatever
        // text the layout gives it.
        PageContext pageContext = new PageContext(this,Constants.statusRecords);
        reportList.setAdapter(pageContext);
    }
    @Override
    public final void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        // TransactionStatus is started with CLEAR_TOP, which brings back an existing instance in
        // the task rather than stacking a new one above it.
        Intent intent = new Intent(this, TransactionStatus.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        super.onBackPressed();
    }
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // No parsing happens here: the menu depends on c2_2.u and c2_2.v as stored elsewhere, for
        // example by TransactionStatus's menu code.
        if (c2_2.u >= c2_2.v) {
            menuInflater.inflate(R.menu.menu_home, menu);
        } else {
            menuInflater.inflate(R.menu.update, menu);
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
