/*
 * Background thread that takes requests from the cache queue and handles each one in one of three
 * ways. A canceled request is discarded. On a cache miss or an expired entry, the request moves to
 * the network queue. Otherwise the cached bytes are parsed and the result is posted through the
 * delivery. When an entry is still usable but needs a refresh, its result is posted as
 * intermediate, along with a runnable that puts the request on the network queue. quit() sets the
 * flag and interrupts the blocking take so the loop can return.
 */
package h1;

import android.os.Process;
import app.dashboard.listeners.ResponseHandler;
import app.network.volley.VolleyRequest;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import java.util.concurrent.BlockingQueue;

/** Thread that answers cacheable requests from the cache and passes the rest to the network queue. */
public class CacheDispatcher extends Thread {
    private final BlockingQueue cacheQueue, networkQueue;
    private final Cache cache;
    private final ResponseHandler delivery;
    private volatile boolean quit;

    public CacheDispatcher(BlockingQueue cacheQueue, BlockingQueue networkQueue, Cache cache, ResponseHandler delivery) {
        this.cacheQueue = cacheQueue;
        this.networkQueue = networkQueue;
        this.cache = cache;
        this.delivery = delivery;
    }

    public void quit() {
        quit = true;
        interrupt();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        // initialize runs on this thread before the first take, so the cache is ready before any
        // lookup.
        cache.initialize();
        while (true) {
            VolleyRequest request;
            try {
                request = (VolleyRequest) cacheQueue.take();
            } catch (InterruptedException e) {
                // An interrupt without quit set only returns the thread to waiting.
                if (quit) {
                    return;
                }
                continue;
            }
            request.a("cache-queue-take");
            if (request.isCanceled()) {
                request.end("cache-discard-canceled");
                continue;
            }
            Cache.Entry entry = cache.get(request.getCacheKey());
            // A missing entry and an expired entry both go to the network; only the log marker
            // differs.
            if (entry == null || entry.isExpired()) {
                request.a(entry == null ? "cache-miss" : "cache-hit-expired");
                networkQueue.add(request);
                continue;
            }
            request.a("cache-hit");
            Response<String> response = request.parseNetworkResponse(new NetworkResponse(entry.data, entry.responseHeaders));
            // Marking the response intermediate tells the delivery that a network result for the
            // same request may follow.
            if (entry.refreshNeeded()) {
                response.intermediate = true;
                delivery.m(request, response, () -> networkQueue.add(request));
            } else {
                delivery.m(request, response, null);
            }
        }
    }
}
