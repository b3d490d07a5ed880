package logging;

import android.util.Log;

/** Logs an event message with up to three arguments at a fixed log priority. */
public class EventLogger {
    public final String tag;
    public final int priority;

    public EventLogger(String tag, int priority) {
        this.tag = tag;
        this.priority = priority;
    }

    public EventLogger(int priority) { this("EventLogger", priority); }

    public void log(String msg) { Log.println(priority, tag, msg); }
    public void log(String msg, Object a) { log(msg + " " + a); }
    public void log(String msg, Object a, Object b) { log(msg + " " + a + " " + b); }
    public void log(String msg, Object a, Object b, Object c) { log(msg + " " + a + " " + b + " " + c); }
}
