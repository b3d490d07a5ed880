package settings;

import android.content.Context;

import app.notify.ui.DataHolder;

/** The crash-report settings: store = the preferences file (DataHolder kind 14) holding "always_send_reports_opt_in". */
public final class SettingsHolder {
    public final DataHolder store;

    public SettingsHolder(Context context, String prefsName) { this.store = new DataHolder(context, prefsName); }
}
