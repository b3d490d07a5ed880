/*
 * Creates, once and on first use, the nine EventLoggers for consent events under the tags
 * "Consent" and "ConsentTcf", each at its own log priority.
 */
package measurement;

import android.util.Log;
import logging.EventLogger;

/** The loggers consent events are written to: base, purpose granted/denied/unset, extended, TCF granted/denied/unset and default. */
public class ConsentSettings {
    public EventLogger baseLogs, purposeGranted, purposeDenied, purposeUnset, extendedLogs,
            tcfGranted, tcfDenied, tcfUnset, defaultLogs;

    final synchronized void init() {
        // A non-null baseLogs means init has already run, so further calls change nothing; the
        // synchronized modifier keeps two threads from both creating the loggers.
        if (baseLogs != null) return;
        baseLogs = new EventLogger("Consent", Log.ERROR);
        purposeGranted = new EventLogger("Consent", Log.INFO);
        purposeDenied = new EventLogger("Consent", Log.WARN);
        purposeUnset = new EventLogger("Consent", Log.DEBUG);
        extendedLogs = new EventLogger("Consent", Log.WARN);
        tcfGranted = new EventLogger("ConsentTcf", Log.INFO);
        tcfDenied = new EventLogger("ConsentTcf", Log.WARN);
        tcfUnset = new EventLogger("ConsentTcf", Log.DEBUG);
        defaultLogs = new EventLogger("Consent", Log.VERBOSE);
    }
}
