/*
 * Builds and sends one of two SOAP calls to service.asmx, chosen by the type fixed at
 * construction: type 0 calls DA_GetBCLList, and any other type calls DA_GetOfferList with the btId
 * and ctId values. fetch reads context and sessionId, and for offers btId and ctId, so these
 * public fields must be set before it is called. fetch resets the matching static lists, shows a
 * progress dialog, wraps the request XML in an envelope kept in the response field and then calls
 * sendRequest. sendRequest queues the request with a RequestCallbacks whose kind matches the type,
 * so errors come back through RequestCallbacks.onError with this object as target.
 */
package app.recharge;

import android.content.Context;

import app.api.ResponseHandler;

import app.billpay.VolleyBillRequest;

import app.network.ServiceClient;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.google.android.gms.internal.clearcut.X;

import config.AppConfig;

import java.util.ArrayList;

import logging.ErrorLogger;

import org.json.JSONObject;

import app.network.volley.VolleyRequest;

import app.network.retry.RetryPolicy;

import logging.ApiLogger;

public final class DthRequest {
    /**
     * These lists are static, so every instance shares them. Each type-0 fetch replaces all three
     * with new empty lists, which drops whatever an earlier call left in them.
     */
    public static ArrayList bclList;
    public static ArrayList bclNames;
    public static ArrayList bclCodes;
    /**
     * Shared like the lists above; each fetch on the offer path replaces it with a new empty list.
     */
    public static ArrayList offerList;
    public Context context;
    public String sessionId;
    public String serviceId;
    public String methodName;
    public String response;
    public BasePage page;
    public JSONObject requestJson;
    public JSONObject responseJson;
    public Object data;
    public Object extra;
    public Object btId;
    public Object ctId;
    public Object payload;
    /**
     * Fixed at construction. In both fetch and sendRequest, 0 selects the DA_GetBCLList path and
     * every other value, including negatives, selects the DA_GetOfferList path.
     */
    public final int type;

    public DthRequest(int type) { this.type = type; }

    public final void fetch() {
        switch (type) {
            case 0: {
                // The same name is later passed to buildSoapEnvelope as the operation of the
                // envelope.
                methodName = "DA_GetBCLList";
                page = new BasePage();
                bclList = new ArrayList();
                bclNames = new ArrayList();
                bclCodes = new ArrayList();
                BasePage.showProgressDialog(context);
                // The XML is fixed tag text around the values: REQTYPE DAGBCL, then
                // AppConfig.MOBILE_NO, AppConfig.SMS_PWD and the session id, closed by </MRREQ>.
                StringBuilder xml = new StringBuilder("<MRREQ><REQTYPE>DAGBCL</REQTYPE><MOBILENO>");
                ApiLogger.appendField(AppConfig.MOBILE_NO, "</MOBILENO><SMSPWD>", xml);
                ApiLogger.appendField(AppConfig.SMS_PWD, "</SMSPWD><SID>", xml);
                String requestBody = X.i(sessionId, "</SID></MRREQ>", xml);
                BasePage basePage = page;
                String methodName = this.methodName;
                // The result is unused. The call would throw NullPointerException only if page
                // were null, and page was set just above.
                basePage.getClass();
                response = BasePage.buildSoapEnvelope(requestBody, methodName);
                try {
                    // Exceptions are printed and swallowed, so fetch returns normally even when
                    // queueing fails; sendRequest also catches its own exceptions.
                    sendRequest();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                methodName = "DA_GetOfferList";
                page = new BasePage();
                offerList = new ArrayList();
                BasePage.showProgressDialog(context);
                StringBuilder offerXml = new StringBuilder("<MRREQ><REQTYPE>DAGOL</REQTYPE><MOBILENO>");
                ApiLogger.appendField(AppConfig.MOBILE_NO, "</MOBILENO><SMSPWD>", offerXml);
                ApiLogger.appendField(AppConfig.SMS_PWD, "</SMSPWD><SID>", offerXml);
                offerXml.append(sessionId).append("</SID><BTID>");
                // btId and ctId are cast to String, so they must hold strings or null. Any other
                // type throws ClassCastException here, before anything is queued, and that
                // exception is not caught.
                ApiLogger.appendField((String) btId, "</BTID><CTID>", offerXml);
                String offerRequestBody = ApiLogger.appendToString((String) ctId, "</CTID></MRREQ>", offerXml);
                BasePage offerPage = page;
                String offerMethodName = methodName;
                offerPage.getClass();
                response = BasePage.buildSoapEnvelope(offerRequestBody, offerMethodName);
                try {
                    sendRequest();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }

    public final void sendRequest() {
        switch (type) {
            case 0: {
                try {
                    String url = ServiceClient.baseUrl + "service.asmx";
                    // Kind 0 makes RequestCallbacks.onError cast the target back to DthRequest and
                    // build its alert from this object's context and page, so context must still
                    // be usable when an error arrives.
                    VolleyRequest volleyRequest = new VolleyBillRequest(this, url,
                            new ResponseHandler(2, this),
                            new RequestCallbacks(0, this), 2);
                    volleyRequest.retryPolicy = new RetryPolicy(0);
                    AppController.getInstance().addToRequestQueue(volleyRequest,
                            "DTHActivation_Req");
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorLogger.log(e);
                    return;
                }
            }
            default: {
                try {
                    String url = ServiceClient.baseUrl + "service.asmx";
                    // Kind 1 routes errors to the second DthRequest branch of
                    // RequestCallbacks.onError. The response handler (3) and the last argument (3)
                    // also differ from the type-0 path.
                    VolleyRequest volleyRequest = new VolleyBillRequest(this, url,
                            new ResponseHandler(3, this),
                            new RequestCallbacks(1, this), 3);
                    volleyRequest.retryPolicy = new RetryPolicy(0);
                    AppController.getInstance().addToRequestQueue(volleyRequest,
                            "DTHOffer_Req");
                } catch (Exception ex) {
                    ex.printStackTrace();
                    ErrorLogger.log(ex);
                }
                return;
            }
        }
    }
}
