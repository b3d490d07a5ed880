package app.tasks;

import app.billpay.PageRefreshListener;

/** Posted after a pull-to-refresh: kind 14 ends the refresh spinner of the listener's page. */
public class DelayedAction implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 14) ((PageRefreshListener) target).page.swipeRefreshLayout.setRefreshing(false);
    }
}
