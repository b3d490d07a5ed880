/*
 * Handles the reply of a credit-card bill payment. A successful body goes unchanged to a new
 * CallbackHandler of kind 13 built with the same activity. A failure closes the shared progress
 * dialog and shows a fixed try-later alert.
 */
package app.network;

import com.mivavel.R;
import com.norvalia.BasePage;

import app.callbacks.CallbackHandler;
import app.requests.ApiResponseListener;
import app.responses.ApiResponse;

/** Reply of the credit-card bill payment (kind 17): shown by CallbackHandler kind 13. */
public final class SoapResponseListener implements ApiResponseListener {
    public final int kind;
    public final Object activity;

    public SoapResponseListener(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) { new CallbackHandler(13, activity).onResponse(response); }

    @Override
    public void onErrorResponse(ApiResponse error) {
        // The progress dialog is dismissed first. The alert then needs activity to be a Context,
        // since it is cast to one.
        BasePage.dismissProgressDialog();
        BasePage.showAlertDialog((android.content.Context) activity, R.drawable.ic_alert, "Sorry for the inconvenience. \n Please Try Later");
    }
}
