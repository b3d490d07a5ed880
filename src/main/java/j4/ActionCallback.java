package j4;

/** An action run by the Aadhaar-pay confirm step. */
public interface ActionCallback {
    void execute();
}
