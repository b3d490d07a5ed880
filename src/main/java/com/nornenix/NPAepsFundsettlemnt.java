/*
 * Moves AEPS wallet money, either to the main wallet or to a chosen bank account. On open it
 * fetches the agent's bank accounts into bankAdapter. The Submit button runs settle(), which
 * validates the amount and, for a bank transfer, requires a chosen account. settle() then posts
 * the settlement and shows the server's message.
 */
package com.nornenix;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import org.json.JSONArray;
import org.json.JSONObject;

import app.billpay.SpinnerSelectionListener;
import config.AppConfig;
import model.RawRecord;

/**
 * AEPS fund settlement: moves AEPS wallet money to the main wallet (STYPE 1) or to one of the
 * agent's own bank accounts (STYPE 2, list from NPWA_GetSelfBankList) with NPWA_AEPSSettlement.
 */
public class NPAepsFundsettlemnt extends MainActivity {
    /**
     * Filled asynchronously from the bank-list reply, so it is empty until that reply arrives.
     */
    public ArrayAdapter<RawRecord> bankAdapter;
    /**
     * selectedCode stays empty until a bank is chosen; settle() rejects a bank transfer while it
     * is empty.
     */
    public String selectedCode = "", selectedName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.np_fund_settlement);
        if (C() != null) C().K(new ColorDrawable(Color.parseColor(AppConfig.themeColor)));
        // getView replaces the default toString label with the record's name.
        bankAdapter = new ArrayAdapter<RawRecord>(this, android.R.layout.simple_spinner_dropdown_item) {
            @Override
            public android.view.View getView(int p, android.view.View v, android.view.ViewGroup g) {
                android.widget.TextView t = (android.widget.TextView) super.getView(p, v, g);
                t.setText(getItem(p).name);
                return t;
            }

            @Override
            public android.view.View getDropDownView(int p, android.view.View v, android.view.ViewGroup g) { return getView(p, v, g); }
        };
        Spinner banks = findViewById(R.id.np_bank_spinner);
        banks.setAdapter(bankAdapter);
        banks.setOnItemSelectedListener(new SpinnerSelectionListener(13, this));
        findViewById(R.id.btnSubmit).setOnClickListener(v -> settle());
        sendRequest("<REQTYPE>NPWAGSBL</REQTYPE>", "NPWA_GetSelfBankList", this, r -> {
            Object m = r.opt("STMSG");
            // STMSG may be an array of rows or a single value; a single value is wrapped so the
            // loop handles both.
            JSONArray rows = m instanceof JSONArray ? (JSONArray) m : new JSONArray().put(m);
            // The STCODE test sits in the loop condition, so a missing or non-zero code adds no
            // rows.
            for (int i = 0; r.optInt("STCODE", 1) == 0 && i < rows.length(); i++) {
                JSONObject o = rows.optJSONObject(i);
                // Entries that are not JSON objects, such as a wrapped message string, are
                // skipped.
                if (o == null) continue;
                RawRecord b = new RawRecord();
                b.code = o.optString("BID");
                // The label is bank name and account number joined by a space, e.g. "BANK 1234".
                b.name = o.optString("BNM") + " " + o.optString("ACNO");
                bankAdapter.add(b);
            }
        });
    }

    /**
     * Returns -1 for unparseable text, so "abc" fails the greater-than-zero check in settle.
     */
    private static double parseAmount(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    void settle() {
        String amt = ((EditText) findViewById(R.id.np_amount)).getText().toString().trim();
        boolean toBank = ((RadioButton) findViewById(R.id.np_to_bank)).isChecked();
        if (amt.isEmpty() || parseAmount(amt) <= 0 || (toBank && selectedCode.isEmpty())) {
            showAlert(this, R.drawable.ic_np_error, getString(R.string.lbl_enter_amount));
            return;
        }
        // STYPE is 2 with the chosen BID for a bank, or 1 with an empty BID for the wallet. The
        // amount is sent as typed, not as the parsed number. Remarks are HTML-encoded so '<' or
        // '&' cannot break the XML.
        sendRequest("<REQTYPE>NPWAAS</REQTYPE><STYPE>" + (toBank ? 2 : 1) + "</STYPE><BID>" + (toBank ? selectedCode : "") + "</BID><AMT>" + amt
                + "</AMT><REMARKS>" + android.text.TextUtils.htmlEncode(((EditText) findViewById(R.id.np_remarks)).getText().toString().trim())
                + "</REMARKS>", "NPWA_AEPSSettlement", this, r -> {
            // A missing STCODE defaults to 1 and counts as failure.
            boolean ok = r.optInt("STCODE", 1) == 0;
            showAlert(this, ok ? R.drawable.ic_np_success : R.drawable.ic_np_error, r.optString("STMSG"));
            // The amount is cleared only on success, so a failed request can be resubmitted
            // unchanged.
            if (ok) ((EditText) findViewById(R.id.np_amount)).setText("");
        });
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, NPHomePage.class));
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
        finish();
    }
}
