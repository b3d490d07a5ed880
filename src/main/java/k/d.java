package k;

/** One menu open in a cascading popup: b is the menu. */
public class d {
    public final k_2 b;

    public d(k_2 menu) {
        this.b = menu;
    }
}
