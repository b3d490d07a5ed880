package g1;

import android.view.View;
import android.view.ViewGroup;

/**
 * State of a page carousel read and updated by its page transformer (ResponseHandler.g): b the
 * pager, c the view redrawn when a page is raised; h the layout mode (2 and 3 show fewer side pages,
 * 4 and up wide), u/v/w the side, centre and extra scale, s/t the side and centre spacing, x the
 * expanded look, e the scroll fraction, C the scroll direction (1-based: 1 first way, 2 other way,
 * 3 idle), B the direction a page is raised for, g the count of outer pages placed, i/j/k/l/p the
 * z-order flags.
 */
public class c_2 {
    public final ViewGroup b;
    public final View c;
    public int g, h, B, C;
    public float e, s, t, u = 0.8F, v = 1.0F, w;
    public boolean i, j, k, l, p, x;

    public c_2(ViewGroup pager, View container) {
        this.b = pager;
        this.c = container;
    }
}
