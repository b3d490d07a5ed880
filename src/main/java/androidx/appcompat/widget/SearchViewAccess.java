package androidx.appcompat.widget;

/**
 * Stand-in for outside code: reaches AppCompat SearchView's package-private handlers that the
 * shared listeners (ItemClickDispatcher, SpinnerSelectionListener, DispatchingTextWatcher) call
 * for a SearchView target, the same handlers SearchView's own listeners call.
 */
public final class SearchViewAccess {
    private SearchViewAccess() {
    }

    /** A suggestion row clicked: as SearchView's own item click listener does. */
    public static boolean onItemClicked(SearchView view, int position) {
        return view.onItemClicked(position, 0, null);
    }

    /** A suggestion row selected. */
    public static boolean onItemSelected(SearchView view, int position) {
        return view.onItemSelected(position);
    }

    /** The query text changed. */
    public static void onTextChanged(SearchView view, CharSequence text) {
        view.onTextChanged(text);
    }
}
