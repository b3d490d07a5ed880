/*
 * The voucher report form's buttons share this listener, and the mode picks the branch. Modes 0
 * and 1 open the from-date and to-date pickers. The from picker starts at the static selected date
 * and the to picker at the static current date, both held on VoucherReportsInput. Any other mode
 * requires both date fields to be filled, copies them onto the activity, and fetches the report
 * only when BasePage.validateDateRange accepts the range.
 */
package app.dashboard.listeners;

import com.mivavel.R;
import android.app.DatePickerDialog;
import android.view.View;
import com.mivavel.dashboard.BaseActivity;
import com.mivavel.dashboard.VoucherReportsInput;
import com.norvalia.BasePage;

/** Voucher report search form: 0 from-date picker, 1 to-date picker, 2 check the dates and send VREP. */
public final class VoucherReportsClickListener implements View.OnClickListener {
    public final VoucherReportsInput activity;
    public final int mode;

    public VoucherReportsClickListener(VoucherReportsInput activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // The stored month is one-based and the dialog's month is zero-based, so a stored
                // 7 (July) opens as index 6.
                activity.fromDatePicker = new DatePickerDialog(activity, new DatePickerListener(18), VoucherReportsInput.selectedYear,
                        VoucherReportsInput.selectedMonth - 1, VoucherReportsInput.selectedDay);
                activity.fromDatePicker.show();
                return;
            case 1:
                activity.toDatePicker = new DatePickerDialog(activity, new DatePickerListener(19), VoucherReportsInput.currentYear,
                        VoucherReportsInput.currentMonth - 1, VoucherReportsInput.currentDay);
                activity.toDatePicker.show();
                return;
            default:
                if (VoucherReportsInput.fromDateView.getText().toString().trim().isEmpty()) {
                    BasePage.showAlertDialog(activity, R.drawable.ic_alert, activity.getResources().getString(R.string.val_from_date));
                    VoucherReportsInput.fromDateView.requestFocus();
                    return;
                }
                // An empty to-date shows an alert and puts focus on the to-date field.
                if (VoucherReportsInput.toDateView.getText().toString().trim().isEmpty()) {
                    BasePage.showAlertDialog(activity, R.drawable.ic_alert, activity.getResources().getString(R.string.val_from_date));
                    VoucherReportsInput.toDateView.requestFocus();
                    return;
                }
                // Both texts are stored trimmed before the range check runs, so they stay set even
                // when the range is rejected.
                activity.fromDate = VoucherReportsInput.fromDateView.getText().toString().trim();
                activity.toDate = VoucherReportsInput.toDateView.getText().toString().trim();
                // The range is checked on the static numeric date parts, not on the text fields,
                // passed in month, year, day order for each end.
                if (BasePage.validateDateRange(activity, VoucherReportsInput.selectedMonth, VoucherReportsInput.selectedYear, VoucherReportsInput.selectedDay,
                        VoucherReportsInput.currentMonth, VoucherReportsInput.currentYear, VoucherReportsInput.currentDay)) {
                    // The report is fetched for the currently selected wallet.
                    activity.fetchVoucherReport(activity, BaseActivity.selectedWallet);
                }
        }
    }
}
