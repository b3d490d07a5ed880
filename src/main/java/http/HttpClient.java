package http;

import okhttp3.OkHttpClient;

/** HTTP client of the builder requests (wraps an OkHttpClient). */
public class HttpClient {
    public final OkHttpClient ok;

    public HttpClient() {
        this.ok = new OkHttpClient();
    }

    public HttpClient(ClientBuilder builder) {
        this.ok = builder.build();
    }
}
