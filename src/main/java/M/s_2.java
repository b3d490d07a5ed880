package M;

import android.view.View;

/** Applies window insets to a view and returns what is left of them. */
public interface s_2 {
    y0_2 p(View view, y0_2 insets);
}
