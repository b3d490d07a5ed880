package l;

/** Hover over a menu item: f() on enter, n() on exit. */
public interface C0_2 {
    void f(k.k_2 menu, k.m_2 item);

    void n(k.k_2 menu, k.m_2 item);
}
