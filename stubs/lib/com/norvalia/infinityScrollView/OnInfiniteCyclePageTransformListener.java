// Stand-in for the outside library (infinite cycle view pager, not served by any registry).
package com.norvalia.infinityScrollView;

import android.view.View;

/** Told before and after a page of a HorizontalInfiniteCycleViewPager is scaled. */
public interface OnInfiniteCyclePageTransformListener {
    void onPreTransform(View page, float position);

    void onPostTransform(View page, float position);
}
