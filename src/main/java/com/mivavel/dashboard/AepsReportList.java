/*
 * Shows the report rows held in the static AepsReport.reportItems as a vertical list. This class
 * extends AepsReport, so super.onCreate first runs the whole search screen setup, and only then
 * does setContentView switch to the list layout. The title comes from the "pagenm" extra, and the
 * "sertype" extra goes to a ReportAdapter built with mode 4. Back reopens AepsReport with the same
 * two extras, and onPause dismisses the shared progress dialog.
 */
package com.mivavel.dashboard;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.google.android.gms.internal.clearcut.X;
import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.gms.internal.measurement.c2_2;

import reportui.ReportAdapter;

import java.util.ArrayList;

import androidx.recyclerview.widget.DefaultItemAnimator;

public class AepsReportList extends AepsReport {

    public RecyclerView reportRecycler;
    /**
     * Copies of the "sertype" and "pagenm" extras, kept so onBackPressed can pass them back to
     * AepsReport.
     */
    public String requestedServiceType, screenTitle;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aepsreport_list);
        Intent intent = getIntent();
        requestedServiceType = intent.getStringExtra("sertype");
        screenTitle = intent.getStringExtra("pagenm");
        E1_2 actionBar = getSupportActionBar();
        final ColorDrawable colorDrawable
                = new ColorDrawable(getColor(R.color.colorAccent));
        actionBar.K(colorDrawable);
        X.o("<font color='#FFFFFF'>", screenTitle, "</font>", actionBar);
        reportRecycler = (RecyclerView) findViewById(R.id.rv_aepslist);

        // The adapter gets this same list object, so it shows whatever AepsReport.reportItems
        // holds when this screen is created.
        ArrayList reportItems = AepsReport.reportItems;
        String service_type = this.requestedServiceType;
        ReportAdapter reportAdapter = new ReportAdapter(4);
        reportAdapter.items= reportItems;
        // reportAdapter.context holds the "sertype" string read above.
        reportAdapter.context = service_type;
        // LinearLayoutManager built from a context lays rows out vertically.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        this.reportRecycler.setLayoutManager(linearLayoutManager);
        this.reportRecycler.setItemAnimator(new DefaultItemAnimator());
        this.reportRecycler.setAdapter(reportAdapter);

    }

    /**
     * Reopens AepsReport with the original extras so its title and service type are restored.
     * CLEAR_TOP closes anything above an existing AepsReport, and super.onBackPressed finishes
     * this list.
     */
    @Override
    public final void onBackPressed() {
        Intent intent = new Intent(this, AepsReport.class);
        intent.putExtra("sertype", requestedServiceType);
        intent.putExtra("pagenm", screenTitle);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        super.onBackPressed();

    }

    /**
     * Uses the same rule as the other dashboard screens: united_menu_withpost when c2_2.v is less
     * than or equal to c2_2.u, and united_menu_withoutpost otherwise.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        int toolbarSelected, toolbarActive;
        MenuInflater inflater = getMenuInflater();
        toolbarSelected = c2_2.u;
        toolbarActive = c2_2.v;
        if (toolbarActive <= toolbarSelected) {
            inflater.inflate(R.menu.united_menu_withpost, menu);
        } else {
            inflater.inflate(R.menu.united_menu_withoutpost, menu);
        }
        return true;

    }

    /**
     * Only logout and payment act. Any other item is still consumed by returning true.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {

            case R.id.nav_Logout: {
                logout(this);
                break;
            }

            case R.id.nav_Payment: {
                openPaymentScreen(this);
                break;
            }

        }
        return true;
    }

    /**
     * super.onPause runs first, so BaseActivity unregisters the token receiver before the shared
     * progress dialog is dismissed.
     */
    @Override
    public final void onPause() {
        super.onPause();
        BasePage.dismissProgressDialog();
    }
}
