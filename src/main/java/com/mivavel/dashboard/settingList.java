/*
 * Shows the settings list: change password, the item labelled titlegpin and the item labelled
 * titleacckey, each with its icon. Taps go to ItemClickDispatcher with code 14. Before the list is
 * built, AppConfig.majorVersion and minorVersion are parsed into c2_2.u and c2_2.v, which this and
 * the other screens compare to pick the modern or plain options menu.
 */
package com.mivavel.dashboard;

import androidx.core.view.GravityCompat;
import app.dashboard.click.ItemClickDispatcher;

import app.adapters.ItemListAdapter;

import crash.CrashHandler;

import logging.ErrorLogger;

import config.AppConfig;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.clearcut.X;
import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.gms.internal.measurement.c2_2;
import com.mivavel.Beans.listview_data;

public class settingList extends BaseActivity {
    public ListView settingsList;
    public listview_data[] menuItems;
    public String firstOptionLabel, secondOptionLabel, thirdOptionLabel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // The crash handler is installed only when the default handler is not already a
        // CrashHandler.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(settingList.this));
        }

        E1_2 actionBar = getActionBarCompat();

        actionBar.K(new ColorDrawable(getColor(R.color.menu_bar)));
        X.o("<font color='#FFFFFF'>", getResources().getString(R.string.settings), "</font>", actionBar);

        try {

            // Both strings must be non-empty to be parsed; if either is empty, c2_2.u and c2_2.v
            // keep their current values.
            if ((AppConfig.majorVersion.equalsIgnoreCase("")) || (AppConfig.minorVersion.equalsIgnoreCase(""))) {
            } else {
                // u is assigned before minorVersion is parsed. If only minorVersion fails, u holds
                // the new number while v keeps its old one, and the exception is printed and
                // logged.
                c2_2.u = Integer.parseInt(AppConfig.majorVersion);
                c2_2.v = Integer.parseInt(AppConfig.minorVersion);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            ErrorLogger.logError(e);
        }

        // These labels are read before the list is built and placed in reverse of their naming:
        // the third label comes first.
        firstOptionLabel = getResources().getString(R.string.titleacckey);
        secondOptionLabel = getResources().getString(R.string.titlegpin);
        getResources().getString(R.string.TitleAPPList);
        getResources().getString(R.string.SecondAPPList);
        thirdOptionLabel = getResources().getString(R.string.titleChangePass);

        settingsList = findViewById(R.id.lv_empty);

        // Every branch builds the same three entries in the same order: change password, then the
        // titlegpin item, then the titleacckey item.
        if (c2_2.u >= c2_2.v) {
            if (AppConfig.optionFlag.equals("1")) {
                menuItems = new listview_data[3];
                menuItems[0] = new listview_data(R.drawable.changepass, thirdOptionLabel);
                menuItems[1] = new listview_data(R.drawable.g_hor, secondOptionLabel);
                menuItems[2] = new listview_data(R.drawable.accessh, firstOptionLabel);
            } else {
                menuItems = new listview_data[3];
                menuItems[0] = new listview_data(R.drawable.changepass, thirdOptionLabel);
                menuItems[1] = new listview_data(R.drawable.g_hor, secondOptionLabel);
                menuItems[2] = new listview_data(R.drawable.accessh, firstOptionLabel);
            }

        } else {
            menuItems = new listview_data[3];
            menuItems[0] = new listview_data(R.drawable.changepass, thirdOptionLabel);
            menuItems[1] = new listview_data(R.drawable.g_hor, secondOptionLabel);
            menuItems[2] = new listview_data(R.drawable.accessh, firstOptionLabel);
        }

        // The adapter shows the array in order, so tapped positions 0, 1 and 2 reach
        // ItemClickDispatcher as change password, titlegpin and titleacckey.
        ItemListAdapter listAdapter = new ItemListAdapter(this, menuItems);
        settingsList.setAdapter(listAdapter);
        settingsList.setOnItemClickListener(new ItemClickDispatcher(14, this));
    }

    @Override
    public final void onBackPressed() {
// DrawerLayout: ténylegesen nyitva van-e? Ha igen, csak becsukjuk.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return; // ne csináljunk semmi mást
        }

// Ha nincs megnyitott menü, megyünk vissza a HomePage-re.
        finish();
        // finish runs first, then HomePage is started with CLEAR_TOP, which removes activities
        // above an existing HomePage.
        Intent intent = new Intent(this, HomePage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Reads the c2_2 values that this screen's onCreate may just have set from AppConfig.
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
            logout(settingList.this);
        } else if (item.getItemId() == R.id.mnu_settings) {
            openPaymentScreen(settingList.this);
        }
        // True is returned for every item, so no selection falls through to the superclass.
        return true;
    }
}
