package W;

/** State before the data was first read. */
public final class b0_2 extends Z_2 {
    public static final b0_2 b = new b0_2();

    private b0_2() {
        super(-1);
    }
}
