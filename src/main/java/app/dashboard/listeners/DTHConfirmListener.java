package app.dashboard.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.google.android.gms.internal.measurement.c2_2;
import com.mivavel.dashboard.BaseActivity;
import com.mivavel.dashboard.DTH;

import config.AppConfig;

/**
 * Handles both buttons of the DTH payment confirmation dialog:
 *
 * <ul>
 *   <li>{@code case 0} — CONFIRM button: disables the dialog's positive button, dismisses the dialog,
 *       and fires the DTH payment request.</li>
 *   <li>{@code default} — CANCEL button: re-enables the submit button and dismisses the dialog.</li>
 * </ul>
 */
public final class DTHConfirmListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final DTHClickListener owner;

    /**
     * mode 0 handles CONFIRM and any other value handles CANCEL.
     */
    public DTHConfirmListener(DTHClickListener owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    /* ---- DialogInterface.OnClickListener ---- */
    @Override
    public final void onClick(DialogInterface processButtonClick, int arg1) {
        switch (this.mode) {
            case 0: {
                // CONFIRM
                ((AlertDialog) processButtonClick).getButton(-1).setClickable(false);
                processButtonClick.dismiss();
                // showPaymentOptions runs only when c2_2.u > c2_2.v and dthMode is "1"; every
                // other case goes straight to processPayment.
                if (c2_2.u > c2_2.v) {
                    if (AppConfig.dthMode.equals("1")) {
                        DTH dth = owner.dth;
                        // Both calls take the same arguments: the pin field text, the
                        // confirmpin amount, operatorCode (set to "0" before the dialog) and
                        // the current wallet type.
                        dth.showPaymentOptions(dth, dth.pin.getText().toString(),
                                com.google.android.gms.internal.clearcut.X.c(dth.confirmpin),
                                dth.operatorCode, "DTHRecharge", BaseActivity.walletType);
                    } else {
                        DTH dth = owner.dth;
                        dth.processPayment(dth, dth.pin.getText().toString(),
                                com.google.android.gms.internal.clearcut.X.c(dth.confirmpin),
                                dth.operatorCode, "DTHRecharge", BaseActivity.walletType);
                    }
                } else {
                    DTH dth = owner.dth;
                    dth.processPayment(dth, dth.pin.getText().toString(),
                            com.google.android.gms.internal.clearcut.X.c(dth.confirmpin),
                            dth.operatorCode, "DTHRecharge", BaseActivity.walletType);
                }
            } break;
            default: {
                // CANCEL
                owner.dth.submitButton.setClickable(true);
                processButtonClick.dismiss();
            }
        }
    }
}
