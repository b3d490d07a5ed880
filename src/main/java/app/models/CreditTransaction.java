/*
 * Holds one credit-card bill payment row as text fields and exposes numbered column getters for a
 * list adapter.
 */
package app.models;

public class CreditTransaction {
    public String trnId, trnDate, customerMobile, cardNumber, amount, ifsc, bankRef, bankName, status, statusMsg;

    // columns read by MultiTypeAdapter (type 4): sixth is the amount, ninth the status
    public String getFirstColumn() { return trnId; }
    public String getSecondColumn() { return trnDate; }
    public String getThirdColumn() { return customerMobile; }
    public String getFourthColumn() { return cardNumber; }
    /**
     * The getters jump from fifth to seventh and from eighth to tenth, so amount and status have
     * no column getter here.
     */
    public String getFifthColumn() { return bankName; }
    public String getSeventhColumn() { return ifsc; }
    public String getEighthColumn() { return bankRef; }
    public String getTenthColumn() { return statusMsg; }
}
