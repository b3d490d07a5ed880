package errors;

import com.mivavel.R;
import android.content.Context;
import android.util.Log;
import app.network.errors.ErrorListener;
import com.android.volley.VolleyError;
import com.norvalia.BasePage;

/** Error listener of simple queued requests: closes the progress dialog and shows why it failed (unless quiet). */
public class RequestErrorListener implements ErrorListener {
    public final Context context;
    public final boolean quiet;

    public RequestErrorListener(Context context, boolean quiet) {
        this.context = context;
        this.quiet = quiet;
    }

    @Override
    public void onError(VolleyError error) {
        Log.e("RequestError", String.valueOf(error));
        BasePage.dismissProgressDialog();
        if (!quiet) {
            BasePage.showAlertDialog(context, R.drawable.ic_alert, BasePage.buildStatusMessage(context, "", error));
        }
    }
}
