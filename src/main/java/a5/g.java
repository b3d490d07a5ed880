package a5;

/** Null and equality checks the compiled Kotlin code calls. */
public final class g {
    private g() {}

    public static boolean a(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static void b(Object value) {
        if (value == null) throw new NullPointerException();
    }

    /** Checks that an expression's value is not null; expression names it in the message. */
    public static void d(String expression, Object value) {
        if (value == null) throw new NullPointerException(expression + " must not be null");
    }

    /** Checks a non-null parameter. */
    public static void e(String name, Object value) {
        if (value == null) throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }

    /** Thrown for a lateinit property read before it was set. */
    public static void g(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }
}
