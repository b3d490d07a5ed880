/*
 * Closes the progress dialog, then shows an alert whose text BasePage.buildStatusMessage builds
 * from the screen, the code "351" and the Volley error.
 */
package app.dashboard.listeners;

import com.mivavel.R;
import com.android.volley.VolleyError;
import com.mivavel.dashboard.PrepaidOperatorCheck;
import com.norvalia.BasePage;

import app.network.errors.ErrorListener;

/** Failure of the prepaid circle-list request. */
public final class PrepaidErrorListener implements ErrorListener {
    public final PrepaidOperatorCheck screen;

    public PrepaidErrorListener(PrepaidOperatorCheck screen) { this.screen = screen; }

    @Override
    public void onError(VolleyError error) {
        BasePage.dismissProgressDialog();
        BasePage.showAlertDialog(screen, R.drawable.ic_alert, BasePage.buildStatusMessage(screen, "351", error));
    }
}
