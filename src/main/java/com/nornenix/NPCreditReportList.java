/*
 * Supplies NPReportRows with a MultiTypeAdapter of kind 4 over AppConfig.creditReportList and
 * names NP_IPCreditcardReport as its filter screen.
 */
package com.nornenix;

import androidx.recyclerview.widget.RecyclerView;
import app.billing.ui.MultiTypeAdapter;
import config.AppConfig;

/** Credit-card bill payments found by NP_IPCreditcardReport (AppConfig.creditReportList). */
public class NPCreditReportList extends NPReportRows {
    @Override
    RecyclerView.Adapter adapter() { return new MultiTypeAdapter(this, AppConfig.creditReportList, 4); }

    @Override
    Class<?> filter() { return NP_IPCreditcardReport.class; }
}
