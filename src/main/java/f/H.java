package f;

import android.view.Window;

import androidx.appcompat.widget.Toolbar;

/**
 * Action bar drawn by a Toolbar (stand-in for appcompat's ToolbarActionBar): b wraps the toolbar,
 * c is the window callback that hears of panel (menu) opens and closes.
 */
public class H {
    public final Decor b;
    public final Window.Callback c;

    public H(Toolbar toolbar, Window.Callback callback) {
        this.b = new Decor(toolbar);
        this.c = callback;
    }

    /** The toolbar wrapper (stand-in for ToolbarWidgetWrapper): a is the toolbar. */
    public static class Decor {
        public final Toolbar a;

        public Decor(Toolbar toolbar) {
            this.a = toolbar;
        }
    }
}
