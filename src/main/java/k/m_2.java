package k;

import android.view.MenuItem;

/** A menu item: a is its id, b the item itself. */
public class m_2 {
    public final int a;
    public final MenuItem b;

    public m_2(MenuItem item) {
        this.a = item.getItemId();
        this.b = item;
    }
}
