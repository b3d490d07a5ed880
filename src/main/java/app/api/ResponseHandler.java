/*
 * Receives the raw reply of a queued service request and routes it by the target's type and the
 * kind number. A Reply target gets the body untouched and handles its own progress and parsing.
 * For any other target this class dismisses the progress dialog, parses status and rows, appends
 * them to the matching lists, writes the matching table, then notifies the requester. Lists are
 * appended to, not cleared, so repeated loads accumulate.
 */
package app.api;

import android.content.ContentValues;

import java.util.ArrayList;

import org.json.JSONObject;

import app.recharge.DthRequest;
import app.recharge.PatternListRequest;
import app.recharge.PaymentModeRequest;
import app.recharge.ServiceRequest;
import com.norvalia.BasePage;
import config.AppConfig;
import data.AppData;
import listener.ResponseListener;

/**
 * Volley success listener of the service-family requests: reads the MRRESP reply of the request
 * picked by kind (2 DTH BCL list, 3 DTH offer list, 16 pattern list, 17 payment modes, 24 voucher
 * report) into the requester's lists and tables; wrappers that parse their own reply get it as is.
 */
public final class ResponseHandler implements ResponseListener {
    /** A wrapper that parses its raw reply itself. */
    public interface Reply { void onReply(String body); }

    public final int kind;
    public final Object target;

    public ResponseHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResponse(String response) {
        // A null response is parsed as an empty body.
        String body = response == null ? "" : response.toString();
        // This check comes before kind, so kind is ignored for Reply targets.
        if (target instanceof Reply) {
            ((Reply) target).onReply(body);
            return;
        }
        BasePage.dismissProgressDialog();
        JSONObject r = ServiceRequest.status(body);
        ArrayList<JSONObject> rows = ServiceRequest.rows(r);
        switch (kind) {
            case 2: {
                DthRequest d = (DthRequest) target;
                for (JSONObject o : rows) {
                    DthRequest.bclList.add(o);
                    DthRequest.bclNames.add(o.optString("BCLNAME"));
                    DthRequest.bclCodes.add(o.optString("BCLID"));
                }
                // The follow-up runs only when extra is a Runnable, after the lists are filled.
                if (d.extra instanceof Runnable) ((Runnable) d.extra).run();
                break;
            }
            case 3: {
                DthRequest d = (DthRequest) target;
                DthRequest.offerList.addAll(rows);
                if (d.extra instanceof Runnable) ((Runnable) d.extra).run();
                break;
            }
            case 16: {
                PatternListRequest p = (PatternListRequest) target;
                ArrayList<ContentValues> values = new ArrayList<>();
                for (JSONObject o : rows) {
                    ContentValues v = new ContentValues();
                    v.put("MobileNumber", AppConfig.mobileNo);
                    // Each row goes both into the table, tagged with the current mobile number,
                    // and into p.patterns.
                    v.put("PatternID", o.optString(PatternListRequest.patternIdKey));
                    v.put("PatternName", o.optString(PatternListRequest.patternNameKey));
                    values.add(v);
                    models.PatternItem item = new models.PatternItem();
                    item.patternId = item.value = o.optString(PatternListRequest.patternIdKey);
                    item.patternName = o.optString(PatternListRequest.patternNameKey);
                    p.patterns.add(item);
                }
                ServiceRequest.store(p.context, "PatternListInfo", values);
                if (p.listener != null) p.listener.onListLoaded(p.patterns);
                break;
            }
            case 17: {
                PaymentModeRequest p = (PaymentModeRequest) target;
                ArrayList<ContentValues> values = new ArrayList<>();
                // Replaced on each reply, mapping mode name to numeric ID. A duplicate name keeps
                // the last ID, and optInt yields 0 for a non-numeric ID.
                BasePage.receiverMap = new java.util.HashMap<>(); // as TopupRequest fills it from the cached table
                for (JSONObject o : rows) {
                    ContentValues v = new ContentValues();
                    v.put("ID", o.optString("ID"));
                    v.put("PaymentMode", o.optString("PAYMENTMODE"));
                    values.add(v);
                    PaymentModeRequest.paymentModes.add(o.optString("PAYMENTMODE"));
                    BasePage.receiverMap.put(o.optString("PAYMENTMODE"), o.optInt("ID"));
                }
                // Stored and announced even when there are no rows.
                ServiceRequest.store(p.context, "PaymentMode", values);
                if (p.listener != null) p.listener.onListLoaded(PaymentModeRequest.paymentModes);
                break;
            }
            // Any kind other than 2, 3, 16 or 17 casts the target to AppData. Another target type
            // throws ClassCastException.
            default: // 24: voucher report rows for VoucherReports
                AppData a = (AppData) target;
                a.onReply(body);
                break;
        }
    }
}
