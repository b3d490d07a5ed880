package models;

/** One transaction held for confirmation or offline resend (OfflinTRN row). */
public class PaymentInfo {
    public int keyId;
    public String transactionId, serviceType, operatorName, operatorCode, operatorSmsCode, customerId, customerNumber,
            mobileNo, name, registrationNo, alternativeNo, amount, cashType, charge, totalAmount, date;
}
