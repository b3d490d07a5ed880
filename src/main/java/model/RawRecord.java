package model;

/** One plain text row (MultiTypeAdapter type 1). */
public class RawRecord {
    public String text;
    /** A bank row of NPAepsFundsettlemnt: its id and shown name. */
    public String code, name;
}
