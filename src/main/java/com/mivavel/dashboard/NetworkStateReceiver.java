/*
 * Reacts to connectivity broadcasts. Once a network is connected, it checks the stored token: if
 * one is saved but not marked as sent, it broadcasts a token_send intent with success_dialog and
 * progressNeed set to false. Broadcasts without extras are ignored, and a lost connection is only
 * logged.
 */
package com.mivavel.dashboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import broadcast.BroadcastSender;

import storage.PrefsStore;

import logging.ErrorLogger;

public class NetworkStateReceiver extends BroadcastReceiver {
    public PrefsStore prefsStore;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Intents with no extras are dropped before any system service is queried.
        if (intent.getExtras() == null)
            return;
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when no network is active; the null check below
            // treats that as not connected.
            NetworkInfo ni = manager.getActiveNetworkInfo();

            if (ni != null && ni.getState() == NetworkInfo.State.CONNECTED) {
                // A new PrefsStore is made on each connected broadcast and kept in the field.
                prefsStore = new PrefsStore(context);
                // A stored token that has not been sent yet is sent once the network is back
                if (!prefsStore.preferences.getString(PrefsStore.tokenKey, "").isEmpty()
                        && !prefsStore.preferences.getBoolean(PrefsStore.tokenSentKey, false)) {
                    // Reached only for a non-empty token whose sent flag is false; an empty token
                    // or a flag of true sends nothing.
                    Intent sendToken = new Intent("token_send");
                    sendToken.putExtra("success_dialog", false);
                    sendToken.putExtra("progressNeed", false);
                    BroadcastSender.getInstance(context).sendBroadcast(sendToken);
                }
            } else if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE)) {
                // In the not-connected case, only the system's no-connectivity extra leads to a
                // log line.
                Log.d("NetworkStateReceiver", "There's no network connectivity");
            }
        } catch (NullPointerException e) {
            // A null pointer is handled the same way as any other exception: printed and logged.
            e.printStackTrace();
            ErrorLogger.logException(e);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.logException(e);
        }
    }
}
