/*
 * Sends one of three SOAP requests and parses the reply into shared static lists or a database
 * table. Each public entry sets job, stores its envelope in a static METHOD_NAME field and queues
 * the request through send. onReply later dismisses the progress dialog, turns the reply into JSON
 * rows and picks the parser by job. An instance handles one request at a time, because each call
 * overwrites job. The lists and query fields are static, so every instance shares them.
 */
package tasks;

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
import models.OnlineDetailItem;
import models.ServiceItem;

/**
 * Member lists of the service family: execute()/request() load the last recharges into
 * rechargeItems / rechargeList; start()/fetch()/submit() load the member's child users into the
 * ChildUserInfo table; built with kind 6, submit() queries a transaction's status (statusRecords).
 * The callback is run once the reply has been read into AppConfig and the lists.
 */
public final class Constants implements ResponseHandler.Reply {
    /** Envelopes read by SoapRequest types 5, 7, 16 and 17. */
    public static String METHOD_NAME_1 = "", METHOD_NAME_2 = "", METHOD_NAME_3 = "", METHOD_NAME_4 = "";
    /**
     * Each reply replaces these lists rather than appending to them; after a last-recharge reply,
     * rechargeItems and rechargeList are the same list object.
     */
    public static ArrayList rechargeItems = new ArrayList(), rechargeList = new ArrayList();
    public static ArrayList transactionRecords = new ArrayList(), statusRecords = new ArrayList();
    /**
     * Inputs for the kind-6 status query; set them before submit(), which copies them into the
     * TRNST envelope.
     */
    public static String queryTrnNo = "", queryMobile = "";
    public static String trnNoTag = "TRNNO", trnDateTag = "TRNDATE", customerMobileTag = "CUSTOMERMOBILE", amountTag = "AMOUNT",
            statusTextTag = "STATUSTEXT", serviceIdTag = "SERVICEID", serviceTypeTag = "SERVICETYPE", operatorIdTag = "OPRID";

    public Context context;
    public Object page = new BasePage(), basePage = page;
    public Object callback;
    public int kind;
    /**
     * 1 is last recharges, 2 is child users and 3 is transaction status; the sending call sets it
     * and onReply reads it to choose the parser.
     */
    private int job;

    public Constants(Context context, Object callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Only kind is set here; context and callback stay null.
     */
    public Constants(int kind) { this.kind = kind; }

    /** Last recharges. */
    public final void execute() {
        job = 1;
        BasePage.showProgressDialog(context);
        // The envelope goes into a static field that SoapRequest picks up by type, so it must be
        // set before send queues the request.
        METHOD_NAME_1 = BasePage.buildSoapEnvelope(ServiceRequest.xml("GLR"), "GetLastRecharge");
        send(5, 8, "LastRecharge_Req");
    }

    public final void request() { execute(); }

    /** Child users of the member. */
    public final void start() {
        job = 2;
        METHOD_NAME_2 = BasePage.buildSoapEnvelope(ServiceRequest.xml("GCUL"), "GetChildUserList");
        // Unlike execute() and kind-6 submit(), this path shows no progress dialog, though onReply
        // still dismisses one.
        send(7, 20, "ChildUser_Req");
    }

    public final void fetch() { start(); }

    /** Transaction status for kind 6, otherwise the child users. */
    public final void submit() {
        if (kind != 6) {
            start();
            return;
        }
        job = 3;
        BasePage.showProgressDialog(context);
        METHOD_NAME_3 = BasePage.buildSoapEnvelope(ServiceRequest.xml("TRNST", "TRNNO", queryTrnNo, "MOBILE", queryMobile), "GetTransactionStatus");
        send(16, 10, "TrnStatus_Req");
    }

    /**
     * type selects the SoapRequest envelope, errorKind is passed to RequestCallbacks and tag names
     * the queued request; the reply comes back to onReply through ResponseHandler.
     */
    private void send(int type, int errorKind, String tag) {
        ServiceRequest.queue(new SoapRequest(1, ServiceRequest.url(), new ResponseHandler(0, this),
                new RequestCallbacks(errorKind, this), type), tag);
    }

    @Override
    public void onReply(String body) {
        BasePage.dismissProgressDialog();
        // The same rows feed whichever parser runs below and are also handed to the callback at
        // the end.
        ArrayList<JSONObject> rows = ServiceRequest.rows(ServiceRequest.status(body));
        if (job == 1) {
            ArrayList items = new ArrayList();
            // rowIndex is 1-based, so the third row gets "3".
            int i = 1;
            for (JSONObject o : rows) {
                OnlineDetailItem it = new OnlineDetailItem();
                it.rowIndex = String.valueOf(i++);
                it.operatorName = o.optString("OPRNAME");
                it.mobileNo = o.optString("CMOBNO");
                it.amount = o.optString("AMT");
                it.transactionId = o.optString("TRNNO");
                it.transactionDate = o.optString("TRNDATE");
                it.prAmount = o.optString("PRAMT");
                it.prPercent = o.optString("PRPER");
                it.status = o.optString("STATUS");
                items.add(it);
            }
            rechargeItems = items;
            rechargeList = items;
        } else if (job == 2) {
            ArrayList<ContentValues> values = new ArrayList<>();
            for (JSONObject o : rows) {
                ContentValues v = new ContentValues();
                v.put("MemberName", o.optString("MEMBERNAME"));
                v.put("MemberCode", o.optString("MEMBERCODE"));
                v.put("MemberId", o.optString("MEMBERID"));
                v.put("FirmName", o.optString("FIRMNAME"));
                v.put("MobileNumber", o.optString("MOBILENO"));
                v.put("Commision", o.optString("DISC"));
                v.put("Balance", o.optString("BAL"));
                v.put("DMRBal", o.optString("DMRBAL"));
                values.add(v);
            }
            // Child users are stored only when AppConfig.statusCode is "0"; on any other code the
            // table is left as it was, but the callback still runs.
            if ("0".equals(AppConfig.statusCode)) ServiceRequest.store(context, "ChildUserInfo", values);
        } else {
            ArrayList items = new ArrayList();
            for (JSONObject o : rows) {
                ServiceItem it = new ServiceItem();
                it.transactionId = o.optString(trnNoTag);
                it.transactionDate = o.optString(trnDateTag);
                it.mobileNo = o.optString(customerMobileTag);
                it.amount = o.optString(amountTag);
                it.status = o.optString(statusTextTag);
                // Falls back to the OPRID value when the row has no SERVICENAME; optString yields
                // "" when both are missing.
                it.operatorName = o.optString("SERVICENAME", o.optString(operatorIdTag));
                it.description = o.optString(serviceTypeTag);
                items.add(it);
            }
            statusRecords = items;
        }
        // Runs for every job and every status code, with the raw rows, after the lists or the
        // table have been updated.
        ServiceRequest.deliver(callback, ServiceRequest.RUN, AppConfig.statusCode, rows);
    }
}
