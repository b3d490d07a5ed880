package app.model;

/** One bank of the AEPS settlement bank list (BANKID, BANKNAME, ACNO). */
public class OperatorEntry {
    public String id;
    public String name;
    public String accountNo = "";
}
