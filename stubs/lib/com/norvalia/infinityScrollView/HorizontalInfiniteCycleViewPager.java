// Stand-in for the outside library (infinite cycle view pager, not served by any registry).
package com.norvalia.infinityScrollView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * ViewPager whose pages scale from maxPageScale (centre) to minPageScale (sides), with a set
 * scroll duration and interpolator; the transform listener is told around each page transform.
 */
public class HorizontalInfiniteCycleViewPager extends ViewPager {
    private int scrollDuration = 500;
    private Interpolator interpolator;
    private boolean mediumScaled = true;
    private float maxPageScale = 0.8f, minPageScale = 0.55f;
    private float centerPageScaleOffset, minPageScaleOffset;
    private OnInfiniteCyclePageTransformListener transformListener;

    public HorizontalInfiniteCycleViewPager(Context context) { this(context, null); }

    public HorizontalInfiniteCycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, this::transform);
    }

    public void setScrollDuration(int duration) { scrollDuration = duration; resetScroller(); }

    public void setInterpolator(Interpolator interpolator) { this.interpolator = interpolator; resetScroller(); }

    public void setMediumScaled(boolean mediumScaled) { this.mediumScaled = mediumScaled; }

    public void setMaxPageScale(float scale) { maxPageScale = scale; }

    public void setMinPageScale(float scale) { minPageScale = scale; }

    public void setCenterPageScaleOffset(float offset) { centerPageScaleOffset = offset; }

    public void setMinPageScaleOffset(float offset) { minPageScaleOffset = offset; }

    public void setOnInfiniteCyclePageTransformListener(OnInfiniteCyclePageTransformListener listener) { transformListener = listener; }

    private void transform(View page, float position) {
        if (transformListener != null) transformListener.onPreTransform(page, position);
        float distance = Math.min(1f, Math.abs(position));
        float scale = maxPageScale - (maxPageScale - minPageScale) * (mediumScaled ? distance : (distance > 0f ? 1f : 0f));
        page.setScaleX(scale);
        page.setScaleY(scale);
        float offset = distance == 0f ? centerPageScaleOffset : minPageScaleOffset;
        page.setTranslationX(-Math.signum(position) * offset);
        if (transformListener != null) transformListener.onPostTransform(page, position);
    }

    /** ViewPager has no public scroller setter: its scroller is replaced by one with our duration. */
    private void resetScroller() {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, new Scroller(getContext(), interpolator) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    super.startScroll(startX, startY, dx, dy, scrollDuration);
                }
            });
        } catch (ReflectiveOperationException e) {
            // keep the default scroller
        }
    }
}
