package logging;

import android.util.Log;

/** Records caught exceptions: to logcat and, once E4.Lib is initialised, to the app's error log file. */
public class ErrorLogger {
    public static final String TAG = "ErrorLogger";

    public static void log(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
        E4.Lib.record(t);
    }

    public static void logError(Throwable t) { log(t); }
    public static void logException(Throwable t) { log(t); }
    public static void report(Throwable t) { log(t); }

    /** Instance form handed to E4.Lib.init. */
    public void record(Throwable t) { log(t); }
}
