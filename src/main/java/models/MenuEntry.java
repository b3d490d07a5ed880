package models;

/** Row model / view holder used by the adapters and parsers. */
public class MenuEntry {
    public int iconRes;
    public String title;
}
