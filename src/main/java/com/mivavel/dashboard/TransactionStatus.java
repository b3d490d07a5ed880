/*
 * Collects a transaction id and a reference id, and passes the status check to ButtonClickListener
 * 24 through its button. Unlike the other report screens, its menu code writes c2_2.u and c2_2.v,
 * parsing them from AppConfig.currentVersion and AppConfig.requiredVersion before choosing between
 * menu_home and the update menu. Pausing dismisses BasePage's progress dialog. Back goes to
 * HomePage.
 */
package com.mivavel.dashboard;

import androidx.core.view.GravityCompat;
import app.billpay.ButtonClickListener;

import crash.CrashHandler;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import com.norvalia.BasePage;
import com.google.android.gms.internal.clearcut.X;
import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.gms.internal.measurement.c2_2;

import config.AppConfig;

import logging.ErrorLogger;

public class TransactionStatus extends BaseActivity {

    public EditText transactionIdField, referenceField;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_status);
        // Uncaught Exception Handling
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
        // Setting Action Bar Color and Title
        E1_2 actionBar = getSupportActionBar();
        actionBar.K(new ColorDrawable(getColor(R.color.color_orange)));
        X.o("<font color='#FFFFFF'>", getResources().getString(R.string.txt_tnx_status), "</font>", actionBar);

        transactionIdField = (EditText) findViewById(R.id.etTransId);
        referenceField = (EditText) findViewById(R.id.etReferenceId);
        ((Button) findViewById(R.id.btnCheckStatus)).setOnClickListener(new ButtonClickListener(24, this));
    }

    @Override
    public final void onPause() {
        super.onPause();
        BasePage.dismissProgressDialog();
    }
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {
            // If either string isn't a whole number, the exception is logged, no menu is inflated
            // and true is still returned. If only the second string fails, c2_2.u keeps its newly
            // parsed value while c2_2.v keeps its old one.
            c2_2.u = Integer.parseInt(AppConfig.currentVersion);
            c2_2.v = Integer.parseInt(AppConfig.requiredVersion);
            MenuInflater menuInflater = getMenuInflater();
            // The values just parsed decide the menu: for example, current 5 against required 6
            // gives the update menu.
            if (c2_2.u >= c2_2.v) {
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
    
    @Override
    public final void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        // With the drawer closed, HomePage is started with CLEAR_TOP and then the base class's
        // back handling runs as well.
        Intent intent = new Intent(this, HomePage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        super.onBackPressed();
    }
}
