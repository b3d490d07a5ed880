package app.tasks;

import com.google.android.gms.tasks.Task;

/** Outcome of a finished Play-services Task (the FCM token fetch), handed to onTokenFetched. */
public class Signal {
    public final Task<?> task;

    public Signal(Task<?> task) {
        this.task = task;
    }

    public boolean isSuccessful() {
        return task.isSuccessful();
    }

    public Exception getException() {
        return task.getException();
    }

    public Object getResult() {
        return task.getResult();
    }
}
