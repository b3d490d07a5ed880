package runtime;

/** Null checks the compiled Kotlin code calls (parameter, expression and lateinit checks). */
public final class NullChecks {
    private NullChecks() {}

    public static void checkParameter(String name, Object value) {
        if (value == null) throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }

    public static void checkNotNull(Object value) {
        if (value == null) throw new NullPointerException();
    }

    public static void throwUninitializedProperty(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }
}
