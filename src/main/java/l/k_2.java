package l;

/**
 * Presenter of an action menu: u its menu, w the callback told of closes and sub-menus, Q the id of
 * the item whose sub-menu is open, M the sub-menu popup, overflowPopup the overflow menu popup.
 */
public class k_2 {
    public k.k_2 u;
    public k.v_2 w;
    public int Q;
    public k.u_2 M;
    public k.u_2 overflowPopup;

    /** Hides the overflow menu; true when it was showing. */
    public boolean g() {
        if (l()) {
            overflowPopup.j.dismiss();
            return true;
        }
        return false;
    }

    /** Whether the overflow menu is showing. */
    public boolean l() {
        return overflowPopup != null && overflowPopup.b();
    }
}
