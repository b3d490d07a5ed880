/*
 * Routes the OK of the wallet-selection dialog. It dismisses the dialog, reads the wallet index
 * held in BaseActivity.selectedWallet and passes it to the screen held in context. The screen type
 * is tested in a fixed order. Most screens get openPage, and a PaymentCallback gets
 * onPaymentRetry. A context that matches none of these types gets only the dismissal.
 */
package billpay;

import android.content.Context;
import android.content.DialogInterface;
import app.payment.PaymentCallback;
import com.mivavel.dashboard.BaseActivity;
import com.mivavel.dashboard.ReportList;
import com.mivavel.dashboard.TopupTransfer;
import com.mivavel.dashboard.VoucherEntry;
import com.mivavel.dashboard.VoucherReportsInput;
import com.mivavel.dashboard.memberdebit;

/** OK of the wallet selection dialog (BaseActivity.showWalletSelection): hands the chosen wallet
 * (BaseActivity.selectedWallet) to the screen that asked for it. */
public final class PositiveClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final int mode;

    public PositiveClickListener(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The selection comes from a static field shared by every screen, so the screen receives
        // whatever value the field holds at the moment of the click.
        int wallet = BaseActivity.selectedWallet;
        if (context instanceof VoucherEntry) ((VoucherEntry) context).openPage(wallet);
        else if (context instanceof VoucherReportsInput) ((VoucherReportsInput) context).openPage(wallet);
        else if (context instanceof memberdebit) ((memberdebit) context).openPage(wallet);
        else if (context instanceof ReportList) ((ReportList) context).openPage(wallet);
        else if (context instanceof TopupTransfer) ((TopupTransfer) context).openPage(wallet);
        else if (context instanceof PaymentCallback) ((PaymentCallback) context).onPaymentRetry(wallet);
        else if (context instanceof com.mivavel.dashboard.MyLedger) ((com.mivavel.dashboard.MyLedger) context).openPage(wallet);
        else if (context instanceof com.mivavel.dashboard.MemberLedger) ((com.mivavel.dashboard.MemberLedger) context).openPage(wallet);
    }
}
