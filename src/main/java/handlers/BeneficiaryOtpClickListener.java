/*
 * Submit handler of the OTP dialog, and also the listener for the reply. It checks that an OTP was
 * typed and that the network is up, then posts a DMRSCO SOAP request. The request carries the
 * sender mobile, the OTP, the location fields and the selected bank gateway code. When the reply's
 * STCODE is "0", it closes the dialog, shows the server message and reloads the sender through
 * requestCustomerLogin.
 */
package handlers;

import com.mivavel.R;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.internal.measurement.c2_2;
import com.norvalia.BasePage;
import com.solritra.dmrcmnmoneytransfer.DMRCMNBMTSend;
import com.solritra.dmrcmnmoneytransfer.DMRCMNBasePage;

import org.json.JSONObject;

import app.network.ServiceClient;
import app.network.soap.SoapRequest;
import app.recharge.ServiceRequest;
import app.requests.ApiResponseListener;
import app.responses.ApiResponse;
import config.AppConfig;

/**
 * Submit button of the DMR OTP dialog (DMRCMNBMTSend.showOtpDialog), and the reply of its request:
 * data is the sender mobile; the OTP verifies the sender (DMRCMN_SubmitCOTP) and the sender is
 * loaded again.
 */
public final class BeneficiaryOtpClickListener implements View.OnClickListener, ApiResponseListener {
    public final DMRCMNBMTSend send;
    public final EditText otpEdit;
    public final String data;
    public final int type;

    public BeneficiaryOtpClickListener(DMRCMNBMTSend send, EditText otpEdit, String data, int type) {
        this.send = send;
        this.otpEdit = otpEdit;
        this.data = data;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        String otp = otpEdit.getText().toString().trim();
        if (otp.isEmpty()) {
            DMRCMNBasePage.showMessage(send, "Kindly Enter OTP");
            otpEdit.requestFocus();
            return;
        }
        if (!BasePage.isNetworkAvailable(send)) {
            BasePage.showAlertDialog(send, R.drawable.ic_alert, send.getResources().getString(com.mivavel.R.string.nonetwork));
            return;
        }
        // bankCode is the static value set by the gateway spinner, so the gateway selected at
        // submit time is the one sent.
        String xml = ServiceRequest.xml("DMRSCO", "CM", data, "OTP", otp, "LT", AppConfig.latitude,
                "LG", AppConfig.longitude, "GAC", AppConfig.accuracy, "SPTP", c2_2.a, "BNKPP", DMRCMNBMTSend.bankCode);
        String method = "DMRCMN_SubmitCOTP";
        // The progress dialog shown here is dismissed in both onResponse and onErrorResponse, so
        // every outcome clears it.
        BasePage.showProgressDialog(send);
        SoapRequest request = ServiceClient.createRequest(ServiceClient.baseUrl + "AppService.asmx");
        request.contentType = "application/soap+xml";
        request.body = BasePage.buildSoapEnvelope(xml, method).getBytes();
        request.soapAction = method;
        request.retryCount = 3;
        request.prepare().execute(this);
    }

    @Override
    public void onResponse(String response) {
        BasePage.dismissProgressDialog();
        JSONObject r = ServiceRequest.mrresp(response);
        // A reply that cannot be parsed and a status other than "0" both count as failures. The
        // first shows the generic unknown-error text, the second shows the server's STMSG.
        if (r == null || !"0".equals(r.optString("STCODE"))) {
            BasePage.showAlertDialog(send, R.drawable.ic_alert, r == null ? send.getResources().getString(R.string.err_unknown) : r.optString("STMSG"));
            return;
        }
        // Dismissing is skipped when the screen holds no OTP dialog.
        if (send.otpDialog != null) send.otpDialog.dismiss();
        BasePage.showAlertDialog(send, R.drawable.ic_update, r.optString("STMSG"));
        // Reloads the sender with the same mobile that was verified, so the screen reflects the
        // new state.
        send.requestCustomerLogin(data);
    }

    @Override
    public void onErrorResponse(ApiResponse error) {
        // Network or request errors show only the generic message; the OTP dialog stays open for
        // another try.
        BasePage.dismissProgressDialog();
        BasePage.showAlertDialog(send, R.drawable.ic_alert, send.getResources().getString(R.string.err_unknown));
    }
}
