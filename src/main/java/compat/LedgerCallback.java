package compat;

import androidx.drawerlayout.widget.DrawerLayout;

/** Stand-in for the drawer toggle's internals (outside code): the drawer its button opens and closes. */
public class LedgerCallback {
    public DrawerLayout drawerLayout;
}
