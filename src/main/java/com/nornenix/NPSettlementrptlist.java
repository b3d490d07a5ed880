/*
 * Result screen for AEPS settlements: it shows AppConfig.settlementReportList through
 * MultiTypeAdapter kind 2, and back returns to NPSettlementReport.
 */
package com.nornenix;

import androidx.recyclerview.widget.RecyclerView;
import app.billing.ui.MultiTypeAdapter;
import config.AppConfig;

/** Settlements found by NPSettlementReport (AppConfig.settlementReportList). */
public class NPSettlementrptlist extends NPReportRows {
    @Override
    RecyclerView.Adapter adapter() { return new MultiTypeAdapter(this, AppConfig.settlementReportList, 2); }

    @Override
    Class<?> filter() { return NPSettlementReport.class; }
}
