package app.requests;

import app.responses.ApiResponse;

/** Receives the raw reply body of a builder-client request, or its failure, on the main thread. */
public interface ApiResponseListener {
    void onResponse(String response);

    void onErrorResponse(ApiResponse error);
}
