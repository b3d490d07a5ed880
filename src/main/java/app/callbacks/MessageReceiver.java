package app.callbacks;

/**
 * Called back by the request wrappers once a reply has been read into AppConfig. Implementers
 * override the one form they use; the defaults pass the call on.
 */
public interface MessageReceiver {
    default void onMessage(String result) { onResult(result); }
    default void onResult(String result) { onResponse(); }
    default void onResponse() { }
    default void onBankListResponse(String response) { }
}
