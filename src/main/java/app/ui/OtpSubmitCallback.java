package app.ui;

/** Beneficiary OTP submitted for the task (an AddRecipientTask) that asked for it. */
public final class OtpSubmitCallback {
    public final Object task;

    public OtpSubmitCallback(Object task) { this.task = task; }
}
