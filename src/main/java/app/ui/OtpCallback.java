package app.ui;

import com.mivavel.R;
import com.norvalia.BasePage;
import com.solritra.dmrcmnmoneytransfer.DMRCMNBMTSend;

import org.json.JSONObject;

import app.recharge.ServiceRequest;
import app.requests.ApiResponseListener;
import app.responses.ApiResponse;

/**
 * DMR replies of the send screen: kind 0 a sender OTP / generic request (OTPREF kept, STMSG shown),
 * kind 1 the money transfer (result alert, then the sender is reloaded for the new limit).
 */
public final class OtpCallback implements ApiResponseListener {
    public final DMRCMNBMTSend send;
    public final int kind;

    public OtpCallback(DMRCMNBMTSend send, int kind) {
        this.send = send;
        this.kind = kind;
    }

    @Override
    public void onResponse(String response) {
        BasePage.dismissProgressDialog();
        JSONObject r = ServiceRequest.mrresp(response);
        if (r == null) {
            BasePage.showAlertDialog(send, R.drawable.ic_alert, send.getResources().getString(R.string.err_unknown));
            return;
        }
        boolean ok = "0".equals(r.optString("STCODE"));
        String msg = r.optString("STMSG");
        if (r.has("OTPREF")) send.otpReference = r.optString("OTPREF");
        if (kind == 1) {
            send.responseMessage = msg;
            BasePage.showAlertDialog(send, ok ? R.drawable.ic_update : R.drawable.ic_alert, msg);
            if (ok && send.otpHolder != null) { // the transfer went: its dialog closes, its amount and PIN with it
                send.amountEdit.setText("");
                send.smsPinInput.setText("");
                send.otpHolder.dismissDialog();
            }
            if (ok) send.requestCustomerLogin(send.prefsStore.preferences.getString(SenderPreferences.senderMobNoKey, ""));
            return;
        }
        BasePage.showAlertDialog(send, ok ? R.drawable.ic_update : R.drawable.ic_alert, msg);
    }

    @Override
    public void onErrorResponse(ApiResponse error) {
        BasePage.dismissProgressDialog();
        BasePage.showAlertDialog(send, R.drawable.ic_alert, send.getResources().getString(R.string.err_unknown));
    }
}
