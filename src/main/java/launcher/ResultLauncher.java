package launcher;

import androidx.activity.result.ActivityResultLauncher;

/** A registered activity-result launcher (androidx ActivityResultLauncher) started with launch(input). */
public final class ResultLauncher {
    public final ActivityResultLauncher<Object> launcher;

    public ResultLauncher(ActivityResultLauncher launcher) { this.launcher = launcher; }

    public void launch(Object input) { launcher.launch(input); }
}
