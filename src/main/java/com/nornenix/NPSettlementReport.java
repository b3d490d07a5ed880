/*
 * Settlement report filter: the search button reads the chosen status and both dates, then sends
 * the settlement report request, whose reply goes to ReportStatusListener kind 14.
 */
package com.nornenix;

import android.os.Bundle;

import callbacks.ReportStatusListener;

/** AEPS settlement report filter: NPWA_AEPSSettlementRep {FDT, TDT, ST} (ResponseHandler kind 14). */
public class NPSettlementReport extends NPFilterReport {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.np_settlement_report);
        searchButton.setOnClickListener(v -> {
            statusCode = selectedStatus();
            // A null status stops the search before the dates are read or any request is sent.
            if (statusCode == null) return;
            fromDate = fromView.getText().toString();
            toDate = toView.getText().toString();
            sendRequest("<REQTYPE>NPWASTLR</REQTYPE><FDT>" + fromDate + "</FDT><TDT>" + toDate + "</TDT><ST>" + statusCode + "</ST>",
                    "NPWA_AEPSSettlementRep", this, new ReportStatusListener(14, this));
        });
    }
}
