/*
 * Three buttons of the voucher entry screen share this listener, and the mode given at
 * construction picks the branch. Mode 0 opens the voucher report input screen and tells it which
 * screen called it. Mode 1 opens a date picker seeded from VoucherEntry's static selected date.
 * Any other mode checks the form and sends a ComplaintRequest, whose reply goes to ResponseHandler
 * kind 3. The checks read the activity's input fields and the static date view directly, so these
 * must exist before any click.
 */
package app.dashboard.listeners;

import com.mivavel.R;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import com.mivavel.dashboard.BaseActivity;
import com.mivavel.dashboard.VoucherEntry;
import com.mivavel.dashboard.VoucherReportsInput;
import com.norvalia.BasePage;
import complaint.ComplaintRequest;

/** Voucher entry screen: 0 opens the voucher report, 1 the date picker, 2 checks the form and sends the
 * voucher (VoucherEntry / VE); the reply comes to ResponseHandler kind 3. */
public final class VoucherEntryClickListener implements View.OnClickListener {
    public final VoucherEntry activity;
    /**
     * Only 0 and 1 have their own branch; every other value, not just 2, falls through to the
     * submit branch.
     */
    public final int mode;

    public VoucherEntryClickListener(VoucherEntry activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                Intent intent = new Intent(activity, VoucherReportsInput.class);
                intent.putExtra("activity_name", "VoucherEntry");
                activity.startActivity(intent);
                return;
            }
            case 1:
                // selectedMonth is kept one-based, while DatePickerDialog wants a zero-based
                // month. A stored 3 (March) therefore opens as month index 2. The day comes from
                // selectedDay2.
                activity.datePicker = new DatePickerDialog(activity, new DatePickerListener(17), VoucherEntry.selectedYear,
                        VoucherEntry.selectedMonth - 1, VoucherEntry.selectedDay2);
                activity.datePicker.show();
                return;
            default: {
                String amount = activity.amountInput.getText().toString().trim();
                String refNo = activity.refNoInput.getText().toString().trim();
                String remarks = activity.nameInput.getText().toString().trim();
                // A member counts as selected only when the request data is present and non-empty
                // and its panel is visible. Otherwise focus goes back to the search field.
                if (activity.voucherRequestData == null || activity.voucherRequestData.isEmpty() || !activity.panelVisible) {
                    BasePage.showAlertDialog(activity, R.drawable.ic_alert, "Please select a member");
                    activity.searchField.requestFocus();
                    return;
                }
                if (amount.isEmpty()) {
                    BasePage.showAlertDialog(activity, R.drawable.ic_alert, "Please enter voucher amount");
                    activity.amountInput.requestFocus();
                    return;
                }
                // The network check runs after the field checks, so a missing member or amount is
                // reported even when offline.
                if (!BasePage.isNetworkAvailable(activity)) {
                    BasePage.showAlertDialog(activity, R.drawable.ic_alert, activity.getResources().getString(R.string.err_no_internet));
                    return;
                }
                String date = VoucherEntry.dateView.getText().toString().trim();
                // Remarks are taken from nameInput, and the wallet is sent as its text form.
                // execute names the VoucherEntry method.
                new ComplaintRequest(activity, new ResponseHandler(3, this), activity.voucherRequestData, amount,
                        String.valueOf(BaseActivity.selectedWallet), refNo, remarks, date).execute("VoucherEntry");
            }
        }
    }
}
