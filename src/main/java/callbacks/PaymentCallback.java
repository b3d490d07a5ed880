/*
 * Records the result of the FCM token upload in shared preferences. When forceUpdate is set, it
 * also shows AppConfig.message with an icon chosen by the outcome.
 */
package callbacks;

import com.mivavel.R;
import android.content.Context;

import com.norvalia.BasePage;

import config.AppConfig;
import storage.PrefsStore;

/** Result of the FCM token upload: marks the stored token as sent and registered. */
public final class PaymentCallback {
    public BasePage page;
    public PrefsStore prefStore;
    public boolean forceUpdate;
    public Context context;

    public final void onResult(boolean ok) {
        // On success, tokenSentKey and KEY_REGISTERED both become true in one apply. A failure
        // writes nothing, so the flags keep their earlier values.
        if (ok) {
            prefStore.preferences.edit().putBoolean(PrefsStore.tokenSentKey, true)
                    .putBoolean(PrefsStore.KEY_REGISTERED, true).apply();
            if (forceUpdate) BasePage.showAlertDialog(context, R.drawable.ic_update, AppConfig.message);
        } else if (forceUpdate) {
            BasePage.showAlertDialog(context, R.drawable.ic_alert, AppConfig.message);
        }
    }
}
