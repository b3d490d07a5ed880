package C1;

/**
 * Runnable by kind; kind 1 is the cascading popup's delayed hover action: close the menu opened
 * after the hovered one, then open the hovered item's sub-menu.
 */
public final class z_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final int kind;

    public z_2(Object a, Object b, Object c, Object d, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.kind = kind;
    }

    @Override
    public void run() {
        k.d next = (k.d) b;
        k.m_2 item = (k.m_2) c;
        if (next != null) next.b.c(false);
        if (item.b.isEnabled() && item.b.hasSubMenu()) ((k.k_2) d).performItemAction(item.b, 0);
    }
}
