package N4;

/** Supplies a value on request. */
public interface a_2 {
    Object get();
}
