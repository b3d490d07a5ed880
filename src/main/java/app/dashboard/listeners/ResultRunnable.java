/*
 * Runs one outcome for the activity held by the handler's target, which must be an
 * ActivityListener or the cast throws. Kind 0 toasts AppConfig.message and finishes the activity,
 * and every other kind shows the same message in an alert.
 */
package app.dashboard.listeners;

import com.mivavel.R;
import android.app.Activity;
import android.widget.Toast;

import com.norvalia.BasePage;

import app.callbacks.CallbackHandler;
import config.AppConfig;

/** Outcome of a screen's request on its UI thread: 0 success (message, screen closes), 1 failure alert. */
public final class ResultRunnable implements Runnable {
    public final CallbackHandler handler;
    public final int kind;

    public ResultRunnable(CallbackHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
        Activity a = ((ActivityListener) handler.target).activity;
        if (kind == 0) {
            Toast.makeText(a, AppConfig.message, Toast.LENGTH_LONG).show();
            a.finish();
        } else {
            BasePage.showAlertDialog(a, R.drawable.ic_alert, AppConfig.message);
        }
    }
}
