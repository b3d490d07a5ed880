package C1;

/** Runs a task for a background worker; kind 0 logs a failure instead of throwing it. */
public class l_2 implements Runnable {
    public final Runnable task;
    public final int kind;

    public l_2(Runnable task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 0) {
            task.run();
            return;
        }
        try {
            task.run();
        } catch (Exception e) {
            E4.c_2.c().l("CrashlyticsCore", "Failed to execute task.", e);
        }
    }
}
