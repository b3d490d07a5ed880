package menu;

import android.view.MenuItem;

/** Callback of a menu: an item picked, the menu closed. */
public interface MenuCallback {
    boolean onMenuItemSelected(MenuModel menu, MenuItem item);

    void onMenuClosed(MenuModel menu);
}
