/*
 * Runs after a member's balance lookup for a top-up transfer, reading the status from AppConfig
 * and the first BalanceItem from list. On failure or an empty list it shows the server message as
 * an alert. Otherwise it fills the wallet, amount and member name fields of the TopupTransfer
 * screen held by handler, shows the member details and marks the member as verified.
 */
package app.runnables;

import com.mivavel.R;
import com.mivavel.dashboard.BaseActivity;
import com.mivavel.dashboard.TopupTransfer;
import com.norvalia.BasePage;

import java.util.ArrayList;

import app.balance.BalanceItem;
import app.callbacks.CallbackHandler;
import config.AppConfig;

/** Shows the balance lookup of the member picked for a top-up transfer (kind 25). */
public final class ListLoadRunnable implements Runnable {
    public final int kind;
    public final CallbackHandler handler;
    public final ArrayList list;

    public ListLoadRunnable(int kind, CallbackHandler handler, ArrayList list, boolean unused) {
        this.kind = kind;
        this.handler = handler;
        this.list = list;
    }

    @Override
    public void run() {
        TopupTransfer t = (TopupTransfer) handler.target;
        if (!"0".equals(AppConfig.statusCode) || list == null || list.isEmpty()) {
            BasePage.showAlertDialog(t, R.drawable.ic_alert, AppConfig.message);
            return;
        }
        BalanceItem b = (BalanceItem) list.get(0);
        t.walletText.setText(t.walletName2);
        // Wallet 2 shows the DMR balance, and any other wallet shows the main balance.
        t.amountText.setText(BaseActivity.selectedWallet == 2 ? b.dmrBalance : b.balance);
        t.memberNameText.setText(t.memberName);
        t.balanceLabel = t.walletName2;
        t.memberDetailsLayout.setVisibility(android.view.View.VISIBLE);
        t.memberVerified = true;
    }
}
