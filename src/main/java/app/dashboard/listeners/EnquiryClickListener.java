package app.dashboard.listeners;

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

/**
 * Kind 0 shows EnquiryDialogFragment under the tag "dialog". Any other kind validates the
 * membership enquiry form and submits it.
 */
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
                new EnquiryDialogFragment().show(fragmentManager, "dialog");
                return;
            }
            default: {
                Enquiry enquiry = this.enquiry;
                // Field values are copied before validation, so the request sends exactly what was
                // checked.
                enquiry.firstName = enquiry.firstNameInput.getText().toString();
                enquiry.lastName = enquiry.lastNameInput.getText().toString();
                enquiry.firmName = enquiry.firmNameInput.getText().toString();
                enquiry.email = enquiry.emailInput.getText().toString();
                enquiry.mobile = enquiry.mobileInput.getText().toString();
                enquiry.alternateMobile = enquiry.alternateMobileInput.getText().toString();
                enquiry.address = enquiry.addressInput.getText().toString();
                Enquiry.dateText.getText().toString();
                // The date, held statically on Enquiry, is checked first. It returns directly,
                // while later checks share one focus call.
                if (Enquiry.dateText.getText().toString().length() == 0) {
                    BasePage.showAlertDialog(enquiry, 2131230943, enquiry.getResources().getString(2131886724));
                    Enquiry.dateText.requestFocus();
                    return;
                }
                View focusView;
                // Only the first failure is shown. The order is firm, first name, last name,
                // mobile, address, alternate mobile, then email.
                if (ApiLogger.textLength(enquiry.firmNameInput) == 0) {
                    BasePage.showAlertDialog(enquiry, 2131230943, enquiry.getResources().getString(2131886697));
                    focusView = enquiry.firmNameInput;
                } else if (ApiLogger.textLength(enquiry.firstNameInput) == 0) {
                    BasePage.showAlertDialog(enquiry, 2131230943, enquiry.getResources().getString(2131886698));
                    focusView = enquiry.firstNameInput;
                } else if (ApiLogger.textLength(enquiry.lastNameInput) == 0) {
                    BasePage.showAlertDialog(enquiry, 2131230943, enquiry.getResources().getString(2131886702));
                    focusView = enquiry.lastNameInput;
                } else if (ApiLogger.textLength(enquiry.mobileInput) == 0) {
                    BasePage.showAlertDialog(enquiry, 2131230943, enquiry.getResources().getString(2131886703));
                    focusView = enquiry.mobileInput;
                } else if (ApiLogger.textLength(enquiry.mobileInput) != 10) {
                    BasePage.showAlertDialog(enquiry, 2131230943, enquiry.getResources().getString(2131886479));
                    focusView = enquiry.mobileInput;
                } else if (ApiLogger.textLength(enquiry.addressInput) == 0) {
                    BasePage.showAlertDialog(enquiry, 2131230943, enquiry.getResources().getString(2131886700));
                    focusView = enquiry.addressInput;
                } else if (ApiLogger.textLength(enquiry.alternateMobileInput) > 0 && ApiLogger.textLength(enquiry.alternateMobileInput) != 10) {
                    // The alternate number is optional, but must have 10 digits when given
                    BasePage.showAlertDialog(enquiry, 2131230943, enquiry.getResources().getString(2131886479));
                    focusView = enquiry.alternateMobileInput;
                } else {
                    // Email is optional. Only a non-empty entry is checked, using the value copied
                    // above.
                    if (ApiLogger.textLength(enquiry.emailInput) > 0) {
                        boolean validEmail = BasePage.isValidEmail(enquiry.email);
                        Log.d("reesult", Boolean.valueOf(validEmail).toString());
                        if (!validEmail) {
                            BasePage.showAlertDialog(enquiry, 2131230943, enquiry.getResources().getString(2131886696));
                            enquiry.emailInput.requestFocus();
                            return;
                        }
                    }
                    try {
                        BasePage.showProgressDialog(enquiry);
                        String url = ServiceClient.baseUrl + "service.asmx/MembershipEnquiry";
                        // Argument order is first name, firm name, last name, mobile, email,
                        // alternate mobile, address, date.
                        String body = AppConfig.buildEnquiryRequest(enquiry.firstName, enquiry.firmName, enquiry.lastName, enquiry.mobile,
                                enquiry.email, enquiry.alternateMobile, enquiry.address, Enquiry.dateValue);
                        // A successful reply goes to ResultDispatcher code 14, an error to
                        // CallbackHandler code 11.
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
