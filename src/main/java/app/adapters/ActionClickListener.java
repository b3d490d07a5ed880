/*
 * Handles a click by switching on an integer action code and casting the stored target and payload
 * to the types that branch expects. Depending on the code, it prints a receipt, requests an
 * offline receipt or a DTH refresh over the network, opens a confirmation dialog, or renders an
 * HTML card receipt into a WebView. Other codes start OTP processing, run an optional callback
 * before dismissing a dialog, open a transfer receipt, or fill a recipient form from a returned
 * result. Network replies come back through ResultDispatcher objects that hold this listener, and
 * the dialog buttons get listeners carrying their own codes. The target, payload and code never
 * change after construction, so whoever builds the listener must pair each code with matching
 * types or the casts throw.
 */
package app.adapters;

import com.mivavel.R;
import app.callback.DialogActionListener;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import app.recharge.AsyncTaskRunner;
import app.response.ResultDispatcher;
import app.billpay.DismissClickListener;
import app.billpay.PrintingWebViewClient;

import models.OfflineReceiptRequest;
import models.OnlineDetailItem;
import models.PaymentInfo;
import models.ServiceItem;

import com.norvalia.BasePage;
import com.mivavel.Beans.IPPayoutMTReportGeSe;
import com.mivavel.dashboard.DTHRefresh;
import com.solritra.dmrcmnmoneytransfer.DMRCMNAddRecipient;
import com.solritra.dmrcmnmoneytransfer.DMRCMNBasePage;

import config.AppConfig;
import app.network.ServiceClient;
import app.network.soap.SoapRequest;

import otp.OtpRequest;
import otp.OtpVerifier;

import holders.AddRecipientHolder;
import recipients.RecipientItem;
import recipients.RecipientResult;

import reportui.DialogHolder;
import reportui.FileSaveTarget;
import reportui.PageContext;
import reportui.ReportAdapter;

import events.Callback;
import dialogs.DialogController;

import logging.ErrorLogger;

import database.DatabaseHelper;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * One instance is attached per clickable view; the three public final fields carry everything
 * onClick needs, so the listener keeps no other state.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0 to 9 falls into the default
     * recipient-matching branch.
     */
    public final int action;
    /**
     * The object the branch acts on, whose runtime type depends on action, for example
     * TransactionListAdapter for 0, DTHRefresh for 4 and DialogController for 7 and 8.
     */
    public final Object target;
    /**
     * Branch data; only actions 7 and 8 test it for null, while action 4 ignores it and the other
     * branches cast it and read its fields.
     */
    public final Object payload;

    public ActionClickListener(Object target, int action, Object payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    /**
     * String.valueOf turns a null value into the text "null" instead of throwing, and htmlEncode
     * escapes markup characters so a value cannot change the receipt's HTML; for example "A&B"
     * becomes "A&amp;B".
     */
    private static String htmlText(String value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    @Override
    public void onClick(View view) {
        // Each case reinterprets target and payload for its own purpose, so the same fields mean
        // different things in every branch.
        switch (action) {
            case 0: {
                TransactionListAdapter self = (TransactionListAdapter) target;
                OnlineDetailItem item = (OnlineDetailItem) payload;
                ((BasePage) self.host).printReceipt(self.context, item.transactionId, item.transactionDate, item.operatorName, item.mobileNo, item.status, item.amount);
                break;
            }
            case 1: {
                FileSaveTarget self = (FileSaveTarget) target;
                try {
                    // Checking connectivity first means an offline tap shows an alert and sends no
                    // request.
                    boolean connected = BasePage.isNetworkAvailable(self.context);
                    if (connected) {
                        // The reply is routed to ResultDispatcher with code 2 holding this
                        // listener, and the transaction id from the payload identifies the receipt
                        // to fetch.
                        AsyncTaskRunner aT = new AsyncTaskRunner(self.context, new ResultDispatcher(2, this), ((OfflineReceiptRequest) payload).transactionId);
                        aT.sendRequest("GetOfflineTransactionReceipt");
                    } else {
                        Context context = self.context;
                        BasePage.showAlertDialog(context, R.drawable.ic_alert, context.getResources().getString(R.string.err_no_internet));
                    }
                } catch (Exception ex) {
                    // Failures are printed and logged but not rethrown, so a bad request never
                    // propagates out of the click.
                    ex.printStackTrace();
                    ErrorLogger.logException(ex);
                }
                break;
            }
            case 2: {
                PageContext self = (PageContext) target;
                ServiceItem item = (ServiceItem) payload;
                // This is the same print path as action 0, but here the page comes directly from
                // the PageContext target instead of an adapter host.
                self.page.printReceipt(self.context, item.transactionId, item.transactionDate, item.operatorName, item.mobileNo, item.status, item.amount);
                break;
            }
            case 3: {
                DialogHolder self = (DialogHolder) target;
                DatabaseHelper dbhelp = new DatabaseHelper(self.context);
                PaymentInfo payload2 = (PaymentInfo) this.payload;
                // Four labelled lines built from the payment; the customer id appears under the
                // Mobile No label.
                String msg = "Operator : " + payload2.operatorName + "\nType : " + payload2.serviceType + "\nMobile No : " + payload2.customerId + "\nAmount : " + payload2.amount;

                self.alertBuilder = new AlertDialog.Builder(self.context);
                self.alertBuilder.setTitle(R.string.confirm_title);
                self.alertBuilder.setIcon(R.drawable.ic_confirm);
                self.alertBuilder.setMessage(msg);

                // Confirming hands off to DialogActionListener with code 4 and the holder's
                // confirmValue, and cancelling uses DismissClickListener with code 4; the dialog
                // only shows the summary.
                self.alertBuilder.setPositiveButton("CONFIRM", new DialogActionListener(this, 4, self.confirmValue));
                self.alertBuilder.setNegativeButton("CANCEL", new DismissClickListener(4));
                // Because the dialog is not cancelable, back or an outside tap cannot close it, so
                // the user must pick one of the two buttons.
                self.alertBuilder.setCancelable(false);
                self.alertBuilder.show();
                break;
            }
            case 4: {
                DTHRefresh self = (DTHRefresh) target;
                // Validation stops at the first failure, checking for a selected service before
                // the number, so only one alert is shown per tap.
                if (self.serviceId.equals("")) {
                    BasePage.showAlertDialog(self, R.drawable.ic_alert, "Please Select Service");
                } else if (self.numberInput.length() == 0) {
                    BasePage.showAlertDialog(self, R.drawable.ic_alert, self.getResources().getString(R.string.val_mobile_no));
                } else {
                    try {
                        boolean isNetwork = BasePage.isNetworkAvailable(self);
                        if (isNetwork) {
                            // The progress dialog is shown before the request is built, so it is
                            // already visible while the SOAP call runs.
                            BasePage.showProgressDialog(self);
                            // The request XML carries the configured mobile number and SMS
                            // password, both trimmed, plus the service id and the raw text of the
                            // number field, and is wrapped in a SOAP envelope for the
                            // GetDTHRefresh method.
                            String strReq = BasePage.buildSoapEnvelope("<MRREQ><REQTYPE>GDREF</REQTYPE><MOBILENO>" + AppConfig.mobileNo.trim() + "</MOBILENO><SMSPWD>" + AppConfig.smsPassword.trim() + "</SMSPWD><SERID>" + self.serviceId + "</SERID><MOBILE>" + self.numberInput.getText().toString() + "</MOBILE></MRREQ>", "GetDTHRefresh");
                            SoapRequest soapRequest = ServiceClient.post("https://www.recharge.example/mRechargewsa/OtherService.asmx");
                            soapRequest.contentType = "application/soap+xml";
                            soapRequest.body = strReq.getBytes();
                            soapRequest.tag = "GetDTHRefresh";
                            soapRequest.priority = 3;
                            // The call runs asynchronously, and its string reply goes to
                            // ResultDispatcher with code 12 holding this listener.
                            soapRequest.build().getAsString(new ResultDispatcher(12, this));
                        } else {
                            BasePage.showAlertDialog(self, R.drawable.ic_alert, self.getResources().getString(R.string.err_no_internet));
                        }
                    } catch (Exception ex) {
                        // Errors here are only printed, with no alert and no logging call, unlike
                        // action 1.
                        ex.printStackTrace();
                    }
                }

                break;
            }
            case 5: {
                ReportAdapter self = (ReportAdapter) target;
                // Despite its name, this variable holds the encoded company name, which fills the
                // Company Name cell.
                String sender_mobileno = htmlText(AppConfig.companyName);
                BasePage basePage = new BasePage();
                IPPayoutMTReportGeSe ipPayoutMTReportGeSe = (IPPayoutMTReportGeSe) payload;
                // Every payload field is HTML-encoded before being placed into the markup below,
                // so null getters print as "null".
                String customerMobileNo = htmlText(ipPayoutMTReportGeSe.getCustomerMobileNo());
                String recipientName = htmlText(ipPayoutMTReportGeSe.getRecipientName());
                String recipientMobileNo = htmlText(ipPayoutMTReportGeSe.getRecipientMobileNo());
                String transactionID = htmlText(ipPayoutMTReportGeSe.getTransactionID());
                String transactionDate = htmlText(ipPayoutMTReportGeSe.getTransactionDate());
                String accountNo = htmlText(ipPayoutMTReportGeSe.getAccountNo());
                String amount = htmlText(ipPayoutMTReportGeSe.getAmount());
                String bankRefNo = htmlText(ipPayoutMTReportGeSe.getBankRefNo());
                String status = htmlText(ipPayoutMTReportGeSe.getStatus());
                Context context = (Context) self.context;
                BasePage.showProgressDialog(context);
                WebView mWeb = new WebView(context);
                // The WebView is built in code and never added to a layout; whatever happens once
                // the page loads is left to PrintingWebViewClient, created here with a fresh
                // BasePage and mode 1.
                mWeb.setWebViewClient(new PrintingWebViewClient(basePage, context, 1));
                Calendar c = Calendar.getInstance();
                c.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));
                // The numeric Calendar fields are the standard constants: 1 YEAR, 2 MONTH, 5
                // DAY_OF_MONTH, 11 HOUR_OF_DAY and 12 MINUTE. MONTH is zero-based, so January
                // reads as 0 and becomes 1 after adding one.
                int year = c.get(1);
                int month = c.get(2) + 1;
                int day = c.get(5);
                String sDay = String.valueOf(day);
                String sMonth = String.valueOf(month);
                String sYear = String.valueOf(year);
                int hour = c.get(11);
                int min = c.get(12);
                // This reads the smallest value SECOND can take rather than the current second.
                int sec = c.getActualMinimum(13);
                BasePage.dismissProgressDialog();
                // The fixed head, styles and script come first; after that, each append slots one
                // encoded value into the table cell that the preceding literal opens.
                StringBuilder htmlData = new StringBuilder("<!DOCTYPE html>\n<html xmlns=\"http://www.w3.org/1999/xhtml\">\n<head>\n    <title></title>\n    <script src=\"https://cdnjs.cloudflare.com/ajax/libs/jquery/3.5.1/jquery.min.js\" integrity=\"sha512-bLT0Qm9VnAYZDflyKcBaQ2gg0hSYNQrJ8RilYldYQ1FxQYoCLtUjuuRuZo+fjqhx/qtq/1itJ0C2ejDxltZVFg==\" crossorigin=\"anonymous\"></script>\n    <style type=\"text/css\">\n        .auto-style2 {\n            text-align: justify;\n        }\n\n        .auto-style4 {\n            text-align: right;\n            height: 2px;\n            /*margin-top: -71px;*/\n            font-size: 20px;\n        }\n\n        .auto-style5 {\n            text-align: right;\n            height: 4px;\n            /*margin-top: 50px;*/\n            font-size: 15px;\n        }\n\n        tr {\n            border-bottom: 1px solid black;\n            border-collapse: collapse;\n        }\n\n        \u200b.newStyle1 {\n            font-family: Georgia, \"Times New Roman\", Times, serif;\n        }\n\n        .newStyle2 {\n            border-collapse: collapse;\n        }\n\n        @media only screen and (min-width: 400px) {\n            imageLogo {\n                margin-left: 165px;\n            }\n        }\n    </style>\n    <script type=\"text/javascript\">\n        function gotoHtml() {\n            var queryString = new Array();\n            if (queryString.length == 0) {\n                if (window.location.search.split('?').length > 1) {\n                    var params = window.location.search.split('?')[1].split('&');\n                    for (var i = 0; i < params.length; i++) {\n                        var key = params[i].split('=')[0];\n                        var value = decodeURIComponent(params[i].split('=')[1]);\n                        queryString[key] = value;\n                    }\n                }\n            }\n            var IsTwo = queryString[\"TrnID\"].split(\",\");\n            $.each(IsTwo, function (index, TrnID) {\n                if (TrnID != \"\" && TrnID != 0) {\n                    var newtd = '<tr><td style=\"text-align:center;width:10%;font-weight:bold;\">' + TrnID + '</td>';\n                    newtd += '<td style=\"text-align:center;width:27%;font-weight:bold;\">' + queryString[\"TransDate\"] + '</td>';\n                    newtd += '<td id=\"Account\" style=\"text-align:center;width:20%;font-weight:bold;\">' + queryString[\"Account\"] + '</td>';\n                    newtd += '<td id=\"Amount\" style=\"text-align:center;width:20%;font-weight:bold;\">' + queryString[\"Amount\"].split(\",\")[index] + '</td>';\n                    newtd += '<td id=\"txtBankRefNo\" style=\"text-align:center;width:20%;font-weight:bold;\">' + queryString[\"BankRefNo\"].split(\",\")[index] + '</td>';\n                    newtd += '<td id=\"txtStatus\" style=\"text-align:center;width:13%;font-weight:bold;\">' + queryString[\"Status\"] + '</td></tr>';\n                    $('#tbltrn tr:last').after(newtd);\n                }\n            });\n            SenderMobie.innerText = queryString[\"SMobile\"];\n            RecipientName.innerText = queryString[\"RName\"];\n            BankName.innerText = queryString[\"BName\"];\n            txtRTName.innerText = queryString[\"receivedBy\"];\n            txtIFSCCode.innerText = queryString[\"IFSC\"];\n            txtMode.innerText = queryString[\"Mode\"];\n            window.print();\n        };\n    </script>\n</head>\n<body onload=\"gotoHtml()\" style=\"border: 1px solid black;\">\n    <table style=\"width: 100%;\">\n        <tr>\n            <td>\n                <div style=\"width:100%;text-align:center;\"><img id=\"imageLogo\" alt=\"logo\" longdesc=\"logo comp\" src=\"file:///android_asset/images/icon.png\" style=\"width:25%;\" /></div>\n            </td>\n        </tr>\n        <tr>\n            <td>\n                <h4 style=\"text-align:center;\">\n                    <b><u>Credit Card Receipt</u></b>\n                </h4>\n            </td>\n        </tr>\n    </table>\n    <table style=\"width: 100%;\">\n        <tr>\n            <td>\n                <div style=\"height:12px\"></div>\n            </td>\n        </tr>\n        <tr>\n            <td style=\"width:25%;font-size:20px;font-weight:500;\">&nbsp;&nbsp;Company Name</td>\n            <td id=\"txtRTName\" style=\"width:25%;font-weight:bold;\">");
                htmlData.append(sender_mobileno);
                // The bank reference number goes into the cell whose id is RecipientName, and the
                // card holder name and number follow in the cells with ids txtIFSCCode and
                // txtMode.
                htmlData.append("</td>\n\n            <td style=\"width:25%;font-size:20px;font-weight:500;\">Sender No</td>\n            <td id=\"SenderMobie\" style=\"width:25%;font-weight:bold;\">").append(customerMobileNo).append("</td>\n        </tr>\n        <tr>\n            <td>\n                <div style=\"height:12px\"></div>\n            </td>\n        </tr>\n        <tr>\n            <td style=\"width:25%;font-size:20px;font-weight:500;\">&nbsp;&nbsp;Bank Refno</td>\n            <td id=\"RecipientName\" style=\"width:25%;font-weight:bold;\">").append(bankRefNo);
                htmlData.append("</td>\n\n                <div style=\"height:12px\"></div>\n            </td>\n        </tr>\n        <tr>\n            <td style=\"width:25%;font-size:20px;font-weight:500;\">&nbsp;&nbsp;Card Holder Name</td>\n            <td id=\"txtIFSCCode\" style=\"width:25%;font-weight:bold;\">").append(recipientName).append("</td>\n\n            <td id=\"trMode\" style=\"width:25%;font-size:20px;font-weight:500;\">Card Holder No</td>\n            <td id=\"txtMode\" style=\"width:25%;font-weight:bold;\">").append(recipientMobileNo);
                // The second table holds the single transaction row, whose cells are filled in
                // order with id, date, account number, amount and status.
                htmlData.append("</td>\n        </tr>\n        <tr>\n            <td>\n                <div style=\"height:12px\"></div>\n            </td>\n        </tr>\n    </table>\n    <table id=\"tbltrn\" rules=\"all\" style=\"width: 98%;height:50px;border:1px solid black;margin-left:8px;\">\n        <tr>\n            <td style=\"width:10%;text-align:center;font-weight:500;\">&nbsp;&nbsp;Trn ID</td>\n            <td style=\"width:20%;text-align:center;font-weight:500;\">&nbsp;&nbsp;Trn Date</td>\n            <td style=\"width:35%;text-align:center;font-weight:500;\">&nbsp;&nbsp;Card No</td>\n            <td style=\"width:20%;text-align:center;font-weight:500;\">&nbsp;&nbsp;Amount</td>\n            <td style=\"width:20%;text-align:center;font-weight:500;\">&nbsp;&nbsp;Status</td>\n        </tr>\n    </table>\n    <table id=\"tbltrn\" rules=\"all\" style=\"width: 98%;height:50px;border:1px solid black;margin-left:8px;margin-bottom:10px;\">\n        <tr>\n            <td style=\"width:10%;text-align:center;font-weight:500;\">").append(transactionID).append("</td>\n            <td style=\"width:20%;text-align:center;font-weight:500;\">").append(transactionDate);
                htmlData.append("</td>\n            <td style=\"width:35%;text-align:center;font-weight:500;\">").append(accountNo).append("</td>\n            <td style=\"width:20%;text-align:center;font-weight:500;\">").append(amount);
                htmlData.append("</td>\n            <td style=\"width:20%;text-align:center;font-weight:500;\">").append(status).append("</td>\n        </tr>\n    </table>\n</body>\n</html>\n");
                String htmlDocument = htmlData.toString();
                BasePage.dismissProgressDialog();
                // The base URL and history URL are both null, and the whole page is passed as a
                // string decoded as UTF-8.
                mWeb.loadDataWithBaseURL(null, htmlDocument, "text/HTML", "UTF-8", null);
                break;
            }
            case 6: {
                OtpVerifier self = (OtpVerifier) target;
                try {
                    boolean isNetwork = BasePage.isNetworkAvailable(self.context);
                    if (isNetwork) {
                        // Only when the device is online does processing go ahead, using the
                        // payload's format with this verifier.
                        OtpVerifier.processRequest(self, ((OtpRequest) payload).format);
                    } else {
                        new DMRCMNBasePage();
                        Context context = self.context;
                        // Offline, the message is shown through DMRCMNBasePage's static
                        // showMessage, not BasePage's alert.
                        DMRCMNBasePage.showMessage(context, context.getResources().getString(R.string.err_no_internet));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 7: {
                // The callback runs before the dialog is dismissed, and a null payload simply
                // dismisses the dialog.
                if (payload != null) ((Callback) payload).onAction();
                ((DialogController) target).dismiss();
                break;
            }
            case 8: {
                // Same behaviour as action 7: the optional callback runs first, then the dialog is
                // dismissed.
                if (payload != null) ((Callback) payload).onAction();
                ((DialogController) target).dismiss();
                break;
            }
            case 9: {
                DMRCMNBasePage page = new DMRCMNBasePage();
                OtpRequest request = (OtpRequest) payload;
                // An empty alternateFormat selects the primary redirect, format and token;
                // otherwise all three are swapped for their alternate values while the other
                // fields stay the same.
                if (request.alternateFormat.equals("")) {
                    page.showTransferReceipt(((OtpVerifier) target).context, request.redirect, request.format, request.otp, request.mpin, request.mobile, request.recipient, request.token, request.mobileNo, request.bankName, request.ifscCode);
                } else {
                    Context context = ((OtpVerifier) target).context;
                    String redirect = request.alternateRedirect;

                    String format = request.alternateFormat;

                    String otp = request.otp, mpin = request.mpin, mobile = request.mobile,
                            recipient = request.recipient, token = request.alternateToken, MobileNo = request.mobileNo;
                    // Both calls pass the same argument order, and only redirect, format and token
                    // differ between the two paths.
                    page.showTransferReceipt(context, redirect, format, otp, mpin, mobile, recipient, token, MobileNo, request.bankName, request.ifscCode);
                }
                break;
            }
            default: {
                AddRecipientHolder self = (AddRecipientHolder) target;
                DMRCMNAddRecipient mR = (DMRCMNAddRecipient) self.host;
                RecipientResult rR = (RecipientResult) payload;
                String RName = rR.recipientName;
                String mob = rR.mobileNo;
                String mode = rR.mode;
                String IFSCCODE = rR.ifscCode;
                // The recipient dialog closes before matching, so it is dismissed even when no
                // item matches and the form stays unchanged.
                mR.recipientDialog.dismiss();

                // Match the result's name against the loaded items and fill the form
                if (mR.recipientList.size() > 0) {
                    // An item whose name equals the result name wins; otherwise the first item in
                    // list order whose name is contained in the result name is kept.
                    boolean matched = false;
                    for (int k = 0; k < mR.recipientList.size(); k++) {
                        // The match is a case-insensitive test of the item name against the
                        // result name, using the default locale's lowercase rules. An item with
                        // an empty name never matches.
                        String itemName = ((RecipientItem) mR.recipientList.get(k)).name.toLowerCase();
                        boolean exact = RName.toLowerCase().equals(itemName);
                        // Example with items "ab" then "abc" and result "ABC": at k=0, "ab" is
                        // contained in the result and nothing has matched yet, so its id is taken;
                        // at k=1, "abc" is an exact match, so it overwrites the id and the loop
                        // stops. With a single item "abcd" and result "abc" nothing matches.
                        if (!itemName.isEmpty() && (exact || (!matched && RName.toLowerCase().contains(itemName)))) {
                            matched = true;
                            // Only the recipient id comes from the matched item; the four text
                            // fields are always filled from the result, so a later exact match
                            // changes nothing but the id.
                            mR.recipientId = ((RecipientItem) mR.recipientList.get(k)).id;
                            mR.ifscEdit.setText(IFSCCODE);
                            mR.mobileEdit.setText(mob);
                            mR.modeEdit.setText(mode);
                            mR.nameEdit.setText(RName);
                            // Without an exact match the loop runs to the end, and because matched
                            // is set, later partial matches are skipped.
                            if (exact) break;
                        }
                    }
                }
                break;
            }
        }
    }
}
