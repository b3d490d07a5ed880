package services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.firebase.messaging.FirebaseMessaging;
import com.norvalia.BasePage;

import storage.PrefsStore;

/** Started when FCM hands out a new token: stores the current token and registers it with the service. */
public final class SyncService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                if (task.isSuccessful() && task.getResult() != null) new PrefsStore(this).saveToken(task.getResult());
                register(startId);
            });
        } catch (Exception e) {
            // no Firebase app: the stored token is registered as it is
            register(startId);
        }
        return START_NOT_STICKY;
    }

    private void register(int startId) {
        try {
            new BasePage().sendPaymentRequest(this, new PrefsStore(this), false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        stopSelf(startId);
    }

    @Override
    public IBinder onBind(Intent intent) { return null; }
}
