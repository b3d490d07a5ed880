package app.dashboard.listeners;

import android.app.Activity;

/** The screen whose request CallbackHandler kind 3 answers on its UI thread. */
public class ActivityListener {
    public Activity activity;

    public ActivityListener(Activity activity) { this.activity = activity; }
}
