package com.google.android.material.datepicker;

import android.view.View;

/**
 * App calendar (not the material library) that shows either its day grid (selector 1) or its year
 * list (selector 2); ButtonClickListener kind 4 toggles between them through P.
 */
public final class j_2 {
    public final View dayView;
    public final View yearView;
    public int q0;

    public j_2(View dayView, View yearView) {
        this.dayView = dayView;
        this.yearView = yearView;
        P(1);
    }

    /** Shows the view of selector (1 day, 2 year) and hides the other. */
    public void P(int selector) {
        q0 = selector;
        dayView.setVisibility(selector == 1 ? View.VISIBLE : View.GONE);
        yearView.setVisibility(selector == 2 ? View.VISIBLE : View.GONE);
    }
}
