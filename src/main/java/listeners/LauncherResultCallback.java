package listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.IOException;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.mivavel.dashboard.New_KYCUpload;

/**
 * Result of a KYC image launcher (0 pick, 1 crop, 2 camera), handed to the screen's image handler
 * under request code 100; a camera shot (from the screen's imageUri) and a gallery pick (from its URI) are read
 * back as the "data" extra.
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
        try {
            if (result instanceof ActivityResult) {
                ActivityResult r = (ActivityResult) result;
                Intent data = r.getData();
                // a gallery answers with the picked picture's URI alone
                if (r.getResultCode() == Activity.RESULT_OK) screen.onActivityResult(100, r.getResultCode(), data != null && data.getData() != null ? picture(data.getData()) : data);
            } else if (Boolean.TRUE.equals(result)) {
                screen.onActivityResult(100, Activity.RESULT_OK, picture(screen.imageUri));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(screen, "Could not read the picture, please try again", Toast.LENGTH_SHORT).show();
        }
    }

    private Intent picture(Uri uri) throws IOException {
        return new Intent().putExtra("data", MediaStore.Images.Media.getBitmap(screen.getContentResolver(), uri));
    }
}
