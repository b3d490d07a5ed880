/*
 * Runs after the last-recharge request finishes. A status other than "0" shows AppConfig.message
 * in an alert; otherwise the LastRecharge screen opens with returnPage "home".
 */
package handlers;

import com.mivavel.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.mivavel.dashboard.LastRecharge;
import com.norvalia.BasePage;

import app.contracts.RunCallback;
import config.AppConfig;

/** Opens the last-recharge list once it has loaded (returning to home), or shows the failure. */
public final class TaskHandler implements RunCallback {
    public final Context context;
    public final boolean finish;

    public TaskHandler(Context context, boolean finish) {
        this.context = context;
        this.finish = finish;
    }

    @Override
    public void run() {
        if (!"0".equals(AppConfig.statusCode)) {
            BasePage.showAlertDialog(context, R.drawable.ic_alert, AppConfig.message);
            return;
        }
        context.startActivity(new Intent(context, LastRecharge.class).putExtra("returnPage", "home"));
        // The caller is closed only when finish was requested and the context is an Activity; for
        // any other context the flag has no effect.
        if (finish && context instanceof Activity) ((Activity) context).finish();
    }
}
