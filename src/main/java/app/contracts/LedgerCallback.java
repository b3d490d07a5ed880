package app.contracts;

import java.util.ArrayList;

/** Member ledger / balance lookup results. */
public interface LedgerCallback extends app.callbacks.ListResultListener {
    @Override default void onListLoaded(ArrayList list) { }
}
