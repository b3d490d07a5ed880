package model;

/** Row model / view holder used by the adapters and parsers. */
public class BankAccount {
    public String accountName;
    public String accountNumber;
    public String accountType;
    public Long bankId;
    public String bankName;
    public String branchName;
    public String ifsc;
}
