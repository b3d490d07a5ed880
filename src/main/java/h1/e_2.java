package h1;

import android.os.Handler;
import java.util.concurrent.Executor;

/** Executor that runs its tasks on the given Handler's thread (the main thread for deliveries). */
public final class e_2 implements Executor {
    private final Handler handler;

    public e_2(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
