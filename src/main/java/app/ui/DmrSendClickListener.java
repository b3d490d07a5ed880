/*
 * Handles each button on the money-transfer send screen, with the branch fixed by an action code
 * given at construction, so one listener instance serves one button. Most branches read values
 * from the screen's views, check them in order, and build an MRREQ XML request. That request
 * carries the agent mobile and SMS password, location values and bank code from shared static
 * fields. The request is wrapped in a SOAP envelope by the screen's base page, posted to
 * AppService.asmx, and its response goes to a callback object. Other branches only reset inputs
 * and dismiss dialogs, or launch biometric capture activities whose results return through the
 * screen. Fields on the screen carry state between clicks: pidData links capture to KYC
 * submission, otpMode picks sender or beneficiary OTP requests, and senderState picks login or OTP
 * submission.
 */
package app.ui;

import app.callback.TransactionChargeCallback;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import models.BankTypeItem;

import com.norvalia.BasePage;
import com.google.android.gms.internal.clearcut.X;
import com.google.android.gms.internal.measurement.c2_2;
import com.solritra.dmrcmnmoneytransfer.DMRCMNBMTSend;
import com.solritra.dmrcmnmoneytransfer.DMRCMNBasePage;

import callbacks.EnrollCallback;
import app.network.ServiceClient;
import app.network.soap.SoapRequest;
import config.AppConfig;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import http.ClientBuilder;
import http.HttpClient;

/**
 * Holds no state of its own beyond the action code and the screen, so every effect of a click
 * lands on the screen's views and fields.
 */
public final class DmrSendClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: codes 0 to 12 have their own cases, and any other value,
     * negatives included, runs the sender enrollment branch under default.
     */
    public final int action;
    /**
     * The activity whose views, dialogs and fields every branch reads or changes; it is also the
     * Context for toasts and the activity that receives capture results.
     */
    public final DMRCMNBMTSend sendScreen;

    public DmrSendClickListener(DMRCMNBMTSend sendScreen, int action) {
        this.action = action;
        this.sendScreen = sendScreen;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        DMRCMNBMTSend sendScreen = this.sendScreen;
        switch (this.action) {
            // Cancels enrollment: every enrollment input is cleared and the state spinner goes
            // back to its first entry. The dialog closes and otpMode drops to 0, so a later OTP
            // submit in case 11 or resend in case 12 takes the beneficiary path.
            case 0:
                sendScreen.enrollMobileInput.setText("");
                sendScreen.enrollFirstNameInput.setText("");
                sendScreen.enrollLastNameInput.setText("");
                sendScreen.enrollAddress1Input.setText("");
                sendScreen.enrollAddress2Input.setText("");
                sendScreen.enrollAddress3Input.setText("");
                sendScreen.enrollPincodeInput.setText("");
                sendScreen.enrollCityInput.setText("");
                sendScreen.enrollStateSpinner.setSelection(0);
                sendScreen.enrollDialog.dismiss();
                sendScreen.otpMode = 0;
                return;
            case 1:
                // Face capture is refused for bank type 3 before anything is cleared, so the
                // previous KYC views and pidData stay as they were.
                if (DMRCMNBMTSend.bankType == 3) {
                    Toast.makeText(sendScreen, "Face KYC not supported in NSDL", Toast.LENGTH_SHORT).show();
                    return;
                }
                sendScreen.kycInfoView.setVisibility(View.GONE);
                sendScreen.kycStatusView.setVisibility(View.GONE);
                // Clearing pidData before capture means case 3 rejects submission until a fresh
                // capture result sets it again.
                sendScreen.pidData = "";
                intent = new Intent("in.gov.uidai.rdservice.face.CAPTURE");
                // Binding the intent to one package means only that app can answer the face
                // capture action.
                intent.setPackage("in.gov.uidai.facerd");
                // The random id and the digest are computed but not sent; the request uses a fixed txnId.
                int randomTxnId = new Random(System.nanoTime()).nextInt(90000000) + 10000000;
                Integer.toString(randomTxnId);
                try {
                    // If no provider recognises the algorithm name, the checked exception is
                    // rethrown unchecked, so the click fails and no capture activity starts.
                    MessageDigest instance = MessageDigest.getInstance("SHA256");
                    String encodeToString = Base64.encodeToString(instance.digest("1000PYNNN".getBytes()), Base64.NO_WRAP);
                    // The PidOptions XML embeds the screen's wadhValue as written, without
                    // escaping. The newlines inside the tags are ordinary XML whitespace between
                    // attributes.
                    intent.putExtra("request", "<PidOptions ver=\"1.0\" env=\"P\"><Opts fCount=\"\" fType=\"\" iCount=\"\" iType=\"\" pCount=\"\" pType=\"\"\nformat=\"\" pidVer=\"2.0\" timeout=\"\" otp=\"\"\nwadh=\"" + sendScreen.wadhValue + "\" posh=\"\" /><CustOpts><Param\nname=\"txnId\" value=\"76435891\"/><Param name=\"purpose\" value=\"auth\"/><Param name=\"language\"\nvalue=\"en\"/></CustOpts></PidOptions>");
                    // The capture result comes back to the screen's onActivityResult under
                    // captureCode. That is where pidData is expected to be filled.
                    sendScreen.startActivityForResult(Intent.createChooser(intent, "Select app for fingerprint capture"), sendScreen.captureCode);
                    return;
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException(e);
                }
            // Fingerprint path: it first asks the chosen RD service for its device info instead of
            // capturing directly. As in case 1, the earlier KYC views are hidden and pidData is
            // emptied first.
            case 2:
                sendScreen.kycInfoView.setVisibility(View.GONE);
                sendScreen.kycStatusView.setVisibility(View.GONE);
                sendScreen.pidData = "";
                // Position 0 is treated as the unselected prompt entry, so a real device type must
                // be at position 1 or later.
                if (sendScreen.deviceTypeSpinner.getSelectedItemPosition() == 0) {
                    DMRCMNBasePage.showMessage(sendScreen, "Please Select Device Type");
                    sendScreen.deviceTypeSpinner.requestFocus();
                    return;
                }
                // Any exception from starting the chooser is only printed, so the user sees no
                // message, and the KYC views stay hidden with pidData empty.
                try {
                    intent = new Intent("in.gov.uidai.rdservice.fp.INFO");
                    // The RD service app is chosen by rdServicePackage. Its INFO result returns
                    // under serviceDiscoveryCode.
                    intent.setPackage(sendScreen.rdServicePackage);
                    sendScreen.startActivityForResult(Intent.createChooser(intent, "Select app for fingerprint capture"), sendScreen.serviceDiscoveryCode);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            // Submits the customer eKYC using the captured biometric data in pidData. It is
            // reached only after a capture has filled that field.
            case 3: {
                String aadhaarNo = sendScreen.aadhaarInput.getText().toString();
                String senderMobile = sendScreen.kycMobileInput.getText().toString();
                // Checks run in order: Aadhaar text first, then captured data. An empty Aadhaar
                // field reports that problem even when pidData is also empty.
                if (sendScreen.aadhaarInput.getText().toString().isEmpty()) {
                    DMRCMNBasePage.showMessage(sendScreen, "Please Enter Valid Aadhaar No.");
                    sendScreen.aadhaarInput.requestFocus();
                } else if (sendScreen.pidData.isEmpty()) {
                    DMRCMNBasePage.showMessage(sendScreen, "Invalid Captured Data, Please Try Again");
                } else {
                    // The spinner's display text is the key into kycTypeMap; a label missing from
                    // the map yields null as the type code.
                    String selectedKycType = sendScreen.kycTypeSpinner.getSelectedItem().toString();
                    String kycTypeCode = (String) sendScreen.kycTypeMap.get(selectedKycType);
                    // User-typed values are HTML-encoded before insertion so characters like < or
                    // & cannot break the XML. Config values are appended as stored, and only this
                    // branch trims the SMS password.
                    StringBuilder requestBuilder = new StringBuilder("<MRREQ><REQTYPE>DMRKYC</REQTYPE><MOBILENO>");
                    requestBuilder.append(AppConfig.mobileNo);
                    requestBuilder.append("</MOBILENO><SMSPWD>");
                    requestBuilder.append(AppConfig.smsPassword.trim());
                    requestBuilder.append("</SMSPWD><CUSTOMERNO>");
                    requestBuilder.append(TextUtils.htmlEncode(senderMobile));
                    requestBuilder.append("</CUSTOMERNO><ADRNO>");
                    requestBuilder.append(TextUtils.htmlEncode(aadhaarNo));
                    requestBuilder.append("</ADRNO><PID>");
                    X.p(sendScreen.pidData, "</PID><KYCTYP>", kycTypeCode, "</KYCTYP><LT>", requestBuilder);
                    StringBuilder sb = requestBuilder.append(AppConfig.latitude).append("</LT><LG>").append(AppConfig.longitude).append("</LG><GAC>").append(AppConfig.gac).append("</GAC><SPTP>").append(c2_2.a).append("</SPTP><BNKPP>");
                    String bankName = DMRCMNBMTSend.bankCode;
                    String requestXml = X.i(bankName, "</BNKPP></MRREQ>", sb);
                    // The operation name passed to the envelope builder is reused below as the
                    // request tag, so both must stay in step.
                    String soapEnvelope = sendScreen.basePage.buildSoapEnvelope(requestXml, "DMRCMN_CustomerEKYC");
                    BasePage.showProgressDialog(sendScreen);
                    // The first client exists only to seed the builder; it is replaced by a client
                    // built with 3-minute connect, read and write timeouts. This branch is the
                    // only one here that sets soapRequest.client; the others leave it unset.
                    HttpClient httpClient = new HttpClient();
                    ClientBuilder clientBuilder = new ClientBuilder(httpClient);
                    TimeUnit timeUnit = TimeUnit.MINUTES;
                    clientBuilder.connectTimeout(3L, timeUnit);
                    clientBuilder.readTimeout(3L, timeUnit);
                    clientBuilder.writeTimeout(3L, timeUnit);
                    httpClient = new HttpClient(clientBuilder);
                    SoapRequest soapRequest = ServiceClient.post(ServiceClient.baseUrl + "AppService.asmx");
                    soapRequest.contentType = "application/soap+xml";
                    soapRequest.body = soapEnvelope.getBytes();
                    soapRequest.tag = "DMRCMN_CustomerEKYC";
                    soapRequest.client = httpClient;
                    soapRequest.priority = 3;

                    // The sender mobile is handed to the callback along with the screen. The
                    // progress dialog shown above is not dismissed in this branch.
                    soapRequest.build().execute(new SendRequestCallback(1, sendScreen, senderMobile));
                    return;
                }
                return;
            }
            // Requests an OTP for the sender stored in preferences. If no sender mobile was saved,
            // the lookup default gives an empty CUSTOMERNO element.
            case 4: {
                String bankName = DMRCMNBMTSend.bankCode;
                StringBuilder requestBuilder = new StringBuilder("<MRREQ><REQTYPE>DMRGO</REQTYPE><MOBILENO>");
                requestBuilder.append(AppConfig.mobileNo);
                requestBuilder.append("</MOBILENO><SMSPWD>");
                requestBuilder.append(AppConfig.smsPassword);
                requestBuilder.append("</SMSPWD><CUSTOMERNO>");
                // The stored sender mobile is appended without HTML encoding, unlike typed inputs
                // in other branches.
                requestBuilder.append(sendScreen.prefsStore.preferences.getString(SenderPreferences.senderMobNoKey, ""));
                requestBuilder.append("</CUSTOMERNO><LT>");
                requestBuilder.append(AppConfig.latitude);
                requestBuilder.append("</LT><LG>");
                requestBuilder.append(AppConfig.longitude);
                requestBuilder.append("</LG><GAC>");
                requestBuilder.append(AppConfig.gac);
                requestBuilder.append("</GAC><SPTP>");
                requestBuilder.append(c2_2.a);
                requestBuilder.append("</SPTP><BNKPP>");
                String requestXml = X.i(DMRCMNBMTSend.bankCode, "</BNKPP></MRREQ>", requestBuilder);
                String soapEnvelope = sendScreen.basePage.buildSoapEnvelope(requestXml, "DMRCMN_GenerateOTP");
                BasePage.showProgressDialog(sendScreen);
                SoapRequest soapRequest = ServiceClient.post(ServiceClient.baseUrl + "AppService.asmx");
                soapRequest.contentType = "application/soap+xml";
                soapRequest.body = soapEnvelope.getBytes();
                soapRequest.tag = "DMRCMN_GenerateOTP";
                soapRequest.priority = 3;

                // The response for the OTP generation goes to DateSetListener with mode 2 and the
                // screen.
                soapRequest.build().execute(new DateSetListener(sendScreen, 2));
                return;
            }
            // Closing the KYC dialog also discards any captured biometric data, so reopening it
            // requires a fresh capture before case 3 will submit.
            case 5:
                sendScreen.pidData = "";
                sendScreen.kycDialog.dismiss();
                return;
            // Sender lookup button: its behaviour depends on senderState, where 0 requests
            // customer login and 2 submits the customer OTP. For any other senderState the loading
            // indicator is shown and no request is made here.
            case 6: {
                String senderMobile = sendScreen.mobileEdit.getText().toString();
                if (senderMobile.isEmpty()) {
                    // The getClass call has no effect other than throwing NullPointerException
                    // when basePageHelper is null.
                    sendScreen.basePageHelper.getClass();
                    DMRCMNBasePage.showMessage(sendScreen, "Kindly Provide Sender Mobile No.");
                } else {
                    // Loading starts before the state check, so each path that stops early must
                    // hide it again, as the empty-OTP path does.
                    sendScreen.submitButton.showLoading();
                    int senderState = sendScreen.senderState;
                    if (senderState == 0) {
                        sendScreen.requestCustomerLogin(senderMobile);
                    } else if (senderState == 2) {
                        if (sendScreen.senderOtpInput.getText().toString().isEmpty()) {
                            sendScreen.basePageHelper.getClass();
                            DMRCMNBasePage.showMessage(sendScreen, "Kindly Provide OTP");
                            // Hiding loading here lets the user retry after typing the OTP.
                            sendScreen.submitButton.hideLoading();
                        } else {
                            StringBuilder requestBuilder = new StringBuilder("<MRREQ><REQTYPE>DMRSCO</REQTYPE><MOBILENO>");
                            requestBuilder.append(AppConfig.mobileNo);
                            requestBuilder.append("</MOBILENO><SMSPWD>");
                            requestBuilder.append(AppConfig.smsPassword);
                            requestBuilder.append("</SMSPWD><CM>");
                            // The mobile is read again from the view rather than reusing
                            // senderMobile; both hold the same text at this point.
                            requestBuilder.append(TextUtils.htmlEncode(sendScreen.mobileEdit.getText().toString()));
                            requestBuilder.append("</CM><OTP>");
                            requestBuilder.append(TextUtils.htmlEncode(sendScreen.senderOtpInput.getText().toString()));
                            requestBuilder.append("</OTP><SPTP>");
                            requestBuilder.append(c2_2.a);
                            requestBuilder.append("</SPTP><LT>");
                            requestBuilder.append(AppConfig.latitude);
                            requestBuilder.append("</LT><LG>");
                            requestBuilder.append(AppConfig.longitude);
                            requestBuilder.append("</LG><GAC>");
                            requestBuilder.append(AppConfig.gac);
                            requestBuilder.append("</GAC><BNKPP>");
                            String requestXml = X.i(DMRCMNBMTSend.bankCode, "</BNKPP></MRREQ>", requestBuilder);
                            String soapEnvelope = sendScreen.basePage.buildSoapEnvelope(requestXml, "DMRCMN_SubmitCOTP");
                            SoapRequest soapRequest = ServiceClient.post(ServiceClient.baseUrl + "AppService.asmx");
                            soapRequest.contentType = "application/soap+xml";
                            soapRequest.body = soapEnvelope.getBytes();
                            soapRequest.tag = "DMRCMN_SubmitCOTP";
                            soapRequest.priority = 3;
                            // The listener itself, not the screen, goes to the callback, which can
                            // reach the screen through the public sendScreen field.
                            soapRequest.build().execute(new HomeAdapter(3, this));
                        }
                    }
                }
                return;
            }
            // Resends the customer OTP. Posting is delegated to the screen's static
            // sendSoapRequest instead of a SoapRequest built here, and no progress dialog is shown
            // in this branch.
            case 7: {
                StringBuilder requestBuilder = new StringBuilder("<MRREQ><REQTYPE>DMRCO</REQTYPE><MOBILENO>");
                requestBuilder.append(AppConfig.mobileNo);
                requestBuilder.append("</MOBILENO><SMSPWD>");
                requestBuilder.append(AppConfig.smsPassword);
                requestBuilder.append("</SMSPWD><CM>");
                requestBuilder.append(TextUtils.htmlEncode(sendScreen.mobileEdit.getText().toString()));
                requestBuilder.append("</CM><SPTP>");
                requestBuilder.append(c2_2.a);
                requestBuilder.append("</SPTP><LT>");
                requestBuilder.append(AppConfig.latitude);
                requestBuilder.append("</LT><LG>");
                requestBuilder.append(AppConfig.longitude);
                requestBuilder.append("</LG><GAC>");
                requestBuilder.append(AppConfig.gac);
                requestBuilder.append("</GAC><BNKPP>");
                String requestXml = X.i(DMRCMNBMTSend.bankCode, "</BNKPP></MRREQ>", requestBuilder);
                String soapEnvelope = sendScreen.basePage.buildSoapEnvelope(requestXml, "DMRCMN_ResendCOTP");
                DMRCMNBMTSend.sendSoapRequest(sendScreen, soapEnvelope, "DMRCMN_ResendCOTP");
                return;
            }
            // Fetches the charge for a transfer to the selected beneficiary before the transfer
            // goes ahead.
            case 8: {
                // Services count as unavailable only when both IMPS and NEFT statuses are 0, with
                // a missing key also reading as 0. One non-zero status is enough to continue.
                if (sendScreen.prefsStore.preferences.getInt(SenderPreferences.impsStatusKey, 0) == 0 && sendScreen.prefsStore.preferences.getInt(SenderPreferences.neftStatusKey, 0) == 0) {
                    sendScreen.basePageHelper.getClass();
                    DMRCMNBasePage.showMessage(sendScreen, "Temporary Services Not Available");
                    return;
                }

                String amtStr = sendScreen.amountEdit.getText().toString();
                String smsPin = sendScreen.smsPinInput.getText().toString();
                // Only emptiness is checked; the amount is sent HTML-encoded exactly as typed. For
                // example "100" becomes <AMT>100</AMT>, and no numeric or range check happens
                // here.
                if (amtStr.length() <= 0) {
                    sendScreen.basePageHelper.getClass();
                    DMRCMNBasePage.showMessage(sendScreen, "Kindly Enter Amount");
                    return;
                } else if (smsPin.equals(AppConfig.smsPassword)) {
                    // A checked IMPS radio sends mode 1; any other state sends mode 2. This choice
                    // does not consult the IMPS or NEFT status flags checked above.
                    int loadValue = sendScreen.impsRadio.isChecked() ? 1 : 2;
                    try {
                        BasePage.showProgressDialog(sendScreen);
                        String mobileNo = AppConfig.mobileNo;
                        String smsPassword = AppConfig.smsPassword;
                        StringBuilder requestBuilder = new StringBuilder();
                        requestBuilder.append("<MRREQ><REQTYPE>DMRGTC</REQTYPE><MOBILENO>");
                        requestBuilder.append(mobileNo);
                        requestBuilder.append("</MOBILENO><SMSPWD>");
                        requestBuilder.append(smsPassword);
                        requestBuilder.append("</SMSPWD><CM>");
                        requestBuilder.append(sendScreen.prefsStore.preferences.getString(SenderPreferences.senderMobNoKey, ""));
                        requestBuilder.append("</CM><RNO>");
                        // selectedBeneficiary is set to null by case 9. If it is still null here,
                        // the NullPointerException is caught below, which dismisses the progress
                        // dialog without a message.
                        requestBuilder.append(sendScreen.selectedBeneficiary.rno);
                        requestBuilder.append("</RNO><AMT>");
                        requestBuilder.append(TextUtils.htmlEncode(amtStr));
                        requestBuilder.append("</AMT><MODE>");
                        requestBuilder.append(loadValue);
                        requestBuilder.append("</MODE><SPTP>");
                        requestBuilder.append(c2_2.a);
                        requestBuilder.append("</SPTP><LT>");
                        requestBuilder.append(AppConfig.latitude);
                        requestBuilder.append("</LT><LG>");
                        requestBuilder.append(AppConfig.longitude);
                        requestBuilder.append("</LG><GAC>");
                        requestBuilder.append(AppConfig.gac);
                        requestBuilder.append("</GAC><BNKPP>");
                        requestBuilder.append(DMRCMNBMTSend.bankCode);
                        requestBuilder.append("</BNKPP></MRREQ>");
                        String requestXml = requestBuilder.toString();
                        String soapEnvelope = sendScreen.basePage.buildSoapEnvelope(requestXml, "DMRCMN_GetTransactionCharge");
                        SoapRequest soapRequest = ServiceClient.post(ServiceClient.baseUrl + "AppService.asmx");
                        soapRequest.contentType = "application/soap+xml";
                        soapRequest.body = soapEnvelope.getBytes();
                        soapRequest.tag = "DMRCMN_GetTransactionCharge";
                        soapRequest.priority = 3;

                        // The callback gets the mode, the screen and the amount text, so it can
                        // use the same values that were sent.
                        soapRequest.build().execute(new TransactionChargeCallback(loadValue, sendScreen, amtStr));
                        return;
                    } catch (Exception e) {
                        // Dismissing here keeps a failure while building or sending from leaving
                        // the progress dialog on screen.
                        BasePage.dismissProgressDialog();
                        e.printStackTrace();
                        return;
                    }
                } else {
                    sendScreen.basePageHelper.getClass();
                    DMRCMNBasePage.showMessage(sendScreen, "Kindly Check SMS Pin");
                    return;
                }
            }
            // Closes the transfer dialog: the beneficiary is cleared and amount, PIN and fee
            // inputs are emptied. The next charge request therefore needs a new beneficiary
            // selection.
            case 9:
                sendScreen.selectedBeneficiary = null;
                sendScreen.amountEdit.setText("");
                sendScreen.smsPinInput.setText("");
                sendScreen.feeEdit.setText("");
                // Closing the transfer dialog restores IMPS, which is mode 1, for the next
                // transfer.
                sendScreen.impsRadio.setChecked(true);
                sendScreen.otpHolder.dismissDialog();
                return;
            // Cancelling the OTP dialog re-enables its submit button, so the next time it opens
            // the button can be used.
            case 10:
                sendScreen.otpInput.setText("");
                sendScreen.otpSubmitButton.setEnabled(true);
                sendScreen.otpDialog.dismiss();
                return;
            case 11: {
                // Submits the typed OTP. The request type, fields and operation name all depend on
                // otpMode.
                String otp = sendScreen.otpInput.getText().toString();
                if (otp.isEmpty() || otp.equals("")) {
                    sendScreen.basePageHelper.getClass();
                    DMRCMNBasePage.showMessage(sendScreen, "Kindly Enter OTP");
                    return;
                } else {
                    BasePage.showProgressDialog(sendScreen);
                    String requestXml;
                    String operationName;
                    // otpMode 1 submits the sender OTP, otherwise the beneficiary OTP
                    if (sendScreen.otpMode == 1) {
                        // The sender path takes the customer number from the mobile view and
                        // includes location fields.
                        StringBuilder requestBuilder = new StringBuilder("<MRREQ><REQTYPE>DMRSCO</REQTYPE><MOBILENO>");
                        requestBuilder.append(AppConfig.mobileNo);
                        requestBuilder.append("</MOBILENO><SMSPWD>");
                        requestBuilder.append(AppConfig.smsPassword);
                        requestBuilder.append("</SMSPWD><CM>");
                        requestBuilder.append(TextUtils.htmlEncode(sendScreen.mobileEdit.getText().toString()));
                        requestBuilder.append("</CM><OTP>");
                        requestBuilder.append(TextUtils.htmlEncode(otp));
                        requestBuilder.append("</OTP><LT>");
                        requestBuilder.append(AppConfig.latitude);
                        requestBuilder.append("</LT><LG>");
                        requestBuilder.append(AppConfig.longitude);
                        requestBuilder.append("</LG><GAC>");
                        requestBuilder.append(AppConfig.gac);
                        requestBuilder.append("</GAC><SPTP>");
                        requestBuilder.append(c2_2.a);
                        requestBuilder.append("</SPTP><BNKPP>");
                        requestXml = X.i(DMRCMNBMTSend.bankCode, "</BNKPP></MRREQ>", requestBuilder);
                        operationName = "DMRCMN_SubmitCOTP";
                    } else {
                        // The beneficiary path takes the customer number from preferences and the
                        // recipient from recipientId, and sends no location fields.
                        StringBuilder requestBuilder = new StringBuilder("<MRREQ><REQTYPE>DMRSDBO</REQTYPE><MOBILENO>");
                        requestBuilder.append(AppConfig.mobileNo);
                        requestBuilder.append("</MOBILENO><SMSPWD>");
                        requestBuilder.append(AppConfig.smsPassword);
                        requestBuilder.append("</SMSPWD><CM>");
                        requestBuilder.append(sendScreen.prefsStore.preferences.getString(SenderPreferences.senderMobNoKey, ""));
                        requestBuilder.append("</CM><RNO>");
                        requestBuilder.append(sendScreen.recipientId);
                        requestBuilder.append("</RNO><OTP>");
                        requestBuilder.append(TextUtils.htmlEncode(otp));
                        requestBuilder.append("</OTP><SPTP>");
                        requestBuilder.append(c2_2.a);
                        requestBuilder.append("</SPTP><BNKPP>");
                        requestXml = X.i(DMRCMNBMTSend.bankCode, "</BNKPP></MRREQ>", requestBuilder);
                        operationName = "DMRCMN_SubmitDBOTP";
                    }
                    // Both paths share the same posting code, with the tag set to the chosen
                    // operation name so the response can be told apart.
                    String soapEnvelope = sendScreen.basePage.buildSoapEnvelope(requestXml, operationName);
                    SoapRequest soapRequest = ServiceClient.post(ServiceClient.baseUrl + "AppService.asmx");
                    soapRequest.contentType = "application/soap+xml";
                    soapRequest.body = soapEnvelope.getBytes();
                    soapRequest.tag = operationName;
                    soapRequest.priority = 3;
                    // Both OTP kinds report to the same callback instance type with code 4.
                    soapRequest.build().execute(new HomeAdapter(4, this));
                    return;
                }
            }
            // Resends an OTP with the same otpMode split as case 11, but needs no input, so it
            // shows progress at once and skips validation.
            case 12: {
                BasePage.showProgressDialog(sendScreen);
                String requestXml;
                String operationName;
                if (sendScreen.otpMode == 1) {
                    // Sender resend matches case 7's request but also shows the progress dialog
                    // first.
                    StringBuilder requestBuilder = new StringBuilder("<MRREQ><REQTYPE>DMRCO</REQTYPE><MOBILENO>");
                    requestBuilder.append(AppConfig.mobileNo);
                    requestBuilder.append("</MOBILENO><SMSPWD>");
                    requestBuilder.append(AppConfig.smsPassword);
                    requestBuilder.append("</SMSPWD><CM>");
                    requestBuilder.append(TextUtils.htmlEncode(sendScreen.mobileEdit.getText().toString()));
                    requestBuilder.append("</CM><SPTP>");
                    requestBuilder.append(c2_2.a);
                    requestBuilder.append("</SPTP><LT>");
                    requestBuilder.append(AppConfig.latitude);
                    requestBuilder.append("</LT><LG>");
                    requestBuilder.append(AppConfig.longitude);
                    requestBuilder.append("</LG><GAC>");
                    requestBuilder.append(AppConfig.gac);
                    requestBuilder.append("</GAC><BNKPP>");
                    requestXml = X.i(DMRCMNBMTSend.bankCode, "</BNKPP></MRREQ>", requestBuilder);
                    operationName = "DMRCMN_ResendCOTP";
                } else {
                    // Beneficiary resend identifies the recipient by recipientId and sends no
                    // location fields.
                    StringBuilder requestBuilder = new StringBuilder("<MRREQ><REQTYPE>DMRDBO</REQTYPE><MOBILENO>");
                    requestBuilder.append(AppConfig.mobileNo);
                    requestBuilder.append("</MOBILENO><SMSPWD>");
                    requestBuilder.append(AppConfig.smsPassword);
                    requestBuilder.append("</SMSPWD><CM>");
                    requestBuilder.append(sendScreen.prefsStore.preferences.getString(SenderPreferences.senderMobNoKey, ""));
                    requestBuilder.append("</CM><RNO>");
                    requestBuilder.append(sendScreen.recipientId);
                    requestBuilder.append("</RNO><SPTP>");
                    requestBuilder.append(c2_2.a);
                    requestBuilder.append("</SPTP><BNKPP>");
                    requestXml = X.i(DMRCMNBMTSend.bankCode, "</BNKPP></MRREQ>", requestBuilder);
                    operationName = "DMRCMN_ResendDBOTP";
                }
                String soapEnvelope = sendScreen.basePage.buildSoapEnvelope(requestXml, operationName);
                // Posting goes through the screen's static helper, as in case 7.
                DMRCMNBMTSend.sendSoapRequest(sendScreen, soapEnvelope, operationName);
                return;
            }
            // Sender enrollment. Each field is checked in form order, and the first empty or
            // invalid one gets the message and focus, so only one problem is reported per click.
            default: {

                String senderMobile = sendScreen.enrollMobileInput.getText().toString();
                String senderFirstName = sendScreen.enrollFirstNameInput.getText().toString();
                String senderLastName = sendScreen.enrollLastNameInput.getText().toString();
                String senderAddress1 = sendScreen.enrollAddress1Input.getText().toString();
                String senderAddress2 = sendScreen.enrollAddress2Input.getText().toString();
                String senderAddress3 = sendScreen.enrollAddress3Input.getText().toString();
                String senderPincode = sendScreen.enrollPincodeInput.getText().toString();
                String senderCity = sendScreen.enrollCityInput.getText().toString();
                if (senderMobile.isEmpty()) {
                    sendScreen.basePageHelper.getClass();
                    DMRCMNBasePage.showMessage(sendScreen, "Kindly Provide Sender Mobile No.");
                    sendScreen.enrollMobileInput.requestFocus();
                } else if (senderMobile.length() != 10) {
                    sendScreen.basePageHelper.getClass();
                    DMRCMNBasePage.showMessage(sendScreen, "Kindly Provide 10 Digit Sender Mobile No.");
                    sendScreen.enrollMobileInput.requestFocus();
                } else if (senderFirstName.isEmpty()) {
                    sendScreen.basePageHelper.getClass();
                    DMRCMNBasePage.showMessage(sendScreen, "Kindly Provide Sender Name");
                    sendScreen.enrollFirstNameInput.requestFocus();
                } else if (senderLastName.isEmpty()) {
                    sendScreen.basePageHelper.getClass();
                    DMRCMNBasePage.showMessage(sendScreen, "Kindly Provide Sender Name");
                    sendScreen.enrollLastNameInput.requestFocus();
                } else if (senderAddress1.isEmpty()) {
                    sendScreen.basePageHelper.getClass();
                    DMRCMNBasePage.showMessage(sendScreen, "Kindly Provide Sender Address");
                    sendScreen.enrollAddress1Input.requestFocus();
                } else if (senderAddress2.isEmpty()) {
                    sendScreen.basePageHelper.getClass();
                    DMRCMNBasePage.showMessage(sendScreen, "Kindly Provide Sender Address");
                    sendScreen.enrollAddress2Input.requestFocus();
                } else if (senderAddress3.isEmpty()) {
                    sendScreen.basePageHelper.getClass();
                    DMRCMNBasePage.showMessage(sendScreen, "Kindly Provide Sender Address");
                    sendScreen.enrollAddress3Input.requestFocus();
                } else if (senderPincode.isEmpty()) {
                    sendScreen.basePageHelper.getClass();
                    DMRCMNBasePage.showMessage(sendScreen, "Kindly Provide Sender Pincode");
                    sendScreen.enrollPincodeInput.requestFocus();
                } else if (senderCity.isEmpty()) {
                    sendScreen.basePageHelper.getClass();
                    DMRCMNBasePage.showMessage(sendScreen, "Kindly Provide Sender City");
                    sendScreen.enrollCityInput.requestFocus();
                } else if (sendScreen.enrollStateSpinner.getSelectedItemPosition() >= 0) {
                    // The spinner position indexes stateList directly, so the list must be in the
                    // same order as the spinner's entries.
                    String stateCode = ((BankTypeItem) sendScreen.stateList.get(sendScreen.enrollStateSpinner.getSelectedItemPosition())).code;

                    StringBuilder requestBuilder = new StringBuilder("<MRREQ><REQTYPE>DMRCE</REQTYPE><MOBILENO>");
                    requestBuilder.append(AppConfig.mobileNo);
                    requestBuilder.append("</MOBILENO><SMSPWD>");
                    requestBuilder.append(AppConfig.smsPassword);
                    requestBuilder.append("</SMSPWD><CUSTOMERNO>");
                    requestBuilder.append(TextUtils.htmlEncode(senderMobile));
                    requestBuilder.append("</CUSTOMERNO><FNAME>");
                    requestBuilder.append(TextUtils.htmlEncode(senderFirstName));
                    requestBuilder.append("</FNAME><LNAME>");
                    requestBuilder.append(TextUtils.htmlEncode(senderLastName));
                    requestBuilder.append("</LNAME><AD1>");
                    requestBuilder.append(TextUtils.htmlEncode(senderAddress1));
                    requestBuilder.append("</AD1><AD2>");
                    requestBuilder.append(TextUtils.htmlEncode(senderAddress2));
                    requestBuilder.append("</AD2><AD3>");
                    requestBuilder.append(TextUtils.htmlEncode(senderAddress3));
                    requestBuilder.append("</AD3><PC>");
                    requestBuilder.append(TextUtils.htmlEncode(senderPincode));
                    requestBuilder.append("</PC><CITY>");
                    requestBuilder.append(TextUtils.htmlEncode(senderCity));
                    requestBuilder.append("</CITY><STATE>");
                    // The state code from the list is appended without encoding, unlike the typed
                    // fields.
                    requestBuilder.append(stateCode);
                    requestBuilder.append("</STATE><SPTP>");
                    requestBuilder.append(c2_2.a);
                    requestBuilder.append("</SPTP><LT>");
                    requestBuilder.append(AppConfig.latitude);
                    requestBuilder.append("</LT><LG>");
                    requestBuilder.append(AppConfig.longitude);
                    requestBuilder.append("</LG><GAC>");
                    requestBuilder.append(AppConfig.gac);
                    requestBuilder.append("</GAC><BNKPP>");
                    requestBuilder.append(DMRCMNBMTSend.bankCode);
                    requestBuilder.append("</BNKPP><CANO>");
                    // CANO is trimmed and encoded but not required; an empty input sends an empty
                    // CANO element.
                    requestBuilder.append(TextUtils.htmlEncode(sendScreen.enrollCanoInput.getText().toString().trim()));
                    requestBuilder.append("</CANO></MRREQ>");
                    String requestXml = requestBuilder.toString();
                    String soapEnvelope = sendScreen.basePage.buildSoapEnvelope(requestXml, "DMRCMN_CustomerEnroll");
                    BasePage.showProgressDialog(sendScreen);
                    SoapRequest soapRequest = ServiceClient.post(ServiceClient.baseUrl + "AppService.asmx");
                    soapRequest.contentType = "application/soap+xml";
                    soapRequest.body = soapEnvelope.getBytes();
                    soapRequest.tag = "DMRCMN_CustomerEnroll";
                    soapRequest.priority = 3;
                    // The callback receives this listener and the validated mobile, so follow-up
                    // steps can use the number that was enrolled.
                    soapRequest.build().execute(new EnrollCallback(8, this, senderMobile, false));
                    return;
                } else {
                    sendScreen.basePageHelper.getClass();
                    DMRCMNBasePage.showMessage(sendScreen, "Kindly Select Sender State");
                    sendScreen.enrollStateSpinner.requestFocus();
                }
                return;
            }
        }
    }

}
