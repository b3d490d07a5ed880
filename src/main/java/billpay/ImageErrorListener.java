package billpay;

import android.util.Log;
import app.network.errors.ErrorListener;
import com.android.volley.VolleyError;

/** Error listener of a service-logo download: the picture stays unset and the failure is logged. */
public class ImageErrorListener implements ErrorListener {
    public final String imageFileName;

    public ImageErrorListener(String imageFileName) {
        this.imageFileName = imageFileName;
    }

    @Override
    public void onError(VolleyError error) {
        Log.e("ImgDwnld", "GetServiceLogo " + imageFileName + ": " + error);
    }
}
