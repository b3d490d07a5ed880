package M;

import android.view.View;

/** View helpers. */
public final class V_2 {
    private V_2() {}

    /** Hands the insets to view and its children; returns what they leave. */
    public static y0_2 b(View view, y0_2 insets) {
        return new y0_2(view.dispatchApplyWindowInsets(insets.a.a));
    }
}
