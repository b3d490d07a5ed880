package androidx.fragment.app;

/** App holder (not the fragment library) of a refreshable part: v.L() reloads it. */
public class s_2 {
    public final Refreshable v;

    public s_2(Refreshable v) { this.v = v; }

    public interface Refreshable {
        void L();
    }
}
