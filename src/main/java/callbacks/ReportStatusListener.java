/*
 * Relays each JSON reply to a new ResponseHandler built from the stored kind and activity, so no
 * handler is reused between replies; any exception thrown while handling is printed and not passed
 * back to the caller.
 */
package callbacks;

import org.json.JSONObject;

import app.dashboard.listeners.ResponseHandler;
import callback.SearchResponseCallback;

/** NP reply handed to the screen parser of ResponseHandler kind (12, 15, 16, 17 reports / wallet OTP). */
public final class ReportStatusListener implements SearchResponseCallback {
    public final int kind;
    public final Object activity;

    public ReportStatusListener(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            new ResponseHandler(kind, activity).e(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
