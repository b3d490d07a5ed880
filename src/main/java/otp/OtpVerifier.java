/*
 * Sends DMR refund SOAP calls to AppService.asmx. processRequest asks for the refund OTP of a
 * transaction, and verify submits that OTP together with the device location. Both go through
 * send, which shows a progress dialog and hands the reply to MultiHelper kind 1 with this
 * verifier.
 */
package otp;

import android.content.Context;

import com.norvalia.BasePage;

import app.network.ServiceClient;
import app.network.soap.SoapRequest;
import app.recharge.ServiceRequest;
import app.ui.MultiHelper;
import config.AppConfig;

/**
 * DMR refund of a failed transfer: processRequest asks the service for the refund OTP of a
 * transaction, verify submits the OTP; the replies are shown by MultiHelper.
 */
public final class OtpVerifier {
    public final Context context;

    public OtpVerifier(Context context) { this.context = context; }

    private static void send(OtpVerifier v, String xml, String method) {
        BasePage.showProgressDialog(v.context);
        SoapRequest request = ServiceClient.createRequest(ServiceClient.baseUrl + "AppService.asmx");
        // SOAP 1.2 content type; the method name also goes in soapAction.
        request.contentType = "application/soap+xml";
        // getBytes uses the platform's default charset.
        request.body = BasePage.buildSoapEnvelope(xml, method).getBytes();
        request.soapAction = method;
        // A failed request is retried up to 3 times.
        request.retryCount = 3;
        request.prepare().execute(new MultiHelper(1, v));
    }

    public static void processRequest(OtpVerifier v, String transactionId) {
        send(v, ServiceRequest.xml("DMRRFO", "TRNID", transactionId, "SPTP", com.google.android.gms.internal.measurement.c2_2.a), "DMRCMN_RefundOTP");
    }

    public static void verify(OtpVerifier v, String transactionId, Object button, String otp) {
        // The location is taken from AppConfig and sent under the keys LT, LG and GAC, after the
        // transaction id and the OTP.
        send(v, ServiceRequest.xml("DMRRF", "TRNID", transactionId, "OTP", otp, "SPTP", com.google.android.gms.internal.measurement.c2_2.a,
                "LT", AppConfig.latitude, "LG", AppConfig.longitude, "GAC", AppConfig.accuracy), "DMRCMN_Refund");
    }
}
