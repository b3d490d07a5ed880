package storage;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's shared preferences: the push token and whether it has been registered with the service. */
public class PrefsStore {
    public static final String NAME = "app_prefs";
    public static final String tokenKey = "fcm_token";
    public static final String KEY_FCM_TOKEN = tokenKey;
    public static final String tokenSentKey = "token_sent";
    public static final String KEY_REGISTERED = "registered";

    public final SharedPreferences preferences;
    public final SharedPreferences prefs;

    public PrefsStore(Context context) {
        preferences = prefs = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** Stores a new token; a changed token has not been sent yet. */
    public void saveToken(String token) {
        boolean changed = !preferences.getString(tokenKey, "").equals(token);
        SharedPreferences.Editor e = preferences.edit().putString(tokenKey, token);
        if (changed) e.putBoolean(tokenSentKey, false);
        e.apply();
    }
}
