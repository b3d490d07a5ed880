/*
 * Opens the notification screen and, when the network is available, starts a request through
 * OtpState with CallbackHandler 21 as its callback. onCreate finds the list view but sets no
 * adapter on it itself. Back returns to HomePage, and the menu offers logout and payment.
 */
package com.mivavel.dashboard;

import androidx.core.view.GravityCompat;
import otp.OtpState;

import crash.CrashHandler;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import app.callbacks.CallbackHandler;

import com.google.android.gms.internal.clearcut.X;
import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.gms.internal.measurement.c2_2;

import logging.ErrorLogger;

public class NotificationList extends BaseActivity {
    public ListView notificationlist;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);
        // The crash handler is installed only when the current default handler is not already a
        // CrashHandler.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler))
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(NotificationList.this));

        // **** setup action bar
        E1_2 actionBar = getSupportActionBar();
        ColorDrawable colorDrawable
                = new ColorDrawable(getColor(R.color.blue_color));
        actionBar.K(colorDrawable);
        X.o("<font color='#FFFFFF'>", getResources().getString(R.string.Notificaiton), "</font>", actionBar);

        notificationlist = (ListView) findViewById(R.id.notilist);

        try {
            // When offline, nothing is sent and no message is shown, so the list stays empty.
            if (isNetworkAvailable(NotificationList.this)) {
                CallbackHandler callbackHandler = new CallbackHandler(21, this);
                OtpState otpState = new OtpState();
                // Both the context and the callback are set on the OtpState before send is called.
                otpState.context = this;
                otpState.callback = callbackHandler;
                otpState.send();
            }
        } catch (Exception e) {
            // Request errors are printed and logged, and the screen stays open.
            e.printStackTrace();
            ErrorLogger.logException(e);
        }

    }

    @Override
    public final void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // The inherited back handling runs first, then HomePage is started with
            // FLAG_ACTIVITY_CLEAR_TOP.
            super.onBackPressed();
            Intent intReport = new Intent(NotificationList.this, HomePage.class);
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
