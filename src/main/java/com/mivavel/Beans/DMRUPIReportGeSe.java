/*
 * Holds one row of a transfer report, with account and bank details, customer and recipient
 * contacts, transaction id, date, status, fee and batch fields, through getters and setters that
 * only assign. Every field except RecipientNo is a String, so amounts, fees and dates stay as text
 * and must be parsed before arithmetic or comparison. All strings start empty and RecipientNo
 * starts at 0, but the setters store null unchecked, so a getter can return null after such a
 * call.
 */
package com.mivavel.Beans;

public class DMRUPIReportGeSe {
    /**
     * Empty-string defaults mean an unset field reads as "" rather than null, which keeps string
     * joins and isEmpty checks from failing on a fresh row.
     */
    private String AccountNo = "";
    private String Amount = "";
    private String BankName = "";
    private String BankRefNo = "";
    private String Channel = "";
    private String CustomerMobileNo = "";
    private String CustomerName = "";
    private String Remarks = "";
    private String StatusMsg = "";
    /**
     * batch_amount and batch_refno, like batch_id and batch_no further down, are text too; summing
     * batch amounts means parsing each one first, e.g. "100.50" and "49.50" give 150.0 only after
     * Double.parseDouble on both.
     */
    private String batch_amount = "";
    private String batch_refno = "";
    private String RecipientMobileNo = "";
    private String RecipientName = "";
    private String TransactionID = "";
    private String TransactionDate = "";
    private String Status = "";
    /**
     * The only numeric field: a long defaulting to 0, so a stored 0 cannot be told apart from a
     * value never set.
     */
    private long RecipientNo = 0;
    private String batch_id = "";
    private String batch_no = "";
    private String TransactionFee = "";
    private String rtName = "";

    public String getAccountNo() {
        return this.AccountNo;
    }

    public String getAmount() {
        return this.Amount;
    }

    public String getBankName() {
        return this.BankName;
    }

    public String getBankRefNo() {
        return this.BankRefNo;
    }

    public String getBatch_amount() {
        return this.batch_amount;
    }

    public String getBatch_id() {
        return this.batch_id;
    }

    public String getBatch_no() {
        return this.batch_no;
    }

    public String getBatch_refno() {
        return this.batch_refno;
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

    public String getRtName() {
        return this.rtName;
    }

    public String getStatus() {
        return this.Status;
    }

    public String getStatusMsg() {
        return this.StatusMsg;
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

    public void setAmount(String str) {
        this.Amount = str;
    }

    public void setBankName(String str) {
        this.BankName = str;
    }

    public void setBankRefNo(String str) {
        this.BankRefNo = str;
    }

    public void setBatch_amount(String str) {
        this.batch_amount = str;
    }

    public void setBatch_id(String str) {
        this.batch_id = str;
    }

    public void setBatch_no(String str) {
        this.batch_no = str;
    }

    public void setBatch_refno(String str) {
        this.batch_refno = str;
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

    public void setRecipientMobileNo(String str) {
        this.RecipientMobileNo = str;
    }

    public void setRecipientName(String str) {
        this.RecipientName = str;
    }

    /**
     * Takes a primitive long, so unlike the String setters this one cannot store null.
     */
    public void setRecipientNo(long recipientNo) {
        this.RecipientNo = recipientNo;
    }

    public void setRemarks(String str) {
        this.Remarks = str;
    }

    public void setRtName(String str) {
        this.rtName = str;
    }

    public void setStatus(String str) {
        this.Status = str;
    }

    /**
     * StatusMsg is kept apart from Status, which setStatus writes; the two are not linked, so
     * updating one leaves the other unchanged.
     */
    public void setStatusMsg(String str) {
        this.StatusMsg = str;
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
