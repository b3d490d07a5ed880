/*
 * Inflates the carousel layout and configures its infinite-cycle pager: u inflates the layout
 * without attaching it to the parent, and D takes that inflated view, installs a TransferHolder
 * adapter, then sets the pager's scroll, interpolator, scale and transform options.
 */
package app.ui;

import com.mivavel.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.C_2;
import androidx.fragment.app.q_2;

import com.norvalia.infinityScrollView.HorizontalInfiniteCycleViewPager;
import com.google.android.gms.internal.measurement.c2_2;

import app.transfer.TransferHolder;

public class CarouselFragment extends q_2 {
    @Override
    public final View u(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.carousel_fragment, viewGroup, false);
    }

    @Override
    public final void D(View view) {
        HorizontalInfiniteCycleViewPager pager = (HorizontalInfiniteCycleViewPager) view.findViewById(R.id.pager);
        // The static flag c2_2.c picks the adapter's second argument, 1 when set and 0 otherwise,
        // and g() supplies the Context for both the adapter and the interpolator.
        pager.setAdapter(c2_2.c ? new TransferHolder(g(), 1) : new TransferHolder(g(), 0));
        pager.setScrollDuration(300);
        pager.setInterpolator(AnimationUtils.loadInterpolator(g(), android.R.anim.overshoot_interpolator));
        pager.setMediumScaled(false);
        pager.setMaxPageScale(0.8f);
        pager.setMinPageScale(0.5f);
        pager.setCenterPageScaleOffset(30.0f);
        pager.setMinPageScaleOffset(5.0f);
        pager.setOnInfiniteCyclePageTransformListener(new C_2(16));
    }
}
