/*
 * Background thread that takes requests from its queue, sends each over the network, and parses
 * the reply. It stores the reply in the cache when the request allows, then posts the result or
 * error through the delivery. The network call goes to the given Network when one was supplied.
 * Otherwise it goes to send(), which performs one HttpURLConnection exchange and repeats on socket
 * timeouts while the request's retry policy allows. An exception thrown while handling one request
 * becomes an error response for that request, and the loop goes on. To stop the thread, set
 * quitRequested and then interrupt it.
 */
package h1;

import android.os.Process;
import android.os.SystemClock;
import app.dashboard.listeners.ResponseHandler;
import app.network.volley.VolleyRequest;
import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.Header;
import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;

/**
 * Thread that sends queued requests over HTTP and posts each reply or error through the delivery.
 * It sends with HttpURLConnection itself (Volley's HurlStack needs the org.apache.http classes), unless
 * the queue's network object is a com.android.volley.Network.
 */
public class NetworkDispatcher extends Thread {
    private final BlockingQueue queue;
    private final Network network;
    private final Cache cache;
    private final ResponseHandler delivery;
    public volatile boolean quitRequested;

    public NetworkDispatcher(BlockingQueue queue, Object network, Cache cache, ResponseHandler delivery) {
        this.queue = queue;
        // Any other object, including null, leaves network null, which sends every request through
        // send().
        this.network = network instanceof Network ? (Network) network : null;
        this.cache = cache;
        this.delivery = delivery;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        while (true) {
            VolleyRequest request;
            try {
                request = (VolleyRequest) queue.take();
            } catch (InterruptedException e) {
                // No quit() method exists here: a caller must set quitRequested and then
                // interrupt, otherwise the loop waits again.
                if (quitRequested) {
                    return;
                }
                continue;
            }
            try {
                request.a("network-queue-take");
                if (request.isCanceled()) {
                    request.end("network-discard-cancelled");
                    continue;
                }
                NetworkResponse networkResponse = network != null ? network.performRequest(request) : send(request);
                request.a("network-http-complete");
                // A not-modified reply for a request already marked delivered ends the request
                // without a second delivery.
                if (networkResponse.notModified && request.hasHadResponseDelivered()) {
                    request.end("not-modified");
                    continue;
                }
                Response<String> response = request.parseNetworkResponse(networkResponse);
                // Only requests flagged shouldCache whose parse produced a cache entry are
                // written, under the same key CacheDispatcher looks up.
                if (request.shouldCache && response.cacheEntry != null) {
                    cache.put(request.getCacheKey(), response.cacheEntry);
                }
                // Marking before delivery lets a later not-modified reply for this request be
                // dropped by the check above.
                request.markDelivered();
                delivery.m(request, response, null);
            } catch (VolleyError error) {
                // Volley errors from send() or the Network, such as AuthFailureError or
                // ServerError, reach the delivery unchanged.
                delivery.m(request, Response.error(error), null);
            } catch (Exception e) {
                // Any other exception is wrapped in a VolleyError so the delivery always receives
                // an error response.
                delivery.m(request, Response.error(new VolleyError(e)), null);
            }
        }
    }

    /** One HTTP exchange; a timeout is retried as the request's retry policy allows. */
    private static NetworkResponse send(VolleyRequest request) throws VolleyError, IOException {
        // Each pass is one attempt. Only an accepted timeout retry starts another pass; every
        // other outcome returns or throws.
        while (true) {
            long start = SystemClock.elapsedRealtime();
            HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            try {
                // The request's single timeout limits both the connect and each read.
                connection.setConnectTimeout(request.getTimeoutMs());
                connection.setReadTimeout(request.getTimeoutMs());
                connection.setUseCaches(false);
                // Only POST is mapped; every other Volley method is sent as GET.
                connection.setRequestMethod(request.getMethod() == Request.Method.POST ? "POST" : "GET");
                for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                byte[] body = request.getBody();
                // With a null body, no output stream is opened and no Content-Type is set.
                if (body != null) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", request.getBodyContentType());
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body);
                    }
                }
                int status = connection.getResponseCode();
                // Status 400 and above carries its body on the error stream. That stream can be
                // null, which the check below turns into an empty body.
                InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                if (in != null) {
                    try (InputStream stream = in) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = stream.read(buffer)) != -1; ) {
                            data.write(buffer, 0, n);
                        }
                    }
                }
                List<Header> headers = new ArrayList<>();
                for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
                    // HttpURLConnection lists the status line under a null key, so that entry is
                    // left out of the headers.
                    if (field.getKey() != null) {
                        for (String value : field.getValue()) {
                            headers.add(new Header(field.getKey(), value));
                        }
                    }
                }
                // The elapsed time counts from before the connection was opened. For example, a
                // 404 reply is read from the error stream and then thrown below as a ServerError
                // that carries that body.
                NetworkResponse response = new NetworkResponse(status, data.toByteArray(),
                        status == HttpURLConnection.HTTP_NOT_MODIFIED, SystemClock.elapsedRealtime() - start, headers);
                // 401 and 403 are checked before the general non-2xx test, so they surface as
                // AuthFailureError rather than ServerError.
                if (status == 401 || status == 403) {
                    throw new AuthFailureError(response);
                }
                if (status < 200 || status > 299) {
                    throw new ServerError(response);
                }
                return response;
            } catch (SocketTimeoutException e) {
                // The retry policy throws when it allows no more attempts, which ends send.
                // Otherwise the loop opens a fresh connection.
                request.getRetryPolicy().retry(new TimeoutError());
                request.a("socket-timeout-retry");
            } catch (IOException e) {
                // SocketTimeoutException is an IOException, so it must be caught above; every
                // other I/O failure becomes NoConnectionError with no retry.
                throw new NoConnectionError(e);
            } finally {
                // The connection is released after every attempt, whether it returns, throws or
                // retries; the body is already copied into data by then.
                connection.disconnect();
            }
        }
    }
}
