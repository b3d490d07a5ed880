package app.network.soap;

import android.os.Handler;
import android.os.Looper;
import app.network.ServiceClient;
import app.requests.ApiResponseListener;
import http.HttpClient;
import java.io.IOException;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import p1.HttpClientHolder;

/**
 * POST request of the builder client (OkHttp underneath): the caller sets content type and body,
 * then build()/execute()/prepare() and one of the send methods with a listener that gets the raw
 * reply body on the main thread. The call sites name the tag field tag, soapAction or methodName and
 * the priority field priority, retryCount, attempts, retries, requestType, maxRetries or requestMode;
 * OkHttp has no request priority.
 */
public class SoapRequest {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    public final String url;
    public String contentType;
    public byte[] body;
    public String tag, soapAction, methodName;
    public int priority, retryCount, attempts, retries, requestType, maxRetries, requestMode;
    /** Client for this request only; null uses the shared one. */
    public HttpClient client;

    public SoapRequest(String url) {
        this.url = ServiceClient.resolve(url);
    }

    public SoapRequest build() {
        return this;
    }

    public SoapRequest execute() {
        return this;
    }

    public SoapRequest prepare() {
        return this;
    }

    public void execute(ApiResponseListener listener) {
        enqueue(listener);
    }

    public void getAsString(ApiResponseListener listener) {
        enqueue(listener);
    }

    public void submit(ApiResponseListener listener) {
        enqueue(listener);
    }

    public void send(ApiResponseListener listener) {
        enqueue(listener);
    }

    public void enqueue(ApiResponseListener listener) {
        MediaType type = contentType == null ? null : MediaType.parse(contentType);
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(body == null ? new byte[0] : body, type))
                .tag(tag != null ? tag : soapAction != null ? soapAction : methodName)
                .build();
        HttpClient http = client != null ? client : HttpClientHolder.get();
        http.ok.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(listener, new m1.a_2(0, null, call.isCanceled() ? "requestCancelledError" : "connectionError", e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text;
                try {
                    text = response.body().string();
                } catch (IOException e) {
                    fail(listener, new m1.a_2(response.code(), null, "connectionError", e));
                    return;
                } finally {
                    response.close();
                }
                if (response.isSuccessful()) {
                    MAIN.post(() -> listener.onResponse(text));
                } else {
                    fail(listener, new m1.a_2(response.code(), text, "responseFromServerError", null));
                }
            }
        });
    }

    private static void fail(ApiResponseListener listener, m1.a_2 error) {
        MAIN.post(() -> listener.onErrorResponse(error));
    }
}
