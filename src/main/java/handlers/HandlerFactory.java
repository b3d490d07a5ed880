package handlers;

import android.os.Handler;
import android.os.Looper;

/** Handlers whose messages skip sync barriers (API 28+). */
public final class HandlerFactory {
    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
