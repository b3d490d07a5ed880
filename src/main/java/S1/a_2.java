package S1;

/** Holds the shared event-clock supplier. */
public final class a_2 {
    public static final H3.f_2 a = new H3.f_2();
}
