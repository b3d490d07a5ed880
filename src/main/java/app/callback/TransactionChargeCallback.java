/*
 * Handles the DMRGTC charge reply on the DMR send screen. A failed or missing reply shows an
 * alert, while a successful one asks the user to confirm the charge and amount, and CONFIRM calls
 * sendTransactionRequest with the amount text and mode.
 */
package app.callback;

import com.mivavel.R;
import android.app.AlertDialog;

import com.norvalia.BasePage;
import com.solritra.dmrcmnmoneytransfer.DMRCMNBMTSend;

import org.json.JSONObject;

import app.recharge.ServiceRequest;
import app.requests.ApiResponseListener;
import app.responses.ApiResponse;

/**
 * Reply of the DMR transfer charge (DMRGTC): the charge (STMSG) is confirmed by the user and the
 * transfer of text (amount) in mode data (1 IMPS / 2 NEFT) is sent.
 */
public final class TransactionChargeCallback implements ApiResponseListener {
    /**
     * data is passed straight through as the mode argument of sendTransactionRequest.
     */
    public final int data;
    public final DMRCMNBMTSend activity;
    /**
     * Typed Object but set only from a String, so the cast in the CONFIRM handler holds.
     */
    public final Object text;

    public TransactionChargeCallback(int data, DMRCMNBMTSend activity, String text) {
        this.data = data;
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onResponse(String response) {
        BasePage.dismissProgressDialog();
        JSONObject r = ServiceRequest.mrresp(response);
        if (r == null || !"0".equals(r.optString("STCODE"))) {
            // A missing reply shows the screen's generic error text; a failed one shows the
            // service's own STMSG.
            BasePage.showAlertDialog(activity, R.drawable.ic_alert, r == null ? activity.getResources().getString(R.string.err_unknown) : r.optString("STMSG"));
            return;
        }
        new AlertDialog.Builder(activity).setTitle("Confirm").setMessage(r.optString("STMSG") + "\nAmount : " + text)
                .setNegativeButton("CANCEL", null)
                .setPositiveButton("CONFIRM", (d, w) -> DMRCMNBMTSend.sendTransactionRequest(activity, (String) text, data, "", 0))
                .show();
    }

    @Override
    public void onErrorResponse(ApiResponse error) {
        // A transport error always shows the generic text, since no reply body is read.
        BasePage.dismissProgressDialog();
        BasePage.showAlertDialog(activity, R.drawable.ic_alert, activity.getResources().getString(R.string.err_unknown));
    }
}
