/*
 * Handles the bill-verify reply. A failed status, or an STMSG that is not an object, is shown as a
 * plain message. Otherwise each key of the STMSG object becomes a "key : value" line in a Bill
 * Details dialog, and its PAY button passes the AMT value to ClickDispatchListener kind 6.
 */
package app.billing.ui;

import android.app.AlertDialog;

import com.nornenix.NPUtilityDetails;

import java.util.Iterator;

import org.json.JSONObject;

import app.dashboard.listeners.ClickDispatchListener;
import callback.SearchResponseCallback;

/**
 * NP bill verify reply (NPWAUBBV): the bill's details are shown; PAY opens the payment
 * confirmation (ClickDispatchListener kind 6) with the bill amount (AMT).
 */
public final class BillVerifyResponseHandler implements SearchResponseCallback {
    public final NPUtilityDetails details;
    public final int kind;

    public BillVerifyResponseHandler(NPUtilityDetails details, int kind) {
        this.details = details;
        this.kind = kind;
    }

    @Override
    public void onResponse(JSONObject response) {
        Object m = response.opt("STMSG");
        // optInt defaults to 1, so a reply without STCODE counts as a failure. STMSG must also be
        // an object; when it is a string, that text is what the alert shows.
        if (response.optInt("STCODE", 1) != 0 || !(m instanceof JSONObject)) {
            new AlertDialog.Builder(details).setMessage(String.valueOf(m)).setPositiveButton("OK", null).show();
            return;
        }
        JSONObject bill = (JSONObject) m;
        StringBuilder b = new StringBuilder();
        for (Iterator<String> it = bill.keys(); it.hasNext(); ) {
            String k = it.next();
            b.append(k).append(" : ").append(bill.optString(k)).append('\n');
        }
        // Key order follows the JSONObject's own iteration. trim drops only the final newline left
        // by the loop.
        new AlertDialog.Builder(details).setTitle("Bill Details").setMessage(b.toString().trim())
                .setNegativeButton("CANCEL", null)
                .setPositiveButton("PAY", (d, w) -> new ClickDispatchListener(details, 6, bill.optString("AMT"))
                        .onClick(details.getWindow().getDecorView()))
                .show();
    }
}
