package activityresult;

import androidx.activity.result.ActivityResultCallback;

/** Receives an activity result (androidx ActivityResultCallback of any output type). */
public interface ResultCallback extends ActivityResultCallback<Object> {
}
