package services;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import localbroadcast.LocalBroadcastManager;

import com.mivavel.PushNotification.MessagingService;

import config.AppConfig;

/**
 * Main-thread handler of the push service: message 1 takes the balance a notification carried
 * ("1234.50", or "main|dmr" in balance mode 2) into AppConfig and tells the screens.
 */
public final class MessageHandler extends Handler {
    public final Context context;
    public final int kind;

    public MessageHandler(Context context, Looper looper, int kind) {
        super(looper);
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1 || MessagingService.balance == null) return;
        String bal = MessagingService.balance.trim();
        AppConfig.walletBalance = bal;
        AppConfig.balance = bal.contains("|") ? bal.substring(0, bal.indexOf('|')) : bal;
        Intent update = new Intent("home_bal_update");
        update.putExtra("isBal", true);
        update.putExtra("isNews", false);
        LocalBroadcastManager.getInstance(context).sendBroadcast(update);
    }
}
