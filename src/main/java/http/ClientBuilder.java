package http;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;

/** Settings of a new HttpClient, started empty or from an existing client (wraps OkHttpClient.Builder). */
public class ClientBuilder {
    private final OkHttpClient.Builder builder;
    public DiskCache cache;
    /** OkHttp 4 has no separate internal cache; callers keep this null. */
    public Object internalCache;
    public Proxy proxy;

    public ClientBuilder() {
        this.builder = new OkHttpClient.Builder();
    }

    public ClientBuilder(HttpClient base) {
        this.builder = base.ok.newBuilder();
    }

    public ClientBuilder connectTimeout(long timeout, TimeUnit unit) {
        builder.connectTimeout(timeout, unit);
        return this;
    }

    public ClientBuilder readTimeout(long timeout, TimeUnit unit) {
        builder.readTimeout(timeout, unit);
        return this;
    }

    public ClientBuilder writeTimeout(long timeout, TimeUnit unit) {
        builder.writeTimeout(timeout, unit);
        return this;
    }

    OkHttpClient build() {
        if (cache != null) {
            builder.cache(cache.cache);
        }
        if (proxy != null) {
            builder.proxy(proxy);
        }
        return builder.build();
    }
}
