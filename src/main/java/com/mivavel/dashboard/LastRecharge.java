/*
 * Lists Constants.rechargeItems through TransactionListAdapter, with the search bar hidden. The
 * returnPage intent extra decides where back navigation goes: "home" leads to HomePage, "report"
 * leads to ReportList, and any other value only finishes. The menu follows the same u/v choice as
 * HomePage.
 */
package com.mivavel.dashboard;

import androidx.core.view.GravityCompat;
import app.adapters.TransactionListAdapter;

import crash.CrashHandler;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.gms.internal.measurement.c2_2;

import tasks.Constants;

public class LastRecharge extends BaseActivity{
    public ListView listView2;

    /**
     * Read from the launching intent in onCreate and used only by onBackPressed.
     */
    public String returnPage;

    @Override
    public final void onBackPressed() {

        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            finish();

            Intent intent = null;

            // The launching intent must carry a returnPage extra, because equals is called on it
            // directly. The match is case-sensitive, so "Home" falls through to the bare finish.
            if (returnPage.equals("home")) {
                intent = new Intent(LastRecharge.this, HomePage.class);
            } else if (returnPage.equals("report")) {
                intent = new Intent(LastRecharge.this, ReportList.class);
            } else {
                return;
            }
            // CLEAR_TOP reuses an existing instance of the target screen instead of stacking a new
            // one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.last_recharge);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(
                    new CrashHandler(LastRecharge.this));
        }

        final E1_2 actionBar = supportBar();

        actionBar.K(new ColorDrawable(this.getColor(R.color.toolbar_color)));
        actionBar.V(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.last_recharge)
                + "</font>"));



        Intent myIntent = getIntent(); // gets the previously created intent
        returnPage = myIntent.getStringExtra("returnPage");
        listView2 = (ListView) findViewById(R.id.listView2);
        LinearLayout llSearch = (LinearLayout) findViewById(R.id.llSearch);
        // The search row is hidden because this screen shows the whole list without filtering.
        llSearch.setVisibility(View.GONE);

        // Uses the adapter constructor that takes the item list and the extra argument 0, unlike
        // HomePage's grid adapter.
        TransactionListAdapter adapter = new TransactionListAdapter(this, Constants.rechargeItems,0);

        listView2.setAdapter(adapter);
    }
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.

        if (c2_2.u >= c2_2.v) {
            getMenuInflater().inflate(R.menu.menu3strip, menu);

        } else {
            getMenuInflater().inflate(R.menu.menu4strip, menu);

        }

        return true;
    }
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.action_logout) {

            BaseActivity.logout(LastRecharge.this);
            return true;

        } else if (id == R.id.addAcc) {
            openPaymentScreen(this);
            return true;
        }
        return true;
    }


}
