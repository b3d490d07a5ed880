package k;

import android.view.MenuItem;

/** Menu callback: j() gets a selected item (true when handled), q() hears of menu mode changes. */
public interface i_2 {
    boolean j(k_2 menu, MenuItem item);

    void q(k_2 menu);
}
