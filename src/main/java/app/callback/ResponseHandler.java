package app.callback;

/** Receives the raw UB_GetFieldList reply of a dynamic bill screen. */
public interface ResponseHandler {
    void parseFieldsResponse(String response);
}
