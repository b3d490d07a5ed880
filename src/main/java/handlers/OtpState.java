/*
 * Shows a Receipt dialog built from a bill-receipt reply. When STMSG is a JSON object, each key
 * becomes a "key : value" line, followed by the charge from extraAmount and the total due. Any
 * other STMSG is shown as its text, and a missing one prints as "null". CLOSE is always offered.
 * SHARE, which sends the same text to a chooser as plain text, is added only when STCODE is 0.
 */
package handlers;

import android.app.AlertDialog;
import android.content.Intent;

import java.util.Iterator;

import org.json.JSONObject;

import app.billing.ui.BillReceiptAdapter;
import model.BillRecord;
import callback.SearchResponseCallback;
import kotlin.jvm.internal.Ref;

/**
 * NP bill receipt data (NPWAUBTRD): shows the receipt of billRecord with the total due
 * (bill amount plus the entered amount) and offers to share it.
 */
public final class OtpState implements SearchResponseCallback {
    public final BillReceiptAdapter adapter;
    public final BillRecord record;
    public final String totalDue;
    public final Ref.ObjectRef<String> extraAmount;

    public OtpState(BillReceiptAdapter adapter, BillRecord record, String totalDue, Ref.ObjectRef<String> extraAmount) {
        this.adapter = adapter;
        this.record = record;
        this.totalDue = totalDue;
        this.extraAmount = extraAmount;
    }

    @Override
    public void onResponse(JSONObject response) {
        Object m = response.opt("STMSG");
        StringBuilder b = new StringBuilder();
        if (m instanceof JSONObject) {
            for (Iterator<String> it = ((JSONObject) m).keys(); it.hasNext(); ) {
                String k = it.next();
                b.append(k).append(" : ").append(((JSONObject) m).optString(k)).append('\n');
            }
            // Example: STMSG {"Name":"A"} with charge 10 and total 110 gives "Name : A\nCharge :
            // 10\nTotal : 110".
            b.append("Charge : ").append(extraAmount.element).append("\nTotal : ").append(totalDue);
        } else {
            b.append(m);
        }
        String receipt = b.toString();
        AlertDialog.Builder dialog = new AlertDialog.Builder(adapter.context).setTitle("Receipt").setMessage(receipt)
                .setNegativeButton("CLOSE", null);
        // A missing or non-numeric STCODE falls back to 1, so the share button is left out.
        if (response.optInt("STCODE", 1) == 0) {
            dialog.setPositiveButton("SHARE", (d, w) -> adapter.context.startActivity(Intent.createChooser(
                    new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, receipt), "Share")));
        }
        dialog.show();
    }
}
