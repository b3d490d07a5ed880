package app.widget;

import android.widget.PopupWindow;

/** Takes a drop-down popup out of input-method mode so it no longer sits above the keyboard, and re-lays it out. */
public class HideRunnable implements Runnable {
    public final PopupWindow popup;

    public HideRunnable(PopupWindow popup) { this.popup = popup; }

    @Override
    public void run() {
        popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        if (popup.isShowing()) popup.update();
    }
}
