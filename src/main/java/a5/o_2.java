package a5;

/** A mutable reference a lambda shares with its enclosing code. */
public final class o_2 {
    public Object s;
}
