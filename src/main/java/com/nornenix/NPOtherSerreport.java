/*
 * Supplies NPReportRows with a BillReceiptAdapter over AppConfig.serviceReportList and names
 * NPOtherUtilitytransactionReport as its filter screen.
 */
package com.nornenix;

import androidx.recyclerview.widget.RecyclerView;
import app.billing.ui.BillReceiptAdapter;
import config.AppConfig;

/** Other utility payments found by NPOtherUtilitytransactionReport (AppConfig.serviceReportList): receipt, complaint. */
public class NPOtherSerreport extends NPReportRows {
    @Override
    RecyclerView.Adapter adapter() { return new BillReceiptAdapter(AppConfig.serviceReportList, this); }

    @Override
    Class<?> filter() { return NPOtherUtilitytransactionReport.class; }
}
