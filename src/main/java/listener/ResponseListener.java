package listener;

/** Receives the body of a queued request's reply, on the main thread. */
public interface ResponseListener {
    void onResponse(String response);
}
