/*
 * Runs a refund in two steps that share `send`. The OTP button needs a transaction number and
 * sends DMRRFO; a good reply stores OTPREF. The submit button needs an OTP and sends DMRRF with
 * the same transaction number, the stored reference and the typed OTP. `send` builds one request
 * shape for both and branches on `type` only when the reply succeeds.
 */
package com.solritra.dmrcmnmoneytransfer;

import android.os.Bundle;
import android.widget.EditText;

import com.google.android.gms.internal.measurement.c2_2;
import com.mivavel.R;
import com.norvalia.BasePage;

import org.json.JSONObject;

import app.network.ServiceClient;
import app.network.soap.SoapRequest;
import app.recharge.ServiceRequest;
import app.requests.ApiResponseListener;
import app.responses.ApiResponse;

/** Refund of a failed transfer: DMRRFO sends the sender an OTP, DMRRF refunds with it. */
public class DMRCMNBMTRefund extends DMRCMNBasePage {
    public EditText transactionInput, otpInput;
    /**
     * Empty until a DMRRFO reply succeeds; submit does not check it, so a refund sent first
     * carries an empty OTPREF.
     */
    public String otpReference = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dmr_cmn_refund);
        transactionInput = findViewById(R.id.refundTransactionInput);
        otpInput = findViewById(R.id.refundOtpInput);
        findViewById(R.id.refundOtpButton).setOnClickListener(v -> {
            // The OTP request needs a transaction number; it sends an empty OTP.
            if (transactionInput.getText().toString().trim().isEmpty()) showMessage(this, "Kindly Enter Transaction No");
            else send("DMRRFO", "DMRCMN_RefundOTP", "");
        });
        findViewById(R.id.refundSubmitButton).setOnClickListener(v -> {
            // Only the OTP is checked here; the transaction number is read again inside `send`.
            if (otpInput.getText().toString().trim().isEmpty()) showMessage(this, "Kindly Enter OTP");
            else send("DMRRF", "DMRCMN_Refund", otpInput.getText().toString().trim());
        });
    }

    void send(String type, String method, String otp) {
        BasePage.showProgressDialog(this);
        // The transaction number is read at send time, so changing it between the two steps pairs
        // the new number with the earlier reference.
        String xml = ServiceRequest.xml(type, "TRNID", transactionInput.getText().toString().trim(), "OTPREF", otpReference,
                "OTP", otp, "SPTP", c2_2.a, "BNKPP", DMRCMNBMTSend.bankCode);
        SoapRequest request = ServiceClient.createRequest(ServiceClient.baseUrl + "AppService.asmx");
        request.contentType = "application/soap+xml";
        request.body = BasePage.buildSoapEnvelope(xml, method).getBytes();
        request.soapAction = method;
        request.build().getAsString(new ApiResponseListener() {
            @Override
            public void onResponse(String response) {
                BasePage.dismissProgressDialog();
                JSONObject r = ServiceRequest.mrresp(response);
                // An unreadable reply gives the generic error; any STCODE other than "0", for
                // example "1", shows the service's STMSG.
                if (r == null) showErrorDialog(DMRCMNBMTRefund.this, getString(R.string.err_something));
                else if (!"0".equals(r.optString("STCODE"))) showErrorDialog(DMRCMNBMTRefund.this, r.optString("STMSG"));
                else {
                    // Only the OTP step saves a reference; a successful refund clears the OTP
                    // field instead.
                    if (type.equals("DMRRFO")) otpReference = r.optString("OTPREF");
                    else otpInput.setText("");
                    showSuccessDialog(DMRCMNBMTRefund.this, r.optString("STMSG"));
                }
            }

            @Override
            public void onErrorResponse(ApiResponse error) {
                BasePage.dismissProgressDialog();
                // A network error changes neither `otpReference` nor the fields, so the same step
                // can be tried again.
                showErrorDialog(DMRCMNBMTRefund.this, getString(R.string.err_something));
            }
        });
    }
}
