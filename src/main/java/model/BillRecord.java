package model;

public class BillRecord {
    public String trnNo, trnDate, serviceId, providerId, serviceName, serviceType, customerNo, amount, operatorId,
            statusDesc, statusMsg, serviceMode, serviceCode, remarks;
    public int ub;
    // bill report rows (ReportAdapter type 2)
    public String statusText, transactionId, billType, customerNumber, paymentStatus, receiptNo, percentage, fee,
            referenceNo;
    // NP service rows: operator code of a stored pick, service type id
    public String serviceIcon, SerTpID;
    // utility report row as BillReceiptAdapter binds it (NPWAUBTR reply keys); total, commission and balance
    // have no key in that reply and stay empty
    public String total, commission, balance;
    public String getBillAmount() { return amount; }
    public String getName() { return serviceName; }
    public String getNumber() { return trnNo; }
    public String getStatus() { return statusDesc; }
    public String getType() { return serviceType; }
    public String getReference() { return operatorId; }
    // NP service-type rows: id is the type id, name the type name; icon is the stored ICON column
    public String icon;
    // stored utility transactions: bill number and the SERVICE flag (1 = utility)
    public String billno;
    public int service;
    public String getId() { return SerTpID; }
    public void setId(String id) { SerTpID = id; }
    public void setName(String name) { serviceName = name; }
}
