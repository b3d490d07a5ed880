package app.loaders;

import android.content.Context;

import group.GroupState;

/** Loads the member's group list for the registration form, then calls the listener back. */
public final class RetailerCategoryLoader {
    public final Context context;
    public final Object listener;

    public RetailerCategoryLoader(Context context, Object listener) {
        this.context = context;
        this.listener = listener;
    }

    public final void execute() { new GroupState(context, listener).refresh(); }
}
