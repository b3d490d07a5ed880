package crash;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Date;

/**
 * Process-wide handler for uncaught exceptions: writes the stack trace to files/crash_log.txt,
 * then hands the exception on to the handler that was in place before (the platform one ends the process).
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final Context context;
    public final int kind;
    public final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Context context, int kind) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.kind = kind;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Never chain to another CrashHandler, so installing one per screen does not nest them.
        this.previous = current instanceof CrashHandler ? ((CrashHandler) current).previous : current;
    }

    public CrashHandler(Context context) { this(context, 0); }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        Log.e("CrashHandler", "Uncaught exception in " + thread.getName(), e);
        try (PrintWriter w = new PrintWriter(new FileWriter(new File(context.getFilesDir(), "crash_log.txt"), true))) {
            w.println(new Date() + " " + thread.getName());
            e.printStackTrace(w);
        } catch (Exception ignored) {
            // nothing more can be done while crashing
        }
        if (previous != null) {
            previous.uncaughtException(thread, e);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        }
    }
}
