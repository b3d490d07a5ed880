package model;

/** Row model / view holder used by the adapters and parsers. */
public class MenuItem2 {
    public int iconRes;
    public String label;
}
