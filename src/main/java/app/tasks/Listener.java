package app.tasks;

/** Receives the outcome of the FCM token fetch. */
public interface Listener {
    void onTokenFetched(Signal signal);
}
