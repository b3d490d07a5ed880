package net;

import android.util.Log;

/** Logs a request failure under its screen's code. */
public final class ErrorLog {
    private ErrorLog() {
    }

    public static void log(String code, String message) {
        Log.e(code, message);
    }
}
