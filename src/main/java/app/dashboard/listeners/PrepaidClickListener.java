/*
 * Handles three controls on the prepaid recharge screen, reading and writing the screen's fields.
 * Mode 0 validates operator, mobile number, amount and an optional PIN, locks the submit button,
 * works out the recharge type and shows a confirmation dialog whose buttons are
 * PrepaidConfirmListener instances. Mode 1 requests the circle list, and any other mode requests
 * offers for the entered number; both are SOAP calls whose responses go to
 * PrepaidResponseListener. Each branch stops at the first failed check, most with an alert.
 */
package app.dashboard.listeners;

import android.content.DialogInterface;
import android.view.View;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.google.android.gms.internal.clearcut.X;
import com.mivavel.R;
import com.mivavel.dashboard.PrepaidOperatorCheck;

import app.billpay.StringRequest;
import config.AppConfig;
import app.network.soap.SoapRequest;
import logging.ErrorLogger;
import app.network.ServiceClient;
import app.network.retry.RetryPolicy;
import app.network.volley.VolleyRequest;
import util.EditTextUtils;

// OnClickListener implementations used by PrepaidOperatorCheck.
// "mode" selects the listener body:
//   case 0 = submit button (validates the input and shows the confirmation dialog)
//   case 1 = fetch the circle list
//   default = fetch the offers for the entered mobile number
public final class PrepaidClickListener implements View.OnClickListener {
    public final PrepaidOperatorCheck screen;

    public final int mode;

    public PrepaidClickListener(PrepaidOperatorCheck screen, int mode) {
        this.mode = mode;
        this.screen = screen;
    }
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                String str;
                // amount is refreshed only when the field has text; an empty field keeps the
                // earlier value, but that case is rejected below before amount is checked.
                if (EditTextUtils.length(screen.amountField) != 0) {
                    screen.amount = X.c(screen.amountField);
                }
                // Position 0 is the placeholder, so an operator must be chosen first.
                if (screen.operatorSpinner.getSelectedItemPosition() == 0) {
                    BasePage.showAlertDialog(screen, R.drawable.error, screen.getResources().getString(R.string.select_operator));
                    return;
                } else if (EditTextUtils.length(screen.mobileField) == 0) {
                    BasePage.showAlertDialog(screen, R.drawable.error, screen.getResources().getString(R.string.enter_mobileno));
                    screen.mobileField.requestFocus(0);
                    return;
                } else if (EditTextUtils.length(screen.mobileField) != 10) {
                    BasePage.showAlertDialog(screen, R.drawable.error, screen.getResources().getString(R.string.mobile_10digit));
                    return;
                } else if (EditTextUtils.length(screen.amountField) == 0) {
                    BasePage.showAlertDialog(screen, R.drawable.error, screen.getResources().getString(R.string.enter_amount));
                    return;
                } else if (screen.amount <= 0.0d) {
                    BasePage.showAlertDialog(screen, R.drawable.error, screen.getResources().getString(R.string.amount_morethen));
                    return;
                } else if (!AppConfig.pinRequired || BasePage.validatePin(screen, screen.confirmField.getText().toString())) {
                    // The button stays unclickable while the dialog is open, and the CANCEL
                    // listener makes it clickable again.
                    screen.submitButton.setClickable(false);
                    // Without type selection, or with flagEnabled, the recharge is always prepaid
                    // ("0"). Otherwise the radios decide: the second radio wins if both are
                    // checked, and if neither is checked the label is null and rechargeType keeps
                    // its previous value.
                    if (!AppConfig.typeSelection || screen.flagEnabled) {
                        screen.rechargeType = "0";
                        str = screen.getResources().getString(R.string.prepaid);
                    } else {
                        if (screen.rechargeRadio.isChecked()) {
                            screen.rechargeType = "0";
                            str = screen.getResources().getString(R.string.prepaid);
                        } else {
                            str = null;
                        }
                        if (screen.secondRadio.isChecked()) {
                            screen.rechargeType = "1";
                            str = screen.getResources().getString(R.string.postpaid);
                        }
                    }
                    try {
                        // Builds the dialog text, for example "Operator : 12\nType : <prepaid
                        // label>\nMobile No : 9876543210\nAmount : 100".
                        screen.userMessage = "Operator : " + screen.serviceId + "\nType : " + str + "\nMobile No : " + screen.mobileField.getText().toString() + "\nAmount : " + screen.amountField.getText().toString();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        ErrorLogger.log(e);
                        BasePage.showAlertDialog(screen, R.drawable.error, screen.getResources().getString(R.string.exception_occured));
                        screen.submitButton.setClickable(true);
                    }
                    screen.dialogBuilder.setTitle(R.string.app_name);
                    screen.dialogBuilder.setIcon(R.drawable.submit);
                    screen.dialogBuilder.setMessage(screen.userMessage);
                    // The dialog is not cancelable, so it closes only through CONFIRM or CANCEL;
                    // both listeners get this instance so they can reach the screen.
                    DialogInterface.OnClickListener PrepaidClickPositive = new PrepaidConfirmListener(this, 0);
                    screen.dialogBuilder.setPositiveButton("CONFIRM", PrepaidClickPositive);
                    screen.dialogBuilder.setNegativeButton("CANCEL", new PrepaidConfirmListener(this, 1));
                    screen.dialogBuilder.setCancelable(false);
                    screen.dialogBuilder.show();
                    return;

                } else {
                    BasePage.showAlertDialog(screen, R.drawable.error, BasePage.errorMessage);
                    screen.confirmField.requestFocus();
                    return;
                }
            case 1:
                // Focus moves to the amount field before the checks, here and in the offers
                // branch.
                screen.amountField.requestFocus();
                if (screen.operatorSpinner.getSelectedItemPosition() == 0) {
                    BasePage.showAlertDialog(screen, R.drawable.error, screen.getResources().getString(R.string.select_operator));
                    return;
                }
                try {
                    // The request XML is built for "GCRL", wrapped in a SOAP envelope for the
                    // GetMplanCircleList action, and posted to OtherService.asmx under the
                    // configured base URL.
                    String fetchSoapRequest = BasePage.buildSoapEnvelope(AppConfig.buildRequestXml("GCRL"), "GetMplanCircleList");
                    String str2 = ServiceClient.baseUrl + "OtherService.asmx";
                    VolleyRequest circleReq = new StringRequest(str2, new PrepaidResponseListener(screen), new PrepaidErrorListener(screen), fetchSoapRequest, 12);
                    circleReq.retryPolicy = new RetryPolicy(60000);
                    // Queued on the app's shared request queue under the tag "CircleList_Req".
                    AppController.getInstance().addToRequestQueue(circleReq, "CircleList_Req");
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            default:
                screen.amountField.requestFocus();
                if (EditTextUtils.length(screen.mobileField) == 0) {
                    BasePage.showAlertDialog(screen, R.drawable.error, "Please Enter Customer Number");
                    return;
                } else if (screen.operatorSpinner.getSelectedItemPosition() == 0) {
                    BasePage.showAlertDialog(screen, R.drawable.error, screen.getResources().getString(R.string.select_operator));
                    return;
                } else if (!BasePage.isNetworkAvailable(screen)) {
                    return;
                } else {
                    try {
                        // The number must be 10 digits starting with 6 to 9: "9876543210" passes,
                        // while "5876543210" and "98765" fail.
                        if (screen.mobileField.getText().toString().length() == 0 || !screen.mobileField.getText().toString().matches("^[6-9][0-9]{9}$")) {
                            screen.mobileField.requestFocus();
                            BasePage.showAlertDialog(screen, R.drawable.error, screen.getResources().getString(R.string.enter_mobileno));
                            return;
                        } else if (BasePage.isNetworkAvailable(screen)) {
                            BasePage.showProgressDialog(screen);
                            // The request carries the configured mobile number and password, both
                            // trimmed, along with the screen's serviceCode and the entered number,
                            // for the GetPrepaidROffer_Dynamic action.
                            String str3 = BasePage.buildSoapEnvelope("<MRREQ><REQTYPE>GPROD</REQTYPE><MOBILENO>" + AppConfig.mobileNo.trim() + "</MOBILENO><SMSPWD>" + AppConfig.password.trim() + "</SMSPWD><SERID>" + screen.serviceCode + "</SERID><MOBILE>" + screen.mobileField.getText().toString() + "</MOBILE></MRREQ>", "GetPrepaidROffer_Dynamic");
                            String str4 = "GetPrepaidROffer_Dynamic";
                            SoapRequest postObj = ServiceClient.post("https://api.mobiletopup.example/mRechargewsa/OtherService.asmx");
                            postObj.contentType = "application/soap+xml";
                            postObj.body = str3.getBytes();
                            postObj.soapAction = str4;
                            postObj.maxRetries = 3;
                            // Sent as application/soap+xml, the SOAP 1.2 content type, with
                            // maxRetries set to 3.
                            postObj.build().execute(new PrepaidResponseListener(screen));
                            return;
                        } else {
                            BasePage.showAlertDialog(screen, R.drawable.error, screen.getResources().getString(R.string.nonetwork));
                            return;
                        }
                    } catch (Exception e22) {
                        e22.printStackTrace();
                        return;
                    }
                }
        }
    }
}
