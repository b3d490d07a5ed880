/*
 * Handles the payment-option dialog: it dismisses the choice, then index 0 pays from the wallet
 * through the screen's processPayment with the number, amount, type, service and wallet captured
 * at construction, and any other index opens the UPI payment screen.
 */
package listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.mivavel.dashboard.BaseActivity;
import com.mivavel.dashboard.IcIcIUPI;

/** The payment-option choice: 0 pays from the wallet (processPayment), 1 opens the UPI payment screen. */
public final class PaymentOptionListener implements DialogInterface.OnClickListener {
    private final BaseActivity screen;
    private final Context context;
    private final String number, type, service, wallet;
    private final double amount;

    public PaymentOptionListener(BaseActivity screen, Context context, String number, double amount, String type, String service, String wallet) {
        this.screen = screen;
        this.context = context;
        this.number = number;
        this.amount = amount;
        this.type = type;
        this.service = service;
        this.wallet = wallet;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Only index 0 goes to the wallet; index 1 or any other starts the UPI screen through the
        // given context.
        if (which == 0) screen.processPayment(context, number, amount, type, service, wallet);
        else context.startActivity(new Intent(context, IcIcIUPI.class));
    }
}
