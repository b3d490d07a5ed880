package visitors;

/** Takes the ints of an IntSource one at a time. */
public interface IntVisitor {
    void appendValue(IntSource source, int value);
}
