/*
 * Checks connectivity once, when the object is built, and adds a red text strip to the top of the
 * activity's content frame in the hidden GONE state. The offline result and the strip stay in
 * final fields, so a later change in the network is not reflected in visible.
 */
package t4;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A "No internet connection" strip on top of a screen's content; {@link #visible} tells whether the device is offline. */
public class OfflineBanner {
    public final boolean visible;
    public final View view;

    public OfflineBanner(Activity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing ConnectivityManager counts as offline, as does no active network or a network
        // that is not connected.
        visible = ni == null || !ni.isConnected();
        TextView banner = new TextView(activity);
        banner.setText("No internet connection");
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(0xFFD32F2F);
        banner.setGravity(Gravity.CENTER);
        banner.setPadding(0, 12, 0, 12);
        banner.setVisibility(View.GONE);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // If the activity has no content view yet, the strip is still built and stored in view but
        // is never attached.
        if (content != null) content.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        view = banner;
    }
}
