/*
 * Sets up the shared filter layout for AEPS: a title, a type spinner fed from paired option and id
 * arrays, the mobile and UID inputs, date pickers on the from and to fields, and the search
 * button.
 */
package com.nornenix;

import android.os.Bundle;

import app.billing.ui.AepsDatePickerClickListener;
import app.billing.ui.ReportSubmitClickListener;

/** AEPS transaction report filter: NPWA_AEPSTransactionRep (ReportSubmitClickListener mode 0, ResponseHandler kind 8). */
public class NPAEPSReport extends NPFilterReport {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.np_aeps_report);
        typeSpinner.setAdapter(options(R.array.np_aeps_typeOption, R.array.np_aeps_typeID));
        show(typeSpinner, mobileInput, uidInput);
        // 0 goes with fromView and 1 with toView, the same pairing NPAdharPayReport uses.
        fromView.setOnClickListener(new AepsDatePickerClickListener(this, fromView, 0));
        toView.setOnClickListener(new AepsDatePickerClickListener(this, toView, 1));
        searchButton.setOnClickListener(new ReportSubmitClickListener(this, fromView, toView, mobileInput, uidInput, 0));
    }
}
