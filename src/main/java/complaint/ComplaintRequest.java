package complaint;

import android.content.Context;

import com.norvalia.BasePage;

import org.json.JSONObject;

import app.api.ResponseHandler;
import app.recharge.RequestCallbacks;
import app.recharge.ServiceRequest;
import app.recharge.SoapRequest;
import config.AppConfig;
import listener.ResponseListener;

/**
 * Member requests of the service family named by the method given to send/execute
 * (GetClickToCallCounter, ComplaintRegister, DeleteVoucherEntry, UB_BillPayment, TopupRequest,
 * TopupRequestAction) with the constructor's values in order. Built with a logo name and kind 14
 * it is the listener of a GSLOGO download and saves the logo; built around a barcode detector it
 * only holds it for the UPI scanner; numberEdit / messageEdit are the complaint form fields that
 * its success dialog clears.
 */
public final class ComplaintRequest implements ResponseHandler.Reply, ResponseListener {
    /** Envelope read by SoapRequest type 2. */
    public static String METHOD_NAME = "";
    public Object context;
    public Object page = new BasePage();
    public Object callback;
    public String[] args = new String[0];
    public String method = "";
    public Object numberEdit, messageEdit;
    public Object detector;
    /** Barcode processor of the scanner, set and read under lock. */
    public final Object lock = new Object();
    public Object processor;
    public BasePage owner;
    public String logoName, serviceId;
    public int kind;

    public ComplaintRequest(Context context, Object callback, String... args) {
        this.context = context;
        this.callback = callback;
        this.args = args;
    }

    /** Listener of a service-logo (GSLOGO) download. */
    public ComplaintRequest(BasePage owner, String logoName, String serviceId, int kind, boolean unused) {
        this.owner = owner;
        this.logoName = logoName;
        this.serviceId = serviceId;
        this.kind = kind;
    }

    /** Holds the barcode detector of the UPI scanner. */
    public ComplaintRequest(Object detector) { this.detector = detector; }

    private String a(int i) { return i < args.length && args[i] != null ? args[i] : ""; }

    public final void send(String method) { execute(method); }

    public final void execute(String method) {
        this.method = method;
        String x;
        switch (method) {
            case "GetClickToCallCounter": x = ServiceRequest.xml("GCTC"); break;
            case "ComplaintRegister": x = ServiceRequest.xml("CMPREG", "CTYPE", a(0), "REMARKS", a(1)); break;
            case "DeleteVoucherEntry": x = ServiceRequest.xml("DVE", "SRNO", a(0)); break;
            case "VoucherEntry": x = ServiceRequest.xml("VE", "MEMBERCODE", a(0), "AMT", a(1), "WT", a(2), "REFNO", a(3), "REMARKS", a(4), "VDATE", a(5)); break;
            case "UB_BillPayment": x = ServiceRequest.xml("UBBP", "SID", a(0), "DATA", a(1), "LG", a(2), "LT", a(3), "GAC", a(4)); break;
            case "TopupRequestAction": x = ServiceRequest.xml("TRACT", "REQID", a(0), "MEMBER", a(1), "ST", a(2), "PMODE", a(3), "REMARKS", a(4)); break;
            case "TopupRequest": x = ServiceRequest.xml("TREQ", "ATID", a(0), "AMT", a(1), "RTID", a(2), "REF", a(3), "WT", a(4),
                    "RTOID", a(5), "BREF", a(6), "IMGNM", a(7), "IMGTP", a(8), "IMG", a(9)); break;
            default: x = ServiceRequest.xml(method); break;
        }
        BasePage.showProgressDialog((Context) context);
        METHOD_NAME = BasePage.buildSoapEnvelope(x, method);
        ServiceRequest.queue(new SoapRequest(1, ServiceRequest.url(), new ResponseHandler(0, this),
                new RequestCallbacks(5, this), 2), method);
    }

    @Override
    public void onReply(String body) {
        BasePage.dismissProgressDialog();
        JSONObject r = ServiceRequest.status(body);
        ServiceRequest.deliver(callback, ServiceRequest.MSG, AppConfig.statusCode, ServiceRequest.rows(r));
    }

    /** GSLOGO reply: STMSG is the logo as base64, saved as logoName.jpg, the file the operator lists look for. */
    @Override
    public void onResponse(String response) {
        JSONObject r = ServiceRequest.mrresp(response == null ? "" : response.toString());
        if (r == null || !"0".equals(r.optString("STCODE"))) return;
        try {
            owner.saveBase64Image(r.optString("STMSG"), logoName + ".jpg", ".jpg");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
