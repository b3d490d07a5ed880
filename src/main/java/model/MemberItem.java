package model;

/** Row model / view holder used by the adapters and parsers. */
public class MemberItem {
    public String code;
    public String mobile;
    public String name;
}
