/*
 * Passes runtime-permission requests and rationale checks on to ActivityCompat, which handles the
 * platform-version differences.
 */
package helpers;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** Thin wrapper over ActivityCompat's runtime-permission calls. */
public class DialogHelper {
    /**
     * The outcome arrives later in the activity's onRequestPermissionsResult, tagged with
     * requestCode.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
