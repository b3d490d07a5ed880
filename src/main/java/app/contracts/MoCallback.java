package app.contracts;

/** Mobile-number change and other message results. */
public interface MoCallback extends app.callbacks.MessageReceiver { }
