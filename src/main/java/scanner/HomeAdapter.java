/*
 * Opens the camera and runs a preview on a given surface. It chooses the supported preview size
 * nearest to f by g, may turn on continuous focus, and lets k receive preview frames. start and
 * stop, also reached through a and b, share the camera field under lock. A second start while
 * running therefore does nothing, and stop with no camera returns at once.
 */
package scanner;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Stand-in for outside code (the vision library's camera source) used by the UPI QR scanner: a = context,
 * f x g = wanted preview size, h = continuous auto focus, k / processor = frame processor (E2.a_2).
 */
public class HomeAdapter {
    public Context a;
    public int f = 1024, g = 768;
    public boolean h;
    public E2.a_2 k, processor;
    public final Object lock = new Object();
    private Camera camera;

    public void start(SurfaceHolder holder) throws IOException {
        synchronized (lock) {
            if (camera != null) return;
            camera = Camera.open();
            // Camera.open returns null when the device has no back-facing camera, and that case
            // becomes an IOException.
            if (camera == null) throw new IOException("No back-facing camera");
            try {
            Camera.Parameters p = camera.getParameters();
            Camera.Size best = null;
            for (Camera.Size s : p.getSupportedPreviewSizes()) {
                // Nearness is the sum of the width and height gaps. With 1024x768 wanted, 1280x720
                // scores 256+48=304 and 960x720 scores 64+48=112, so 960x720 wins. On a tie the
                // earlier size stays.
                if (best == null || Math.abs(s.width - f) + Math.abs(s.height - g) < Math.abs(best.width - f) + Math.abs(best.height - g)) best = s;
            }
            if (best != null) p.setPreviewSize(best.width, best.height);
            // Continuous focus is requested only when h is set and the camera lists that mode.
            if (h && p.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                p.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            camera.setParameters(p);
            camera.setPreviewDisplay(holder);
            if (k != null) camera.setPreviewCallback(k);
            camera.startPreview();
            } catch (IOException | RuntimeException e) {
                camera.release();
                camera = null;
                throw e;
            }
        }
    }

    public void a(SurfaceHolder holder) throws IOException { start(holder); }

    public void stop() {
        synchronized (lock) {
            if (camera == null) return;
            // The frame callback is cleared before the preview stops, so no more frames reach k.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void b() { stop(); }
}
