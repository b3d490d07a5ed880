package models;

/** Row model / view holder used by the adapters and parsers. */
public class BankTypeItem {
    public int bankId;
    public String bankName;
    public String code;
    public int id;
    public String state;
}
