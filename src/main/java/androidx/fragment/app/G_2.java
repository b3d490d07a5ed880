package androidx.fragment.app;

/** App record (not the fragment library) of a fragment waiting for an activity result: its who string s and request code t. */
public final class G_2 {
    public final String s;
    public final int t;

    public G_2(String s, int t) {
        this.s = s;
        this.t = t;
    }
}
