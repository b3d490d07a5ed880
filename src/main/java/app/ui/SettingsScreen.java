package app.ui;

import android.widget.TextView;
import androidx.drawerlayout.widget.DrawerLayout;

/** A screen with a member search: a query closes its drawer, titles its toolbar and runs the search. */
public class SettingsScreen {
    public final Page page;

    public SettingsScreen(Page page) { this.page = page; }

    public abstract static class Page {
        public final Drawer drawerLayout;
        public final TextView toolbar;

        protected Page(DrawerLayout drawer, TextView toolbar) {
            this.drawerLayout = new Drawer(drawer);
            this.toolbar = toolbar;
        }

        public abstract void searchChildUsers(String query);
    }

    public static final class Drawer {
        public final DrawerLayout layout;

        public Drawer(DrawerLayout layout) { this.layout = layout; }

        /** Closes the open drawer. */
        public void h() { layout.closeDrawers(); }
    }
}
