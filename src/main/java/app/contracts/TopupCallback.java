package app.contracts;

/** Top-up request results (message form). */
public interface TopupCallback extends app.callbacks.MessageReceiver { }
