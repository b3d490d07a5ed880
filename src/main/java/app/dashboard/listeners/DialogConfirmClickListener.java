package app.dashboard.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.google.android.gms.internal.clearcut.X;
import com.google.android.gms.internal.measurement.c2_2;
import com.mivavel.dashboard.BaseActivity;
import com.mivavel.dashboard.DTHOperatorCheck;

import config.AppConfig;

/**
 * Buttons of DTHOperatorCheck's top-up confirmation (built by DthOperatorClickListener kind 0).
 * Kind 0 CONFIRM sends the DTH recharge (customer number, amount, type secondText); kind 1 CANCEL
 * makes the check button clickable again.
 */
public final class DialogConfirmClickListener implements DialogInterface.OnClickListener {
    public final DthOperatorClickListener owner;
    public final int kind;

    public DialogConfirmClickListener(DthOperatorClickListener owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DTHOperatorCheck screen = owner.activity;
        if (kind != 0) {
            screen.checkButton.setClickable(true);
            dialog.dismiss();
            return;
        }
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).setClickable(false);
        dialog.dismiss();
        String customer = screen.mobileNumberField.getText().toString();
        double amount = X.c(screen.confirmNumberField);
        // Same rule as the DTH screen: the payment options only when c2_2.u > c2_2.v and dthMode is "1".
        if (c2_2.u > c2_2.v && AppConfig.dthMode.equals("1")) {
            screen.showPaymentOptions(screen, customer, amount, screen.secondText, "DTHRecharge", BaseActivity.walletType);
        } else {
            screen.processPayment(screen, customer, amount, screen.secondText, "DTHRecharge", BaseActivity.walletType);
        }
    }
}
