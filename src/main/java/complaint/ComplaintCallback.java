/*
 * Shows the result of a complaint registration. `onMessage` ignores its argument and reads the
 * shared `AppConfig` status and message instead. On success it closes the dialog and shows a
 * toast; otherwise it shows an alert. `dialog` must be a `DialogFragment`, or the cast fails.
 */
package complaint;

import com.mivavel.R;
import android.app.Activity;
import android.app.DialogFragment;
import android.widget.Toast;

import com.norvalia.BasePage;

import app.callbacks.MessageReceiver;
import config.AppConfig;

/** Result of a complaint registered from a transaction's complaint dialog (kind 23). */
public final class ComplaintCallback implements MessageReceiver {
    public final int kind;
    public final Object dialog;

    public ComplaintCallback(int kind, Object dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onMessage(String status) {
        DialogFragment d = (DialogFragment) dialog;
        Activity a = d.getActivity();
        // Only "0" counts as success; on any other code, empty included, the dialog stays open
        // behind the alert.
        if ("0".equals(AppConfig.statusCode)) {
            d.dismiss();
            Toast.makeText(a, AppConfig.message, Toast.LENGTH_LONG).show();
        } else {
            BasePage.showAlertDialog(a, R.drawable.ic_alert, AppConfig.message);
        }
    }
}
