package C1;

import java.util.concurrent.Callable;

/** Calls a task for a background worker; kind 0 logs a failure and gives null instead of throwing. */
public class m_2 implements Callable<Object> {
    public final int kind;
    public final Callable<?> task;

    public m_2(int kind, Callable<?> task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public Object call() throws Exception {
        if (kind != 0) return task.call();
        try {
            return task.call();
        } catch (Exception e) {
            E4.c_2.c().l("CrashlyticsCore", "Failed to execute task.", e);
            return null;
        }
    }
}
