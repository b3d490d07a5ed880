/*
 * A menu screen listing three offline service options, each an icon with a label taken from string
 * resources. Item clicks go to ItemClickDispatcher with code 5 and this activity. Back closes an
 * open drawer or returns to HomePage, and the options menu either logs out or opens the payment
 * screen.
 */
package com.mivavel.dashboard;

import androidx.core.view.GravityCompat;
import app.dashboard.click.ItemClickDispatcher;

import app.adapters.ItemListAdapter;

import crash.CrashHandler;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ListView;

import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.gms.internal.measurement.c2_2;
import com.mivavel.Beans.listview_data;

public class OfflineServicesOption extends BaseActivity {

    public String lblMobile, lblDMT, lblDTH;
    public ListView lstView;
    /**
     * The array order sets the list positions: 0 is DMT, 1 is mobile and 2 is DTH.
     */
    public listview_data title[];

    @Override
    public final void onBackPressed()
    {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
        else {
            // CLEAR_TOP closes any activities above an existing HomePage in the task before this
            // screen finishes.
            Intent back = new Intent(OfflineServicesOption.this, HomePage.class);
            back.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(back);
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.row_with_image);

        // The crash handler is installed only when the default is not already a CrashHandler, as
        // on the other screens.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }

        E1_2 actionBar = getTitleBar();
        actionBar.K(new ColorDrawable(getColor(R.color.header_color)));
        actionBar.V(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.title_mode_settings) + "</font>"));

        lblMobile = getResources().getString(R.string.mobile);
        lblDMT = getResources().getString(R.string.DMT);
        lblDTH = getResources().getString(R.string.dth);

        lstView = (ListView) findViewById(R.id.listOfService);

        title = new listview_data[] {

                new listview_data(R.drawable.dmt, lblDMT),
                new listview_data(R.drawable.prepaid, lblMobile),
                new listview_data(R.drawable.dth, lblDTH)
        };

        // This ItemListAdapter is built straight from the icon/label array, unlike the
        // layout-plus-OperatorInfo form used for the service spinner.
        ItemListAdapter adp = new ItemListAdapter(this, title);
        lstView.setAdapter(adp);
        lstView.setOnItemClickListener(new ItemClickDispatcher(5, this));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater mInflater = getMenuInflater();
            // menu_home is used when c2_2.u is at least c2_2.v, and menu_home_xl otherwise.
            if (c2_2.u >= c2_2.v)
            mInflater.inflate(R.menu.menu_home, menu);
        else
            mInflater.inflate(R.menu.menu_home_xl, menu);

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Any item other than refresh or payment is ignored, yet true is still returned.
        if (item.getItemId() == R.id.menu_refresh)
            logout(this);
        else if(item.getItemId() == R.id.menu_payment)
            openPaymentScreen(this);

        return true;
    }
}
