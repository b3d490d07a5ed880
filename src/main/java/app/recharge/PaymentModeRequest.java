/*
 * Fetches payment modes by calling GetPaymentMode on service.asmx. fetchPaymentModes resets the
 * static paymentModes list and shows a progress dialog when asked to. It then builds the GPM
 * request XML and its envelope into response and queues a VolleyBillRequest with error callbacks
 * of kind 15. The kind-15 branch of RequestCallbacks.onError casts the target back to
 * PaymentModeRequest and shows an alert with this object's context.
 */
package app.recharge;

import android.content.Context;

import app.api.ResponseHandler;

import app.billpay.VolleyBillRequest;

import app.network.ServiceClient;

import com.norvalia.AppController;
import com.norvalia.BasePage;

import config.AppConfig;

import database.DatabaseHelper;

import java.util.ArrayList;

import app.callbacks.ListResultListener;

import logging.ErrorLogger;

import org.json.JSONObject;

import app.network.volley.VolleyRequest;

import app.network.retry.RetryPolicy;

import logging.ApiLogger;

public final class PaymentModeRequest {
    public static ArrayList paymentModes;
    public String empty = "";
    public final Context context;
    public DatabaseHelper db;
    public final ListResultListener listener;
    public Object extra;
    public JSONObject requestJson;
    public JSONObject responseJson;
    /**
     * This is a boxed Boolean. The if in fetchPaymentModes unboxes it, so a null value throws
     * NullPointerException before any request is built.
     */
    public final Boolean showProgress;
    public String mobileNo;
    public String message;
    public String methodName;
    public String request;
    public String response;
    public BasePage page;

    public PaymentModeRequest(Context context, ListResultListener listener, Boolean showProgress) {
        this.context = context;
        this.listener = listener;
        this.showProgress = showProgress;
    }

    public final void fetchPaymentModes() {
        methodName = "GetPaymentMode";
        page = new BasePage();
        db = new DatabaseHelper(context);
        paymentModes = new ArrayList();
        if (showProgress) {
            BasePage.showProgressDialog(context);
        }
        String method = methodName;
        method.getClass();
        // methodName was set to GetPaymentMode just above, so this branch runs on every call and
        // request is always filled before buildSoapEnvelope uses it.
        if (method.equals("GetPaymentMode")) {
            StringBuilder xml = new StringBuilder("<MRREQ><REQTYPE>GPM</REQTYPE><MOBILENO>");
            ApiLogger.appendField(AppConfig.MOBILE_NO, "</MOBILENO><SMSPWD>", xml);
            request = ApiLogger.appendToString(AppConfig.SMS_PWD, "</SMSPWD></MRREQ>", xml);
        }
        // Wrap the request in a SOAP envelope before sending it.
        BasePage basePage = page;
        String requestXml = request;
        String method2 = methodName;
        basePage.getClass();
        response = BasePage.buildSoapEnvelope(requestXml, method2);
        // Failures while building or queueing are printed and logged, and the method returns
        // without calling listener.
        try {
            String url = ServiceClient.baseUrl + "service.asmx";
            VolleyRequest volleyRequest = new VolleyBillRequest(this, url,
                    new ResponseHandler(17, this),
                    new RequestCallbacks(15, this), 5);
            volleyRequest.retryPolicy = new RetryPolicy(0);
            AppController.getInstance().addToRequestQueue(volleyRequest, "PMode_Req");
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLogger.log(ex);
        }
    }
}
