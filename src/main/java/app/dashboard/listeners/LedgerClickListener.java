/*
 * Handles clicks for two ledger screens and tells them apart by the screen's runtime class:
 * MyLedger is checked first, and any other screen is cast to MemberLedger. The date pickers open
 * at the dates each screen keeps in static fields. Each picked date goes to a DatePickerListener
 * whose code is fixed per screen and field. The search kind copies the two date texts into the
 * screen's instance fields before loading, so the request uses the range the user sees.
 */
package app.dashboard.listeners;

import android.app.DatePickerDialog;
import android.view.View;

import com.mivavel.dashboard.BaseActivity;
import com.mivavel.dashboard.MemberLedger;
import com.mivavel.dashboard.MyLedger;

import config.AppConfig;

/**
 * Date fields and search button of MyLedger and MemberLedger: kind 0 picks the from date, 1 the to
 * date (DatePickerListener 11/12 or 9/10), 2 takes the range and loads the ledger, asking for the
 * wallet first when the member has two.
 */
public final class LedgerClickListener implements View.OnClickListener {
    public final BaseActivity screen;
    public final int kind;

    public LedgerClickListener(BaseActivity screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // A screen that is not a MyLedger must be a MemberLedger, or the cast below throws
        // ClassCastException.
        if (screen instanceof MyLedger) {
            MyLedger s = (MyLedger) screen;
            if (kind == 0) {
                // The stored months are 1-based and are decremented because DatePickerDialog takes
                // a 0-based month, so a stored 3 opens the picker on March (index 2).
                s.fromDatePickerDialog = new DatePickerDialog(s, new DatePickerListener(11), MyLedger.mYear, MyLedger.mMonth - 1, MyLedger.mDay);
                s.fromDatePickerDialog.show();
            } else if (kind == 1) {
                s.toDatePickerDialog = new DatePickerDialog(s, new DatePickerListener(12), MyLedger.year, MyLedger.month - 1, MyLedger.day);
                s.toDatePickerDialog.show();
            } else {
                s.fromDate = MyLedger.srhFromDate.getText().toString().trim();
                s.toDate = MyLedger.srhToDate.getText().toString().trim();
                // With walletType 2 the load waits for the user's wallet choice; any other
                // walletType calls loadLedger(1) at once.
                if (AppConfig.walletType == 2) BaseActivity.showWalletSelection(s, new CharSequence[]{"Regular Wallet", "DMR Wallet"});
                else s.loadLedger(1);
            }
            return;
        }
        MemberLedger s = (MemberLedger) screen;
        if (kind == 0) {
            s.fromPicker = new DatePickerDialog(s, new DatePickerListener(9), MemberLedger.fromYear, MemberLedger.fromMonth - 1, MemberLedger.fromDay);
            s.fromPicker.show();
        } else if (kind == 1) {
            s.toPicker = new DatePickerDialog(s, new DatePickerListener(10), MemberLedger.toYear, MemberLedger.toMonth - 1, MemberLedger.toDay);
            s.toPicker.show();
        } else {
            // The ledger request carries the range as MEMBERID (from) and SEARCH (to).
            s.memberId = MemberLedger.fromDateView.getText().toString().trim();
            s.searchText = MemberLedger.toDateView.getText().toString().trim();
            s.hideKeyboard(s);
            if (AppConfig.walletType == 2) BaseActivity.showWalletSelection(s, new CharSequence[]{"Regular Wallet", "DMR Wallet"});
            else s.loadLedger(1);
        }
    }
}
