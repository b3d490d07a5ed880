package verify;

/** Outcome of a schema check: valid, or the message naming the table with its expected and found form. */
public final class VerificationResult {
    public final boolean isValid;
    public final String message;

    public VerificationResult(boolean isValid, String message) {
        this.isValid = isValid;
        this.message = message;
    }
}
