package app.contracts;

/** An activity that reloads itself after a dialog fragment changed its data. */
public interface ParentCallback {
    void refresh();
}
