/*
 * Carries one bank's details, such as name, code, account name and type, plus two int values and a
 * verification flag, through paired getters and setters that do no checking. No field has an
 * initialiser, so strings read as null, ints as 0 and the flag as false until set, and the setters
 * store null as given.
 */
package com.mivavel.Beans;

public class BankGeSe {
    private String acname;
    private String actype;
    private String bankcode;
    private String bankid;
    private String bankname;
    private String branchame;
    private int channels;
    private int ifsc_status;
    private boolean isverifyneed;
    private String masterIFSC;

    public String getACName() {
        return this.acname;
    }

    public String getACType() {
        return this.actype;
    }

    public String getBankId() {
        return this.bankid;
    }

    public String getBankName() {
        return this.bankname;
    }

    public String getBankcode() {
        return this.bankcode;
    }

    public String getBranchName() {
        return this.branchame;
    }

    public int getChannels() {
        return this.channels;
    }

    public int getIFSCStatus() {
        return this.ifsc_status;
    }

    public String getMasterIFSC() {
        return this.masterIFSC;
    }

    public boolean isVerifyNeed() {
        return this.isverifyneed;
    }

    public void setACName(String str) {
        this.acname = str;
    }

    public void setACType(String str) {
        this.actype = str;
    }

    public void setBankId(String str) {
        this.bankid = str;
    }

    public void setBankName(String str) {
        this.bankname = str;
    }

    public void setBankcode(String str) {
        this.bankcode = str;
    }

    public void setBranchName(String str) {
        this.branchame = str;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public void setIFSCStatus(int ifscStatus) {
        this.ifsc_status = ifscStatus;
    }

    public void setMasterIFSC(String str) {
        this.masterIFSC = str;
    }

    /**
     * Setter for the flag read back by isVerifyNeed; the names differ, so search for
     * setVerification when tracing writes to it.
     */
    public void setVerification(boolean isVerifyNeed) {
        this.isverifyneed = isVerifyNeed;
    }

    @Override
    public String toString() {
        // Joins name and code with " - ", e.g. name "Alpha" and code "X1" give "Alpha - X1"; a
        // field never set prints as "null" because the strings have no default.
        return this.bankname + " - " + this.bankcode;
    }
}
