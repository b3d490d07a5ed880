package app.models;

/** Row model / view holder used by the adapters and parsers. */
public class HomeMenuItem {
    public String title;
}
