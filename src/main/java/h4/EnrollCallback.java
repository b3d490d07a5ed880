package h4;

import android.content.Context;

import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * Stand-in for the request queue's internals (outside code): built with a stack it is the queue's
 * Network (Volley's BasicNetwork over HttpURLConnection); built with kind 3 and a context it
 * supplies the queue's cache directory.
 */
public final class EnrollCallback implements Network, DiskBasedCache.FileSupplier {
    public final int kind;
    public final Object stack;
    public final Context context;
    private final BasicNetwork network = new BasicNetwork(new HurlStack());

    public EnrollCallback(Object stack) {
        this.kind = 0;
        this.stack = stack;
        this.context = null;
    }

    public EnrollCallback(int kind, Context context) {
        this.kind = kind;
        this.stack = null;
        this.context = context;
    }

    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        return network.performRequest(request);
    }

    @Override
    public File get() { return new File(context.getCacheDir(), "volley"); }
}
