/*
 * Shows a list of report rows taken from the shared AppData.items list. onCreate installs a
 * CrashHandler as the default uncaught-exception handler unless one is already in place, sets up
 * the title bar and initialises ServiceClient with this activity. It then binds a FileSaveTarget
 * adapter to the list view. In the options menu, refresh broadcasts a "drawer_menu" intent through
 * BroadcastHub, and payment opens the payment screen through a new BasePage.
 */
package com.mivavel.dashboard;

import data.AppData;

import crash.CrashHandler;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ListView;

import com.norvalia.BasePage;
import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.gms.internal.measurement.c2_2;

import reportui.FileSaveTarget;

import app.base.HostActivity;

import app.network.ServiceClient;

import logging.ErrorLogger;

import app.broadcast.BroadcastHub;

public class OSerReport extends HostActivity {

    public ListView lstV;
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_list);

        // A handler is installed only when the current default is not already a CrashHandler, so
        // coming back to this screen does not replace one set earlier.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }

        E1_2 actionBar = getTitleBar();
        actionBar.K(new ColorDrawable(getColor(R.color.header_color)));
        // Wrapping the title in a font tag makes Html.fromHtml render it in white.
        actionBar.V(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.title_activity_report) + "</font>"));
        ServiceClient.init(this);
        lstV=(ListView)this.findViewById(R.id.lstView1);
        // The row layout and the shared items list passed here are also assigned to the adapter's
        // public fields below, together with a new BaseActivity.
        FileSaveTarget adapter = new FileSaveTarget(R.layout.activity_report_row, 0, this, AppData.items);
        adapter.layoutResId = R.layout.activity_report_row;
        adapter.context = this;
        adapter.items = AppData.items;
        adapter.baseActivity = new BaseActivity();
        lstV.setAdapter(adapter);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        try {
            MenuInflater mInflater = getMenuInflater();
                // menu_home is inflated when c2_2.u is at least c2_2.v, and menu_home_xl
                // otherwise. A NumberFormatException is logged, and true is still returned.
                if (c2_2.u >= c2_2.v)
                mInflater.inflate(R.menu.menu_home, menu);
            else
                mInflater.inflate(R.menu.menu_home_xl, menu);
        }
        catch(NumberFormatException e)
        {
            ErrorLogger.log(e);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.menu_refresh)
        {
            // Refresh does not reload anything here. It sends a "drawer_menu" broadcast naming the
            // reports title, and the work is left to whatever receives it through BroadcastHub.
            Intent intent = new Intent("drawer_menu");
            intent.putExtra("menu_name", getResources().getString(R.string.title_activity_reports));
            BroadcastHub.of(this).send(intent);
        }
        else if(item.getItemId() == R.id.menu_payment)
            new BasePage().openPaymentScreen(this);

        return true;
    }
}
