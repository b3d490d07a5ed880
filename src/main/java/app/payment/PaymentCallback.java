package app.payment;

/** A payment screen that can retry or cancel its pending payment. */
public interface PaymentCallback {
    void onPaymentRetry(int value);
    void onPaymentCancel();
}
