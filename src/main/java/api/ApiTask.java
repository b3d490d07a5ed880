/*
 * Sends the account, profile, registration and master-data requests of this service family through
 * the shared request queue, then turns each reply into stored tables, updated session values or a
 * delivery to the caller's callback. Each send builds an XML request and wraps it in a SOAP
 * envelope. The envelope goes into a static slot or into requestBody, and the queued request's
 * ResponseHandler(0) hands the raw reply back to onReply, because this class is a Reply. onReply
 * chooses its handling from the method field set before sending, so one instance serves one
 * request at a time. The two static envelope slots are shared by every instance, so a later send
 * of the same type overwrites the slot.
 */
package api;

import com.mivavel.R;
import android.content.ContentValues;
import android.content.Context;
import android.widget.EditText;

import com.norvalia.BasePage;

import java.util.ArrayList;

import org.json.JSONObject;

import app.api.ResponseHandler;
import app.billpay.VolleyBillRequest;
import app.callbacks.MessageReceiver;
import app.recharge.RequestCallbacks;
import app.recharge.ServiceRequest;
import app.recharge.SoapRequest;
import config.AppConfig;
import models.OperatorInfo;

/**
 * Account and master-data requests of the service family: execute(method) sends the member
 * request named by method with the constructor's values (complaint, password / PIN / mobile change,
 * profile edit, offline bill, member registration, DTH activation); execute()/start() with a
 * Boolean loads the operator list into the OperatorList table; start() with only a callback loads
 * the pending top-up requests into groupList; the no-argument form uploads the FCM token. Built
 * with a kind (22) it is itself the SMS-PIN change callback.
 */
public final class ApiTask implements ResponseHandler.Reply, MessageReceiver {
    /** Envelopes read by SoapRequest types 10 and 15. */
    public static String METHOD_NAME_1 = "", METHOD_NAME_2 = "";
    /**
     * Rows of the last pending top-up reply, as converted by ServiceRequest.maps. Each
     * GetTopupRequestList reply replaces the whole list, even a failed one.
     */
    public static ArrayList groupList = new ArrayList();
    /**
     * Read only by the EditMyProfile branch, which ignores args. The caller must set these before
     * execute("EditMyProfile").
     */
    public static String profileFirmName, profileFirstName, profileLastName, profilePinCode, profileAddress,
            profileEmail, profileDistrict, profileStateId, profilePan, profileAadhaar;

    public Context context;
    /**
     * Set in send and start(boolean) just before queueing: page and basePage get a fresh BasePage,
     * and host gets the context.
     */
    public Object host, page, basePage;
    public Object callback;
    public Object requestBody;
    public String token;
    /**
     * Name of the request in flight. onReply switches on it, so it has to be set before the
     * request is queued.
     */
    public String method = "";
    /**
     * Positional values for execute(String), read only through a(i).
     */
    public String[] args = new String[0];
    /**
     * Consulted only by the operator-list load. execute(String) and the top-up branch of start()
     * show the dialog regardless.
     */
    public Boolean showProgress = Boolean.TRUE;
    public int kind = -1;
    /**
     * True only through the two-argument constructor. It makes start() load top-up requests
     * instead of the operator list.
     */
    public boolean topupList;
    /**
     * Used only by onMessage: owner leads to the screen, and first and second are the old and new
     * PIN inputs that it clears.
     */
    public Object owner, first, second;

    public ApiTask() { }

    public ApiTask(int kind, boolean unused) { this.kind = kind; }

    /** SMS-PIN change callback around the two PIN inputs. */
    public ApiTask(Object owner, Object oldPin, Object newPin, int kind, boolean unused) {
        this.owner = owner;
        this.first = oldPin;
        this.second = newPin;
        this.kind = kind;
    }

    /** Pending top-up request list (start). */
    public ApiTask(Context context, Object callback) {
        // Chains with Boolean.TRUE, then sets topupList, which is what routes start() to the
        // top-up list.
        this(context, callback, Boolean.TRUE);
        topupList = true;
    }

    public ApiTask(Context context, Object callback, Boolean showProgress) {
        this.context = context;
        this.callback = callback;
        this.showProgress = showProgress;
    }

    /**
     * The order of args must match the field order of the chosen branch in execute(String). For
     * example, ChangePassword takes the old password, then the new one.
     */
    public ApiTask(Context context, Object callback, String... args) {
        this.context = context;
        this.callback = callback;
        this.args = args;
    }

    /**
     * Index- and null-tolerant read of args. With args {"x"}, a(0) is "x" while a(1) and a(5) are
     * "".
     */
    private String a(int i) { return i < args.length && args[i] != null ? args[i] : ""; }

    /** Sends the member request named by method. */
    public final void execute(String method) {
        this.method = method;
        String x;
        // Each branch pairs a request code with its field names and positional values. Any other
        // method name is passed to ServiceRequest.xml alone, with no field pairs.
        switch (method) {
            case "ComplaintRegister": x = ServiceRequest.xml("CMPREG", "CTYPE", a(0), "REMARKS", a(1)); break;
            case "ChangeMobileNo": x = ServiceRequest.xml("CHMOB", "OLDMOB", a(0), "NEWMOB", a(1)); break;
            case "ChangePassword": x = ServiceRequest.xml("CHPWD", "OLDPWD", a(0), "NEWPWD", a(1)); break;
            case "ChangeSMSPin": x = ServiceRequest.xml("CHPIN", "OLDPIN", a(0), "NEWPIN", a(1)); break;
            case "EditMyProfile": x = ServiceRequest.xml("EDPRF", "FIRMNAME", profileFirmName, "FNAME", profileFirstName,
                    "LNAME", profileLastName, "PC", profilePinCode, "ADD", profileAddress, "EMAIL", profileEmail,
                    "DIST", profileDistrict, "STATE", profileStateId, "PAN", profilePan, "ADHR", profileAadhaar); break;
            case "OfflineBillPay": x = ServiceRequest.xml("OBP", "SERID", a(0), "CUSTNO", a(1), "CUSTNM", a(2),
                    "BILLDET", a(3), "CMOBNO", a(4), "EMAIL", a(5), "AMT", a(6)); break;
            case "MemberRegistration": x = ServiceRequest.xml("MREG", "FNAME", a(0), "FIRMNAME", a(1), "LNAME", a(2),
                    "MOB", a(3), "EMAIL", a(4), "TCODE", a(5), "SRCID", a(6), "SCMID", a(7), "ADD", a(8),
                    "CITY", a(9), "STATE", a(10), "DIST", a(11), "PC", a(12)); break;
            case "DA_TransactionRequest": x = ServiceRequest.xml("DATR", "SID", a(0), "BTID", a(1), "CTID", a(2),
                    "PKID", a(3), "OFID", a(4), "AMT", a(5), "FNAME", a(6), "LNAME", a(7), "PC", a(8), "ADD", a(9),
                    "CONN", a(10), "STATE", a(11), "MOB", a(12), "EMAIL", a(13)); break;
            default: x = ServiceRequest.xml(method); break;
        }
        // Shown unconditionally here. onReply dismisses it first thing.
        BasePage.showProgressDialog(context);
        // Stored in the static slot read by SoapRequest type 10, which send(10, …) queues next.
        METHOD_NAME_1 = BasePage.buildSoapEnvelope(x, method);
        send(10, method);
    }

    /** Loads the operator list (OperatorList table). */
    public final void execute() {
        method = "GetOperatorList";
        // Boolean.TRUE.equals also treats a null showProgress as no dialog.
        if (Boolean.TRUE.equals(showProgress)) BasePage.showProgressDialog(context);
        METHOD_NAME_2 = BasePage.buildSoapEnvelope(ServiceRequest.xml("GOL"), method);
        // Type 15 reads METHOD_NAME_2, the same slot the top-up list load uses.
        send(15, "Operator_Req");
    }

    /** Operator list (with a Boolean), pending top-up requests (callback only). */
    public final void start() {
        // With topupList false this is just the operator-list load.
        if (!topupList) {
            execute();
            return;
        }
        method = "GetTopupRequestList";
        BasePage.showProgressDialog(context);
        METHOD_NAME_2 = BasePage.buildSoapEnvelope(ServiceRequest.xml("GTRL"), method);
        send(15, "TopupReqList_Req");
    }

    /** Registers the stored FCM token with the service. */
    public final void start(boolean progress) {
        method = "UpdateFCMToken";
        if (progress) BasePage.showProgressDialog(context);
        // The token request keeps its envelope in requestBody, not in a static slot, and
        // VolleyBillRequest type 4 receives this instance.
        requestBody = BasePage.buildSoapEnvelope(ServiceRequest.xml("UFCMT", "TOKEN", token, "DID", AppConfig.deviceId), method);
        basePage = page = new BasePage();
        host = context;
        ServiceRequest.queue(new VolleyBillRequest(this, ServiceRequest.url(), new ResponseHandler(0, this),
                new RequestCallbacks(19, this), 4), "Token_Req");
    }

    private void send(int type, String tag) {
        basePage = page = new BasePage();
        host = context;
        // ResponseHandler(0, this) forwards the raw body to onReply, because this instance is a
        // Reply.
        ServiceRequest.queue(new SoapRequest(1, ServiceRequest.url(), new ResponseHandler(0, this),
                new RequestCallbacks(19, this), type), tag);
    }

    @Override
    public void onReply(String body) {
        BasePage.dismissProgressDialog();
        JSONObject r = ServiceRequest.status(body);
        ArrayList<JSONObject> rows = ServiceRequest.rows(r);
        // AppConfig.statusCode is read after status(body) has handled this reply; "0" means
        // success.
        boolean ok = "0".equals(AppConfig.statusCode);
        switch (method) {
            case "GetOperatorList": {
                ArrayList<ContentValues> values = new ArrayList<>();
                for (JSONObject o : rows) {
                    ContentValues v = new ContentValues();
                    v.put("OperatorID", o.optString("OPRID"));
                    v.put("ServiceName", o.optString("SERNAME"));
                    v.put("SMSCode", o.optString("SMSCODE"));
                    v.put("ServiceID", o.optString("SERID"));
                    v.put("PLANS_LINK", o.optString("PLANSLINK"));
                    v.put("OpeCuCare", o.optString("CUSTCARE"));
                    v.put("ServiceType", o.optString("SERTYPE"));
                    v.put("ServiceMode", o.optString("SERMODE"));
                    v.put("UBServices", o.optString("UB"));
                    values.add(v);
                }
                // Only a successful reply reaches store. A failed one leaves the OperatorList
                // table untouched, yet it still delivers a list to the callback below.
                if (ok) ServiceRequest.store(context, "OperatorList", values);
                ArrayList operators = new ArrayList();
                // Starting at -1 puts an "All" entry first. Three rows give four entries, All,
                // then the rows in order. Zero rows give an empty list, because All is added only
                // when rows exist.
                for (int i = -1; i < rows.size(); i++) {
                    OperatorInfo op = new OperatorInfo();
                    op.serviceName = i < 0 ? "All" : rows.get(i).optString("SERNAME");
                    op.smsCode = i < 0 ? "" : rows.get(i).optString("SMSCODE");
                    op.operatorId = i < 0 ? "" : rows.get(i).optString("OPRID");
                    op.serviceId = i < 0 ? "" : rows.get(i).optString("SERID");
                    if (i >= 0 || !rows.isEmpty()) operators.add(op);
                }
                // Delivered whatever the status, together with the status code, so the callback
                // decides how to treat failure.
                ServiceRequest.deliver(callback, ServiceRequest.LIST, AppConfig.statusCode, operators);
                return;
            }
            case "GetTopupRequestList":
                groupList = ServiceRequest.maps(rows);
                ServiceRequest.deliver(callback, ServiceRequest.MSG, AppConfig.statusCode, rows);
                return;
            case "UpdateFCMToken":
                // Only a PaymentCallback hears the token result, as a boolean; any other callback
                // gets nothing.
                if (callback instanceof callbacks.PaymentCallback) ((callbacks.PaymentCallback) callback).onResult(ok);
                return;
            // On success the new value a(1) becomes the session value, then control falls through
            // to the common delivery below.
            case "ChangePassword": if (ok) AppConfig.password = a(1); break;
            // All three SMS-PIN session fields receive the same new PIN.
            case "ChangeSMSPin": if (ok) AppConfig.smsPassword = AppConfig.smsPwd = AppConfig.SMS_PWD = a(1); break;
            case "ChangeMobileNo": if (ok) AppConfig.mobileNo = a(1); break;
            default: break;
        }
        // Every request not returned above, including unknown method names, delivers MSG with the
        // status code and rows.
        ServiceRequest.deliver(callback, ServiceRequest.MSG, AppConfig.statusCode, rows);
    }

    /** As the SMS-PIN change callback (kind 22): success closes the screen, failure alerts. */
    @Override
    public void onMessage(String result) {
        // owner must be a ButtonClickListener whose target is an Activity; anything else throws
        // ClassCastException here.
        android.app.Activity screen = (android.app.Activity) ((app.billpay.ButtonClickListener) owner).target;
        // On success both PIN inputs are cleared before the alert, so the user cannot resubmit the
        // old values.
        if ("0".equals(AppConfig.statusCode)) {
            ((EditText) first).setText("");
            ((EditText) second).setText("");
            BasePage.showAlertDialog(screen, R.drawable.ic_update, AppConfig.message);
        } else {
            BasePage.showAlertDialog(screen, R.drawable.ic_alert, AppConfig.message);
        }
    }
}
