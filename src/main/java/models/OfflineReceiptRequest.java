package models;

/** One row of the offline-service report; its transaction id fetches the receipt. */
public final class OfflineReceiptRequest {
    public String transactionId, transactionDate, serviceName, customerNo, customerName, mobileNo, amount, status;
}
