package models;

/** Row model / view holder used by the adapters and parsers. */
public class DrawerItem {
    public int icon;
    public String title;
}
