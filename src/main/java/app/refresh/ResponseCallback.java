package app.refresh;

/** Swipe-to-refresh of a page. */
public interface ResponseCallback extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    void onRefresh();
}
