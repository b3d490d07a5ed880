package app.dashboard.listeners;

import org.json.JSONObject;

import callback.SearchResponseCallback;

/** NP reply handed to the screen parser of ResponseHandler2 kind (16: utility report services). */
public final class StatusListener implements SearchResponseCallback {
    public final int kind;
    public final Object activity;

    public StatusListener(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            new ResponseHandler2(kind, activity).e(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
