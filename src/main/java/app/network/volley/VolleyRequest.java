package app.network.volley;

import A1.RequestQueue;
import app.network.errors.ErrorListener;
import app.network.retry.RetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import java.nio.charset.Charset;
import listener.ResponseListener;

/**
 * Base of the app's queued string requests (stand-in for the shrunk Volley request class). It sits on
 * com.android.volley.Request so Volley's BasicNetwork/HurlStack send it; the queue fields the app
 * touches directly (tag, sequence, requestQueue, shouldCache, retryPolicy) are plain fields here.
 */
public class VolleyRequest extends Request<String> {
    public final ErrorListener errorListener;
    public final ResponseListener responseListener;
    public Object tag;
    public int sequence;
    public RequestQueue requestQueue;
    /** All app requests are POSTs: they go straight to the network queue. */
    public boolean shouldCache;
    public com.android.volley.RetryPolicy retryPolicy = new RetryPolicy(2500);
    /** Lock and "response posted" flag used by the delivery (ResponseHandler.m). */
    public final Object w = new Object();
    public boolean C;

    public VolleyRequest(int method, ErrorListener errorListener, ResponseListener responseListener, String url) {
        super(method, url, null);
        this.errorListener = errorListener;
        this.responseListener = responseListener;
    }

    /** Content type sent with the body; subclasses override this or getBodyContentType. */
    public String getContentType() {
        return "application/soap+xml";
    }

    @Override
    public String getBodyContentType() {
        return getContentType();
    }

    @Override
    public Object getTag() {
        return tag;
    }

    @Override
    public com.android.volley.RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    /** Short name of addMarker used by the delivery. */
    public void a(String marker) {
        addMarker(marker);
    }

    /** Marks the request finished and drops it from its queue's current set. */
    public void end(String marker) {
        addMarker(marker);
        if (requestQueue != null) {
            synchronized (requestQueue.currentRequests) {
                requestQueue.currentRequests.remove(this);
            }
        }
    }

    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        String text = new String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers)));
        return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public void deliverResponse(String response) {
        if (responseListener != null) {
            responseListener.onResponse(response);
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        if (errorListener != null) {
            errorListener.onError(error);
        }
    }

    @Override
    public int compareTo(Request<String> other) {
        int byPriority = other.getPriority().ordinal() - getPriority().ordinal();
        return byPriority != 0 ? byPriority : sequence - ((VolleyRequest) other).sequence;
    }
}
