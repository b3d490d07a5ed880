package V3;

/** Builds a new empty instance of one type. */
public interface l_2 {
    Object o();
}
