/*
 * Handles the Enquiry screen's two click targets by kind. Kind 0 opens a MemberTypeFragment dialog
 * through the screen's fragment manager. Any other kind copies the seven inputs into the screen's
 * value fields, then checks a static label and the inputs in a fixed order. When every check
 * passes, it posts a MembershipEnquiry string request through the app's shared request queue, with
 * ResultDispatcher kind 14 and CallbackHandler kind 11 bound to this listener.
 */
package app.dashboard.listeners;

import com.mivavel.R;
import android.app.FragmentManager;
import android.util.Log;
import android.view.View;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.mivavel.dashboard.Enquiry;

import app.billpay.StringRequest;
import app.callbacks.CallbackHandler;
import config.AppConfig;
import logging.ErrorLogger;
import logging.ApiLogger;
import app.network.ServiceClient;
import app.network.retry.RetryPolicy;
import app.network.volley.VolleyRequest;
import app.response.ResultDispatcher;

public final class EnquiryClickListener implements View.OnClickListener {
    public final int kind;
    public final Enquiry enquiry;

    public EnquiryClickListener(Enquiry enquiry, int kind) {
        this.kind = kind;
        this.enquiry = enquiry;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                FragmentManager fragmentManager = this.enquiry.getFragmentManager();
                // Each click creates a new fragment instance, shown under the tag dialog.
                new MemberTypeFragment().show(fragmentManager, "dialog");
                return;
            }
            default: {
                Enquiry enquiry = this.enquiry;
                // The values are copied before validation, so the request below is built from the
                // fields as they read at this click.
                enquiry.firstValue = enquiry.firstInput.getText().toString();
                enquiry.secondValue = enquiry.secondInput.getText().toString();
                enquiry.thirdValue = enquiry.thirdInput.getText().toString();
                enquiry.fourthValue = enquiry.fourthInput.getText().toString();
                enquiry.fifthValue = enquiry.fifthInput.getText().toString();
                enquiry.sixthValue = enquiry.sixthInput.getText().toString();
                enquiry.seventhValue = enquiry.seventhInput.getText().toString();
                Enquiry.resultLabel.getText().toString();
                // resultLabel is static on Enquiry; when it is empty the date alert is shown, so a
                // date is required before any other field is checked.
                if (Enquiry.resultLabel.getText().toString().length() == 0) {
                    BasePage.showAlertDialog(enquiry, R.drawable.ic_alert, enquiry.getResources().getString(R.string.val_date));
                    Enquiry.resultLabel.requestFocus();
                    return;
                }
                View focusView;
                // Only the first failing check is reported, in this order: firm, first name, last
                // name, mobile, mobile length, target, alternate number. The single requestFocus
                // below handles every failure.
                if (ApiLogger.textLength(enquiry.thirdInput) == 0) {
                    BasePage.showAlertDialog(enquiry, R.drawable.ic_alert, enquiry.getResources().getString(R.string.val_firm));
                    focusView = enquiry.thirdInput;
                } else if (ApiLogger.textLength(enquiry.firstInput) == 0) {
                    BasePage.showAlertDialog(enquiry, R.drawable.ic_alert, enquiry.getResources().getString(R.string.val_first_name));
                    focusView = enquiry.firstInput;
                } else if (ApiLogger.textLength(enquiry.secondInput) == 0) {
                    BasePage.showAlertDialog(enquiry, R.drawable.ic_alert, enquiry.getResources().getString(R.string.val_last_name));
                    focusView = enquiry.secondInput;
                } else if (ApiLogger.textLength(enquiry.fifthInput) == 0) {
                    BasePage.showAlertDialog(enquiry, R.drawable.ic_alert, enquiry.getResources().getString(R.string.val_mobile));
                    focusView = enquiry.fifthInput;
                } else if (ApiLogger.textLength(enquiry.fifthInput) != 10) {
                    BasePage.showAlertDialog(enquiry, R.drawable.ic_alert, enquiry.getResources().getString(R.string.val_mobile_min));
                    focusView = enquiry.fifthInput;
                } else if (ApiLogger.textLength(enquiry.seventhInput) == 0) {
                    BasePage.showAlertDialog(enquiry, R.drawable.ic_alert, enquiry.getResources().getString(R.string.val_target));
                    focusView = enquiry.seventhInput;
                } else if (ApiLogger.textLength(enquiry.sixthInput) > 0 && ApiLogger.textLength(enquiry.sixthInput) != 10) {
                    // The alternate number is optional, but must have 10 digits when given
                    BasePage.showAlertDialog(enquiry, R.drawable.ic_alert, enquiry.getResources().getString(R.string.val_mobile_min));
                    focusView = enquiry.sixthInput;
                } else {
                    // Email is optional: the format check runs only when the fourth input has
                    // text, and it tests the copied fourthValue.
                    if (ApiLogger.textLength(enquiry.fourthInput) > 0) {
                        boolean validEmail = BasePage.isValidEmail(enquiry.fourthValue);
                        Log.d("reesult", Boolean.valueOf(validEmail).toString());
                        if (!validEmail) {
                            BasePage.showAlertDialog(enquiry, R.drawable.ic_alert, enquiry.getResources().getString(R.string.val_email));
                            enquiry.fourthInput.requestFocus();
                            return;
                        }
                    }
                    try {
                        BasePage.showProgressDialog(enquiry);
                        String url = ServiceClient.baseUrl + "service.asmx/MembershipEnquiry";
                        // The argument order is not the field order: first, third, second, fifth,
                        // fourth, sixth and seventh values, then the static enquiryStatus.
                        String body = AppConfig.buildEnquiryRequest(enquiry.firstValue, enquiry.thirdValue, enquiry.secondValue, enquiry.fifthValue,
                                enquiry.fourthValue, enquiry.sixthValue, enquiry.seventhValue, Enquiry.enquiryStatus);
                        VolleyRequest request = new StringRequest(url, new ResultDispatcher(14, this), new CallbackHandler(11, this),
                                body, 6);
                        request.retryPolicy = new RetryPolicy(60000);
                        AppController.getInstance().addToRequestQueue(request, "Enquiry_Req");
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        ErrorLogger.log(exception);
                    }
                    return;
                }
                focusView.requestFocus();
                return;
            }
        }
    }
}
