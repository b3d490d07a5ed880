package models;

/** Row model / view holder used by the adapters and parsers. */
public class MemberEntry extends model.MemberItem {
    public String amount;
    public String label;
    public String time;
}
