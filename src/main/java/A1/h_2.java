package A1;

import com.mivavel.R;
import app.dashboard.listeners.DialogClickListener2;
import app.dashboard.listeners.ResponseHandler;
import app.dashboard.listeners.TopupTransferDialogListener;

import com.mivavel.dashboard.BaseActivity;
import com.mivavel.dashboard.TopupTransfer;
import com.norvalia.BasePage;

import config.AppConfig;

/**
 * Runnable by kind; kind 25 shows the top-up transfer reply on the TopupTransfer screen (target is
 * the transfer's ResponseHandler): on STCODE "0" a non-cancelable dialog whose OK resets the form
 * (DialogClickListener2 kind 21) and fresh balances, otherwise an alert with the message.
 */
public final class h_2 implements Runnable {
    public final int kind;
    public final Object target;

    public h_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ResponseHandler handler = (ResponseHandler) target;
        TopupTransfer transfer = (TopupTransfer) ((TopupTransferDialogListener) handler.target).owner.target;
        if ("0".equals(AppConfig.statusCode)) {
            transfer.confirmDialogBuilder.setTitle(R.string.confirm_title).setMessage(AppConfig.statusMessage).setCancelable(false)
                    .setPositiveButton("OK", new DialogClickListener2(21, new transfer.TransferHolder(handler)));
            BasePage.refreshBalanceViews(transfer);
            transfer.confirmDialogBuilder.show();
        } else {
            BasePage.showAlertDialog(transfer, R.drawable.ic_alert, AppConfig.statusMessage);
        }
        BaseActivity.pendingRefresh = 1;
    }
}
