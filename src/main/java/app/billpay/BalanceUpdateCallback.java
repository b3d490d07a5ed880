/*
 * Serves as message, list and operator callback for a BasePage reached through the dispatcher's
 * target, with the mode fixed at construction. In mode 0, a message refreshes the page's balance
 * views and then shows the shared AppConfig balance and discount in an alert. Other modes relay
 * the message as news and then send token_send. After a list loads, mode 1 refreshes the page's
 * dataCache and any other mode starts its logoLoader. run ignores the mode and always asks the
 * page's eventHelper for payment modes.
 */
package app.billpay;

import android.app.AlertDialog;
import android.content.Intent;

import com.norvalia.BasePage;

import java.util.ArrayList;

import app.broadcast.BroadcastHelper;
import app.contracts.DiscountMatrixListener;
import app.callbacks.MListCallback;
import app.callbacks.MessageReceiver;
import app.callbacks.OperatorCallback;
import config.AppConfig;
import app.dashboard.click.ItemClickDispatcher;
import app.network.ServiceClient;

// Callback that, depending on mode, shows the current balance in a dialog or broadcasts
// news and token updates, and moves the page's loaders on once a list has loaded
public final class BalanceUpdateCallback
        implements MessageReceiver, DiscountMatrixListener, MListCallback, OperatorCallback {

    public final int mode;
    public final ItemClickDispatcher holder;

    @Override
    public void onMessage(String message) {
        Intent pushedData;
        switch (mode) {
            case 0:
                // The text comes from AppConfig, not from the message argument. For example,
                // balance 250.00 and discount 2 give "Your Current Balance is 250.00" and "Your
                // Discount is 2" on two lines.
                String balanceStr = "Your Current Balance is " + AppConfig.balance
                        + "\nYour Discount is " + AppConfig.discount;
                ItemClickDispatcher binder = holder;
                // The balance views are refreshed before the dialog is built, so they update
                // however the dialog is later closed.
                BasePage.refreshBalanceViews((BasePage) binder.target);
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder((BasePage) binder.target);
                // setCancelable(false) makes back presses and outside taps do nothing. Only the Ok
                // button closes the dialog, and its DismissClickListener in mode 0 only dismisses
                // it.
                alertBuilder.setMessage(balanceStr)
                        .setCancelable(false).setTitle(ServiceClient.appName).setIcon(R.drawable.ic_update)
                        .setPositiveButton("Ok", new DismissClickListener(0));
                alertBuilder.create().show();
                return;
            default:
                pushedData = new Intent("home_bal_update");
                pushedData.putExtra("news", message);
                pushedData.putExtra("isBal", false);
                pushedData.putExtra("isNews", true);
                ItemClickDispatcher binder2 = holder;
                BroadcastHelper.getInstance((BasePage) binder2.target).send(pushedData);
                pushedData = new Intent("token_send");
                pushedData.putExtra("success_dialog", true);
                pushedData.putExtra("progressNeed", false);
                BroadcastHelper.getInstance((BasePage) binder2.target).send(pushedData);
                return;
        }
    }

    @Override
    public void onListLoaded(ArrayList list) {
        switch (mode) {
            case 1:
                ((BasePage) holder.target).dataCache.refresh();
                return;
            default:
                ((BasePage) holder.target).logoLoader.load();
                return;
        }
    }

    /**
     * run does not read mode, so every instance fetches payment modes here.
     */
    @Override
    public void run() {
        ((BasePage) holder.target).eventHelper.fetchPaymentModes();
    }

    public BalanceUpdateCallback(ItemClickDispatcher dispatcher, int mode) {
        this.mode = mode;
        this.holder = dispatcher;
    }
}
