/*
 * Wraps a PopupWindow around a DropDownList and places it under an anchor view, reusing one window
 * across shows. setAdapter and setOnItemClickListener act on the list. show sizes and positions
 * the window, and dismiss cancels any pending hide before closing it.
 */
package widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import app.billpay.ScrollListener;
import app.billpay.SpinnerSelectionListener;
import app.widget.DropDownList;
import app.widget.HideRunnable;

/**
 * Drop-down list under an anchor view (window shows listView). A touch scroll drops the keyboard
 * mode at once (ScrollListener kind 1); a selection shows the list selector (SpinnerSelectionListener 15).
 */
public class PopupHolder {
    public final PopupWindow window;
    public final DropDownList listView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final HideRunnable hideRunnable;

    public PopupHolder(Context context) {
        listView = new DropDownList(context);
        window = new PopupWindow(listView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setOutsideTouchable(true);
        hideRunnable = new HideRunnable(window);
        listView.setOnScrollListener(new ScrollListener(1, this));
        listView.setOnItemSelectedListener(new SpinnerSelectionListener(15, this));
    }

    public void setAdapter(ListAdapter adapter) { listView.setAdapter(adapter); }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) { listView.setOnItemClickListener(listener); }

    public void show(View anchor) {
        // The width is taken from the anchor on every call, so the list matches the field even
        // after a layout change.
        window.setWidth(anchor.getWidth());
        window.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // An open window is moved and resized in place; a height of -1 keeps its current height.
        if (window.isShowing()) window.update(anchor, anchor.getWidth(), -1);
        else window.showAsDropDown(anchor);
    }

    public void dismiss() {
        // Removing the pending hide first stops it from firing after a later show.
        handler.removeCallbacks(hideRunnable);
        window.dismiss();
    }
}
