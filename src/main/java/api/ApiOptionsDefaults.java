package api;

/** The "no options" value of ApiOptions. */
public final class ApiOptionsDefaults implements ApiOptions {
    public static final ApiOptionsDefaults NONE = new ApiOptionsDefaults();

    private ApiOptionsDefaults() {
    }
}
