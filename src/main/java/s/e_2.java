package s;

/** Ordinal of a value of the app's 1-based int enums (0 is no value). */
public final class e_2 {
    private e_2() {}

    public static int b(int value) {
        if (value == 0) throw new NullPointerException();
        return value - 1;
    }
}
