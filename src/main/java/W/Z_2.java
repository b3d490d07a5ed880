package W;

/** A state of stored data; a is its version. */
public abstract class Z_2 {
    public final int a;

    protected Z_2(int version) {
        a = version;
    }
}
