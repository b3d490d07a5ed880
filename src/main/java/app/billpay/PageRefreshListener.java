/*
 * Connects a BasePage's swipe refresh to its balance display. A message passed to onMessage
 * refreshes the page's balance views. onRefresh turns the refresh indicator on and schedules a
 * DelayedAction built from 14 and this listener.
 */
package app.billpay;

import android.os.Handler;

import com.norvalia.BasePage;

import app.callbacks.MessageReceiver;
import app.refresh.ResponseCallback;
import app.tasks.DelayedAction;

public final class PageRefreshListener
        implements ResponseCallback, MessageReceiver {

    public final BasePage page;

    public PageRefreshListener(BasePage basePage) {
        this.page = basePage;
    }

    @Override
    public void onMessage(String str) {
        BasePage.refreshBalanceViews(page);
    }

    // Shows the swipe-refresh indicator and posts the delayed action after four seconds
    @Override
    public void onRefresh() {
        page.swipeRefreshLayout.setRefreshing(true);
        new Handler().postDelayed(new DelayedAction(14, this), 4000L);
    }
}
