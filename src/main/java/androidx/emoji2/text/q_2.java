package androidx.emoji2.text;

/** A named marker object, compared by identity. */
public final class q_2 {
    public final String a;

    public q_2(String name) {
        a = name;
    }

    @Override
    public String toString() {
        return '<' + a + '>';
    }
}
