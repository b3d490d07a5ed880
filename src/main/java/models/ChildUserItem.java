package models;

/** Row model / view holder used by the adapters and parsers. */
public class ChildUserItem {
    public String firmName;
    public String memberCode;
    public String mobileNumber;

    public String getMemberCode() { return memberCode; }

    public String getMobileNo() { return mobileNumber; }

    public String getMemberName() { return firmName; }
}
