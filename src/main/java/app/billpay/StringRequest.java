package app.billpay;

import app.network.ServiceClient;
import app.network.errors.ErrorListener;
import app.network.volley.VolleyRequest;
import java.nio.charset.StandardCharsets;
import listener.ResponseListener;

/**
 * POST of a ready-made body (a SOAP envelope or an MRREQ document). Without a URL it goes to the
 * service's service.asmx; a URL naming a method (".asmx/Method", the ASMX HTTP-POST binding) is sent
 * as a form post.
 */
public class StringRequest extends VolleyRequest {
    public final int kind;
    public final String body;

    public StringRequest(String url, ResponseListener onSuccess, ErrorListener onError, String body, int kind) {
        super(1, onError, onSuccess, url);
        this.body = body;
        this.kind = kind;
    }

    public StringRequest(int kind, ErrorListener onError, ResponseListener onSuccess, String body) {
        this(ServiceClient.baseUrl + "service.asmx", onSuccess, onError, body, kind);
    }

    public StringRequest(ResponseListener onSuccess, ErrorListener onError, String body) {
        this(ServiceClient.baseUrl + "service.asmx", onSuccess, onError, body, -1);
    }

    @Override
    public byte[] getBody() {
        return body.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String getContentType() {
        return getUrl().contains(".asmx/") ? "application/x-www-form-urlencoded" : "application/soap+xml";
    }
}
