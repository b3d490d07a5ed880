package f1;

/** List callback (payment modes, banks). */
public interface ListCallback extends app.callbacks.ListResultListener { }
