/*
 * Lists the rows held in DMRUPIReportInput.reportRows vertically, under a title taken from the
 * "type" extra.
 */
package com.mivavel.dashboard;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.google.android.gms.internal.measurement.E1_2;

import reportui.ReportAdapter;

import androidx.recyclerview.widget.DefaultItemAnimator;

public class DMRUPIReport extends BasePage {
    public RecyclerView reportList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dmrupi_report);


        Intent intent = getIntent();
        String homeHeadername = intent.getStringExtra("type");

        E1_2 actionbar = C();

        final ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.whitecolorupdated));
        actionbar.K(colorDrawable);
        actionbar.V(Html.fromHtml("<font color='#FFFFFF'>" + homeHeadername + "</font>"));

        reportList = findViewById(R.id.upiList);

        reportList.setVisibility(View.VISIBLE);

        ReportAdapter ra = new ReportAdapter(0);
        // The adapter receives the static list itself, not a copy, so whatever rows it holds when
        // this screen opens are the ones shown. An empty list gives an empty screen.
        ra.items = DMRUPIReportInput.reportRows;
        ra.context = this;

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(DMRUPIReport.this, RecyclerView.VERTICAL, false);
        reportList.setLayoutManager(mLayoutManager);
        reportList.setItemAnimator(new DefaultItemAnimator());
        reportList.setAdapter(ra);

    }
}
