/*
 * Holds one row of a payout report: account, bank and IFSC, two pairs of reference and transaction
 * id fields, customer and recipient contacts, status, remarks, fee and batch values, all through
 * getters and setters that only assign. Every field but RecipientNo is a String starting empty,
 * and RecipientNo starts at 0. The setters store whatever they receive, null included, so only a
 * field never set is certain to be non-null.
 */
package com.mivavel.Beans;

public class IPPayoutMTReportGeSe {
    private String AccountNo = "";
    private String Amount = "";
    /**
     * BBankRefNo and BTrnID sit beside BankRefNo and TransactionID as separate fields; nothing
     * here copies one into the other, so each must be set on its own.
     */
    private String BBankRefNo = "";
    private String BTrnID = "";
    private String BankName = "";
    private String BankRefNo = "";
    private String Channel = "";
    private String CustomerMobileNo = "";
    private String CustomerName = "";
    /**
     * Plain text with no format check; any length or case passed to setIFSC is stored unchanged.
     */
    private String IFSC = "";
    private String RecipientMobileNo = "";
    private String RecipientName = "";
    private String TransactionID = "";
    private String TransactionDate = "";
    private String Status = "";
    private String Remarks = "";
    /**
     * A long starting at 0, so an unset recipient number and a real 0 read the same.
     */
    private long RecipientNo = 0;
    private String TransactionFee = "";
    /**
     * Text like Amount, so totals need parsing first, e.g. "200" and "50.25" sum to 250.25 only
     * after Double.parseDouble on each.
     */
    private String BatchAmount = "";
    private String BatchNo = "";

    public String getAccountNo() {
        return this.AccountNo;
    }

    public String getAmount() {
        return this.Amount;
    }

    public String getBBankRefNo() {
        return this.BBankRefNo;
    }

    public String getBTrnID() {
        return this.BTrnID;
    }

    public String getBankName() {
        return this.BankName;
    }

    public String getBankRefNo() {
        return this.BankRefNo;
    }

    public String getBatchAmount() {
        return this.BatchAmount;
    }

    public String getBatchNo() {
        return this.BatchNo;
    }

    public String getChannel() {
        return this.Channel;
    }

    public String getCustomerMobileNo() {
        return this.CustomerMobileNo;
    }

    public String getCustomerName() {
        return this.CustomerName;
    }

    public String getIFSC() {
        return this.IFSC;
    }

    public String getRecipientMobileNo() {
        return this.RecipientMobileNo;
    }

    public String getRecipientName() {
        return this.RecipientName;
    }

    public long getRecipientNo() {
        return this.RecipientNo;
    }

    public String getRemarks() {
        return this.Remarks;
    }

    public String getStatus() {
        return this.Status;
    }

    public String getTransactionDate() {
        return this.TransactionDate;
    }

    public String getTransactionFee() {
        return this.TransactionFee;
    }

    public String getTransactionID() {
        return this.TransactionID;
    }

    public void setAccountNo(String str) {
        this.AccountNo = str;
    }

    /**
     * Stored as given, with no rounding or validation, so "10", "10.0" and "10.00" remain distinct
     * strings.
     */
    public void setAmount(String str) {
        this.Amount = str;
    }

    public void setBBankRefNo(String str) {
        this.BBankRefNo = str;
    }

    public void setBTrnID(String str) {
        this.BTrnID = str;
    }

    public void setBankName(String str) {
        this.BankName = str;
    }

    public void setBankRefNo(String str) {
        this.BankRefNo = str;
    }

    public void setBatchAmount(String str) {
        this.BatchAmount = str;
    }

    public void setBatchNo(String str) {
        this.BatchNo = str;
    }

    public void setChannel(String str) {
        this.Channel = str;
    }

    public void setCustomerMobileNo(String str) {
        this.CustomerMobileNo = str;
    }

    public void setCustomerName(String str) {
        this.CustomerName = str;
    }

    public void setIFSC(String str) {
        this.IFSC = str;
    }

    public void setRecipientMobileNo(String str) {
        this.RecipientMobileNo = str;
    }

    public void setRecipientName(String str) {
        this.RecipientName = str;
    }

    /**
     * Primitive parameter, so this is the one setter that cannot store null.
     */
    public void setRecipientNo(long recipientNo) {
        this.RecipientNo = recipientNo;
    }

    public void setRemarks(String str) {
        this.Remarks = str;
    }

    public void setStatus(String str) {
        this.Status = str;
    }

    public void setTransactionDate(String str) {
        this.TransactionDate = str;
    }

    public void setTransactionFee(String str) {
        this.TransactionFee = str;
    }

    public void setTransactionID(String str) {
        this.TransactionID = str;
    }
}
