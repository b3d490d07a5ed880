/*
 * Lets the agent register their own bank account. onCreate binds the bank picker to
 * BankListAdapter over banks, routes picks to ItemClickDispatcher kind 15 and requests the bank
 * list, whose rows fill banks. save reads the account number and IFSC and checks them together
 * with the picked bank code. It then sends the add request and shows the reply as a success or
 * error alert.
 */
package com.nornenix;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.dashboard.click.ItemClickDispatcher;
import bank.BankItem;
import config.AppConfig;
import reportui.BankListAdapter;

/**
 * The agent's own bank account for AEPS settlement: bank (NPWA_AEPSBankList, picked through
 * ItemClickDispatcher kind 15), account number and IFSC, saved with NPWA_AddSelfBank.
 */
public class NPSelfBank extends MainActivity {
    public BankListAdapter bankAdapter;
    /**
     * Both start empty, and save refuses to send while selectedBankCode is still empty.
     */
    public String selectedBankName = "", selectedBankCode = "";
    public TextView bankNameView;
    /**
     * The adapter shares this list, so adding rows and calling notifyDataSetChanged updates the
     * picker.
     */
    final ArrayList banks = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.np_self_bank);
        if (C() != null) C().K(new ColorDrawable(Color.parseColor(AppConfig.themeColor)));
        bankNameView = findViewById(R.id.txt_bank_selected);
        bankAdapter = new BankListAdapter(this, banks, 0);
        AutoCompleteTextView bank = findViewById(R.id.ifsc_code);
        bank.setAdapter(bankAdapter);
        bank.setOnItemClickListener(new ItemClickDispatcher(15, this));
        findViewById(R.id.btnSubmit).setOnClickListener(v -> save());
        sendRequest("<REQTYPE>NPWAGBL</REQTYPE>", "NPWA_AEPSBankList", this, r -> {
            Object m = r.opt("STMSG");
            // STMSG may be one object or an array; a lone value is wrapped so that the loop
            // handles both shapes.
            JSONArray rows = m instanceof JSONArray ? (JSONArray) m : new JSONArray().put(m);
            // A missing or nonzero STCODE ends the loop at once and leaves banks empty; rows that
            // are not objects are skipped.
            for (int i = 0; r.optInt("STCODE", 1) == 0 && i < rows.length(); i++) {
                JSONObject o = rows.optJSONObject(i);
                if (o == null) continue;
                BankItem b = new BankItem();
                b.id = o.optLong("BANKID");
                b.name = o.optString("BANKNAME");
                banks.add(b);
            }
            bankAdapter.notifyDataSetChanged();
        });
    }

    void save() {
        String acno = ((EditText) findViewById(R.id.edtAccNo)).getText().toString().trim();
        String ifsc = ((EditText) findViewById(R.id.edtBankIfsc)).getText().toString().trim().toUpperCase();
        // Example: "abcd0123456" is upper-cased to ABCD0123456, which fits four letters, a zero
        // and six letters or digits; an account number under six characters fails.
        if (selectedBankCode.isEmpty() || acno.length() < 6 || !ifsc.matches("[A-Z]{4}0[A-Z0-9]{6}")) {
            showAlert(this, R.drawable.ic_np_error, getString(R.string.np_fill_bank_form));
            return;
        }
        // The bank name is HTML-encoded so characters such as & or < do not break the request
        // markup; the IFSC is already limited by the pattern above.
        sendRequest("<REQTYPE>NPWAASB</REQTYPE><BID>" + selectedBankCode + "</BID><BNM>" + android.text.TextUtils.htmlEncode(selectedBankName)
                + "</BNM><ACNO>" + acno + "</ACNO><IFSC>" + ifsc + "</IFSC>", "NPWA_AddSelfBank", this, r -> {
            boolean ok = r.optInt("STCODE", 1) == 0;
            showAlert(this, ok ? R.drawable.ic_np_success : R.drawable.ic_np_error, r.optString("STMSG"));
            // On success only the account number is cleared; the IFSC and the chosen bank stay
            // filled.
            if (ok) ((EditText) findViewById(R.id.edtAccNo)).setText("");
        });
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, NPHomePage.class));
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
        finish();
    }
}
