package k;

/** Menu presenter callback: c() when a menu closes, g() when a sub-menu opens (true when handled). */
public interface v_2 {
    void c(k_2 menu, boolean allMenusAreClosing);

    boolean g(k_2 subMenu);
}
