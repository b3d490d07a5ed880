package app.contracts;

import java.util.ArrayList;

/** Receives a loaded list (pattern list, discount matrix); implementers override one of the two names. */
public interface DiscountMatrixListener {
    default void onListLoaded(ArrayList list) { onSuccess(list); }
    default void onSuccess(ArrayList list) { }
}
