package api;

/** Options handed to a Google API client when it is built. */
public interface ApiOptions {
}
