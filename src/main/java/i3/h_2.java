package i3;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.Snackbar;

/**
 * A bar at the bottom of the screen shown through material's Snackbar (bar): m/n/o are the
 * window's bottom, left and right insets added to its margins by e(); a() dismisses it.
 */
public class h_2 {
    public final Snackbar bar;
    public int m, n, o;
    private final int baseLeft, baseBottom, baseRight;

    public h_2(Snackbar bar) {
        this.bar = bar;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) bar.getView().getLayoutParams();
        baseLeft = lp.leftMargin;
        baseBottom = lp.bottomMargin;
        baseRight = lp.rightMargin;
    }

    /** Applies the margins plus the window insets. */
    public void e() {
        View view = bar.getView();
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.leftMargin = baseLeft + n;
        lp.bottomMargin = baseBottom + m;
        lp.rightMargin = baseRight + o;
        view.requestLayout();
    }

    /** Dismisses the bar; event is the dismiss reason (0 swiped away). */
    public void a(int event) {
        bar.dismiss();
    }
}
