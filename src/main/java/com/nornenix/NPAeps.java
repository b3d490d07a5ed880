/*
 * Turns the Aadhaar Pay form into a three-way AEPS screen. onCreate defaults paymentMethod to "2"
 * and reveals the type spinner. Each selection swaps paymentMethod from METHODS, then shows or
 * hides the amount field through needsAmount.
 */
package com.nornenix;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

/**
 * AEPS cash withdrawal / balance enquiry / mini statement: the Aadhaar Pay form with a transaction
 * type (paymentMethod 2, 1 or 3), posted to NPWA_AEPSTransaction; the amount applies to withdrawals only.
 */
public class NPAeps extends NPAdharpay {
    /**
     * Indexed by spinner position: 0 gives "2", 1 gives "1", 2 gives "3", so its order must follow
     * np_aeps_txn_types.
     */
    static final String[] METHODS = {"2", "1", "3"};

    @Override
    String webMethod() { return "NPWA_AEPSTransaction"; }

    @Override
    int titleId() { return R.string.np_aeps; }

    @Override
    boolean needsAmount() { return paymentMethod.equals("2"); }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate so it matches spinner position 0 before any selection callback
        // fires.
        paymentMethod = "2";
        Spinner type = (Spinner) findView(R.id.np_txn_type);
        type.setVisibility(View.VISIBLE);
        type.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.np_aeps_txn_types)));
        type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> p, View v, int pos, long id) {
                paymentMethod = METHODS[pos];
                // Re-evaluated on every pick, so switching away from "2" hides the amount field
                // and switching back shows it.
                findView(R.id.np_amount).setVisibility(needsAmount() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> p) { }
        });
    }
}
