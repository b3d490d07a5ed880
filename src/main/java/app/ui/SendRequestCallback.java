package app.ui;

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
            if (send.infoDialog != null) send.infoDialog.dismiss(); // the e-KYC dialog is done
            BasePage.showAlertDialog(send, 2131231476, r.optString("STMSG"));
            send.requestCustomerLogin(mobile);
        } else {
            BasePage.showAlertDialog(send, 2131230943, r == null ? send.getResources().getString(2131886321) : r.optString("STMSG"));
        }
    }

    @Override
    public void onErrorResponse(ApiResponse error) {
        BasePage.dismissProgressDialog();
        BasePage.showAlertDialog(send, 2131230943, send.getResources().getString(2131886321));
    }
}
