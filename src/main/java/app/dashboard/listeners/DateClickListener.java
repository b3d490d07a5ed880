/*
 * Serves the discount ledger input screen. The two date kinds open pickers preset from the
 * screen's static date parts, and the search kind reads both date texts and requests the ledger
 * with this object as its callback. run() then opens the report or shows the error message from
 * AppConfig.
 */
package app.dashboard.listeners;

import com.mivavel.R;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;

import com.norvalia.BasePage;
import com.mivavel.dashboard.MemberDiscLedgerReport;
import com.mivavel.dashboard.MemberDiscLedgerReportInput;

import config.AppConfig;
import requests.LedgerRequest;

/**
 * Date fields and search button of MemberDiscLedgerReportInput: kind 0 picks the from date, 1 the
 * to date (DatePickerListener 7/8), 2 loads the discount ledger for the range (GetMemberDiscLedger)
 * and, as the request's callback, opens MemberDiscLedgerReport on success.
 */
public final class DateClickListener implements View.OnClickListener, Runnable {
    public final MemberDiscLedgerReportInput screen;
    public final int kind;

    public DateClickListener(MemberDiscLedgerReportInput screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The year, month and day fields are static, so the pickers open on the last dates stored
        // there.
        MemberDiscLedgerReportInput s = screen;
        if (kind == 0) {
            // DatePickerDialog counts months from 0, so a stored month of 3 opens on March's index
            // 2.
            s.fromPicker = new DatePickerDialog(s, new DatePickerListener(7), MemberDiscLedgerReportInput.fromYear, MemberDiscLedgerReportInput.fromMonth - 1, MemberDiscLedgerReportInput.fromDay);
            s.fromPicker.show();
        } else if (kind == 1) {
            s.toPicker = new DatePickerDialog(s, new DatePickerListener(8), MemberDiscLedgerReportInput.toYear, MemberDiscLedgerReportInput.toMonth - 1, MemberDiscLedgerReportInput.toDay);
            s.toPicker.show();
        } else {
            // memberId and searchText hold the from and to date texts under those names, and these
            // are what the request gets.
            s.memberId = MemberDiscLedgerReportInput.fromDateView.getText().toString().trim();
            s.searchText = MemberDiscLedgerReportInput.toDateView.getText().toString().trim();
            if (BasePage.isNetworkAvailable(s)) {
                // This object is passed as the callback, so run() below gets the reply.
                new LedgerRequest(s, s.memberId, s.searchText, this, "", 1).execute("GetMemberDiscLedger");
            } else {
                BasePage.showAlertDialog(s, R.drawable.ic_alert, s.getResources().getString(R.string.err_no_internet));
            }
        }
    }

    /** Reply of the discount ledger request (rows in LedgerRequest.reportItems). */
    @Override
    public void run() {
        // The result comes from the shared AppConfig status and message, not from a value the
        // request passes back.
        if (AppConfig.statusCode.equals("0")) {
            screen.startActivity(new Intent(screen, MemberDiscLedgerReport.class));
            screen.overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd);
        } else {
            BasePage.showAlertDialog(screen, R.drawable.ic_alert, AppConfig.message);
        }
    }
}
