/*
 * Shows the member list in a vertical RecyclerView and attaches a text watcher to the search box.
 * onCreate installs the crash handler once and sets up the action bar. It then loads the rows with
 * the inherited loadChildUsers and binds them to a MemberListAdapter. Back navigation returns to
 * ReportList, and the menu handles logout and payment.
 */
package com.mivavel.dashboard;

import androidx.core.view.GravityCompat;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.gms.internal.measurement.c2_2;

import crash.CrashHandler;

import app.dashboard.click.DispatchingTextWatcher;
import app.dashboard.listeners.MemberListAdapter;

import database.DatabaseHelper;

import androidx.recyclerview.widget.DefaultItemAnimator;

import logging.ErrorLogger;

import java.util.ArrayList;

public class MemberList extends BaseActivity {
    public RecyclerView memberList;
    public EditText search;
    /**
     * Raw list of rows from loadChildUsers. It starts as an empty list, so it is not null even
     * when loading throws.
     */
    public ArrayList memberRequests;
    public DatabaseHelper databaseHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_list);

        // The instanceof check keeps whichever CrashHandler was installed first, so opening more
        // screens never replaces it.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler))
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(MemberList.this));

        // **** setup action bar
        E1_2 actionBar = getSupportActionBar();
        ColorDrawable colorDrawable
                = new ColorDrawable(getColor(R.color.blue_color));
        actionBar.K(colorDrawable);
        // The title string is wrapped in a font tag and parsed with Html.fromHtml, so the text
        // handed to the action bar carries a white colour span.
        actionBar.V(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.Member_List) + "</font>"));

        memberRequests = new ArrayList<>();

        memberList = findViewById(R.id.memberList);
        search=(EditText)findViewById(R.id.txtsearch);

        try {
            memberRequests = loadChildUsers(MemberList.this);
            MemberListAdapter memberListAdapter = new MemberListAdapter(MemberList.this, memberRequests);
            // The false flag means the layout is not reversed, so the first entry of
            // memberRequests is at the top.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(MemberList.this, RecyclerView.VERTICAL, false);
            memberList.setLayoutManager(layoutManager);
            memberList.setItemAnimator(new DefaultItemAnimator());
            memberList.setAdapter(memberListAdapter);

        } catch (Exception e) {
            // If loading or binding fails, the error is printed and logged, and the RecyclerView
            // is left without an adapter.
            e.printStackTrace();
            ErrorLogger.logException(e);
        }

        // The watcher is attached after the try block, so the search box gets it even when loading
        // failed.
        search.addTextChangedListener(new DispatchingTextWatcher(this, 4));
    }

    @Override
    public final void onBackPressed() {
        // While the drawer is open, back closes it and the screen stays open.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // The screen finishes and ReportList is started with FLAG_ACTIVITY_CLEAR_TOP, so an
            // existing ReportList in the task is reused and the screens above it are removed.
            finish();
            Intent intReport = new Intent(MemberList.this, ReportList.class);
            intReport.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intReport);
        }
    }

    /**
     * Comparing c2_2.u with c2_2.v picks the resource: menu_contain_logout when u is at least v,
     * otherwise menu_items.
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

        // True is returned for every item, so items other than logout and payment are still
        // reported as handled.
        return true;
    }
}
