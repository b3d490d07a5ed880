package k;

import androidx.appcompat.view.menu.MenuBuilder;

/** A sub-menu: z is the menu it opens from, A the item that opens it. */
public class C_2 extends k_2 {
    public final k_2 z;
    public final m_2 A;

    public C_2(k_2 parent, m_2 item) {
        super(parent.getContext());
        this.z = parent;
        this.A = item;
    }

    @Override
    public MenuBuilder getRootMenu() {
        return z.getRootMenu();
    }
}
