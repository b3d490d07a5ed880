/*
 * On pull-to-refresh of the DMR send screen, reloads the current sender through
 * requestCustomerLogin when the network is up, or shows the no-network alert.
 */
package handlers;

import com.mivavel.R;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvalia.BasePage;
import com.solritra.dmrcmnmoneytransfer.DMRCMNBMTSend;

import app.ui.SenderPreferences;

/** Pull-to-refresh of the DMR beneficiary list (kind 2): the current sender is loaded again. */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final DMRCMNBMTSend send;

    public RefreshListener(int kind, DMRCMNBMTSend send) {
        this.kind = kind;
        this.send = send;
    }

    @Override
    public void onRefresh() {
        // The swipe spinner stops at once; the progress dialog below takes its place while the
        // reload runs.
        send.swipeRefresh.setRefreshing(false);
        String sender = send.prefsStore.preferences.getString(SenderPreferences.senderMobNoKey, "");
        // The saved sender mobile is used first. The typed mobile is used only when none is saved,
        // and it may itself be empty.
        if (sender.isEmpty()) sender = send.mobileEdit.getText().toString();
        if (BasePage.isNetworkAvailable(send)) {
            BasePage.showProgressDialog(send);
            send.requestCustomerLogin(sender);
        } else {
            BasePage.showAlertDialog(send, R.drawable.ic_alert, send.getResources().getString(com.mivavel.R.string.nonetwork));
        }
    }
}
