/*
 * Handles the two action buttons on the utility details screen. Mode 0 validates bill input and
 * sends a bill-verify request, and any other mode validates payment input and sends a bill-payment
 * request. Each request is a tagged string carrying the session id, the screen's bill data,
 * coordinates and AppConfig.gaCode, sent with a response handler built for that step. Empty bill
 * data produces an alert instead of a request, and any exception is printed and swallowed.
 */
package app.billing.ui;

import android.view.View;

import com.nornenix.MainActivity;
import com.nornenix.NPUtilityDetails;
import com.nornenix.R;

import config.AppConfig;

import runtime.NullChecks;

public final class UtilityDetailsClickListener implements View.OnClickListener {
    public final int mode;
    public final NPUtilityDetails details;

    public UtilityDetailsClickListener(NPUtilityDetails details, int mode) {
        this.mode = mode;
        this.details = details;
    }

    @Override
    public final void onClick(View view) {
        NPUtilityDetails details = this.details;
        switch (this.mode) {
            case 0: {
                int requestCode = NPUtilityDetails.REQUEST_CODE;
                NullChecks.checkParameter("this$0", details);
                try {
                    // A false result from validation ends the click here without sending anything.
                    if (details.validateBillInput()) {
                        String billData = details.billData;
                        // The request is sent when billData is null or non-empty, and only an
                        // empty string leads to the alert below.
                        if (billData == null || billData.length() != 0) {
                            // The verify request carries fixed coordinates instead of the
                            // AppConfig ones used for payment, and its reply goes to a
                            // BillVerifyResponseHandler built with mode 1.
                            details.sendRequest("<REQTYPE>NPWAUBBV</REQTYPE><SID>" + details.sessionId + "</SID><DATA>" + details.billData + "</DATA><LAT>23.033863</LAT><LONG>72.585022</LONG><GA>" + AppConfig.gaCode + "</GA>", "NPWA_UBBillVerify", details, new BillVerifyResponseHandler(details, 1));
                            return;
                        }
                        MainActivity.showAlert(details, R.drawable.ic_error, details.getResources().getString(R.string.input_bill_no_validation));
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            default: {
                int requestCode = NPUtilityDetails.REQUEST_CODE;
                NullChecks.checkParameter("this$0", details);
                try {
                    if (details.validatePaymentInput()) {
                        String billData = details.billData;
                        // The payment branch requires billData to be non-null before it tests the
                        // length.
                        NullChecks.checkNotNull(billData);
                        if (billData.length() != 0) {
                            StringBuilder sb = new StringBuilder("<REQTYPE>NPWAUBP</REQTYPE><SID>");
                            sb.append(details.sessionId);
                            sb.append("</SID><DATA>");
                            String data = details.billData;
                            NullChecks.checkNotNull(data);
                            // strips characters up to and including the space from both ends
                            int end = data.length() - 1;
                            boolean startFound = false;
                            int start = 0;
                            // For "  123 " the loop moves start past the two leading spaces, then
                            // moves end back over the trailing one, leaving 123. An all-blank
                            // string ends with start past end and appends nothing.
                            while (start <= end) {
                                boolean isBlank = data.charAt(!startFound ? start : end) <= ' ';
                                if (!startFound) {
                                    if (!isBlank) {
                                        startFound = true;
                                    } else {
                                        start++;
                                    }
                                } else if (!isBlank) {
                                    break;
                                } else {
                                    end--;
                                }
                            }
                            sb.append(data.subSequence(start, end + 1).toString());
                            sb.append("</DATA><LAT>");
                            sb.append(AppConfig.latitude);
                            sb.append("</LAT><LONG>");
                            sb.append(AppConfig.longitude);
                            sb.append("</LONG><GA>");
                            sb.append(AppConfig.gaCode);
                            sb.append("</GA>");
                            // The payment reply goes to this package's
                            // UtilityDetailsResponseHandler in mode 2, which passes it to
                            // NPUtilityDetails.handleResponse.
                            details.sendRequest(sb.toString(), "NPWA_UBBillPayment", details, new UtilityDetailsResponseHandler(details, 2));
                            return;
                        }
                        MainActivity.showAlert(details, R.drawable.ic_error, details.getResources().getString(R.string.input_bill_no_validation));
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }
}
