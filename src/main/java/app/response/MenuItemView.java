package app.response;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuItemImpl;

/** One item of a MenuHost bar: shows the item's title and icon and keeps the item it shows. */
public class MenuItemView extends TextView {
    private MenuItemImpl itemData;

    public MenuItemView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void initialize(MenuItemImpl item) {
        itemData = item;
        setText(item.getTitle());
        setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
        setEnabled(item.isEnabled());
        setSelected(item.isChecked());
    }

    public MenuItemImpl getItemData() { return itemData; }
}
