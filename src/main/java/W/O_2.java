package W;

/** Final state once the store is closed; b why. */
public final class O_2 extends Z_2 {
    public final Throwable b;

    public O_2(Throwable cause) {
        super(Integer.MAX_VALUE);
        b = cause;
    }
}
