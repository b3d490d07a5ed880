/*
 * Same filter screen as NPAEPSReport but with no type spinner: only the mobile and UID inputs are
 * shown, its own date listeners fill the from and to fields, and the search listener runs in mode
 * 1.
 */
package com.nornenix;

import android.os.Bundle;

import app.billing.ui.AdharPayDateClickListener;
import app.billing.ui.ReportSubmitClickListener;

/** Aadhaar Pay report filter: NPWA_AEPSTransactionRep with TT=AadharPay (ResponseHandler2 kind 8). */
public class NPAdharPayReport extends NPFilterReport {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.np_aadhaar_pay_report);
        show(mobileInput, uidInput);
        fromView.setOnClickListener(new AdharPayDateClickListener(this, fromView, 0));
        toView.setOnClickListener(new AdharPayDateClickListener(this, toView, 1));
        searchButton.setOnClickListener(new ReportSubmitClickListener(this, fromView, toView, mobileInput, uidInput, 1));
    }
}
