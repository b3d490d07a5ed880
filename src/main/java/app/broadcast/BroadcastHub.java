package app.broadcast;

import android.content.Context;
import android.content.Intent;

import localbroadcast.LocalBroadcastManager;

/** Sends in-process broadcasts through the app's LocalBroadcastManager (where BasePage registers its receivers). */
public class BroadcastHub {
    public final LocalBroadcastManager manager;

    private BroadcastHub(Context context) { manager = LocalBroadcastManager.getInstance(context); }

    public static BroadcastHub of(Context context) { return new BroadcastHub(context); }
    public boolean send(Intent intent) { return manager.sendBroadcast(intent); }
}
