package m1;

import app.responses.ApiResponse;

/** ApiResponse as the shrunk listeners (o1.a_2) read it: t = code, s = body, u = detail. */
public class a_2 extends ApiResponse {
    public final int t;
    public final String s;
    public final String u;

    public a_2(int code, String body, String detail, Throwable cause) {
        super(code, body, detail, cause);
        this.t = code;
        this.s = body;
        this.u = detail;
    }
}
