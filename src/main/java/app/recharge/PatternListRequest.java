/*
 * Requests the pattern list for a given sddp value from service.asmx. fetchPatterns builds the GPL
 * request XML, stores its envelope in the static patternResponse and calls sendRequest.
 * sendRequest queues a SoapRequest of type 11, whose getBody reads patternResponse when the body
 * is asked for, so the body comes from the shared static field rather than from this instance.
 * Errors go to RequestCallbacks kind 14, which uses this object's context and page.
 */
package app.recharge;

import android.content.Context;

import app.api.ResponseHandler;

import app.network.ServiceClient;

import com.norvalia.AppController;
import com.norvalia.BasePage;

import config.AppConfig;

import database.DatabaseHelper;

import java.util.ArrayList;

import app.contracts.DiscountMatrixListener;

import logging.ErrorLogger;

import org.json.JSONObject;

import app.network.volley.VolleyRequest;

import app.network.retry.RetryPolicy;

import logging.ApiLogger;

public final class PatternListRequest {
    public static String patternTag = "";
    public static String methodName;
    public static String patternResponse;
    public static String patternIdKey;
    public static String patternNameKey;
    public static String pendingTag;
    public ArrayList patterns = null;
    public int sddp = 0;
    public final Context context;
    public DatabaseHelper db;
    public final DiscountMatrixListener listener;
    public Object extra;
    public JSONObject requestJson;
    public JSONObject responseJson;
    public BasePage page;

    public PatternListRequest(Context context, DiscountMatrixListener listener) {
        this.context = context;
        this.listener = listener;
        // These key names are static, so constructing any instance rewrites them for all
        // instances.
        patternIdKey = "PATTERNID";
        patternNameKey = "PATTERNNAME";
    }

    public final void fetchPatterns(int sddp) {
        methodName = "GetPatternList";
        db = new DatabaseHelper(context);
        page = new BasePage();
        this.sddp = sddp;
        // Each call replaces patterns with a fresh list, so the results of an earlier fetch are
        // discarded.
        patterns = new ArrayList();
        patterns.clear();
        int requestSddp = this.sddp;
        // For sddp 5 the XML ends in ...</SMSPWD><SDDP>5</SDDP></MRREQ>. Only here is
        // AppConfig.SMS_PWD trimmed before it is appended.
        StringBuilder xml = new StringBuilder("<MRREQ><REQTYPE>GPL</REQTYPE><MOBILENO>");
        ApiLogger.appendField(AppConfig.MOBILE_NO, "</MOBILENO><SMSPWD>", xml);
        xml.append(AppConfig.SMS_PWD.trim());
        xml.append("</SMSPWD><SDDP>");
        xml.append(requestSddp);
        xml.append("</SDDP></MRREQ>");
        String requestXml = xml.toString();
        BasePage basePage = page;
        String method = methodName;
        basePage.getClass();
        // patternResponse is static. If a second fetchPatterns runs before the first request's
        // body is read, both queued requests can send the second envelope.
        patternResponse = BasePage.buildSoapEnvelope(requestXml, method);
        try {
            sendRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void sendRequest() {
        try {
            String url = ServiceClient.baseUrl + "service.asmx";
            VolleyRequest volleyRequest = new SoapRequest(1, url,
                    new ResponseHandler(16, this),
                    new RequestCallbacks(14, this), 11);
            volleyRequest.retryPolicy = new RetryPolicy(0);
            AppController.getInstance().addToRequestQueue(volleyRequest, "Pattern_Req");
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }
    }
}
