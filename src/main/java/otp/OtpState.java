/*
 * Asks the service for the member's notifications with the SOAP method "GetNotificationList". On
 * reply it stores the rows as maps in the static items and hands the JSON rows to callback
 * together with AppConfig.statusCode. send casts context to a Context, so context must be set
 * first. onReply dismisses the progress dialog that send showed.
 */
package otp;

import android.content.Context;

import com.norvalia.BasePage;

import java.util.HashMap;

import org.json.JSONObject;

import androidx.fragment.app.q_2;
import app.api.ResponseHandler;
import app.recharge.RequestCallbacks;
import app.recharge.ServiceRequest;
import app.recharge.SoapRequest;
import config.AppConfig;

/**
 * Loads the member's notifications (send), keeping the rows in items. The fragment manager also
 * keeps its active fragments here by their who string.
 */
public final class OtpState implements ResponseHandler.Reply {
    /** Envelope read by SoapRequest type 0. */
    public static String METHOD_NAME = "";
    /**
     * Static, so all instances share it and each reply replaces it.
     */
    public static java.util.ArrayList items = new java.util.ArrayList();
    public Object context;
    public Object page = new BasePage();
    public Object callback;
    public final HashMap<String, q_2> fragments = new HashMap<>();

    /**
     * Gives null for a who that has no stored fragment.
     */
    public final q_2 findFragment(String who) { return fragments.get(who); }

    public final void send() {
        BasePage.showProgressDialog((Context) context);
        // The envelope is stored before the request is queued.
        METHOD_NAME = BasePage.buildSoapEnvelope(ServiceRequest.xml("GNTL"), "GetNotificationList");
        // Replies come back to onReply through ResponseHandler kind 0; "Notification_Req" is the
        // tag the request is queued under.
        ServiceRequest.queue(new SoapRequest(1, ServiceRequest.url(), new ResponseHandler(0, this),
                new RequestCallbacks(2, this), 0), "Notification_Req");
    }

    @Override
    public void onReply(String body) {
        BasePage.dismissProgressDialog();
        // The body goes through ServiceRequest.status before its rows are read out.
        java.util.ArrayList<JSONObject> rows = ServiceRequest.rows(ServiceRequest.status(body));
        items = ServiceRequest.maps(rows);
        ServiceRequest.deliver(callback, ServiceRequest.LIST, AppConfig.statusCode, rows);
    }
}
