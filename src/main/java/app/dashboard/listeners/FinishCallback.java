package app.dashboard.listeners;

/** Closes the add-beneficiary screen of listener (an app.recipient.ReportStatusListener) on OK. */
public final class FinishCallback {
    public final Object listener;

    public FinishCallback(Object listener) { this.listener = listener; }
}
