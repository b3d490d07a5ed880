package listeners;

import java.util.ArrayList;

/** Receives the list a wrapper loaded (operator list reload). */
public interface ResultListener extends app.callbacks.ListResultListener {
    void onResult(ArrayList list);
    @Override default void onListLoaded(ArrayList list) { onResult(list); }
}
