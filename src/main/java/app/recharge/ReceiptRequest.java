/*
 * Asks for the top-ups the member received between fromDate and toDate with the chosen status, and
 * keeps the reply rows as key/value maps in the static receiptItems list. The dates and the status
 * must be set before execute runs. context must also be set to a Context, since it is cast to one
 * for the progress dialog.
 */
package app.recharge;

import android.content.Context;

import com.norvalia.BasePage;

import java.util.ArrayList;

import org.json.JSONObject;

import app.api.ResponseHandler;
import config.AppConfig;

/** Top-ups received by the member between two dates with a status (-1 all), into receiptItems. */
public final class ReceiptRequest implements ResponseHandler.Reply {
    /** Envelope read by SoapRequest type 14. */
    public static String METHOD_NAME = "";
    public static ArrayList receiptItems = new ArrayList();
    public static String fromDate = "", toDate = "";
    public static String orderDateKey, orderAmountKey, paymentModeKey, topupDateKey, topupAmountKey, statusKey, topupByKey;
    public final int kind;
    public Object context, page = new BasePage();
    public Object listener;
    /**
     * -1 asks for every status. The value goes into the ST element unchanged.
     */
    public int status = -1;

    public ReceiptRequest(int kind) { this.kind = kind; }

    public final void execute() {
        BasePage.showProgressDialog((Context) context);
        METHOD_NAME = BasePage.buildSoapEnvelope(ServiceRequest.xml("TRREP", "FDT", fromDate, "TDT", toDate, "ST", status), "GetTopupReceiveList");
        ServiceRequest.queue(new SoapRequest(1, ServiceRequest.url(), new ResponseHandler(0, this),
                new RequestCallbacks(18, this), 14), "TopupReceive_Req");
    }

    @Override
    public void onReply(String body) {
        BasePage.dismissProgressDialog();
        ArrayList<JSONObject> rows = ServiceRequest.rows(ServiceRequest.status(body));
        // Replaced on every reply, so a failed or unreadable reply leaves the list empty.
        receiptItems = ServiceRequest.maps(rows);
        // Run mode means a plain Runnable listener is run rather than handed a message.
        ServiceRequest.deliver(listener, ServiceRequest.RUN, AppConfig.statusCode, rows);
    }
}
