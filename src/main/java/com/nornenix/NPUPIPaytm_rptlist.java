/*
 * Result screen for UPI link payments: it shows AppConfig.upiReportList through MultiTypeAdapter
 * kind 0, and back returns to NPPaytmUPIReport.
 */
package com.nornenix;

import androidx.recyclerview.widget.RecyclerView;
import app.billing.ui.MultiTypeAdapter;
import config.AppConfig;

/** UPI link payments found by NPPaytmUPIReport (AppConfig.upiReportList). */
public class NPUPIPaytm_rptlist extends NPReportRows {
    @Override
    RecyclerView.Adapter adapter() { return new MultiTypeAdapter(this, AppConfig.upiReportList, 0); }

    @Override
    Class<?> filter() { return NPPaytmUPIReport.class; }
}
