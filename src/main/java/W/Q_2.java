package W;

/** State after reading the data failed; b the failure. */
public final class Q_2 extends Z_2 {
    public final Throwable b;

    public Q_2(Throwable failure, int version) {
        super(version);
        b = failure;
    }
}
