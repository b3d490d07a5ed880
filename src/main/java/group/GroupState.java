/*
 * Fetches the member's group list with a SOAP GetGroupList call, saves each group with the current
 * mobile number in the GroupListInfo table, and passes the group names to the caller's callback.
 * refresh() must write the envelope into the static METHOD_NAME before it queues the request,
 * because the request reads it from there. This object is the reply target of the ResponseHandler,
 * so onReply runs when the body arrives.
 */
package group;

import android.content.ContentValues;
import android.content.Context;

import com.norvalia.BasePage;

import java.util.ArrayList;

import org.json.JSONObject;

import app.api.ResponseHandler;
import app.recharge.RequestCallbacks;
import app.recharge.ServiceRequest;
import app.recharge.SoapRequest;
import config.AppConfig;

/** Loads the member's group list into the GroupListInfo table (master-data chain). */
public final class GroupState implements ResponseHandler.Reply {
    /** Envelope read by SoapRequest type 4. */
    public static String METHOD_NAME = "";
    public final Context context;
    public final BasePage page = new BasePage();
    public final Object callback;

    public GroupState(Context context, Object callback) {
        this.context = context;
        this.callback = callback;
    }

    public final void refresh() {
        // The envelope is shared through a static field, so a second refresh before the first
        // reply replaces it.
        METHOD_NAME = BasePage.buildSoapEnvelope(ServiceRequest.xml("GGL"), "GetGroupList");
        ServiceRequest.queue(new SoapRequest(1, ServiceRequest.url(), new ResponseHandler(0, this),
                new RequestCallbacks(7, this), 4), "Group_Req");
    }

    @Override
    public void onReply(String body) {
        ArrayList<JSONObject> rows = ServiceRequest.rows(ServiceRequest.status(body));
        ArrayList<ContentValues> values = new ArrayList<>();
        ArrayList names = new ArrayList();
        // Each row becomes one ContentValues for the table, and its GROUPNAME also goes into the
        // names list for the callback.
        for (JSONObject o : rows) {
            ContentValues v = new ContentValues();
            v.put("MobileNumber", AppConfig.mobileNo);
            v.put("GroupID", o.optString("GROUPID"));
            v.put("GroupName", o.optString("GROUPNAME"));
            values.add(v);
            names.add(o.optString("GROUPNAME"));
        }
        // Rows are saved only when the status code is "0". The callback receives the status either
        // way, so it can react to a failure.
        if ("0".equals(AppConfig.statusCode)) ServiceRequest.store(context, "GroupListInfo", values);
        ServiceRequest.deliver(callback, ServiceRequest.LIST, AppConfig.statusCode, names);
    }
}
