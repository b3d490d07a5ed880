/*
 * Shows the news items held in NewsState.items in a ListView, using the notification list layout.
 * Nothing is loaded here, so the list shows whatever the items held when the screen was created.
 * Back returns to HomePage.
 */
package com.mivavel.dashboard;

import androidx.core.view.GravityCompat;
import crash.CrashHandler;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import app.callback.NewsState;

import com.google.android.gms.internal.clearcut.X;
import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.gms.internal.measurement.c2_2;

import reportui.NotificationAdapter;

public class NewsTickerActivity extends BaseActivity {
public ListView newsticker;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is shared with NotificationList, which is why the list id here is notilist.
        setContentView(R.layout.activity_notification_list);
        // The crash handler is installed only when the current default handler is not already a
        // CrashHandler.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler))
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(NewsTickerActivity.this));

        // **** setup action bar
        E1_2 actionBar = getSupportActionBar();
        ColorDrawable colorDrawable
                = new ColorDrawable(getColor(R.color.blue_color));
        actionBar.K(colorDrawable);
        X.o("<font color='#FFFFFF'>", getResources().getString(R.string.news_ticker), "</font>", actionBar);

        newsticker = (ListView)findViewById(R.id.notilist);
        // The adapter gets the static NewsState.items list directly at creation.
        NotificationAdapter notificationAdapter = new NotificationAdapter(NewsTickerActivity.this,NewsState.items);
        newsticker.setAdapter(notificationAdapter);
    }

    @Override
    public final void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // The screen finishes and HomePage is brought forward with FLAG_ACTIVITY_CLEAR_TOP,
            // removing any screens above an existing HomePage.
            finish();
            Intent intReport = new Intent(NewsTickerActivity.this, HomePage.class);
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
