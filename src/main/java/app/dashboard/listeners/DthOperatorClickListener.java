/*
 * Handles the two buttons of the DTH operator screen, chosen by kind. Kind 0 checks operator,
 * customer ID, amount and, if required, the PIN, then builds a summary and shows a confirm dialog
 * that cannot be cancelled; its buttons go to DialogConfirmClickListener bound to this listener.
 * Any other kind checks operator and customer number and connectivity, then posts a SOAP request
 * for DTH info, and the result goes to ResultDispatcher kind 11 on the screen. Both branches read
 * and write fields of the screen, so they rely on its views being set up.
 */
package app.dashboard.listeners;

import com.mivavel.R;
import android.view.View;

import com.norvalia.BasePage;
import com.google.android.gms.internal.clearcut.X;
import com.mivavel.dashboard.BaseActivity;
import com.mivavel.dashboard.DTHOperatorCheck;

import config.AppConfig;
import logging.ErrorLogger;
import logging.ApiLogger;
import app.network.ServiceClient;
import app.network.soap.SoapRequest;
import app.response.ResultDispatcher;

public final class DthOperatorClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * The screen whose views are read for validation and whose balance, secondText and userMessage
     * fields are written here.
     */
    public final DTHOperatorCheck activity;

    public DthOperatorClickListener(DTHOperatorCheck dTHOperatorCheck, int kind) {
        this.kind = kind;
        this.activity = dTHOperatorCheck;
    }

    @Override
    public final void onClick(View view) {
        DTHOperatorCheck dTHOperatorCheck = this.activity;
        switch (this.kind) {
            case 0: {
                // balance is updated from the amount field only when that field has text; with an
                // empty field it keeps its earlier value, but the empty-amount check below stops
                // the flow before balance is read.
                if (ApiLogger.textLength(dTHOperatorCheck.confirmNumberField) != 0) {
                    dTHOperatorCheck.balance = X.c(dTHOperatorCheck.confirmNumberField);
                }
                // Spinner position 0 counts as no operator chosen; this check returns at once and
                // moves no focus.
                if (dTHOperatorCheck.operatorSpinner.getSelectedItemPosition() == 0) {
                    BasePage.showAlertDialog(dTHOperatorCheck, R.drawable.ic_alert, dTHOperatorCheck.getResources().getString(R.string.val_operator));
                    return;
                }
                // Checks run in a fixed order and only the first failure is reported: customer ID,
                // amount text, positive amount, then PIN. Each failure shows its own alert and
                // names a view, and the single requestFocus after the chain covers all of them.
                View focusView;
                if (ApiLogger.textLength(dTHOperatorCheck.mobileNumberField) == 0) {
                    BasePage.showAlertDialog(dTHOperatorCheck, R.drawable.ic_alert, dTHOperatorCheck.getResources().getString(R.string.val_sms_pin));
                    focusView = dTHOperatorCheck.mobileNumberField;
                } else if (ApiLogger.textLength(dTHOperatorCheck.confirmNumberField) == 0) {
                    BasePage.showAlertDialog(dTHOperatorCheck, R.drawable.ic_alert, dTHOperatorCheck.getResources().getString(R.string.val_amount));
                    focusView = dTHOperatorCheck.confirmNumberField;
                } else if (dTHOperatorCheck.balance <= 0.0) {
                    BasePage.showAlertDialog(dTHOperatorCheck, R.drawable.ic_alert, dTHOperatorCheck.getResources().getString(R.string.val_amount_positive));
                    focusView = dTHOperatorCheck.confirmNumberField;
                } else if (!AppConfig.pinRequired || BasePage.validatePin(dTHOperatorCheck, dTHOperatorCheck.amountField.getText().toString())) {
                    // The check button is made unclickable so that repeat presses cannot start
                    // another confirmation while this one is pending.
                    dTHOperatorCheck.checkButton.setClickable(false);
                    Boolean sessionActive = BaseActivity.sessionActive;
                    dTHOperatorCheck.secondText = "0";
                    try {
                        // Summary for the confirm dialog, one item per line: operator, type Topup,
                        // the customer ID and the amount.
                        dTHOperatorCheck.userMessage = "Operator : " + dTHOperatorCheck.firstText + "\nType : Topup\nCustomer ID : "
                                + dTHOperatorCheck.mobileNumberField.getText().toString() + "\nAmount : "
                                + dTHOperatorCheck.confirmNumberField.getText().toString();
                    } catch (NullPointerException nullPointerException) {
                        nullPointerException.printStackTrace();
                        ErrorLogger.log(nullPointerException);
                        BasePage.showAlertDialog(dTHOperatorCheck, R.drawable.ic_alert, dTHOperatorCheck.getResources().getString(R.string.err_unknown));
                        dTHOperatorCheck.checkButton.setClickable(true);
                    }
                    dTHOperatorCheck.dialogBuilder.setTitle(R.string.confirm_title);
                    dTHOperatorCheck.dialogBuilder.setIcon(R.drawable.ic_confirm);
                    dTHOperatorCheck.dialogBuilder.setMessage(dTHOperatorCheck.userMessage);
                    // Both buttons wrap this listener in a DialogConfirmClickListener, with kind 0
                    // for confirm and kind 1 for cancel.
                    dTHOperatorCheck.dialogBuilder.setPositiveButton("CONFIRM", new DialogConfirmClickListener(this, 0));
                    dTHOperatorCheck.dialogBuilder.setNegativeButton("CANCEL", new DialogConfirmClickListener(this, 1));
                    // With cancelable off, the back key and outside taps cannot close the dialog,
                    // so the user must press one of the two buttons.
                    dTHOperatorCheck.dialogBuilder.setCancelable(false);
                    dTHOperatorCheck.dialogBuilder.show();
                    return;
                } else {
                    BasePage.showAlertDialog(dTHOperatorCheck, R.drawable.ic_alert, BasePage.errorMessage);
                    focusView = dTHOperatorCheck.amountField;
                }
                focusView.requestFocus();
                return;
            }
            default: {
                // Focus moves to the amount field first; a missing customer number below moves it
                // again.
                dTHOperatorCheck.confirmNumberField.requestFocus();
                if (dTHOperatorCheck.operatorSpinner.getSelectedItemPosition() == 0) {
                    BasePage.showAlertDialog(dTHOperatorCheck, R.drawable.ic_alert, dTHOperatorCheck.getResources().getString(R.string.val_operator));
                } else if (ApiLogger.textLength(dTHOperatorCheck.mobileNumberField) == 0) {
                    BasePage.showAlertDialog(dTHOperatorCheck, R.drawable.ic_alert, "Please Enter Customer Number");
                    dTHOperatorCheck.mobileNumberField.requestFocus();
                } else if (BasePage.isNetworkAvailable(dTHOperatorCheck)) {
                    try {
                        String string2;
                        if (dTHOperatorCheck.mobileNumberField.getText().toString().length() == 0) {
                            dTHOperatorCheck.mobileNumberField.requestFocus();
                            string2 = dTHOperatorCheck.getResources().getString(R.string.val_mobile);
                        } else if (dTHOperatorCheck.operatorSpinner.getSelectedItemPosition() == 0) {
                            string2 = dTHOperatorCheck.getResources().getString(R.string.val_operator);
                        } else if (BasePage.isNetworkAvailable(dTHOperatorCheck)) {
                            // The progress dialog is shown before the envelope and request are
                            // built.
                            BasePage.showProgressDialog(dTHOperatorCheck);
                            // The MRREQ body holds the configured mobile number and SMS password,
                            // both trimmed, the stored service id firstStoredValue and the
                            // untrimmed customer number. It is wrapped in a SOAP envelope for the
                            // GetDTHInfo_Dynamic operation.
                            String envelope = BasePage.buildSoapEnvelope("<MRREQ><REQTYPE>GDID</REQTYPE><MOBILENO>" + AppConfig.mobileNumber.trim()
                                    + "</MOBILENO><SMSPWD>" + AppConfig.smsPassword.trim() + "</SMSPWD><SERID>" + dTHOperatorCheck.firstStoredValue
                                    + "</SERID><MOBILE>" + dTHOperatorCheck.mobileNumberField.getText().toString() + "</MOBILE></MRREQ>",
                                    "GetDTHInfo_Dynamic");
                            SoapRequest soapRequest = ServiceClient.post("https://www.rechargehub.example/mRechargewsa/OtherService.asmx");
                            soapRequest.contentType = "application/soap+xml";
                            soapRequest.body = envelope.getBytes();
                            // The tag repeats the SOAP operation name.
                            soapRequest.tag = "GetDTHInfo_Dynamic";
                            soapRequest.priority = 3;
                            // On dispatch the method returns, so no alert is shown for this path.
                            soapRequest.build().execute(new ResultDispatcher(11, dTHOperatorCheck));
                            return;
                        } else {
                            string2 = dTHOperatorCheck.getResources().getString(R.string.err_no_internet);
                        }
                        BasePage.showAlertDialog(dTHOperatorCheck, R.drawable.ic_alert, string2);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                return;
            }
        }
    }
}
