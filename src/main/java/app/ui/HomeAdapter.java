package app.ui;

import com.mivavel.R;
import com.norvalia.BasePage;
import com.solritra.dmrcmnmoneytransfer.DMRCMNBMTSend;

import org.json.JSONObject;

import app.recharge.ServiceRequest;
import app.requests.ApiResponseListener;
import app.responses.ApiResponse;

/**
 * Reply of a sender OTP submit (DMRCMN_SubmitCOTP / _SubmitDBOTP). Kind 3 comes from the proceed
 * button (its loading state ends here), kind 4 from the OTP dialog (closed on success). Success
 * shows STMSG and reloads the sender with its beneficiaries; failure shows STMSG.
 */
public class HomeAdapter implements ApiResponseListener {
    public final int kind;
    public final DmrSendClickListener listener;

    public HomeAdapter(int kind, DmrSendClickListener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void onResponse(String response) {
        DMRCMNBMTSend send = listener.sendScreen;
        BasePage.dismissProgressDialog();
        if (kind == 3) send.submitButton.hideLoading();
        JSONObject r = ServiceRequest.mrresp(response);
        if (r != null && "0".equals(r.optString("STCODE"))) {
            if (kind == 4) {
                send.otpInput.setText("");
                send.otpDialog.dismiss();
            }
            BasePage.showAlertDialog(send, R.drawable.ic_update, r.optString("STMSG"));
            send.requestCustomerLogin(send.mobileEdit.getText().toString());
        } else {
            BasePage.showAlertDialog(send, R.drawable.ic_alert, r == null ? send.getResources().getString(R.string.err_unknown) : r.optString("STMSG"));
        }
    }

    @Override
    public void onErrorResponse(ApiResponse error) {
        DMRCMNBMTSend send = listener.sendScreen;
        BasePage.dismissProgressDialog();
        if (kind == 3) send.submitButton.hideLoading();
        BasePage.showAlertDialog(send, R.drawable.ic_alert, send.getResources().getString(R.string.err_unknown));
    }
}

