package app.dashboard.listeners;

import android.view.View;
import com.mivavel.R;
import android.view.SurfaceHolder;

import helpers.DialogHelper;
import permission.PermissionChecker;
import com.norvalia.BasePage;
import com.mivavel.dashboard.DMRUPIActivity;

import java.io.IOException;

/**
 * Surface callback for the camera preview of {@link DMRUPIActivity}.
 *
 * <ul>
 *   <li>{@link #surfaceChanged} — no-op</li>
 *   <li>{@link #surfaceCreated} — starts the camera preview, or asks for the camera permission</li>
 *   <li>{@link #surfaceDestroyed} — stops the camera</li>
 * </ul>
 */
public final class CameraSurfaceCallback implements SurfaceHolder.Callback {

    public final DMRUPIActivity activity;

    public CameraSurfaceCallback(DMRUPIActivity activity) {
        this.activity = activity;
    }

    /* ---- SurfaceHolder.Callback ---- */
    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // no-op
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        try {
            // 0 is PackageManager.PERMISSION_GRANTED; the scan task starts only when the camera
            // permission is already held.
            if (PermissionChecker.checkSelfPermission(activity, "android.permission.CAMERA") == 0) {
                activity.scanTask.start(activity.surfaceView.getHolder());
            } else {
                String[] permissions = new String[]{"android.permission.CAMERA"};
                // A permission request is made only if it is not already granted; request code 1
                // identifies the result in the activity's permission callback.
                if (!BasePage.hasPermissions(activity, permissions)) {
                    DialogHelper.requestPermissions(activity, permissions, 1);
                }
            }
        } catch (IOException e10) {
            // A failure to start the scan task is shown, and the scanner view is closed again.
            e10.printStackTrace();
            BasePage.showAlertDialog(activity, R.drawable.ic_alert, "Unable to start camera");
            activity.galleryLayout.setVisibility(View.GONE);
            activity.cameraLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // The scan task stops with the surface, so it does not keep using a released surface.
        activity.scanTask.stop();
    }
}
