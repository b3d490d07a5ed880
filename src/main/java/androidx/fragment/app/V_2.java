package androidx.fragment.app;

/** App hook (not the fragment library) run when its owner starts: a() does the start work. */
public interface V_2 {
    void a();
}
