package navigation;

import androidx.appcompat.view.menu.MenuItemImpl;

/** Checked-item state of a NavigationPresenter's list; updateSuspended holds back redraws while an item acts. */
public class NavigationState {
    public boolean updateSuspended;
    public MenuItemImpl checkedItem;

    /** Checks item and unchecks the one checked before (one checked item at a time). */
    public void setCheckedItem(MenuItemImpl item) {
        if (checkedItem == item || !item.isCheckable()) return;
        if (checkedItem != null) checkedItem.setChecked(false);
        checkedItem = item;
        item.setChecked(true);
    }
}
