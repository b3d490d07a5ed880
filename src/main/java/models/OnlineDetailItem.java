package models;

/** A last-recharge row (GetLastRecharge) shown by TransactionListAdapter mode 0. */
public class OnlineDetailItem {
    public String rowIndex, transactionId, transactionDate, operatorName, mobileNo, amount, prAmount, prPercent, status;
    public String serviceType = "", operatorCode = "", operatorId = "", description = "";
}
