/*
 * Shows the voucher report rows held in the static AppData.reportList in a ListView, one
 * mini_report row per entry, under a titled action bar. The activity_name extra it receives is
 * handed back to VoucherReportsInput on back navigation, and that screen uses it to choose its own
 * back target.
 */
package com.mivavel.dashboard;

import androidx.core.view.GravityCompat;
import data.AppData;

import app.adapters.ImageListAdapter;

import crash.CrashHandler;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.gms.internal.measurement.c2_2;

import java.util.ArrayList;

public class VoucherReports extends BaseActivity {
    public ListView reportList;
    public String activityName = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher_report_list);

        // The crash handler is installed only when the current default is not already a
        // CrashHandler, so reopening the screen does not replace one set by another screen.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(VoucherReports.this));
        }

        E1_2 actionBar = getActionBarCompat();

        actionBar.K(new ColorDrawable(getColor(R.color.menu_bar)));
        actionBar.V(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.vouchereport) + "</font>"));

        Intent i = getIntent();
        activityName = i.getStringExtra("activity_name");

        reportList = findViewById(R.id.rv_reports);
        // VoucherReportsInput replaces this static list with a new empty one before each report
        // request, and the rows it holds when this screen opens are what is shown.
        ArrayList reports = AppData.reportList;
        ImageListAdapter adapter = new ImageListAdapter(R.layout.mini_report, 1, VoucherReports.this, reports);
        new ArrayList<>();
        // After construction the adapter's fields are assigned again directly: storageDir is left
        // null, and the layout, context and items match the constructor arguments.
        adapter.storageDir = null;
        adapter.layoutResId = R.layout.mini_report;
        adapter.context = this;
        adapter.items = reports;
        reportList.setAdapter(adapter);
    }

    @Override
    public final void onBackPressed() {
// DrawerLayout: ténylegesen nyitva van-e? Ha igen, csak becsukjuk.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return; // ne csináljunk semmi mást
        }

        Intent intent = new Intent(this, VoucherReportsInput.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Passing activity_name back lets VoucherReportsInput choose between HomePage and
        // VoucherEntry when its own back button is pressed.
        intent.putExtra("activity_name", activityName);
        startActivity(intent);
        finish();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        boolean isModern = c2_2.u >= c2_2.v;
        int menuRes = isModern
                ? R.menu.home_page_logged_in_modern
                : R.menu.home_page_logged_in;

        getMenuInflater().inflate(menuRes, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.mnu_logout) {
            logout(VoucherReports.this);
        } else if (item.getItemId() == R.id.mnu_settings) {
            openPaymentScreen(VoucherReports.this);
        }
        return true;
    }
}
