package app.observers;

import android.view.View;

/** Acts on a selected view; returns true when it acted (CallbackHandler closes an open drawer). */
public interface Observer {
    boolean onViewSelected(View view);
}
