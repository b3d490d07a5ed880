package M;

import android.view.WindowInsets;

/** Reads the platform WindowInsets held in a. */
public class w0_2 {
    public final WindowInsets a;

    public w0_2(WindowInsets insets) {
        a = insets;
    }

    /** Insets of the given WindowInsets.Type mask. */
    public E.f_2 f(int typeMask) {
        android.graphics.Insets i = a.getInsets(typeMask);
        return new E.f_2(i.left, i.top, i.right, i.bottom);
    }

    /** The system-window insets. */
    public E.f_2 j() {
        return new E.f_2(a.getSystemWindowInsetLeft(), a.getSystemWindowInsetTop(), a.getSystemWindowInsetRight(), a.getSystemWindowInsetBottom());
    }

    /** The insets with the system-window insets consumed. */
    public y0_2 c() {
        return new y0_2(a.consumeSystemWindowInsets());
    }
}
