/*
 * Sends a GetComplaintStatus SOAP request built from the static idValue and dateValue. On reply it
 * turns the status body into JSON rows, stores them as maps in AppData.complaintStatusList and
 * delivers the rows to listener. execute opens the progress dialog and onReply dismisses it.
 */
package reports;

import android.content.Context;

import com.norvalia.BasePage;

import java.util.ArrayList;

import org.json.JSONObject;

import app.api.ResponseHandler;
import app.recharge.RequestCallbacks;
import app.recharge.ServiceRequest;
import app.recharge.SoapRequest;
import config.AppConfig;
import data.AppData;

/** Complaint status by complaint id or date; the rows go to AppData.complaintStatusList. */
public final class ReportRequest implements ResponseHandler.Reply {
    /**
     * Static, so every instance shares them, and they must be set before execute runs.
     */
    public static String idValue = "", dateValue = "";
    public static String idColumn, dateColumn, typeColumn, descriptionColumn, statusColumn;
    public final int kind;
    public Object context, page = new BasePage();
    public Object listener;

    public ReportRequest(int kind) { this.kind = kind; }

    public final void execute() {
        BasePage.showProgressDialog((Context) context);
        // The envelope is stored in a static AppData field before the request is queued; this
        // method passes it no other way.
        AppData.METHOD_NAME_4 = BasePage.buildSoapEnvelope(ServiceRequest.xml("CMPST", "CMPID", idValue, "CMPDT", dateValue), "GetComplaintStatus");
        AppData holder = new AppData(kind);
        holder.context = context;
        ServiceRequest.queue(new SoapRequest(1, ServiceRequest.url(), new ResponseHandler(0, this),
                new RequestCallbacks(17, holder), 13), "ComplaintStatus_Req");
    }

    @Override
    public void onReply(String body) {
        BasePage.dismissProgressDialog();
        ArrayList<JSONObject> rows = ServiceRequest.rows(ServiceRequest.status(body));
        AppData.complaintStatusList = ServiceRequest.maps(rows);
        ServiceRequest.deliver(listener, ServiceRequest.MSG, AppConfig.statusCode, rows);
    }
}
