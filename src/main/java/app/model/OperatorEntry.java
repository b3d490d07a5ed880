package app.model;

/** One bank of the AEPS settlement bank list (BANKID, BANKNAME). */
public class OperatorEntry {
    public String id;
    public String name;
}
