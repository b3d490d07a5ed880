package app.callbacks;

import java.util.ArrayList;

/** Receives the rows a request wrapper has loaded. */
public interface ListResultListener {
    void onListLoaded(ArrayList list);
}
