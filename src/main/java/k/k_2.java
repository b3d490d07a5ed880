package k;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;

/** The app's menu (a copy of appcompat's menu, built on its MenuBuilder). */
public class k_2 extends MenuBuilder {
    public k_2(Context context) {
        super(context);
    }

    /** The top menu this one belongs to. */
    public k_2 k() {
        return (k_2) getRootMenu();
    }

    /** Closes the menu; closing true when every open menu is closing. */
    public void c(boolean allMenusAreClosing) {
        close(allMenusAreClosing);
    }
}
