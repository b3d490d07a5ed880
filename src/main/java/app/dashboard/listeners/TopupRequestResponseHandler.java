/*
 * Handles two replies for the TopupRequest screen. onResponse parses a bank-list reply and records
 * STCODE in AppConfig.responseCode. It then either fills bankNames from STMSG and binds them to
 * walletSpinner, or shows STMSG as an alert. onResult shows the outcome held in the static
 * AppConfig.responseCode and responseMessage. onResponse writes those fields too, so whichever
 * reply sets them last decides what onResult shows.
 */
package app.dashboard.listeners;

import com.mivavel.R;
import android.util.Log;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.mivavel.dashboard.BaseActivity;
import com.mivavel.dashboard.TopupRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback.AlertDialogBuilder;
import app.adapters.ReportAdapter;
import b1.BankEntry;
import f.MessageDialog;
import app.callbacks.MessageReceiver;
import listener.ResponseListener;
import config.AppConfig;
import logging.ErrorLogger;

/**
 * Response handler for {@link TopupRequest}.
 * <ul>
 *   <li>{@link #onResult(String)} — shows the outcome of the topup request</li>
 *   <li>{@link #onResponse(String)} — parses the bank list and binds it to the bank spinner</li>
 * </ul>
 */
public final class TopupRequestResponseHandler implements
        ResponseListener, MessageReceiver {

    public final TopupRequest topupRequest;

    public TopupRequestResponseHandler(TopupRequest topupRequest) {
        this.topupRequest = topupRequest;
    }

    /* ---- ResponseListener ---- */

    /**
     * Shows a success dialog when the response code is "0", otherwise an alert
     * with the response message.
     */
    @Override
    public void onResult(String message) {
        // Only code "0" counts as success; any other value, including one left over from the
        // bank-list reply, goes to the alert.
        if (AppConfig.responseCode.equals("0")) {
            AlertDialogBuilder alertDialog = new AlertDialogBuilder(topupRequest);
            alertDialog.setTitle(R.string.confirm_title);
            String message3 = AppConfig.responseMessage;
            ((MessageDialog) alertDialog.params).message = message3;
            alertDialog.setPositiveButton("OK", new DialogClickListener2(20, this));
            alertDialog.show();
        } else {
            String message6 = AppConfig.responseMessage;
            BasePage.showAlertDialog(topupRequest, R.drawable.ic_alert, message6);
        }
        // selectedWallet is set back to 1 whatever the outcome.
        BaseActivity.selectedWallet = 1;
    }

    /* ---- MessageReceiver ---- */

    @Override
    public void onResponse(String string) {
        String jsonStr = string;
        Log.d("TopupRequest", jsonStr);
        BasePage.dismissProgressDialog();
        // Volley's cancelAll drops every request still in the queue tagged BankList_Req, so no
        // pending duplicate of this request can deliver a second reply.
        AppController.getInstance().getRequestQueue().cancelAll("BankList_Req");
        try {
            // Keeps the text from the first "{" to the last "}", dropping any wrapper around the
            // JSON: "<r>{"MRRESP":{}}</r>" becomes "{"MRRESP":{}}". With no "{" the start index is
            // -1, substring throws, and the generic alert below is shown.
            jsonStr = jsonStr.substring(jsonStr.indexOf("{"), jsonStr.lastIndexOf("}") + 1);
            JSONObject jsonObject = new JSONObject(jsonStr);
            Log.d("jsonObject", jsonObject + "");
            JSONObject jsonObject2 = jsonObject.getJSONObject("MRRESP");
            jsonStr = jsonObject2.getString("STCODE");
            // Kept in shared config, so onResult later reads this code as well.
            AppConfig.responseCode = jsonStr;
            if (jsonStr.equals("0")) {
                // The old list is emptied before it is replaced, so an adapter still holding it
                // shows no stale banks.
                topupRequest.bankNames.clear();
                topupRequest.bankNames = new ArrayList();
                // STMSG is either an array of banks or a single bank object
                Object jsonObject1 = jsonObject2.get("STMSG");
                // Each bank entry must carry BANKID, BANKNAME and ACNO. A missing key throws
                // JSONException, the list is abandoned, and the generic alert is shown.
                if (jsonObject1 instanceof JSONArray) {
                    JSONArray jsonArray = jsonObject2.getJSONArray("STMSG");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject3 = jsonArray.getJSONObject(i);
                        BankEntry bank = new BankEntry();
                        bank.bankId = jsonObject3.getString("BANKID");
                        bank.bankName = jsonObject3.getString("BANKNAME");
                        bank.accountNumber = jsonObject3.getString("ACNO");
                        topupRequest.bankNames.add(bank);
                    }
                } else if (jsonObject1 instanceof JSONObject) {
                    JSONObject jsonObject3 = jsonObject2.getJSONObject("STMSG");
                    BankEntry bank = new BankEntry();
                    bank.bankId = jsonObject3.getString("BANKID");
                    bank.bankName = jsonObject3.getString("BANKNAME");
                    bank.accountNumber = jsonObject3.getString("ACNO");
                    topupRequest.bankNames.add(bank);
                } else {
                    // Any other STMSG, such as a string, is kept as responseMessage and leaves
                    // bankNames empty, so the spinner gets an empty adapter.
                    AppConfig.responseMessage = jsonObject2.getString("STMSG");
                }
                if (topupRequest.bankNames != null) {
                    ReportAdapter bankAdapter = new ReportAdapter(topupRequest,
                            topupRequest.bankNames, 6);
                    String fileName = TopupRequest.imageName;
                    topupRequest.walletSpinner.setAdapter(bankAdapter);
                }
                BasePage.dismissProgressDialog();
            } else {
                // A non-zero STCODE shows STMSG as the alert text.
                AppConfig.responseMessage = jsonObject2.getString("STMSG");
                BasePage.dismissProgressDialog();
                BasePage.showAlertDialog(topupRequest, R.drawable.ic_alert, AppConfig.responseMessage);
            }
        } catch (JSONException jse) {
            // JSON errors and any other failure, such as a reply without braces, both dismiss the
            // progress dialog, log the error and show the same generic alert.
            BasePage.dismissProgressDialog();
            jse.printStackTrace();
            BasePage.showAlertDialog(topupRequest, R.drawable.ic_alert, "TopupRequest  Sorry for the inconvenience. \n Please Try Later");
            ErrorLogger.logError(jse);
        } catch (Exception e3) {
            BasePage.dismissProgressDialog();
            e3.printStackTrace();
            ErrorLogger.logError(e3);
            BasePage.showAlertDialog(topupRequest, R.drawable.ic_alert, "TopupRequest  Sorry for the inconvenience. \n Please Try Later");
        }
    }
}
