package f;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Drawer-toggle delegate (the app's form of ActionBarDrawerToggle.Delegate) over an action bar. */
public interface a_2 {
    Context k();

    Drawable t();

    void b(int contentDescription);

    void i(Drawable drawable, int contentDescription);

    boolean n();
}
