package app.network.retry;

import com.android.volley.DefaultRetryPolicy;

/** Socket timeout of a queued request, in ms (0 = no limit); a POST is never sent twice. */
public class RetryPolicy extends DefaultRetryPolicy {
    public RetryPolicy(int timeoutMs) {
        super(timeoutMs, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    }
}
