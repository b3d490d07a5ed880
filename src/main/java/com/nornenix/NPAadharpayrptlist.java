package com.nornenix;

import androidx.recyclerview.widget.RecyclerView;
import com.nornenix.adpter.TransactionAdapter;
import config.AppConfig;

/** Aadhaar Pay transactions found by NPAdharPayReport (AppConfig.aadharPayReportList); a row prints its receipt. */
public class NPAadharpayrptlist extends NPReportRows {
    @Override
    RecyclerView.Adapter adapter() { return new TransactionAdapter(this, AppConfig.aadharPayReportList, getIntent().getStringExtra("page_type")); }

    @Override
    Class<?> filter() { return NPAdharPayReport.class; }
}
