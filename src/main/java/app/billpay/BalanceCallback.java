/*
 * Handles message and list results for a page reached through an ItemClickDispatcher, whose target
 * is cast to BasePage each time it is used. The mode fixed at construction picks the branch in
 * both callbacks. In onMessage, mode 0 checks the shared AppConfig status, and every other mode
 * relays the response text as news. In onListLoaded, mode 1 starts the page's loaderTask, and
 * every other mode starts its logoLoader.
 */
package app.billpay;

import android.content.Intent;

import com.norvalia.BasePage;

import java.util.ArrayList;

import app.broadcast.BroadcastHelper;
import app.contracts.DiscountMatrixListener;
import app.callbacks.ListResultListener;
import app.callbacks.MessageReceiver;
import config.AppConfig;
import app.dashboard.click.ItemClickDispatcher;

// Balance-result callback: shows an error alert on mode 0, or dispatches a home_bal_update broadcast + token_send otherwise
public final class BalanceCallback
        implements MessageReceiver, DiscountMatrixListener, ListResultListener {

    public final int mode;
    public final ItemClickDispatcher holder;

    @Override
    public void onMessage(String response) {
        Intent update;
        switch (mode) {
            case 0:
                // AppConfig.statusCode and AppConfig.message are shared static state, so they must
                // already hold the outcome this callback answers. A status of "0" returns without
                // touching the screen and leaves any progress dialog showing.
                if (!AppConfig.statusCode.equals("0")) {
                    ItemClickDispatcher binder = holder;
                    BasePage.dismissProgressDialog();
                    BasePage.showAlertDialog(
                            (BasePage) binder.target, R.drawable.ic_alert, AppConfig.message);
                    return;
                }
                return;
            default:
                // The news broadcast is sent before token_send, and both go through the
                // BroadcastHelper of the same target page.
                update = new Intent("home_bal_update");
                update.putExtra("news", response);
                update.putExtra("isBal", false);
                update.putExtra("isNews", true);
                ItemClickDispatcher binder2 = holder;
                BroadcastHelper.getInstance((BasePage) binder2.target).send(update);
                update = new Intent("token_send");
                update.putExtra("success_dialog", true);
                update.putExtra("progressNeed", false);
                BroadcastHelper.getInstance((BasePage) binder2.target).send(update);
                return;
        }
    }

    @Override
    public void onListLoaded(ArrayList list) {
        switch (mode) {
            case 1:
                ((BasePage) holder.target).loaderTask.fetch();
                return;
            default:
                ((BasePage) holder.target).logoLoader.load();
                return;
        }
    }

    public BalanceCallback(ItemClickDispatcher dispatcher, int mode) {
        this.mode = mode;
        this.holder = dispatcher;
    }
}
