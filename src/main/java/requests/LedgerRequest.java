/*
 * Sends one of two SOAP requests for a member and turns the reply into static results plus a
 * callback. execute() builds a GetMemberBalance envelope into METHOD_NAME_1 and queues it.
 * execute(method) sets ledger and builds a ledger envelope into METHOD_NAME_2. Both share onReply,
 * which the ResponseHandler calls with the reply body. Ledger replies fill reportItems and deliver
 * the JSON rows; balance replies fill entries and headerText and deliver BalanceItem objects. The
 * envelope sits in a static field when the request is queued, so a later request of the same kind
 * overwrites it.
 */
package requests;

import android.content.Context;

import com.norvalia.BasePage;

import java.util.ArrayList;

import org.json.JSONObject;

import app.api.ResponseHandler;
import app.balance.BalanceItem;
import app.recharge.RequestCallbacks;
import app.recharge.ServiceRequest;
import app.recharge.SoapRequest;
import config.AppConfig;

/**
 * Ledger requests of the service family: execute() looks up a member's balances in a wallet
 * (an empty member code lists the outstanding balances of all the member's downline, entries);
 * execute("GetMemberLedger") loads a member's ledger rows (reportItems).
 */
public final class LedgerRequest implements ResponseHandler.Reply {
    /** Envelopes read by SoapRequest types 6 and 8. */
    public static String METHOD_NAME_1 = "", METHOD_NAME_2 = "";
    /**
     * Static, so each reply replaces what an earlier request stored, and any screen can read the
     * latest result.
     */
    public static ArrayList reportItems = new ArrayList(), entries = new ArrayList();
    public static String headerText = "";

    public final Context context;
    public final BasePage page = new BasePage();
    public final Object callback;
    public String member = "", search = "", keyword = "";
    public int wallet;
    /**
     * Set by execute(method) and never cleared, so once this object has sent a ledger request,
     * every later reply to it is handled as a ledger reply.
     */
    private boolean ledger;

    public LedgerRequest(Context context, Object callback, String member, int wallet) {
        this.context = context;
        this.callback = callback;
        this.member = member;
        this.wallet = wallet;
    }

    public LedgerRequest(Context context, String member, String search, Object callback, String keyword, int wallet) {
        this(context, callback, member, wallet);
        this.search = search;
        this.keyword = keyword;
    }

    /** Balance lookup. */
    public final void execute() {
        BasePage.showProgressDialog(context);
        // MEMBERCODE and WT are sent as given, under the GetMemberBalance action.
        METHOD_NAME_1 = BasePage.buildSoapEnvelope(ServiceRequest.xml("GMBAL", "MEMBERCODE", member, "WT", wallet), "GetMemberBalance");
        ServiceRequest.queue(new SoapRequest(1, ServiceRequest.url(), new ResponseHandler(0, this),
                new RequestCallbacks(9, this), 6), "MemberBal_Req");
    }

    /** Member ledger (method GetMemberLedger) or discount ledger (GetMemberDiscLedger). */
    public final void execute(String method) {
        ledger = true;
        BasePage.showProgressDialog(context);
        // Only the exact name GetMemberDiscLedger selects the MDLDG code; any other name,
        // GetMemberLedger included, sends GML. Here the member goes under MEMBERID rather than
        // MEMBERCODE.
        METHOD_NAME_2 = BasePage.buildSoapEnvelope(ServiceRequest.xml(method.equals("GetMemberDiscLedger") ? "MDLDG" : "GML", "MEMBERID", member, "SEARCH", search,
                "KEYWORD", keyword, "WT", wallet), method);
        ServiceRequest.queue(new SoapRequest(1, ServiceRequest.url(), new ResponseHandler(0, this),
                new RequestCallbacks(11, this), 8), method);
    }

    @Override
    public void onReply(String body) {
        BasePage.dismissProgressDialog();
        // Both reply kinds are first reduced to their JSON rows.
        ArrayList<JSONObject> rows = ServiceRequest.rows(ServiceRequest.status(body));
        if (ledger) {
            reportItems = ServiceRequest.maps(rows);
            ServiceRequest.deliver(callback, ServiceRequest.RUN, AppConfig.statusCode, rows);
            return;
        }
        ArrayList list = new ArrayList();
        // Each row becomes a BalanceItem from BAL and DMRBAL; optString gives an empty string for
        // a missing field.
        for (JSONObject o : rows) {
            BalanceItem b = new BalanceItem();
            b.balance = o.optString("BAL");
            b.dmrBalance = o.optString("DMRBAL");
            list.add(b);
        }
        entries = ServiceRequest.maps(rows);
        // Wallet 2 labels the result "DMR Wallet"; any other value, 0 and 1 included, gives "Main
        // Wallet".
        headerText = wallet == 2 ? "DMR Wallet" : "Main Wallet";
        ServiceRequest.deliver(callback, ServiceRequest.LIST, AppConfig.statusCode, list);
    }
}
