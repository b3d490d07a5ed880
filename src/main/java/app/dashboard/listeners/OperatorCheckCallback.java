/*
 * Handles the reply of a mobile operator check for PrepaidOperatorCheck. The progress dialog
 * closes first in both callbacks. Then either an alert shows, or the first matching spinner entry
 * is selected and focus moves to the amount field.
 */
package app.dashboard.listeners;

import com.mivavel.R;
import com.mivavel.dashboard.PrepaidOperatorCheck;
import com.norvalia.BasePage;

import org.json.JSONObject;

import app.recharge.ServiceRequest;
import app.requests.ApiResponseListener;
import app.responses.ApiResponse;

/** Mobile operator check (MOPRCH): selects the operator named by STMSG.OPER in the spinner. */
public final class OperatorCheckCallback implements ApiResponseListener {
    public final PrepaidOperatorCheck screen;

    public OperatorCheckCallback(PrepaidOperatorCheck screen) { this.screen = screen; }

    @Override
    public void onResponse(String response) {
        BasePage.dismissProgressDialog();
        JSONObject r = ServiceRequest.mrresp(response);
        // A null parse gives the generic error text, and a STCODE other than "0" shows the
        // server's STMSG.
        if (r == null || !"0".equals(r.optString("STCODE"))) {
            BasePage.showAlertDialog(screen, R.drawable.ic_alert, r == null ? screen.getResources().getString(R.string.err_unknown) : r.optString("STMSG"));
            return;
        }
        JSONObject m = r.optJSONObject("STMSG");
        String oper = m == null ? "" : m.optString("OPER").toUpperCase();
        // Position 0 is never matched, and the test is a case-insensitive substring, so OPER "abc"
        // selects an entry "XYZ ABC". An empty OPER or a null adapter selects nothing.
        for (int i = 1; screen.operatorAdapter != null && !oper.isEmpty() && i < screen.operatorSpinner.getCount(); i++) {
            if (String.valueOf(screen.operatorAdapter.getEntry(i)).toUpperCase().contains(oper)) {
                screen.operatorSpinner.setSelection(i);
                screen.amountField.requestFocus();
                break;
            }
        }
    }

    @Override
    public void onErrorResponse(ApiResponse error) {
        BasePage.dismissProgressDialog();
        BasePage.showAlertDialog(screen, R.drawable.ic_alert, screen.getResources().getString(R.string.err_unknown));
    }
}
