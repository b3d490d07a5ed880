/*
 * Result screen for utility bill payments: through NPReportRows it shows
 * AppConfig.serviceReportList with BillReceiptAdapter, and back returns to
 * NPUtilitytransactionReport.
 */
package com.nornenix;

import androidx.recyclerview.widget.RecyclerView;
import app.billing.ui.BillReceiptAdapter;
import config.AppConfig;

/** Utility bill payments found by NPUtilitytransactionReport (AppConfig.serviceReportList): receipt, complaint. */
public class NPSerreport extends NPReportRows {
    @Override
    RecyclerView.Adapter adapter() { return new BillReceiptAdapter(AppConfig.serviceReportList, this); }

    @Override
    Class<?> filter() { return NPUtilitytransactionReport.class; }
}
