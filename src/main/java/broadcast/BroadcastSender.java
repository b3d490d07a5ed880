package broadcast;

import android.content.Context;
import android.content.Intent;

import localbroadcast.LocalBroadcastManager;

/** Sends in-process broadcasts through the app's LocalBroadcastManager (where BasePage registers its receivers). */
public class BroadcastSender {
    public final LocalBroadcastManager manager;

    private BroadcastSender(Context context) { manager = LocalBroadcastManager.getInstance(context); }

    public static BroadcastSender getInstance(Context context) { return new BroadcastSender(context); }
    public boolean sendBroadcast(Intent intent) { return manager.sendBroadcast(intent); }
}
