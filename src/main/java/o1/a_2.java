package o1;

import app.requests.ApiResponseListener;
import app.responses.ApiResponse;

/** ApiResponseListener under the shrunk method names s (reply body) and l (failure). */
public interface a_2 extends ApiResponseListener {
    void s(String response);

    void l(m1.a_2 error);

    @Override
    default void onResponse(String response) {
        s(response);
    }

    @Override
    default void onErrorResponse(ApiResponse error) {
        l((m1.a_2) error);
    }
}
