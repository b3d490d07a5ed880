package app.network.errors;

import com.android.volley.VolleyError;

/** Receives the failure of a queued request, on the main thread. */
public interface ErrorListener {
    void onError(VolleyError error);
}
