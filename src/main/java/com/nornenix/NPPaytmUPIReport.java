/*
 * Sets up the UPI report filter: it titles the screen, shows the mobile input and sends searches
 * through ReportClickListener kind 2 with the date and mobile views.
 */
package com.nornenix;

import android.os.Bundle;

import app.billing.ui.ReportClickListener;

/** UPI (Paytm link) report filter: NPWA_PayTMUPITransactionRep (ReportClickListener kind 2, ResponseHandler2 kind 13). */
public class NPPaytmUPIReport extends NPFilterReport {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.np_upi_report);
        show(mobileInput);
        searchButton.setOnClickListener(new ReportClickListener(this, fromView, toView, mobileInput, 2));
    }
}
