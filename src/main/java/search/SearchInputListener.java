package search;

import androidx.appcompat.widget.SearchView;

/**
 * A search box listener of the NP list screens. SearchView sends every edit to onSearch (the
 * screens search from three characters and restore the full list on an empty box, which only a
 * text change can deliver) and a submitted query to onInputChanged; both leave SearchView's own
 * handling in place.
 */
public interface SearchInputListener extends SearchView.OnQueryTextListener {
    void onSearch(String query);

    void onInputChanged(String text);

    @Override
    default boolean onQueryTextChange(String newText) {
        onSearch(newText);
        return false;
    }

    @Override
    default boolean onQueryTextSubmit(String query) {
        onInputChanged(query);
        return false;
    }
}
