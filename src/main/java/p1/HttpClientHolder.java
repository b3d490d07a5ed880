package p1;

import http.HttpClient;

/** The shared client of the builder requests; AppController sets it at start. */
public final class HttpClientHolder {
    public static HttpClient client;

    private HttpClientHolder() {
    }

    public static synchronized HttpClient get() {
        if (client == null) {
            client = new HttpClient();
        }
        return client;
    }
}
