/*
 * Handles two buttons of the DTH screen, chosen by mode. Mode 0 checks the operator, the customer
 * number, the amount and, when AppConfig.pinRequired is set, the PIN typed in otp. It then
 * disables the submit button and shows a confirmation dialog whose CONFIRM and CANCEL buttons are
 * DTHConfirmListener modes 0 and 1; that listener reads this one's dth to run the payment or to
 * re-enable the button. Any other mode checks the operator and customer number and posts a GDID
 * request to the GetDTHInfo_Dynamic SOAP operation, with the reply going to a ResultDispatcher
 * bound to the screen.
 */
package app.dashboard.listeners;

import com.mivavel.R;
import android.view.View;

import com.norvalia.BasePage;
import com.mivavel.dashboard.BaseActivity;
import com.mivavel.dashboard.DTH;

import app.response.ResultDispatcher;
import app.network.ServiceClient;
import app.network.soap.SoapRequest;
import config.AppConfig;
import logging.ApiLogger;
import logging.ErrorLogger;

/**
 * Click handler for the {@link DTH} activity.
 *
 * <ul>
 *   <li>case 0 — submit button: validates fields, shows the DTH payment confirmation dialog</li>
 *   <li>default — fetches DTH customer info via SOAP POST</li>
 * </ul>
 */
public final class DTHClickListener implements View.OnClickListener {

    public final int mode;
    public final DTH dth;

    public DTHClickListener(DTH dth, int mode) {
        this.mode = mode;
        this.dth = dth;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                // submit button click
                if (ApiLogger.validateLength(dth.confirmpin) != 0) {
                    // lambdaAmount is refreshed from confirmpin only when that field has text.
                    // When the field is empty the old value stays, but the empty-amount check
                    // below rejects the click before lambdaAmount is tested.
                    dth.lambdaAmount = com.google.android.gms.internal.clearcut.X.c(dth.confirmpin);
                }

                // Position 0 of the operator spinner counts as no operator chosen. The checks run
                // in order, and only the first one that fails shows an alert.
                if (dth.operatorSpinner.getSelectedItemPosition() == 0) {
                    BasePage.showAlertDialog(dth, R.drawable.ic_alert, dth.getResources().getString(R.string.val_operator));
                } else if (ApiLogger.validateLength(dth.pin) == 0) {
                    BasePage.showAlertDialog(dth, R.drawable.ic_alert, dth.getResources().getString(R.string.val_sms_pin));
                    dth.pin.requestFocus();
                } else if (ApiLogger.validateLength(dth.confirmpin) == 0) {
                    BasePage.showAlertDialog(dth, R.drawable.ic_alert, dth.getResources().getString(R.string.val_amount));
                    dth.confirmpin.requestFocus();
                } else if (dth.lambdaAmount <= 0.0) {
                    BasePage.showAlertDialog(dth, R.drawable.ic_alert, dth.getResources().getString(R.string.val_amount_positive));
                    dth.confirmpin.requestFocus();
                } else if (!AppConfig.pinRequired || BasePage.validatePin(dth, dth.otp.getText().toString())) {
                    // When pinRequired is false the PIN check is skipped; otherwise validatePin
                    // must accept the otp text, and on rejection the final else shows
                    // BasePage.errorMessage. The submit button stays unclickable while the dialog
                    // is open, and CANCEL in DTHConfirmListener turns it back on.
                    dth.submitButton.setClickable(false);
                    Boolean isSessionActive = BaseActivity.sessionActive;
                    // DTHConfirmListener passes operatorCode to the payment call, so it has to be
                    // set before the dialog is shown.
                    dth.operatorCode = "0";
                    try {
                        // The "Operator" line shows dth.customerId and the "Customer ID" line
                        // shows the pin field text, e.g. "Customer ID : 1234\nAmount : 250".
                        String amount = "Operator : " + dth.customerId +
                                "\nType : Topup" +
                                "\nCustomer ID : " + dth.pin.getText().toString() +
                                "\nAmount : " + dth.confirmpin.getText().toString();
                        dth.userMessage = amount;
                    } catch (NullPointerException e) {
                        // If building the message throws, the error is logged and the submit
                        // button is re-enabled. The dialog below is still built, with whatever
                        // userMessage held before.
                        e.printStackTrace();
                        ErrorLogger.logError(e);
                        BasePage.showAlertDialog(dth, R.drawable.ic_alert, dth.getResources().getString(R.string.err_unknown));
                        dth.submitButton.setClickable(true);
                    }
                    dth.dialogBuilder.setTitle(R.string.confirm_title);
                    dth.dialogBuilder.setIcon(R.drawable.ic_confirm);
                    dth.dialogBuilder.setMessage(dth.userMessage);
                    dth.dialogBuilder.setPositiveButton("CONFIRM", new DTHConfirmListener(this, 0));
                    dth.dialogBuilder.setNegativeButton("CANCEL", new DTHConfirmListener(this, 1));
                    // With cancelling turned off, a back press cannot close the dialog while the
                    // submit button is disabled; only CONFIRM or CANCEL close it.
                    dth.dialogBuilder.setCancelable(false);
                    dth.dialogBuilder.show();
                } else {
                    String msg = BasePage.errorMessage;
                    BasePage.showAlertDialog(dth, R.drawable.ic_alert, msg);
                    dth.otp.requestFocus();
                }
            } break;
            default: {
                // fetch customer info for the entered customer number
                if (dth.operatorSpinner.getSelectedItemPosition() == 0) {
                    BasePage.showAlertDialog(dth, R.drawable.ic_alert, dth.getResources().getString(R.string.val_operator));
                } else if (ApiLogger.validateLength(dth.pin) == 0) {
                    BasePage.showAlertDialog(dth, R.drawable.ic_alert, "Please Enter Customer Number");
                    dth.pin.requestFocus();
                } else if (BasePage.isNetworkAvailable(dth)) {
                    try {
                        String msg;
                        // These inner checks repeat the outer ones. When one of them fails, its
                        // message is shown by the alert after the if-chain.
                        if (dth.pin.getText().toString().length() == 0) {
                            dth.pin.requestFocus();
                            msg = dth.getResources().getString(R.string.val_mobile);
                        } else if (dth.operatorSpinner.getSelectedItemPosition() == 0) {
                            msg = dth.getResources().getString(R.string.val_operator);
                        } else {
                            Boolean isNetAvailable = BasePage.isNetworkAvailable(dth);
                            if (isNetAvailable) {
                                BasePage.showProgressDialog(dth);
                                // The request sends the trimmed credentials, dth.lambdaMsg as
                                // SERID and the entered customer number as MOBILE.
                                String aEPSBalnaceEnquiry = "<MRREQ><REQTYPE>GDID</REQTYPE><MOBILENO>" + AppConfig.mobileNumber.trim() + "</MOBILENO>" +
                                        "<SMSPWD>" + AppConfig.smsPassword.trim() + "</SMSPWD>" +
                                        "<SERID>" + dth.lambdaMsg + "</SERID>" +
                                        "<MOBILE>" + dth.pin.getText().toString() + "</MOBILE>" +
                                        "</MRREQ>";
                                // The envelope names the GetDTHInfo_Dynamic operation, the same
                                // name that is set as methodName below.
                                String aEPSBalnaceEnquiry2 = BasePage.buildSoapEnvelope(aEPSBalnaceEnquiry, "GetDTHInfo_Dynamic");
                                // Unlike the UPI report request, this endpoint is a fixed string
                                // rather than one built from ServiceClient.baseUrl.
                                String URL = "https://www.recharge-service.example/mRechargewsa/OtherService.asmx";
                                SoapRequest demoRequest = ServiceClient.create(URL);
                                demoRequest.requestType = 3;
                                demoRequest.methodName = "GetDTHInfo_Dynamic";
                                demoRequest.body = aEPSBalnaceEnquiry2.getBytes();
                                String string = "application/soap+xml";
                                demoRequest.contentType = string;
                                // Returning after the request is submitted skips the final alert,
                                // which is reached only when an inner check fails.
                                demoRequest.build().submit(new ResultDispatcher(9, dth));
                                return;
                            }
                            msg = dth.getResources().getString(R.string.err_no_internet);
                        }
                        BasePage.showAlertDialog(dth, R.drawable.ic_alert, msg);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }
    }
}
