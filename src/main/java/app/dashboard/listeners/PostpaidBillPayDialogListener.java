/*
 * Handles the buttons of the confirmation dialog for a postpaid bill payment, reaching the
 * postpaid screen through billPayDialog. Mode 0 confirms and starts the payment. Any other mode
 * closes the dialog and makes the screen's submit button clickable again.
 */
package app.dashboard.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.google.android.gms.internal.measurement.c2_2;
import com.mivavel.dashboard.BaseActivity;

import config.AppConfig;

public final class PostpaidBillPayDialogListener implements DialogInterface.OnClickListener {

    public final PostpaidBillPayDialog billPayDialog;
    public final int mode;

    public PostpaidBillPayDialogListener(PostpaidBillPayDialog dialog, int i) {
        this.mode = i;
        this.billPayDialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            // The positive button is made unclickable before the dialog is dismissed, so a second
            // tap cannot start another payment.
            case 0:
                ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).setClickable(false);
                dialog.dismiss();
                // showPaymentOptions runs only when c2_2.u is greater than c2_2.v and
                // AppConfig.instantPayFlag is exactly "1". Otherwise processPayment gets the same
                // arguments: the number text, the result of X.c on confirmField, an empty string,
                // the "PostPaidBillPay" tag and BaseActivity.walletType.
                if (c2_2.u > c2_2.v) {
                    if (AppConfig.instantPayFlag.equals("1")) {
                        billPayDialog.postpaid.showPaymentOptions(billPayDialog.postpaid, billPayDialog.postpaid.numberField.getText().toString(), com.google.android.gms.internal.clearcut.X.c(billPayDialog.postpaid.confirmField), "", "PostPaidBillPay", BaseActivity.walletType);
                        return;
                    } else {
                        billPayDialog.postpaid.processPayment(billPayDialog.postpaid, billPayDialog.postpaid.numberField.getText().toString(), com.google.android.gms.internal.clearcut.X.c(billPayDialog.postpaid.confirmField), "", "PostPaidBillPay", BaseActivity.walletType);
                        return;
                    }
                } else {
                    billPayDialog.postpaid.processPayment(billPayDialog.postpaid, billPayDialog.postpaid.numberField.getText().toString(), com.google.android.gms.internal.clearcut.X.c(billPayDialog.postpaid.confirmField), "", "PostPaidBillPay", BaseActivity.walletType);
                    return;
                }
            default:
                // Making submitButton clickable again lets the user resubmit after backing out of
                // the confirmation.
                billPayDialog.postpaid.submitButton.setClickable(true);
                dialog.dismiss();
                return;
        }
    }
}
