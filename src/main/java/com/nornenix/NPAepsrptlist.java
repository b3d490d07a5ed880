package com.nornenix;

import androidx.recyclerview.widget.RecyclerView;
import com.nornenix.adpter.TransactionAdapter;
import config.AppConfig;

/** AEPS transactions found by NPAEPSReport (AppConfig.aepsReportList); a row prints its receipt. */
public class NPAepsrptlist extends NPReportRows {
    @Override
    RecyclerView.Adapter adapter() { return new TransactionAdapter(this, AppConfig.aepsReportList, getIntent().getStringExtra("page_type")); }

    @Override
    Class<?> filter() { return NPAEPSReport.class; }
}
