package app.responses;

/** Failure of a builder-client request: HTTP status (0 when none), reply body, and what went wrong. */
public class ApiResponse extends Exception {
    public final int errorCode;
    public final String errorBody;
    public final String errorDetail;

    public ApiResponse(int errorCode, String errorBody, String errorDetail, Throwable cause) {
        super(errorDetail, cause);
        this.errorCode = errorCode;
        this.errorBody = errorBody;
        this.errorDetail = errorDetail;
    }
}
