package Z2;

import android.view.View;

import M.y0_2;

/** Window-insets listener that also gets the view's padding from before any insets (material's ViewUtils.OnApplyWindowInsetsListener). */
public interface C_2 {
    y0_2 e(View view, y0_2 insets, D_2 initialPadding);
}
