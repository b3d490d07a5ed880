package app.billpay;

import android.widget.AbsListView;
import android.widget.PopupWindow;

import com.norvalia.BasePage;

import app.widget.HideRunnable;
import widget.PopupHolder;

// Scroll listener: in mode 0 it allows a page's swipe refresh only while the list is at its top;
// otherwise it runs a popup's pending runnable at once when a touch scroll begins
public final class ScrollListener
        implements AbsListView.OnScrollListener {

    public final int mode;
    public final Object target;   // BasePage when mode 0, PopupHolder otherwise

    @Override
    public final void onScroll(AbsListView view,
                               int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        switch (mode) {
            case 0:
                ((BasePage) target).swipeRefreshLayout.setEnabled(firstVisibleItem == 0);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onScrollStateChanged(
            AbsListView view, int scrollState) {
        switch (mode) {
            case 0:
                return;
            default:
                // Only the start of a finger-driven scroll acts here. Flings and the idle state
                // are ignored.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    PopupHolder popupHolder = (PopupHolder) target;
                    if (popupHolder.window.getInputMethodMode()
                            != PopupWindow.INPUT_METHOD_NOT_NEEDED
                            && popupHolder.window.getContentView() != null) {
                        HideRunnable hideRunnable = popupHolder.hideRunnable;
                        // The pending hide is removed before it is run directly, so it does not
                        // fire a second time later.
                        popupHolder.handler.removeCallbacks(hideRunnable);
                        hideRunnable.run();
                    }
                    return;
                }
                return;
        }
    }

    public ScrollListener(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }
}
