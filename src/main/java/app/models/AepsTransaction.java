/*
 * Holds the text fields of one AEPS transaction row, with no logic.
 */
package app.models;

public class AepsTransaction {
    public String trnId, trnDate, trnType, uidVid, customerMobile, bankName, amount, bankRef, status, firmName, ccf,
            balance, transactionId, transactionDate, transactionType, bankRefNo;
}
