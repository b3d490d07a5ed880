/*
 * Handles a screen's local broadcasts: kind 0 uploads the stored token through the activity's
 * sendPaymentRequest, and any other kind matches the menu_name extra against resource strings to
 * choose a drawer action. Drawer broadcasts are deduplicated through one static last-handled
 * intent, and the action runs on AppController's current activity when one is recorded.
 */
package listeners;

import com.mivavel.R;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.mivavel.dashboard.BaseActivity;
import com.mivavel.dashboard.ContactUs;
import com.mivavel.dashboard.HomePage;
import com.mivavel.dashboard.Prepaid;
import com.mivavel.dashboard.TransactionStatus;
import com.norvalia.BasePage;

import config.AppConfig;
import handlers.TaskHandler;
import storage.PrefsStore;
import tasks.Constants;

/**
 * Local broadcasts of a screen: kind 0 "token_send" uploads the stored FCM token (extras
 * success_dialog, progressNeed); kind 1 "drawer_menu" opens the drawer item named by menu_name.
 */
public final class ActionReceiver extends BroadcastReceiver {
    public final BaseActivity activity;
    public final int kind;

    public ActionReceiver(BaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * Every screen opened so far keeps its drawer receiver (BaseActivity registers it in onCreate and never
     * removes it), and all of them get the one broadcast of a tap: the first acts, from the screen shown.
     */
    private static Intent handled;

    /**
     * Compares with the string resolved in the current resources, so a label matches only if the
     * sender used that same resource text.
     */
    private boolean is(String label, int id) { return label.equals(activity.getResources().getString(id)); }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The token path returns before the dedupe below, so each kind-0 receiver that gets the
        // broadcast uploads.
        if (kind == 0) {
            activity.sendPaymentRequest(activity, new PrefsStore(activity),
                    intent.getBooleanExtra("success_dialog", false), intent.getBooleanExtra("progressNeed", false));
            return;
        }
        String label = intent.getStringExtra("menu_name");
        // A missing label returns before handled is set; the identity check lets only the first
        // receiver handed a given Intent object act on it.
        if (label == null || intent == handled) return;
        handled = intent;
        android.app.Activity top = com.norvalia.AppController.getInstance().currentActivity;
        // Falls back to this receiver's own screen when no activity is recorded as current.
        android.app.Activity activity = top != null ? top : this.activity;
        // Labels are tried in this order; a label that matches none of them leaves the broadcast
        // marked handled with nothing done.
        if (is(label, R.string.drawer_home)) {
            activity.startActivity(new Intent(activity, HomePage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else if (is(label, R.string.menu_whatsapp)) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/91" + AppConfig.whatsappNumber)));
        } else if (is(label, R.string.menu_transaction_status)) {
            activity.startActivity(new Intent(activity, TransactionStatus.class));
        } else if (is(label, R.string.rpt_last_recharge)) {
            if (BasePage.isNetworkAvailable(activity)) new Constants(activity, new TaskHandler(activity, false)).execute();
            else BasePage.showAlertDialog(activity, R.drawable.ic_alert, activity.getResources().getString(R.string.err_no_internet));
        } else if (is(label, R.string.drawer_recharge)) {
            activity.startActivity(new Intent(activity, Prepaid.class));
        } else if (is(label, R.string.drawer_share)) {
            Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            activity.startActivity(Intent.createChooser(share, label));
        } else if (is(label, R.string.drawer_help)) {
            activity.startActivity(new Intent(activity, ContactUs.class));
        }
    }
}
