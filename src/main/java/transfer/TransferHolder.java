package transfer;

/** Holds the top-up transfer's ResponseHandler for the OK button of its result dialog. */
public class TransferHolder {
    public final Object handler;

    public TransferHolder(Object handler) {
        this.handler = handler;
    }
}
