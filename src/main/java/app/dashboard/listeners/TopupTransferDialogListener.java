/*
 * Handles the two buttons of the TopupTransfer confirmation dialog, reaching the screen through
 * owner.target, which must be a TopupTransfer. Mode 0 checks the network and runs a BalanceRequest
 * named TopupTransfer with the screen's member code, wallet balance, selected wallet and remark.
 * Its reply goes to ResponseHandler mode 0, bound to this listener. Any other mode puts focus back
 * on memberSearch, resets selectedWallet to 1 and dismisses the dialog.
 */
package app.dashboard.listeners;

import com.mivavel.R;
import android.content.DialogInterface;

import com.norvalia.BasePage;
import com.mivavel.dashboard.BaseActivity;
import com.mivavel.dashboard.TopupTransfer;

import app.billpay.ButtonClickListener;
import app.recharge.BalanceRequest;
import crash.CrashHandler;

/**
 * Buttons of the {@link TopupTransfer} confirmation dialog.
 *
 * <ul>
 *   <li><b>case 0</b>: confirm → sends the topup transfer when the network is available</li>
 *   <li><b>default</b>: cancel → refocuses the member field and dismisses the dialog</li>
 * </ul>
 */
public final class TopupTransferDialogListener implements DialogInterface.OnClickListener {

    public final int mode;

    public final ButtonClickListener owner;

    public TopupTransferDialogListener(ButtonClickListener owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                boolean isNetAvailable = false;
                try {
                    // The cast happens inside the try, so a target of another type is caught below
                    // instead of escaping onClick.
                    isNetAvailable = BasePage.isNetworkAvailable((TopupTransfer) owner.target);
                    TopupTransfer transfer = (TopupTransfer) owner.target;
                    if (isNetAvailable) {
                        BalanceRequest Mr = new BalanceRequest(
                                transfer,
                                new ResponseHandler(0, this),
                                transfer.memberCode,
                                transfer.walletBalance,
                                BaseActivity.selectedWallet,
                                transfer.remark,
                                "",
                                true);
                        Mr.execute("TopupTransfer");
                    } else {
                        BasePage.showAlertDialog(transfer, R.drawable.ic_alert, transfer.getResources().getString(R.string.err_no_internet));
                    }
                } catch (Exception e) {
                    // On failure, a CrashHandler for the screen becomes the default
                    // uncaught-exception handler for threads, and then the error is printed.
                    Thread.setDefaultUncaughtExceptionHandler(new CrashHandler((TopupTransfer) owner.target));
                    e.printStackTrace();
                }
                break;
            }
            default: {
                ((TopupTransfer) owner.target).memberSearch.requestFocus();
                // Cancelling resets the wallet choice to 1, the same value
                // TopupRequestResponseHandler.onResult sets.
                BaseActivity.selectedWallet = 1;
                dialog.dismiss();
                break;
            }
        }
    }
}
