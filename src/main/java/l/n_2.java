package l;

/** Marks the menu view's item click listener (the toolbar's ResponseHandler, which dispatches the item). */
public interface n_2 {
}
