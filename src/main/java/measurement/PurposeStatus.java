package measurement;

/** Where a purpose's consent came from; code is its one-character form. */
public enum PurposeStatus {
    UNSET('0'), MANIFEST('3'), INITIALIZATION('4'), API('5'), TCF('7');

    public final char code;

    PurposeStatus(char code) { this.code = code; }
}
