package app.dashboard.listeners;

/** One AEPS transaction of the main app's AEPS report (AepsReport.reportItems). */
public class AepsTransactionItem {
    public String transactionId, serviceName, accountNo, statusMessage, bankName, operatorRef, customerNo, dateTime,
            balance, commission, amount, status;
}
