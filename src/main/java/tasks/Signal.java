package tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Told when a Play-services Task finishes (an OnCompleteListener taking TaskResult). */
public interface Signal extends OnCompleteListener<Object> {
    void onFinished(TaskResult taskResult);

    @Override
    default void onComplete(Task<Object> task) { onFinished(new TaskResult(task)); }
}
