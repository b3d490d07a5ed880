/*
 * Runs a wrapped Runnable with handling picked by priority, which acts as a mode rather than a
 * ranking: 0 and 1 catch any Exception and log it, through E4.c_2 or AppConfig.log, 2 first sets
 * the thread priority to 0, and other values run the task plainly.
 */
package app.callback;

import config.AppConfig;

public final class TaskWrapper implements Runnable {
     public final int priority;
     public final Runnable task;

    public TaskWrapper(Runnable task, int priority) {
        this.priority = priority;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (this.priority) {
            case 0:
                try {
                    this.task.run();
                }
                catch (Exception e) {
                    E4.c_2.c().l("CrashlyticsCore", "Failed to execute task.", e);
                }
                break;
            case 1:
                try {
                    this.task.run();
                }
                catch (Exception exception) {
                    AppConfig.log("Executor", "Background execution failure.", exception);
                }
                break;
            case 2:
                // The new priority stays on the thread after the task returns.
                android.os.Process.setThreadPriority(0);
                this.task.run();
                break;
            default:
                this.task.run();
        }
    }

    @Override
    public String toString() {
        // Only mode 3 gives the task's own text.
        switch (this.priority) {
            default:
                return super.toString();
            case 3:
                return this.task.toString();
        }
    }
}
