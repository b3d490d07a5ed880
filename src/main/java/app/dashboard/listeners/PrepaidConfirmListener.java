package app.dashboard.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.google.android.gms.internal.clearcut.X;
import com.google.android.gms.internal.measurement.c2_2;
import com.mivavel.dashboard.BaseActivity;

import config.AppConfig;

// Dialog button listeners for the confirmation dialog built by PrepaidClickListener.
// "mode" selects the listener body:
//   case 0 = positive button (dismisses, then takes the payment path chosen by the record counts and payment mode)
//   default = negative button (makes the submit button clickable again and dismisses)
public final class PrepaidConfirmListener implements DialogInterface.OnClickListener {
    public final PrepaidClickListener owner;

    public final int mode;

    public PrepaidConfirmListener(PrepaidClickListener owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    public final void onClick(DialogInterface dialog, int id) {
        switch (this.mode) {
            case 0:
                ((AlertDialog) dialog).getButton(-1).setClickable(false);
                dialog.dismiss();
                int TransactionRecord = c2_2.u;
                int BalanceRecord = c2_2.v;
                // Only when TransactionRecord exceeds BalanceRecord can paymentMode "1" show the
                // payment options. Every other case calls processPayment directly with the same
                // arguments.
                if (TransactionRecord > BalanceRecord) {
                    if (AppConfig.paymentMode.equals("1")) {
                        owner.screen.showPaymentOptions(owner.screen, owner.screen.mobileField.getText().toString(), X.c(owner.screen.amountField), owner.screen.rechargeType, "MobileRecharge", BaseActivity.walletType);
                        return;
                    } else {
                        owner.screen.processPayment(owner.screen, owner.screen.mobileField.getText().toString(), X.c(owner.screen.amountField), owner.screen.rechargeType, "MobileRecharge", BaseActivity.walletType);
                        return;
                    }
                }
                owner.screen.processPayment(owner.screen, owner.screen.mobileField.getText().toString(), X.c(owner.screen.amountField), owner.screen.rechargeType, "MobileRecharge", BaseActivity.walletType);
                return;
            default:
                // The submit handler disables the submit button before showing this dialog, so
                // cancelling must enable it again.
                owner.screen.submitButton.setClickable(true);
                dialog.dismiss();
                return;
        }
    }
}
