package app.refresh;

/** Swipe-to-refresh of a page. */
public interface ResponseCallback {
    void onRefresh();
}
