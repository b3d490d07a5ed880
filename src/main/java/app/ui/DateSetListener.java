/*
 * Handles the reply to a sender OTP request. It first clears the progress dialog, then either
 * opens the OTP dialog of the given type or shows an alert. The mobile shown in that dialog is
 * read from SenderPreferences under senderMobNoKey, and it is an empty string when nothing was
 * saved there.
 */
package app.ui;

import com.mivavel.R;
import com.norvalia.BasePage;
import com.solritra.dmrcmnmoneytransfer.DMRCMNBMTSend;

import org.json.JSONObject;

import app.recharge.ServiceRequest;
import app.requests.ApiResponseListener;
import app.responses.ApiResponse;

/** Reply of the sender OTP request (DMRGO): success opens the OTP dialog of that type, failure shows STMSG. */
public final class DateSetListener implements ApiResponseListener {
    public final DMRCMNBMTSend send;
    public final int type;

    public DateSetListener(DMRCMNBMTSend send, int type) {
        this.send = send;
        this.type = type;
    }

    @Override
    public void onResponse(String response) {
        BasePage.dismissProgressDialog();
        JSONObject r = ServiceRequest.mrresp(response);
        // Only an STCODE of "0" counts as success. When the reply cannot be parsed, the alert
        // shows the generic error text instead of an STMSG.
        if (r != null && "0".equals(r.optString("STCODE"))) DMRCMNBMTSend.showOtpDialog(send, r.optString("STMSG"), send.prefsStore.preferences.getString(SenderPreferences.senderMobNoKey, ""), type);
        else BasePage.showAlertDialog(send, R.drawable.ic_alert, r == null ? send.getResources().getString(R.string.err_unknown) : r.optString("STMSG"));
    }

    @Override
    public void onErrorResponse(ApiResponse error) {
        BasePage.dismissProgressDialog();
        BasePage.showAlertDialog(send, R.drawable.ic_alert, send.getResources().getString(R.string.err_unknown));
    }
}
