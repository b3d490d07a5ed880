package tasks;

import com.google.android.gms.tasks.Task;

/** A finished Play-services Task, handed to a Signal. */
public final class TaskResult {
    public final Task<?> task;

    public TaskResult(Task<?> task) { this.task = task; }
}
