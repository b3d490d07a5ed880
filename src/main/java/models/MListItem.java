package models;

/** Row model / view holder used by the adapters and parsers. */
public class MListItem {
    public String balance;
    public String commission;
    public String dmrBalance;
    public String firmName;
    public String memberCode;
    public String memberId;
    public String memberName;
    public String mobileNumber;
}
