package core;

import java.util.WeakHashMap;

/** View helpers: VIEW_CACHE keeps per-view state without holding the views alive. */
public final class ViewHelper {
    public static final WeakHashMap VIEW_CACHE = new WeakHashMap();

    private ViewHelper() { }
}
