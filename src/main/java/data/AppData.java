/*
 * Sends one report request chosen by kind and turns its reply into rows for the waiting screen.
 * Callers set the static parameters and either context or activity, then call execute, which shows
 * a progress dialog, builds a SOAP envelope into a METHOD_NAME field and queues it. onReply closes
 * the dialog, maps the reply rows by kind, and passes the list to listener or, failing that,
 * callback.
 */
package data;

import android.content.Context;

import com.norvalia.BasePage;

import java.util.ArrayList;

import org.json.JSONObject;

import app.api.ResponseHandler;
import app.recharge.RequestCallbacks;
import app.recharge.ServiceRequest;
import app.recharge.SoapRequest;
import config.AppConfig;
import models.ListItem2;
import models.PatternItem;

/**
 * Report requests of the service family whose parameters and reply keys travel in static fields:
 * kind 2 the offline-service report (items), 4 the registration scheme list, 5 the top-up list
 * (reportData), 6 the voucher report (reportList; its request is built by VoucherReportsInput).
 * Rows stay as JSONObject where no screen model reads them.
 */
public final class AppData implements ResponseHandler.Reply {
    /** Envelopes read by SoapRequest types 1, 3, 12, 13 and 18. */
    public static String METHOD_NAME_1 = "", METHOD_NAME_2 = "", METHOD_NAME_3 = "", METHOD_NAME_4 = "", METHOD_NAME_5 = "";
    /**
     * items is replaced on each offline-service reply, while reportList only grows: voucher rows
     * are appended, so earlier rows stay until a caller clears the list.
     */
    public static ArrayList items = new ArrayList(), reportData = new ArrayList(), reportList = new ArrayList(),
            complaintStatusList = new ArrayList();
    public static String pageTitle = "", methodName = "", soapRequest = "";
    public static String fromDate = "", toDate = "", query = "", opCode = "", typeCode = "", memberCode = "";
    /**
     * idKey and nameKey are read as JSON keys for scheme rows in onReply; nothing here assigns
     * them, so callers set them before the reply arrives.
     */
    public static String idKey, nameKey, firmNameKey, memberCodeKey, orderDateKey, orderAmountKey, paymentModeKey,
            topupDateKey, topupAmountKey;
    public static String voucherNoTag, memberCodeTag, firmNameTag, voucherDateTag, refNoTag, amountTag, remarksTag;

    public final int kind;
    /**
     * page and basePage start out as the same BasePage object.
     */
    public Object context, activity, page = new BasePage(), basePage = page;
    public Object listener, callback;

    public AppData(int kind) { this.kind = kind; }

    public final void execute() {
        // Each of context and activity falls back on the other, so a caller may set either one.
        if (context == null) context = activity;
        if (activity == null) activity = context;
        BasePage.showProgressDialog((Context) context);
        switch (kind) {
            case 2:
                METHOD_NAME_1 = BasePage.buildSoapEnvelope(ServiceRequest.xml("OSREP", "FDT", fromDate, "TDT", toDate,
                        "OPCODE", opCode, "TYPE", typeCode), "GetOfflineServiceReport");
                send(1, 3, "OSerReport_Req");
                break;
            case 4:
                METHOD_NAME_2 = BasePage.buildSoapEnvelope(ServiceRequest.xml("GSCL"), "GetSchemeList");
                send(3, 6, "Scheme_Req");
                break;
            // Every kind other than 2 and 4 builds the top-up list request from fromDate, toDate
            // and query.
            default:
                METHOD_NAME_3 = BasePage.buildSoapEnvelope(ServiceRequest.xml("TLREP", "FDT", fromDate, "TDT", toDate,
                        "MEMBER", query), "GetTopupList");
                send(12, 16, "TopupList_Req");
                break;
        }
    }

    /**
     * type selects which envelope SoapRequest sends and errorKind the RequestCallbacks variant;
     * this object is passed to both the reply handler and the error callbacks.
     */
    private void send(int type, int errorKind, String tag) {
        ServiceRequest.queue(new SoapRequest(1, ServiceRequest.url(), new ResponseHandler(0, this),
                new RequestCallbacks(errorKind, this), type), tag);
    }

    @Override
    public void onReply(String body) {
        BasePage.dismissProgressDialog();
        ArrayList<JSONObject> rows = ServiceRequest.rows(ServiceRequest.status(body));
        ArrayList list = new ArrayList();
        switch (kind) {
            case 2:
                for (JSONObject o : rows) {
                    models.OfflineReceiptRequest it = new models.OfflineReceiptRequest();
                    it.transactionId = o.optString("TRNNO");
                    it.transactionDate = o.optString("TRNDATE");
                    it.serviceName = o.optString("SERNAME");
                    it.customerNo = o.optString("CUSTNO");
                    it.customerName = o.optString("CUSTNM");
                    it.mobileNo = o.optString("CMOBNO");
                    it.amount = o.optString("AMT");
                    it.status = o.optString("STATUS");
                    list.add(it);
                }
                items = list;
                break;
            case 4:
                for (JSONObject o : rows) {
                    PatternItem p = new PatternItem();
                    p.value = o.optString(idKey);
                    p.patternName = o.optString(nameKey);
                    list.add(p);
                }
                // Scheme items are only delivered, not stored in a static list.
                break;
            // Top-up rows stay as maps, and the same list is kept in reportData and delivered.
            case 5: reportData = ServiceRequest.maps(rows); pageTitle = "Topup List"; list = reportData; break;
            default:
                for (JSONObject o : rows) {
                    ListItem2 it = new ListItem2();
                    it.orderId = o.optString(voucherNoTag);
                    // SRNO falls back to the voucher number: a row whose voucher key holds "V12"
                    // and has no SRNO gets serialNo "V12".
                    it.serialNo = o.optString("SRNO", it.orderId);
                    it.number = o.optString(memberCodeTag);
                    it.payMode = o.optString(firmNameTag);
                    it.orderDate = o.optString(voucherDateTag);
                    it.icvAmount = o.optString(refNoTag);
                    it.orderAmount = o.optString(amountTag);
                    list.add(it);
                }
                reportList.addAll(list);
                break;
        }
        // listener is used over callback when both are set.
        Object cb = listener != null ? listener : callback;
        // The scheme list goes out as a LIST delivery; every other kind as a MSG delivery carrying
        // the stored status code.
        ServiceRequest.deliver(cb, kind == 4 ? ServiceRequest.LIST : ServiceRequest.MSG, AppConfig.statusCode, list);
    }
}
