/*
 * Handles the reply of a sender e-KYC submission. On STCODE "0" it closes the info dialog if there
 * is one, shows STMSG and asks for the sender login again with the mobile given at construction,
 * so the sender details and KYC flag are loaded fresh. Any other outcome, including a reply that
 * cannot be parsed, only shows an alert.
 */
package app.ui;

import com.mivavel.R;
import com.norvalia.BasePage;
import com.solritra.dmrcmnmoneytransfer.DMRCMNBMTSend;

import org.json.JSONObject;

import app.recharge.ServiceRequest;
import app.requests.ApiResponseListener;
import app.responses.ApiResponse;

/** Reply of the sender e-KYC (kind 1): success reloads the sender, failure shows STMSG. */
public final class SendRequestCallback implements ApiResponseListener {
    public final int kind;
    public final DMRCMNBMTSend send;
    public final String mobile;

    public SendRequestCallback(int kind, DMRCMNBMTSend send, String mobile) {
        this.kind = kind;
        this.send = send;
        this.mobile = mobile;
    }

    @Override
    public void onResponse(String response) {
        BasePage.dismissProgressDialog();
        JSONObject r = ServiceRequest.mrresp(response);
        if (r != null && "0".equals(r.optString("STCODE"))) {
            // The null check covers a reply that arrives when no info dialog was ever built.
            if (send.infoDialog != null) send.infoDialog.dismiss(); // the e-KYC dialog is done
            BasePage.showAlertDialog(send, R.drawable.ic_update, r.optString("STMSG"));
            send.requestCustomerLogin(mobile);
        } else {
            BasePage.showAlertDialog(send, R.drawable.ic_alert, r == null ? send.getResources().getString(R.string.err_unknown) : r.optString("STMSG"));
        }
    }

    @Override
    public void onErrorResponse(ApiResponse error) {
        BasePage.dismissProgressDialog();
        BasePage.showAlertDialog(send, R.drawable.ic_alert, send.getResources().getString(R.string.err_unknown));
    }
}
