package b1;

/** Row model / view holder used by the adapters and parsers. */
public class BankEntry {
    public String accountNumber;
    public String bankId;
    public String bankName;
}
