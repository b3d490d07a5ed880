package A1;

import android.os.Handler;
import android.os.Looper;
import app.dashboard.listeners.ResponseHandler;
import app.network.volley.VolleyRequest;
import h1.NetworkDispatcher;
import i1.Cache;
import java.util.HashSet;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's request queue (stand-in for the shrunk Volley queue whose fields AppController fills and
 * starts itself): a cache queue, a network queue served by four NetworkDispatcher threads, and a
 * delivery that posts results to the main thread.
 */
public class RequestQueue {
    public final HashSet<VolleyRequest> currentRequests = new HashSet<>();
    public final AtomicInteger sequenceGenerator = new AtomicInteger();
    public final PriorityBlockingQueue<VolleyRequest> cacheQueue = new PriorityBlockingQueue<>();
    public final PriorityBlockingQueue<VolleyRequest> networkQueue = new PriorityBlockingQueue<>();
    public final NetworkDispatcher[] networkDispatchers = new NetworkDispatcher[4];
    public Thread cacheDispatcher;
    public final Cache cache;
    /** Sends the requests: a com.android.volley.Network, else the dispatchers use BasicNetwork over HurlStack. */
    public final Object network;
    public final ResponseHandler delivery = new ResponseHandler(new Handler(Looper.getMainLooper()));

    public RequestQueue(Cache cache, Object network) {
        this.cache = cache;
        this.network = network;
    }

    /** Volley reports a queued request to its event listeners here; the app registers none. */
    public void onRequestQueued() {
    }

    /** Cancels every current request carrying this tag. */
    public void cancelAll(Object tag) {
        synchronized (currentRequests) {
            for (VolleyRequest request : currentRequests) {
                if (tag != null && tag.equals(request.tag)) {
                    request.cancel();
                }
            }
        }
    }
}
