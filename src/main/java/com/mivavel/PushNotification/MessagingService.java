/*
 * Handles Firebase Cloud Messaging callbacks: a refreshed device token is saved and SyncService is
 * started. Each incoming message with a notification payload is shown as a system notification and
 * scanned for a balance figure. The figure goes into the static balance field, and when that field
 * is non-empty, message 1 is sent to a MessageHandler on the main looper. showNotification and
 * onMessageReceived's first block build notifications the same way, under one channel id and
 * notification id 1.
 */
package com.mivavel.PushNotification;

import androidx.core.app.NotificationCompat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;

import services.MessageHandler;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.mivavel.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import config.AppConfig;

import services.SyncService;

import logging.ErrorLogger;

public class MessagingService extends FirebaseMessagingService {

    /**
     * Recompiled on every message with a notification, so a change to AppConfig.balanceMode
     * applies from the next message on.
     */
    public Pattern balancePattern;
    /**
     * Static and overwritten only on a match, so it keeps the last balance found across messages
     * and service instances.
     */
    public static String balance = "";

    public static void showNotification(Context context, String title, String message) {
        Uri defaultUri = RingtoneManager.getDefaultUri(2);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        // Channels exist only from API 26; creating one whose id already exists adds no second
        // channel, so running this on every call still leaves one.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannel = new NotificationChannel("monexis_pay_id",
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            notificationChannel.setShowBadge(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "monexis_pay_id");
        notificationBuilder.setSmallIcon(R.drawable.logosml);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.logosml));
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(message);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        notificationBuilder.setSound(defaultUri);
        notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        // The fixed id 1 makes each new notification replace the one shown before rather than
        // stack.
        notificationManager.notify(1, notificationBuilder.build());
    }

    @Override
    public final void onNewToken(String token) {
        // The token is saved before SyncService is started, so it is already stored when the
        // service begins.
        new storage.PrefsStore(this).saveToken(token);
        startService(new Intent(this, SyncService.class));
    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        // A notification is posted here only when at least one data entry is present: getData()
        // holds the String values only, leaving out keys starting with "google." or "gcm." and
        // "from", "message_type" and "collapse_key".
        if (!remoteMessage.getData().isEmpty() && remoteMessage.getNotification() != null) {
            String body = remoteMessage.getNotification().getBody();
            String title = remoteMessage.getNotification().getTitle();
            Uri defaultUri = RingtoneManager.getDefaultUri(2);
            // This builder names the channel but does not create it; on API 26 and up, the channel
            // comes from an earlier showNotification call.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "monexis_pay_id");
            notificationBuilder.setSmallIcon(R.drawable.logosml);
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.logosml));
            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(body);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
            notificationBuilder.setSound(defaultUri);
            notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(body));
            ((NotificationManager) getSystemService("notification")).notify(1, notificationBuilder.build());
        }
        try {
            // Both this block and the one above post with id 1, so when both run, the notification
            // from showNotification below replaces the first.
            if (remoteMessage.getNotification() != null) {
                // Extract the balance from the "(BAL: ...)" part of the body
                balancePattern = AppConfig.balanceMode == 2
                        ? Pattern.compile("\\(BAL:\\s?(([0-9]+)(\\.\\d+)?)\\|?([0-9]+)(\\.\\d+)?\\)")
                        : Pattern.compile("\\(BAL:\\s?(([0-9]+)(\\.\\d+)?)\\)");
                // String.valueOf turns a null body into "null", which cannot match, so balance
                // keeps its old value.
                Matcher matcher = balancePattern.matcher(String.valueOf(remoteMessage.getNotification().getBody()));
                if (matcher.find()) {
                    // group() is the whole match, so stripping the markers from "(BAL: 1250.50)"
                    // leaves " 1250.50" with its leading space; in mode 2, "(BAL:100.00|25)" gives
                    // "100.00|25".
                    balance = matcher.group().replace("(BAL:", "").replace(")", "");
                }
                String currentBalance = balance;
                if (currentBalance != null && !currentBalance.isEmpty()) {
                    // Because balance persists, this also fires for a body with no BAL part once
                    // any earlier message has set it.
                    new MessageHandler(this, Looper.getMainLooper(), 0).sendEmptyMessage(1);
                }
                showNotification(getApplicationContext(), remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            ErrorLogger.logException(e);
        }
    }
}
