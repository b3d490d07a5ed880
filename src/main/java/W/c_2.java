package W;

/** Stored state that holds data: b the value, c its hash at read time; a (the version) orders updates. */
public final class c_2 extends Z_2 {
    public final Object b;
    public final int c;

    public c_2(Object value, int hashCode, int version) {
        super(version);
        b = value;
        c = hashCode;
    }
}
