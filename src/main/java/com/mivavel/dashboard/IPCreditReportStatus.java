/*
 * Shows the entries of IPCreditCardReport.reportList in a vertical RecyclerView through
 * ReportAdapter(1). The list is read once in onCreate, so it has to be filled before this screen
 * opens.
 */
package com.mivavel.dashboard;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.clearcut.X;
import com.google.android.gms.internal.measurement.E1_2;

import reportui.ReportAdapter;

import java.util.ArrayList;

import androidx.recyclerview.widget.DefaultItemAnimator;

public class IPCreditReportStatus extends BaseActivity {

    public RecyclerView recyclerView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int color;
        setContentView(R.layout.activity_ipcredit_report_status);

        E1_2 actionBar = supportBar();

        color = this.getColor(R.color.toolbar_color);
        actionBar.K(new ColorDrawable(color));

        X.o("<font color='#FFFFFF'>",
                getResources().getString(R.string.ip_credit_card_report), "</font>", actionBar);

        recyclerView = findViewById(R.id.recyclerView);
        // The adapter receives the same list object, not a copy. Later changes to the list reach
        // the adapter, but nothing here notifies it of them.
        ArrayList values = IPCreditCardReport.reportList;
        ReportAdapter adapter = new ReportAdapter(1);
        adapter.items = values;
        adapter.context = this;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

    }
}
