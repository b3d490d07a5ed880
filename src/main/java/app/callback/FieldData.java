package app.callback;

/** Name, type and docs of one field, written out as a length-delimited message. */
public class FieldData {
    public Object name, type, docs;
}
