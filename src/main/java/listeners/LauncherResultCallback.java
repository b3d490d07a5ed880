package listeners;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.mivavel.dashboard.New_KYCUpload;

/**
 * Result of a KYC image launcher (0 pick, 1 crop, 2 camera), handed to the screen's image handler
 * under request code 100; a camera shot is read back from the screen's imageUri as the "data" extra.
 */
public final class LauncherResultCallback implements ActivityResultCallback<Object> {
    public final New_KYCUpload screen;
    public final int index;

    public LauncherResultCallback(New_KYCUpload screen, int index) {
        this.screen = screen;
        this.index = index;
    }

    @Override
    public void onActivityResult(Object result) {
        if (result instanceof ActivityResult) {
            ActivityResult r = (ActivityResult) result;
            if (r.getResultCode() == Activity.RESULT_OK) screen.onActivityResult(100, r.getResultCode(), r.getData());
        } else if (Boolean.TRUE.equals(result)) {
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(screen.getContentResolver(), screen.imageUri);
                screen.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("data", bitmap));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
