/*
 * Shows a MenuBuilder as a vertical LinearLayout of NavigationMenuItemViews. initForMenu must run
 * before getMenuView, because the list is built from the stored menu. Each item view sends its
 * clicks to ButtonClickListener kind 2 together with this presenter. menuState is shared state:
 * binding records the checked item, updateMenuView is skipped while updates are suspended, and
 * save and restore carry the checked item's id.
 */
package navigation;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.view.menu.BaseMenuPresenter;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuView;

import com.google.android.material.internal.NavigationMenuItemView;

import app.billpay.ButtonClickListener;

/**
 * Shows a navigation menu as a vertical list of NavigationMenuItemViews. A tap on an item goes to
 * ButtonClickListener kind 2, which performs the item and moves the check through menuState.
 */
public class NavigationPresenter extends BaseMenuPresenter {
    public MenuBuilder menu;
    public final NavigationState menuState = new NavigationState();

    public NavigationPresenter(Context context) { super(context, 0, 0); }

    @Override
    public void initForMenu(Context context, MenuBuilder menu) {
        super.initForMenu(context, menu);
        this.menu = menu;
    }

    @Override
    public MenuView getMenuView(ViewGroup root) {
        // The list is built once and then reused; updateMenuView(true) fills it with item views
        // the first time.
        if (mMenuView == null) {
            ItemList list = new ItemList(mContext);
            mMenuView = list;
            list.initialize(menu);
            updateMenuView(true);
        }
        return mMenuView;
    }

    @Override
    public MenuView.ItemView createItemView(ViewGroup parent) {
        NavigationMenuItemView view = new NavigationMenuItemView(parent.getContext());
        // Every item view gets its own listener, which holds this presenter.
        view.setOnClickListener(new ButtonClickListener(2, this));
        return view;
    }

    @Override
    public void bindItemView(MenuItemImpl item, MenuView.ItemView itemView) {
        itemView.initialize(item, 0);
        // The last checked item that is bound becomes menuState.checkedItem; binding an unchecked
        // item never clears it.
        if (item.isChecked()) menuState.checkedItem = item;
    }

    @Override
    public void updateMenuView(boolean cleared) {
        // While menuState.updateSuspended is set, no item views are rebound.
        if (!menuState.updateSuspended) super.updateMenuView(cleared);
    }

    /** Keeps the checked item's id. */
    @Override
    public Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        // Only the id is saved. With nothing checked the bundle has no "checked" key, so restore
        // reads 0.
        if (menuState.checkedItem != null) state.putInt("checked", menuState.checkedItem.getItemId());
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Expects the Bundle made by onSaveInstanceState.
        int id = ((Bundle) state).getInt("checked", 0);
        // Id 0 means nothing was checked; menu is still null if initForMenu has not run yet.
        MenuItem item = id == 0 || menu == null ? null : menu.findItem(id);
        // If findItem gives null or some other type, the checked state stays as it is.
        if (item instanceof MenuItemImpl) menuState.setCheckedItem((MenuItemImpl) item);
    }

    /** The list the item views sit in. */
    static final class ItemList extends LinearLayout implements MenuView {
        ItemList(Context context) {
            super(context);
            setOrientation(VERTICAL);
        }

        @Override public void initialize(MenuBuilder menu) { }

        @Override public int getWindowAnimations() { return 0; }
    }
}
