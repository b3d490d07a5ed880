/*
 * Turns a server reply into what the asking screen shows: an alert on failure, a confirm dialog, a
 * filled list, a QR image or the next screen. Raw replies come through onResponse, which reads the
 * status into AppConfig itself. Wrapper results come through onMessage, after the wrapper has
 * already done that. Transport failures come through onErrorResponse or onError. Each path finds
 * its screen by unwrapping listener in screen(). kind and the listener's type must match, because
 * several branches cast listener to one fixed activity.
 */
package app.response;

import com.mivavel.R;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;
import android.widget.ArrayAdapter;

import com.android.volley.VolleyError;
import com.mivavel.dashboard.BaseActivity;
import com.mivavel.dashboard.ComplaintStatusReport;
import com.mivavel.dashboard.DiscountMatrix;
import com.mivavel.dashboard.HomePage;
import com.mivavel.dashboard.IcIcIUPI;
import com.mivavel.dashboard.MyLedgerReport;
import com.mivavel.dashboard.New_KYCUpload;
import com.mivavel.dashboard.NewsTickerActivity;
import com.mivavel.dashboard.OSerReport;
import com.mivavel.dashboard.PaytmUPI;
import com.mivavel.dashboard.TopupListReport;
import com.norvalia.BasePage;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

import app.adapters.ActionClickListener;
import app.billpay.ButtonClickListener;
import app.callbacks.CallbackHandler;
import app.callbacks.MessageReceiver;
import app.dashboard.listeners.DialogClickListener2;
import app.network.errors.ErrorListener;
import app.recharge.AsyncTaskRunner;
import app.recharge.ServiceRequest;
import app.requests.ApiResponseListener;
import app.responses.ApiResponse;
import app.tasks.Listener;
import app.tasks.Signal;
import config.AppConfig;
import requests.LedgerRequest;

/**
 * One reply handler for many screens; kind picks the branch and what listener is. As a raw-reply
 * listener: 5 news ticker, 9/11 DTH customer info, 12 DTH refresh, 13 discount matrix, 14 enquiry,
 * 15 forgot password, 18 UPI QR code, 22 self sign-up, 23 my ledger, 24 KYC upload, 26 UPI payment
 * request, 28 self bank add. As a wrapper callback (reply already in AppConfig): 2 offline receipt, 6 password
 * change, 7 complaint status, 16 news reload (then the news list), 25 offline-service report, 29 top-up list. 19 is the
 * FCM-token listener of the login.
 */
public final class ResultDispatcher implements ApiResponseListener, listener.ResponseListener, ErrorListener,
        MessageReceiver, Listener {
    /**
     * Chooses the branch in onResponse and onMessage. A kind handled by neither ends in
     * onMessage's default, which only alerts on failure.
     */
    public final int kind;
    public final Object listener;

    public ResultDispatcher(int kind, Object listener) {
        this.kind = kind;
        this.listener = listener;
    }

    /**
     * Follows click-listener wrappers down to the activity or context they hold. Any other
     * listener type gives null, which only the two error handlers and kind 16 check for.
     */
    private static Context screen(Object o) {
        if (o instanceof ButtonClickListener) return screen(((ButtonClickListener) o).target);
        if (o instanceof ActionClickListener) return screen(((ActionClickListener) o).target);
        if (o instanceof app.dashboard.listeners.EnquiryClickListener) return ((app.dashboard.listeners.EnquiryClickListener) o).enquiry;
        if (o instanceof app.dashboard.listeners.ComplaintStatusClickListener) return ((app.dashboard.listeners.ComplaintStatusClickListener) o).screen;
        if (o instanceof app.dashboard.listeners.TopupListClickListener) return ((app.dashboard.listeners.TopupListClickListener) o).topupList;
        if (o instanceof app.dashboard.listeners.OSerRptInputClickListener) return ((app.dashboard.listeners.OSerRptInputClickListener) o).activity;
        if (o instanceof reportui.FileSaveTarget) return ((reportui.FileSaveTarget) o).context;
        return o instanceof Context ? (Context) o : null;
    }

    private void alert(String msg) { BasePage.showAlertDialog(screen(listener), R.drawable.ic_alert, msg); }

    private void done(String msg, DialogInterface.OnClickListener ok) {
        new AlertDialog.Builder(screen(listener)).setTitle(R.string.confirm_title).setMessage(msg).setCancelable(false)
                .setPositiveButton("OK", ok).show();
    }

    /**
     * Requires the screen to be an Activity. The new screen is started first and the current one
     * is then finished.
     */
    private void open(Class<?> cls) {
        Activity a = (Activity) screen(listener);
        a.startActivity(new Intent(a, cls));
        a.finish();
    }

    /** "KEY : value" lines of an STMSG object (or of each row). */
    private static String describe(Object m) {
        // A string or an array is shown through toString. An object becomes one "KEY : value" line
        // per key, and the final newline is trimmed away.
        if (!(m instanceof JSONObject)) return m == null ? "" : m.toString();
        StringBuilder b = new StringBuilder();
        for (Iterator<String> it = ((JSONObject) m).keys(); it.hasNext(); ) {
            String k = it.next();
            b.append(k).append(" : ").append(((JSONObject) m).optString(k)).append('\n');
        }
        return b.toString().trim();
    }

    /** A raw reply (builder client or Volley). */
    @Override
    public void onResponse(String response) {
        BasePage.dismissProgressDialog();
        JSONObject r = ServiceRequest.status(response);
        // Success needs STCODE to be exactly "0". An unreadable reply leaves r null, and the fixed
        // no-response text is then shown.
        boolean ok = r != null && "0".equals(r.optString("STCODE"));
        Object stmsg = r == null ? "No response from server" : r.opt("STMSG");
        switch (kind) {
            // newsList is rebuilt from scratch, so a failed reply leaves it empty. The ticker text
            // changes only when at least one NEWS row came back, with rows joined by three spaces.
            case 5: case 16: {
                StringBuilder news = new StringBuilder();
                BaseActivity.newsList = new ArrayList();
                for (JSONObject o : ServiceRequest.rows(r)) {
                    BaseActivity.newsList.add(o.optString("NEWS"));
                    news.append(news.length() > 0 ? "   " : "").append(o.optString("NEWS"));
                }
                if (news.length() > 0 && HomePage.scrollingTitle != null) HomePage.scrollingTitle.setText(news.toString());
                return;
            }
            case 9: case 11: case 12:
                if (ok) {
                    StringBuilder b = new StringBuilder();
                    // An array reply lists each row's lines with a blank line between rows. Any
                    // other STMSG is described as a single block.
                    if (stmsg instanceof org.json.JSONArray) for (JSONObject o : ServiceRequest.rows(r)) b.append(describe(o)).append("\n\n");
                    else b.append(describe(stmsg));
                    done(b.toString().trim(), null);
                } else alert(describe(stmsg));
                return;
            case 14: if (ok) done(describe(stmsg), new DialogClickListener2(9, this)); else alert(describe(stmsg)); return;
            case 15: if (ok) done(describe(stmsg), new DialogClickListener2(10, this)); else alert(describe(stmsg)); return;
            case 22: if (ok) done(describe(stmsg), new DialogClickListener2(13, this)); else alert(describe(stmsg)); return;
            case 18: {
                IcIcIUPI upi = (IcIcIUPI) listener;
                if (!ok) { alert(describe(stmsg)); return; }
                try {
                    // QR falls back to the described STMSG when the key is absent. Either value is
                    // Base64-decoded into image bytes, and a decoding error shows STMSG as an
                    // alert instead.
                    upi.qrCodeUrl = r.optString("QR", describe(stmsg));
                    byte[] png = Base64.decode(upi.qrCodeUrl, Base64.DEFAULT);
                    upi.qrImageView.setImageBitmap(BitmapFactory.decodeByteArray(png, 0, png.length));
                    upi.qrCodeText = r.optString("QRTEXT");
                } catch (Exception e) {
                    alert(describe(stmsg));
                }
                return;
            }
            case 13: {
                DiscountMatrix matrix = (DiscountMatrix) listener;
                if (!ok) { alert(describe(stmsg)); return; }
                ArrayList<String> lines = new ArrayList<>();
                // Each row becomes one "SERNAME : DISC %" line in a simple list. A success with no
                // rows therefore shows an empty list.
                for (JSONObject o : ServiceRequest.rows(r)) lines.add(o.optString("SERNAME") + " : " + o.optString("DISC") + " %");
                matrix.discountListView.setAdapter(new ArrayAdapter<>(matrix, android.R.layout.simple_list_item_1, lines));
                return;
            }
            case 23:
                // The entries are replaced before the status is checked, so after a failed reply
                // the ledger holds no rows rather than old ones.
                LedgerRequest.entries = ServiceRequest.maps(ServiceRequest.rows(r));
                if (ok) open(MyLedgerReport.class); else alert(describe(stmsg));
                return;
            case 24:
                if (ok) done(describe(stmsg), (d, w) -> ((New_KYCUpload) listener).finish()); else alert(describe(stmsg));
                return;
            case 26:
                // r cannot be null here because ok requires it. A LNK value is appended on a line
                // of its own.
                if (ok) done(describe(stmsg) + (r.has("LNK") ? "\n" + r.optString("LNK") : ""), (d, w) -> ((PaytmUPI) listener).finish());
                else alert(describe(stmsg));
                return;
            case 28:
                if (ok) done(describe(stmsg), (d, w) -> ((Activity) screen(listener)).onBackPressed()); else alert(describe(stmsg));
                return;
            default:
                // Any other kind is handled as a wrapper result, using the status just read into
                // AppConfig.
                onMessage(AppConfig.statusCode);
        }
    }

    @Override
    public void onErrorResponse(ApiResponse error) {
        BasePage.dismissProgressDialog();
        Context c = screen(listener);
        // No alert is shown when the listener leads to no screen.
        if (c != null) BasePage.showAlertDialog(c, R.drawable.ic_alert, "Sorry for the inconvenience. \n Please Try Later");
    }

    @Override
    public void onError(VolleyError error) {
        BasePage.dismissProgressDialog();
        Context c = screen(listener);
        // The code handed to the status message is 600 plus kind, so a ledger request (kind 23)
        // reports 623.
        if (c != null) BasePage.showAlertDialog(c, R.drawable.ic_alert, BasePage.buildStatusMessage(c, "" + (600 + kind), error));
    }

    /** A wrapper's result, already read into AppConfig. */
    @Override
    public void onMessage(String status) {
        // Reads the status that the wrapper, or deliver, left in AppConfig. The status argument is
        // used only by kind 16.
        boolean ok = "0".equals(AppConfig.statusCode);
        switch (kind) {
            case 2: {
                // The receipt comes from AsyncTaskRunner's static field, and a null receipt is
                // treated like a failure.
                JSONObject t = AsyncTaskRunner.receipt;
                if (!ok || t == null) { alert(AppConfig.message); return; }
                ActionClickListener l = (ActionClickListener) listener;
                BasePage page = new BasePage();
                page.printReceipt(screen(l), t.optString("TRNNO"), t.optString("TRNDATE"), t.optString("SERNAME"),
                        t.optString("CUSTNO"), t.optString("STATUS"), t.optString("AMT"));
                return;
            }
            case 6: if (ok) done(AppConfig.message, new DialogClickListener2(3, this)); else alert(AppConfig.message); return;
            case 7: if (ok) open(ComplaintStatusReport.class); else alert(AppConfig.message); return;
            case 16: {
                // For this kind, status carries the news text. An empty text neither changes the
                // ticker nor opens the news screen.
                if (HomePage.scrollingTitle != null && !status.isEmpty()) HomePage.scrollingTitle.setText(status);
                // The reloaded rows (NewsState.items) are listed on the news screen.
                Context c = screen(listener);
                if (!status.isEmpty() && c != null) c.startActivity(new Intent(c, NewsTickerActivity.class));
                return;
            }
            case 25: if (ok) open(OSerReport.class); else alert(AppConfig.message); return;
            case 29: if (ok) open(TopupListReport.class); else alert(AppConfig.message); return;
            default: if (!ok) alert(AppConfig.message);
        }
    }

    /** FCM token of a member whose stored token differs: stored and sent again. */
    @Override
    public void onTokenFetched(Signal signal) {
        // A failure is only logged. A successful token goes on to CallbackHandler kind 15 with the
        // same listener.
        if (!signal.isSuccessful()) {
            Log.w("FCM", "Fetching FCM registration token failed", signal.getException());
            return;
        }
        new CallbackHandler(15, listener).onTokenFetched(signal);
    }
}
