/*
 * Shows the NP report menu as a three-column grid with one tile per label in REPORTS, built by
 * entries and bound through ReportAdapter. Back goes to NPHomePage and finishes this screen.
 */
package com.nornenix;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.models.UtilityEntry;
import config.AppConfig;
import reportui.ReportAdapter;

/** NP report menu: ReportAdapter menu rows whose taps are the report-menu branch of ClickDispatchListener. */
public class NPReportList extends MainActivity {
    /**
     * Tile order follows this array, because entries keeps the order, so reordering labels here
     * reorders the menu.
     */
    static final int[] REPORTS = {R.string.np_utility_report, R.string.np_other_utility_report, R.string.np_wallet_report,
            R.string.np_aeps_report, R.string.np_aadhaar_pay_report, R.string.np_settlement_report, R.string.np_credit_card_report,
            R.string.np_upi_report, R.string.np_sync};

    /** Menu rows for the given labels, all with the same icon. */
    static ArrayList<Object> entries(MainActivity a, int[] labels, int icon) {
        // Each label becomes its own UtilityEntry, so the list has exactly labels.length rows, and
        // an empty array gives an empty menu.
        ArrayList<Object> list = new ArrayList<>();
        for (int l : labels) {
            UtilityEntry e = new UtilityEntry();
            e.title = a.getString(l);
            e.imageRes = icon;
            list.add(e);
        }
        return list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.np_home);
        if (C() != null) C().K(new ColorDrawable(Color.parseColor(AppConfig.themeColor)));
        RecyclerView rv = findViewById(R.id.np_menu_list);
        // With three columns, the nine labels in REPORTS fill three full rows.
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        rv.setAdapter(new ReportAdapter(this, entries(this, REPORTS, R.drawable.ph_blue)));
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, NPHomePage.class));
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
        finish();
    }
}
