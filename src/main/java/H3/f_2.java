package H3;

/** Supplies the event clock: wall time in milliseconds. */
public final class f_2 implements y4.b_2 {
    @Override
    public S1.b_2 get() {
        return System::currentTimeMillis;
    }
}
