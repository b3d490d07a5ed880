/*
 * Gives the NP screens shared networking and alert helpers. sendRequest shows the progress dialog
 * only for an Activity context. On a reply it cuts the text down to its outermost braces, parses
 * the JSON and takes MRRESP. A parse failure or a transport failure ends in an alert, and the
 * callback is not called. The callback runs only with a parsed MRRESP object, and only after STMSG
 * has been copied to responseMessage when the context is a MainActivity.
 */
package com.nornenix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import app.base.HostActivity;
import app.network.ServiceClient;
import app.network.soap.SoapRequest;
import app.requests.ApiResponseListener;
import app.responses.ApiResponse;
import callback.SearchResponseCallback;
import com.norvalia.BasePage;
import config.AppConfig;

/**
 * Base of the NP screens. sendRequest wraps a "<REQTYPE>..." fragment in a WAREQ document with the
 * NP session (SSNID/ASKEY from NWLA_GetAccessKey) and the member's credentials, posts it as the SOAP
 * method NPWA_* to OtherService.asmx, and hands the callback the reply's MRRESP object.
 */
public class MainActivity extends HostActivity {
    public static final int DEFAULT_ZERO = 0;
    /**
     * STMSG of the last reply received with this screen as context; it stays empty until the first
     * reply.
     */
    public String responseMessage = "";

    /** Builds the WAREQ document: a fragment that carries its own WAREQ root keeps its fields. */
    public static String buildRequest(String fragment) {
        // 7 is the length of "<WAREQ>": "<WAREQ><A>1</A></WAREQ>" yields the body "<A>1</A>". A
        // fragment that starts with the tag but has no "</WAREQ>" gives lastIndexOf -1, and
        // substring throws.
        String body = fragment.startsWith("<WAREQ>") ? fragment.substring(7, fragment.lastIndexOf("</WAREQ>")) : fragment;
        // Session and credential fields are read from AppConfig at call time, not cached. mobileNo
        // and smsPassword must be non-null, because trim is called on them.
        return "<WAREQ>" + body + "<SSNID>" + AppConfig.ssnId + "</SSNID><ASKEY>" + AppConfig.askey + "</ASKEY><MOBILENO>"
                + AppConfig.mobileNo.trim() + "</MOBILENO><SMSPWD>" + AppConfig.smsPassword.trim() + "</SMSPWD></WAREQ>";
    }

    public void sendRequest(String fragment, String method, Context context, SearchResponseCallback callback) {
        SoapRequest request = ServiceClient.createRequest(ServiceClient.baseUrl + "OtherService.asmx");
        request.contentType = "application/soap+xml";
        request.body = BasePage.buildSoapEnvelope(buildRequest(fragment), method).getBytes(StandardCharsets.UTF_8);
        request.soapAction = method;
        request.attempts = 3;
        // A non-Activity context gets no progress dialog; dismissProgressDialog is still called on
        // every reply.
        if (context instanceof Activity) BasePage.showProgressDialog(context);
        request.build().enqueue(new ApiResponseListener() {
            @Override
            public void onResponse(String response) {
                BasePage.dismissProgressDialog();
                JSONObject result;
                try {
                    // Keeps the text from the first '{' to the last '}', dropping any wrapper
                    // around the JSON. A reply with no braces makes substring throw, and a missing
                    // MRRESP makes getJSONObject throw; both cases land in the catch.
                    result = new JSONObject(response.substring(response.indexOf('{'), response.lastIndexOf('}') + 1)).getJSONObject("MRRESP");
                } catch (Exception e) {
                    showAlert(context, R.drawable.ic_np_error, context.getString(R.string.np_bad_reply));
                    return;
                }
                // Set before the callback runs, so the callback can already read responseMessage.
                if (context instanceof MainActivity) ((MainActivity) context).responseMessage = result.optString("STMSG");
                callback.onResponse(result);
            }

            @Override
            public void onErrorResponse(ApiResponse error) {
                BasePage.dismissProgressDialog();
                showAlert(context, R.drawable.ic_np_error, context.getString(R.string.np_no_connection));
            }
        });
    }

    /**
     * Same as sendRequest, with the same arguments.
     */
    public void callWebService(String fragment, String method, Context context, SearchResponseCallback callback) {
        sendRequest(fragment, method, context, callback);
    }

    public static void showAlert(Context context, int icon, String message) {
        // Dismisses any progress dialog first, so the spinner does not stay up next to the alert.
        BasePage.dismissProgressDialog();
        // Not cancelable, so only OK closes it; OK has no action beyond closing.
        new AlertDialog.Builder(context).setTitle(AppConfig.appTitle).setIcon(icon).setMessage(message)
                .setCancelable(false).setPositiveButton(R.string.btn_ok, null).show();
    }

    public static void showMessage(Context context, int icon, String message) {
        showAlert(context, icon, message);
    }

    public void showProgress() { BasePage.showProgressDialog(this); }
    public void hideProgress() { BasePage.dismissProgressDialog(); }
    public void dismissProgress() { BasePage.dismissProgressDialog(); }

    public View findView(int id) { return findViewById(id); }
    public View findCachedViewById(int id) { return findViewById(id); }

    /**
     * Stops at the first permission that is not granted; an empty array returns true.
     */
    public boolean hasPermissions(String[] permissions) {
        for (String p : permissions)
            if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) return false;
        return true;
    }
}
