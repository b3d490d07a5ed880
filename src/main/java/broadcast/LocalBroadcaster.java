/*
 * Wraps LocalBroadcastManager.getInstance to send in-process intents. The two factory names do the
 * same thing, and so do the two send names. Each factory call builds a new wrapper, and each send
 * returns the manager's result.
 */
package broadcast;

import android.content.Context;
import android.content.Intent;

import localbroadcast.LocalBroadcastManager;

/** Sends in-process broadcasts through the app's LocalBroadcastManager (where BasePage registers its receivers). */
public class LocalBroadcaster {
    public final LocalBroadcastManager manager;

    private LocalBroadcaster(Context context) { manager = LocalBroadcastManager.getInstance(context); }

    public static LocalBroadcaster get(Context context) { return new LocalBroadcaster(context); }
    public static LocalBroadcaster getInstance(Context context) { return new LocalBroadcaster(context); }
    public boolean send(Intent intent) { return manager.sendBroadcast(intent); }
    public boolean sendBroadcast(Intent intent) { return manager.sendBroadcast(intent); }
}
