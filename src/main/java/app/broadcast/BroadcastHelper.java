package app.broadcast;

import android.content.Context;
import android.content.Intent;

import localbroadcast.LocalBroadcastManager;

/** Sends in-process broadcasts through the app's LocalBroadcastManager (where BasePage registers its receivers). */
public class BroadcastHelper {
    public final LocalBroadcastManager manager;

    private BroadcastHelper(Context context) { manager = LocalBroadcastManager.getInstance(context); }

    public static BroadcastHelper getInstance(Context context) { return new BroadcastHelper(context); }
    public boolean send(Intent intent) { return manager.sendBroadcast(intent); }
}
