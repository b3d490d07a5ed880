package S1;

/** A clock: a() is the time in milliseconds. */
public interface b_2 {
    long a();
}
