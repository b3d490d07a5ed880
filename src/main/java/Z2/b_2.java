package Z2;

import android.graphics.Typeface;
import android.widget.TextView;

/** Applies a typeface to a text view: m takes a new one, i redraws with it. */
public class b_2 {
    public final TextView a;
    public Typeface b;

    public b_2(TextView view) {
        a = view;
    }

    /** True when the typeface changed. */
    public boolean m(Typeface typeface) {
        if (typeface == null || typeface == b) return false;
        b = typeface;
        return true;
    }

    /** Re-applies the typeface; force also when the view already has it. */
    public void i(boolean force) {
        if (force || a.getTypeface() != b) {
            a.setTypeface(b);
            a.requestLayout();
        }
    }
}
