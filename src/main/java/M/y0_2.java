package M;

import android.view.WindowInsets;

/** Window insets of a view; a() bottom, b() left, c() right, d() top system-window inset. */
public class y0_2 {
    public final w0_2 a;

    public y0_2(WindowInsets insets) {
        a = new w0_2(insets);
    }

    public int a() { return a.j().d; }

    public int b() { return a.j().a; }

    public int c() { return a.j().c; }

    public int d() { return a.j().b; }

    @Override
    public boolean equals(Object o) { return o instanceof y0_2 && a.a.equals(((y0_2) o).a.a); }

    @Override
    public int hashCode() { return a.a.hashCode(); }
}
