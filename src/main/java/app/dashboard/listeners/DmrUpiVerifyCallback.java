/*
 * Handles replies for two requests from DMRUPIActivity, chosen by mode. Mode 0 reads a
 * verification reply, writes the returned RNM into numberInput and shows a success or pending
 * message. Any other mode fills six bank-detail inputs from an STMSG object and selects the
 * matching bank in the spinner. Each reply is cut down to its outer JSON object and read from
 * MRRESP, where STCODE 0 is success. Failures reaching l, and parse errors in s, show the generic
 * something-went-wrong alert.
 */
package app.dashboard.listeners;

import com.mivavel.R;
import android.util.Log;

import com.norvalia.BasePage;
import com.mivavel.dashboard.DMRUPIActivity;

import org.json.JSONObject;

import models.BankTypeItem;

public final class DmrUpiVerifyCallback implements o1.a_2 {
    /**
     * 0 selects the verification branch; every other value takes the bank-detail branch.
     */
    public final int mode;
    public final DMRUPIActivity activity;

    public DmrUpiVerifyCallback(DMRUPIActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public final void l(m1.a_2 response) {
        // Both branches show the same alert; only the default branch also logs s with Log.e.
        switch (mode) {
            case 0:
                BasePage.showAlertDialog(activity, R.drawable.ic_alert, activity.getResources().getString(R.string.err_something));
                break;
            default:
                Log.e("ContentValues", "onError: " + response.s);
                BasePage.showAlertDialog(activity, R.drawable.ic_alert, activity.getResources().getString(R.string.err_something));
                break;
        }
    }

    @Override
    public final void s(String response) {
        switch (mode) {
            case 0:
                String statusMessage;
                DMRUPIActivity upiActivity = activity;
                BasePage.dismissProgressDialog();
                if (!response.isEmpty()) {
                    try {
                        // Trims to the outermost braces; a reply with no '{' makes substring
                        // throw, and the catch below shows the generic alert.
                        String s_res = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                        JSONObject jsonObject = new JSONObject(s_res);
                        JSONObject jObj_Error = jsonObject.getJSONObject("MRRESP");
                        int responseCode = jObj_Error.getInt("STCODE");
                        BasePage.dismissProgressDialog();
                        Log.d("Alex", jObj_Error.toString());

                        if (responseCode == 0) {
                            statusMessage = jObj_Error.getString("STMSG");

                            String vpa_success = "";

                            if (jObj_Error.has("LIMIT")) {
                                jObj_Error.getString("LIMIT");
                            }
                            if (jObj_Error.has("RNM")) {
                                vpa_success = jObj_Error.getString("RNM");
                            }
                            // numberInput is set even when RNM is absent, and in that case it is
                            // cleared to the empty string.
                            upiActivity.numberInput.setText(vpa_success);
                            // The prefix depends only on whether RNM came back: with RNM the alert
                            // reads "Verify Successful" and then STMSG, without it "Verify
                            // Pending" and then STMSG.
                            statusMessage = jObj_Error.has("RNM") ? "Verify Successful \n" + jObj_Error.getString("STMSG") : "Verify Pending \n" + jObj_Error.getString("STMSG");
                            BasePage.showAlertDialog(upiActivity, R.drawable.ic_success, statusMessage);

                            // Returning here stops the alert for a nonzero code below from also
                            // being shown.
                            return;

                        }
                        // Any nonzero STCODE ends here, with the server's STMSG shown as an alert.
                        statusMessage = jObj_Error.getString("STMSG");
                        BasePage.showAlertDialog(upiActivity, R.drawable.ic_alert, statusMessage);


                    } catch (Exception e) {
                        e.printStackTrace();
                        BasePage.showAlertDialog(upiActivity, R.drawable.ic_alert,
                                upiActivity.getResources().getString(R.string.err_something));
                    }
                }
                break;
            default:
                DMRUPIActivity upiActivity1 = activity;

                BasePage.dismissProgressDialog();
                if (!response.isEmpty()) {
                    JSONObject bankDetails;
                    try {
                        String s_res = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                        JSONObject jsonObject = new JSONObject(s_res);
                        JSONObject jObj_Error = jsonObject.getJSONObject("MRRESP");
                        int responseCode = jObj_Error.getInt("STCODE");

                        // STCODE 2 reloads the bank spinner and restores the earlier selections
                        // before the message is shown; other nonzero codes only show STMSG.
                        if (responseCode != 0) {
                            if (responseCode == 2) {
                                upiActivity1.loadBankSpinner();
                                upiActivity1.restoreSelections();
                            }
                            BasePage.showAlertDialog(upiActivity1, R.drawable.ic_alert, jObj_Error.getString("STMSG"));
                            return;
                        }
                        // On success STMSG is an object, not text. Each of the six keys fills one
                        // input in order, so a missing key throws into the catch with the earlier
                        // inputs already filled.
                        upiActivity1.loadBankSpinner();
                        bankDetails = jObj_Error.getJSONObject("STMSG");
                        upiActivity1.bankNameInput.setText(bankDetails.getString("BAN"));
                        upiActivity1.ifscInput.setText(bankDetails.getString("BPN"));
                        upiActivity1.accountInput.setText(bankDetails.getString("BAD"));
                        upiActivity1.confirmAccountInput.setText(bankDetails.getString("BCT"));
                        upiActivity1.pinCodeInput.setText(bankDetails.getString("BPC"));
                        upiActivity1.beneficiaryInput.setText(bankDetails.getString("BEM"));

                    } catch (Exception e) {
                        e.printStackTrace();
                        BasePage.showAlertDialog(upiActivity1, R.drawable.ic_alert, upiActivity1.getResources().getString(R.string.err_something));
                        // Returning here means the spinner search below never runs when
                        // bankDetails was not read.
                        return;
                    }

                    // Select the first spinner item whose code matches the returned "BST"
                    try {
                        // spinnerItems is a static list on DMRUPIActivity. For example, with
                        // bankId values 4, 7 and 9 and a BST of 7, index 1 is selected and the
                        // method returns. With no match the loop ends and nothing is selected.
                        for (int sd = 0; sd < DMRUPIActivity.spinnerItems.size(); sd++) {
                            if (DMRUPIActivity.spinnerItems.get(sd).bankId == bankDetails.getInt("BST")) {
                                upiActivity1.bankSpinner.setSelection(sd);
                                return;
                            }
                        }
                    } catch (Exception e) {
                        // the selection is left unchanged
                    }
                }
                break;
        }
    }
}
