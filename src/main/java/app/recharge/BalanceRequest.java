/*
 * Builds one wallet or recharge MRREQ document from the values given at construction, wraps it in
 * a SOAP envelope and queues it on the shared request queue. When the reply arrives, onReply reads
 * its status into AppConfig and copies any balance and discount figures into the shown wallet
 * values. It then hands the status and STMSG rows back to callback in message mode.
 */
package app.recharge;

import android.content.Context;

import com.norvalia.BasePage;

import org.json.JSONObject;

import app.api.ResponseHandler;
import config.AppConfig;

/**
 * Wallet requests of the service family, named by the method given to send/execute: GetBalance,
 * RedeemDiscount, TopupTransfer, MemberDebit and the live MobileRecharge / DTHRecharge /
 * PostPaidBillPay. A reply carrying BAL / DISC updates the shown balance.
 */
public final class BalanceRequest implements ResponseHandler.Reply {
    /** Envelope read by SoapRequest type 19. */
    public static String METHOD_NAME = "";
    public final Context context;
    public final BasePage page = new BasePage();
    public final Object callback;
    /**
     * For transfers and debits this is the member code. For the recharge cases it is the customer
     * number, which is trimmed and so must not be null.
     */
    public final String member;
    public final double amount;
    public final int wallet;
    public final String reference;
    public final String extra;
    public final boolean showProgress;

    public BalanceRequest(Context context, Object callback, String member, double amount, int wallet,
                          String reference, String extra, boolean showProgress) {
        this.context = context;
        this.callback = callback;
        this.member = member;
        this.amount = amount;
        this.wallet = wallet;
        this.reference = reference;
        this.extra = extra;
        this.showProgress = showProgress;
    }

    public final void send(String method) { execute(method); }

    public final void execute(String method) {
        String x;
        switch (method) {
            case "GetBalance": x = ServiceRequest.xml("GBAL"); break;
            case "RedeemDiscount": x = ServiceRequest.xml("RDISC", "AMT", amount); break;
            case "TopupTransfer": x = ServiceRequest.xml("TTRF", "MEMBERCODE", member, "AMT", amount, "WT", wallet, "REMARKS", reference); break;
            case "MemberDebit": x = ServiceRequest.xml("MDEB", "MEMBERCODE", member, "AMT", amount, "WT", wallet, "REMARKS", reference); break;
            // live recharge: member = customer number, reference = STV / recharge type, extra = operator code
            case "DTHRecharge": x = ServiceRequest.xml("DRCH", "OPCODE", extra, "CID", member.trim(), "AMT", amount, "STV", reference,
                    "LT", AppConfig.latitude, "LG", AppConfig.longitude, "GAC", AppConfig.accuracy); break;
            case "PostPaidBillPay": x = ServiceRequest.xml("PPB", "OPCODE", extra, "CMOBNO", member.trim(), "AMT", amount, "STV", reference,
                    "LT", AppConfig.latitude, "LG", AppConfig.longitude, "GAC", AppConfig.accuracy); break;
            // Any method name not matched above is sent as an MRCH mobile recharge, and
            // MobileRecharge takes this path too.
            default: x = ServiceRequest.xml("MRCH", "OPCODE", extra, "CMOBNO", member.trim(), "AMT", amount, "STV", reference,
                    "LT", AppConfig.latitude, "LG", AppConfig.longitude, "GAC", AppConfig.accuracy); break;
        }
        if (showProgress) BasePage.showProgressDialog(context);
        // The queued request is given no envelope of its own, so the static field must be set
        // before queue is called.
        METHOD_NAME = BasePage.buildSoapEnvelope(x, method);
        // The method name doubles as the queue tag, so all requests of one kind share a tag.
        ServiceRequest.queue(new SoapRequest(1, ServiceRequest.url(), new ResponseHandler(0, this),
                new RequestCallbacks(23, this), 19), method);
    }

    @Override
    public void onReply(String body) {
        BasePage.dismissProgressDialog();
        JSONObject r = ServiceRequest.status(body);
        // BAL goes into both balance fields. DISC is read only when BAL is present, so a reply
        // carrying DISC alone changes nothing.
        if (r != null && r.has("BAL")) {
            AppConfig.balance = r.optString("BAL");
            AppConfig.walletBalance = r.optString("BAL");
            if (r.has("DISC")) {
                AppConfig.discount = r.optString("DISC");
                AppConfig.commission = r.optString("DISC");
            }
        }
        // Delivered even for a failed or unreadable reply. In that case rows is empty and
        // statusCode holds the failure code that status set.
        ServiceRequest.deliver(callback, ServiceRequest.MSG, AppConfig.statusCode, ServiceRequest.rows(r));
    }
}
