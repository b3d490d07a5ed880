/*
 * Handles the server's reply to an AEPS settlement request made from the AEPSSettlement screen. A
 * text reply is parsed. Success resets the form and starts a balance refresh, and each failure
 * path ends in an alert dialog on that screen. One object serves as both the response listener and
 * the error listener. onResponse handles a returned body, onError a VolleyError, and
 * onErrorResponse an ApiResponse error. All three use the screen held in settlement as the dialog
 * context.
 */
package app.dashboard.listeners;

import com.mivavel.R;
import android.util.Log;

import com.norvalia.BasePage;
import com.mivavel.dashboard.AEPSSettlement;

import org.json.JSONObject;

import app.responses.ApiResponse;
import app.recharge.BalanceRequest;
import logging.ApiLogger;
import com.android.volley.VolleyError;
import app.network.errors.ErrorListener;
import app.requests.ApiResponseListener;

public final class AEPSSettlementCallback implements ApiResponseListener, ErrorListener {

    /**
     * Screen whose inputs are reset after a successful settlement and which is the context for
     * every dialog shown here.
     */
    public final AEPSSettlement settlement;

    public AEPSSettlementCallback(AEPSSettlement aeps) {
        this.settlement = aeps;
    }

    @Override
    public final void onResponse(String str) {
        // An empty reply closes the progress dialog and shows the generic alert.
        if (!str.isEmpty()) {
            try {
                // The body is cut from the first '{' to the last '}', so any text around the JSON
                // object is ignored. With no brace, substring throws and the catch below shows the
                // generic alert. The object under MRRESP supplies STCODE, STMSG and BAL.
                JSONObject merchantPayloadObject = new JSONObject(
                        str.substring(str.indexOf("{"), str.lastIndexOf("}") + 1)).getJSONObject("MRRESP");
                int responseCode = merchantPayloadObject.getInt("STCODE");
                BasePage.dismissProgressDialog();
                Log.d("Marlow", merchantPayloadObject.toString());
                // STCODE 0 is the only success value; any other code shows the server's STMSG with
                // the alert icon and leaves the form as it was.
                if (responseCode == 0) {
                    BasePage.showAlertDialog(settlement, R.drawable.ic_success, merchantPayloadObject.getString("STMSG"));
                    settlement.enableRadio.setSelected(true);
                    settlement.walletBalanceInput.setText(merchantPayloadObject.getString("BAL"));
                    settlement.userNameInput.setText(merchantPayloadObject.getString("BAL"));
                    // The form is cleared after the balance fields are filled: the bank spinner
                    // goes back to its first item and the reference and amount are emptied, so the
                    // next settlement starts blank.
                    settlement.bankSpinner.setSelection(0);
                    settlement.referenceInput.setText("");
                    settlement.amountInput.setText("");
                    try {
                        // A GetBalance request follows, using a BalanceCallback on the same
                        // screen. If building or starting it throws, the trace is only printed and
                        // the success alert already shown stays.
                        BalanceRequest balanceRequest = new BalanceRequest(settlement, new BalanceCallback(settlement), "", 0.0, 0, "", "", false);
                        balanceRequest.execute("GetBalance");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    BasePage.showAlertDialog(settlement, R.drawable.ic_alert, merchantPayloadObject.getString("STMSG"));
                }
            } catch (Exception e) {
                // A malformed body or a missing key ends here with the generic err_something text
                // instead of the server message.
                e.printStackTrace();
                BasePage.showAlertDialog(settlement, R.drawable.ic_alert, settlement.getResources().getString(R.string.err_something));
            }
        } else {
            BasePage.dismissProgressDialog();
            BasePage.showAlertDialog(settlement, R.drawable.ic_alert, settlement.getResources().getString(R.string.err_something));
        }
    }

    @Override
    public final void onError(VolleyError error) {
        // The error is logged under the AEPSSettlement tag with its description appended to
        // "Error: ". The alert text is then built from the same error by
        // BasePage.buildStatusMessage.
        ApiLogger.warn("AEPSSettlement", new Object[]{ApiLogger.describe(error, new StringBuilder("Error: "))}, error);
        BasePage.showAlertDialog(settlement, R.drawable.ic_alert, BasePage.buildStatusMessage(settlement, "AEPSSettlement", error));
    }

    @Override
    public void onErrorResponse(ApiResponse response) {
        // A nonzero errorCode logs the code, body and detail, while zero logs only the detail. In
        // both cases the user sees the generic message rather than the server's detail.
        if (response.errorCode != 0) {
            Log.d("Marlow", "onError errorCode : " + response.errorCode);
            Log.d("Marlow", "onError errorBody : " + response.errorBody);
            Log.d("Marlow", "onError errorDetail : " + response.errorDetail);
        } else {
            Log.d("Marlow", "onError errorDetail : " + response.errorDetail);
        }
        BasePage.showAlertDialog(settlement, R.drawable.ic_alert, settlement.getResources().getString(R.string.err_something));
    }
}
