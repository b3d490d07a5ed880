/*
 * Shows a temporary message bar pinned to the bottom of a RelativeLayout host. make builds the bar
 * with either "Coming Soon" or the given text. show adds the bar to the host and schedules its
 * removal after DURATION_MS.
 */
package app.widget;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** A short message bar at the bottom of a RelativeLayout ("Coming Soon" for menu entries not offered yet); it hides itself after two seconds. */
public class LoadingIndicator {
    public static final long DURATION_MS = 2000L;
    public final RelativeLayout host;
    public final TextView bar;

    private LoadingIndicator(RelativeLayout host, CharSequence text) {
        this.host = host;
        bar = new TextView(host.getContext());
        bar.setText(text);
        bar.setTextColor(Color.WHITE);
        bar.setBackgroundColor(0xDD323232);
        bar.setGravity(Gravity.CENTER);
        // Converts 14 dp of padding to pixels. At a density of 2.0 this gives 28 px on each side.
        int pad = (int) (14 * host.getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
    }

    public static LoadingIndicator make(RelativeLayout host) { return new LoadingIndicator(host, "Coming Soon"); }
    public static LoadingIndicator make(RelativeLayout host, CharSequence text) { return new LoadingIndicator(host, text); }

    public void show() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        host.addView(bar, lp);
        // The removal is posted on the bar itself, so it runs on the UI thread two seconds later.
        // Each indicator is meant to be shown once: the same TextView is added on every call, and
        // a view that still has a parent cannot be added again.
        bar.postDelayed(() -> host.removeView(bar), DURATION_MS);
    }
}
