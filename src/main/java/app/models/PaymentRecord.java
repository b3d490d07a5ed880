package app.models;

/** One UPI payment-link row of the NP UPI report. */
public class PaymentRecord {
    // TRNID, TRNDATE, CNM, CMOBNO, CEML, DISC, STATUS
    public String transactionId, transactionDate, customerName, customerMobile, customerEmail, description, status;

    // column getters read by MultiTypeAdapter (type 0) as firstColumn..seventhColumn
    public String getFirstColumn() { return transactionId; }
    public String getSecondColumn() { return transactionDate; }
    public String getThirdColumn() { return customerName; }
    public String getFourthColumn() { return customerMobile; }
    public String getFifthColumn() { return customerEmail; }
    public String getSixthColumn() { return description; }
    public String getSeventhColumn() { return status; }
}
