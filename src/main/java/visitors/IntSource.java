package visitors;

/** A source whose ints are handed to an IntVisitor. */
public interface IntSource {
}
