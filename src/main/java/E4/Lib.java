package E4;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import logging.ErrorLogger;

/** Error-log setup done at application start: keeps the app context and writes recorded errors to files/error_log.txt. */
public class Lib {
    public static Context context;
    public static ErrorLogger logger;
    static final long MAX_SIZE = 256 * 1024;

    public static void init(Context ctx, ErrorLogger errorLogger) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        logger = errorLogger;
    }

    /** Appends the stack trace to the error log; does nothing before init. */
    public static synchronized void record(Throwable t) {
        if (context == null || t == null) return;
        File f = new File(context.getFilesDir(), "error_log.txt");
        boolean append = f.length() < MAX_SIZE;
        try (PrintWriter w = new PrintWriter(new FileWriter(f, append))) {
            w.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            t.printStackTrace(w);
        } catch (Exception e) {
            Log.w("Lib", "error log not written", e);
        }
    }
}
