package app.response;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;

import app.billpay.ButtonClickListener;

/**
 * A bar of menu items (one MenuItemView each). A tap goes to ButtonClickListener kind 3, which
 * performs the item through menu with presenter and checks it when nothing else handled it.
 */
public class MenuHost extends LinearLayout {
    public MenuBuilder menu;
    public MenuPresenter presenter;

    public MenuHost(Context context) { super(context); }

    public MenuHost(Context context, AttributeSet attrs) { super(context, attrs); }

    public void bind(MenuBuilder menu, MenuPresenter presenter) {
        this.menu = menu;
        this.presenter = presenter;
        removeAllViews();
        for (MenuItemImpl item : menu.getVisibleItems()) {
            MenuItemView view = new MenuItemView(getContext());
            view.initialize(item);
            view.setOnClickListener(new ButtonClickListener(3, this));
            addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
