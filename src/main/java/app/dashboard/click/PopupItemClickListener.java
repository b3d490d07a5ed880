package app.dashboard.click;

/**
 * Marks the holder that gets a KMPAutoComplTextView's picked suggestion; ItemClickDispatcher kind 0
 * does that work (it casts the listener to ui.RecipientHolder).
 */
public interface PopupItemClickListener {
}
