package n5;

/** Marker stored in place of null in a state slot. */
public final class j_2 {
    public static final androidx.emoji2.text.q_2 a = new androidx.emoji2.text.q_2("NULL");
}
