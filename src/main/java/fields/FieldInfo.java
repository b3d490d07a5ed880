package fields;

/** One input field of a bill-pay service (UB_GetFieldList reply): FLDID, FLDNAME, FLDTYPE, MAXLEN, ISPF, ISAF, ISMND. */
public class FieldInfo {
    public String id, name, type;
    public int maxLength, pfFlag, afFlag;
    public boolean mandatory;
}
