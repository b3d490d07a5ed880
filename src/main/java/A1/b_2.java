/*
 * Hands a parsed string response or error from the queue's delivery to its request on the thread
 * running it. A cancelled request is only ended. Otherwise the result or error is delivered, the
 * request is ended or marked intermediate, and the optional follow-up runnable runs last.
 */
package A1;

import app.network.volley.VolleyRequest;
import com.android.volley.Response;

/** Runnable of the queue's delivery; kind 12 hands a parsed response or error to its request. */
public final class b_2 implements Runnable {
    private final Object a, b, c;
    private final int kind;

    /**
     * The boolean is ignored; a must be a VolleyRequest, b a Response of String, and c a Runnable
     * or null.
     */
    public b_2(Object request, Object response, Object after, int kind, boolean unused) {
        this.a = request;
        this.b = response;
        this.c = after;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 12) {
            throw new IllegalStateException("kind " + kind);
        }
        VolleyRequest request = (VolleyRequest) a;
        @SuppressWarnings("unchecked") Response<String> response = (Response<String>) b;
        // A request cancelled while its response was in transit gets neither result nor error, and
        // c is skipped.
        if (request.isCanceled()) {
            request.end("canceled-at-delivery");
            return;
        }
        if (response.isSuccess()) {
            request.deliverResponse(response.result);
        } else {
            request.deliverError(response.error);
        }
        // Only a final response ends the request with "done"; an intermediate one is passed to a
        // with "intermediate-response" instead.
        if (response.intermediate) {
            request.a("intermediate-response");
        } else {
            request.end("done");
        }
        // Runs after delivery, so the follow-up sees the request already ended or marked.
        if (c != null) {
            ((Runnable) c).run();
        }
    }
}
