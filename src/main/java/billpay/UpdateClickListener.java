/*
 * Handles the OK of the mandatory-update dialog. It opens the app's store listing through a market
 * URI and falls back to the web listing when no app handles that URI. Afterwards it finishes the
 * screen when context is an Activity.
 */
package billpay;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** Ok of the mandatory-update dialog: opens the app's store page and closes the screen. */
public final class UpdateClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final int mode;

    public UpdateClickListener(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String pkg = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (ActivityNotFoundException e) {
            // ActivityNotFoundException means no installed app handles the market URI, so the
            // https listing for the same package is opened instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
        }
        if (context instanceof Activity) ((Activity) context).finish();
    }
}
