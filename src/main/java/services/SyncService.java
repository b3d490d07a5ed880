package services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.norvalia.BasePage;

import storage.PrefsStore;

/** Started when FCM hands out a new token: registers the stored token with the service. */
public final class SyncService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            new BasePage().sendPaymentRequest(this, new PrefsStore(this), false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) { return null; }
}
