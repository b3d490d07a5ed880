/*
 * Saves a sender's details into one private SharedPreferences file. The file name and every entry
 * key come from X.i given ServiceClient.keyPrefix and a fixed suffix, and are built once when the
 * class loads. saveSenderDetails writes all eight values through a single editor and applies them
 * together.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.internal.clearcut.X;

import app.network.ServiceClient;

public final class SenderPreferences {
    public final SharedPreferences preferences;

    public static final String impsStatusKey = X.i(ServiceClient.keyPrefix, "_IMPS_Status_KEY", new StringBuilder());

    public static final String locationEnableKey = X.i(ServiceClient.keyPrefix, "_LOCATION_Enable_KEY", new StringBuilder());

    public static final String neftStatusKey = X.i(ServiceClient.keyPrefix, "_NEFT_Status_KEY", new StringBuilder());

    public static final String isSendTokenKey = X.i(ServiceClient.keyPrefix, "_isSendToken", new StringBuilder());

    public static final String senderMobNoKey = X.i(ServiceClient.keyPrefix, "_Sender_Mob_No_KEY", new StringBuilder());

    public static final String senderNoKey = X.i(ServiceClient.keyPrefix, "_Sender_No_KEY", new StringBuilder());

    public static final String senderNameKey = X.i(ServiceClient.keyPrefix, "_Sender_Name_KEY", new StringBuilder());

    public static final String verifyChargeKey = X.i(ServiceClient.keyPrefix, "_Verify_Charge_KEY", new StringBuilder());

    public static final String senderLimitKey = X.i(ServiceClient.keyPrefix, "_Sender_Limit_KEY", new StringBuilder());
    /**
     * Replaced by a fresh editor on each save.
     */
    public SharedPreferences.Editor editor;

    public SenderPreferences(Context context) {
        // The isSendTokenKey string doubles as the file name; mode 0 is MODE_PRIVATE, and static
        // initialization has already built the key before any constructor runs.
        this.preferences = context.getSharedPreferences(isSendTokenKey, 0);
    }

    /**
     * Arguments in order: sender number, mobile number, name, limit, verify charge, IMPS status,
     * NEFT status and location flag. apply() updates the in-memory values at once and writes to
     * disk asynchronously.
     */
    public final void saveSenderDetails(int i, String str, String str2, String str3, String str4, int i2, int i3, int i4) {
        this.editor = this.preferences.edit();
        this.editor.putInt(senderNoKey, i);
        this.editor.putString(senderMobNoKey, str);
        this.editor.putString(senderNameKey, str2);
        this.editor.putString(senderLimitKey, str3);
        this.editor.putString(verifyChargeKey, str4);
        this.editor.putInt(impsStatusKey, i2);
        this.editor.putInt(neftStatusKey, i3);
        this.editor.putInt(locationEnableKey, i4);
        this.editor.apply();
    }
}
