package menu;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

/** Callback of a menu: an item picked, the menu closed. */
public interface MenuCallback {
    boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);

    void onMenuClosed(MenuBuilder menu);
}
