/*
 * Plays one of three roles, chosen by the constructor used: news loader, service-logo download
 * listener, or UPI transfer-charge listener. load() builds the GNL envelope into the static
 * METHOD_NAME and queues the request with this object as its reply handler; onReply then joins the
 * NEWS texts for callback. onResponse picks its path by whether upi is set: a UPI charge reply is
 * confirmed in a dialog whose CONFIRM sends the DMRUTR transfer, while any other successful
 * reply's STMSG is saved as the logo image. METHOD_NAME and items are static, so every instance
 * reads and overwrites the same values.
 */
package app.callback;

import com.mivavel.R;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.norvalia.BasePage;

import java.util.ArrayList;

import org.json.JSONObject;

import app.api.ResponseHandler;
import app.dashboard.listeners.DmrUpiClickListener;
import app.dashboard.listeners.DmrUpiResponseHandler;
import app.network.ServiceClient;
import app.network.soap.SoapRequest;
import app.recharge.RequestCallbacks;
import app.recharge.ServiceRequest;
import app.requests.ApiResponseListener;
import app.responses.ApiResponse;
import config.AppConfig;

/**
 * News list (load: GNL, rows kept in items, the joined text handed to the callback); as a builder
 * listener it also shows a downloaded service logo, or confirms the UPI transfer charge and then
 * sends the DMR-UPI transfer.
 */
public final class NewsState implements ResponseHandler.Reply, ApiResponseListener {
    /** Envelope read by SoapRequest type 9. */
    public static String METHOD_NAME = "";
    /**
     * Static, so each onReply replaces the rows for every instance and reader of this list.
     */
    public static ArrayList items = new ArrayList();
    /**
     * page defaults to a fresh BasePage, so the news and UPI constructors, which never set it,
     * still leave a non-null page.
     */
    public Object context, page = new BasePage();
    public Object callback;
    private String serviceId;
    private int imageViewId;
    private Activity activity;
    /**
     * Non-null only after the UPI constructor; onResponse and onErrorResponse use this to tell the
     * UPI role from the others.
     */
    private DmrUpiClickListener upi;
    private String upiId, name, customer, remarks;

    public NewsState(BasePage page, Object callback) {
        this.context = page;
        this.callback = callback;
    }

    /** Listener of a GSLOGO download; the adapter held by dataHolder shows the saved logo. */
    public NewsState(BasePage page, String serviceId, Object dataHolder, int imageViewId, Activity activity) {
        this.page = page;
        this.serviceId = serviceId;
        this.imageViewId = imageViewId;
        this.activity = activity;
        this.callback = dataHolder;
    }

    /** Listener of the UPI transfer charge (DMRGTC, MODE 6). */
    public NewsState(DmrUpiClickListener upi, String upiId, String name, String customer, String remarks) {
        this.upi = upi;
        this.upiId = upiId;
        this.name = name;
        this.customer = customer;
        this.remarks = remarks;
    }

    /**
     * METHOD_NAME has to be set before queueing, because the type 9 request reads the envelope
     * from that static field.
     */
    public final void load() {
        METHOD_NAME = BasePage.buildSoapEnvelope(ServiceRequest.xml("GNL"), "GetNewsList");
        ServiceRequest.queue(new app.recharge.SoapRequest(1, ServiceRequest.url(), new ResponseHandler(0, this),
                new RequestCallbacks(12, this), 9), "News_Req");
    }

    @Override
    public void onReply(String body) {
        BasePage.dismissProgressDialog();
        ArrayList<JSONObject> rows = ServiceRequest.rows(ServiceRequest.status(body));
        StringBuilder news = new StringBuilder();
        // Joins the NEWS values with three spaces and nothing before the first: rows "A" and "B"
        // give "A   B", and no rows give "".
        for (JSONObject o : rows) news.append(news.length() > 0 ? "   " : "").append(o.optString("NEWS"));
        // items is replaced even when no rows came back, which leaves it holding the converted
        // empty list.
        items = ServiceRequest.maps(rows);
        ServiceRequest.deliver(callback, ServiceRequest.MSG, news.toString(), rows);
    }

    @Override
    public void onResponse(String response) {
        JSONObject r = ServiceRequest.mrresp(response);
        // The UPI role is checked first, so a charge reply never reaches the logo code below.
        if (upi != null) {
            onCharge(r);
            return;
        }
        // Only STCODE "0" saves a logo; a failed or unparsed reply leaves the list as it was, with
        // no message to the user.
        if (r == null || !"0".equals(r.optString("STCODE"))) return;
        try {
            String logo = r.optString("STMSG");
            // Saved under the name the list adapter looks for, then the rows are bound again from it.
            ((BasePage) page).saveBase64Image(logo, serviceId + "_IMG.jpg", ".jpg");
            ((android.widget.ArrayAdapter) ((app.notify.ui.DataHolder) callback).value).notifyDataSetChanged();
        } catch (Exception e) {
            // A failed save or cast is only printed, and the list keeps showing whatever it had
            // before.
            e.printStackTrace();
        }
    }

    private void onCharge(JSONObject r) {
        BasePage.dismissProgressDialog();
        Activity screen = upi.activity;
        // With no parsed reply, r is null and the fixed text is shown in place of STMSG.
        if (r == null || !"0".equals(r.optString("STCODE"))) {
            BasePage.showAlertDialog(screen, R.drawable.ic_alert, r == null ? "No response from server" : r.optString("STMSG"));
            return;
        }
        // CANCEL only closes the dialog; the transfer goes out only through CONFIRM.
        new AlertDialog.Builder(screen).setTitle("Confirm").setMessage(r.optString("STMSG") + "\nUPI ID : " + upiId + "\nAmount : " + upi.activity.amount)
                .setNegativeButton("CANCEL", null)
                .setPositiveButton("CONFIRM", (d, w) -> sendTransfer()).show();
    }

    /** DMR-UPI transfer (contract DMRUTR). */
    private void sendTransfer() {
        BasePage.showProgressDialog(upi.activity);
        // The request carries the customer, name, UPI ID, the amount from the screen, the remarks
        // as CNM and the stored location fields.
        String x = ServiceRequest.xml("DMRUTR", "CM", customer, "CUNM", name, "UPIID", upiId, "AMT", upi.activity.amount,
                "CNM", remarks, "SPTP", com.google.android.gms.internal.measurement.c2_2.b, "LT", AppConfig.latitude,
                "LG", AppConfig.longitude, "GAC", AppConfig.accuracy, "TMOD", "APP");
        // The request is posted straight to AppService.asmx with a SOAP content type, not through
        // ServiceRequest.queue as load() is.
        SoapRequest request = ServiceClient.post(ServiceClient.baseUrl + "AppService.asmx");
        request.contentType = "application/soap+xml";
        request.body = BasePage.buildSoapEnvelope(x, "DMRCMN_UPITransactionRequest").getBytes();
        request.tag = "DMRCMN_UPITransactionRequest";
        request.priority = 3;
        // The transfer reply goes to a DmrUpiResponseHandler bound to the screen, not back to this
        // object.
        request.build().enqueue(new DmrUpiResponseHandler(upi.activity));
    }

    @Override
    public void onErrorResponse(ApiResponse error) {
        BasePage.dismissProgressDialog();
        // An error alert appears only in the UPI role; the news and logo roles just close the
        // progress dialog.
        Context c = upi != null ? upi.activity : activity;
        if (c != null && upi != null) BasePage.showAlertDialog(c, R.drawable.ic_alert, "Sorry for the inconvenience. Please Try Later");
    }
}
