/*
 * Keeps the foreground activity and a count of started activities up to date from the
 * Application's lifecycle callbacks, which begin only once the constructor registers the instance.
 */
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Follows the app's activities: registers itself on the Application and counts the started ones. */
public final class AppLifecycle implements Application.ActivityLifecycleCallbacks {
    public final Application application;
    /**
     * Rises on each start and falls on each stop, but never below zero, so a stop with no counted
     * start leaves it at zero.
     */
    public int startedCount;
    public Activity currentActivity;

    public AppLifecycle(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override public void onActivityCreated(Activity a, Bundle b) { }
    @Override public void onActivityStarted(Activity a) { startedCount++; }
    @Override public void onActivityResumed(Activity a) { currentActivity = a; }
    /**
     * Cleared only when the pausing activity is the one recorded, so a late pause of an older
     * screen keeps a newer resumed one.
     */
    @Override public void onActivityPaused(Activity a) { if (currentActivity == a) currentActivity = null; }
    @Override public void onActivityStopped(Activity a) { if (startedCount > 0) startedCount--; }
    @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
    @Override public void onActivityDestroyed(Activity a) { }
}
