package k;

import android.widget.PopupWindow;

/** Popup that shows a menu: j is the window, b() tells whether it is showing. */
public class u_2 {
    public PopupWindow j;

    public boolean b() {
        return j != null && j.isShowing();
    }
}
