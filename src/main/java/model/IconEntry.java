package model;

/** Row model / view holder used by the adapters and parsers. */
public class IconEntry {
    public int iconRes;
    public String label;
}
