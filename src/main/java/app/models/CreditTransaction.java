package app.models;

public class CreditTransaction {
    public String trnId, trnDate, customerMobile, cardNumber, amount, ifsc, bankRef, bankName, status, statusMsg;
}
