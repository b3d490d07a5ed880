/*
 * Handles taps on the buttons and list items of many dialogs across the dashboard screens. The
 * constructor stores an action code and a target object. onClick switches on the code, casts the
 * target to the type that branch expects, and reaches the screen through it, often by way of one
 * or two listener or holder objects. Most branches reset a form's inputs and focus after a result
 * dialog, or finish one screen and open another. A few start work: the settlement branch builds an
 * XML request and sends it as a SOAP call, the pending-transactions branch resends each stored
 * transaction, and the KYC branch launches the camera or the gallery. Several branches also write
 * shared static state, such as AppConfig.lastSearchText, BaseActivity.selectedWallet and static
 * fields of the screens, and later code reads those values.
 */
package app.dashboard.listeners;

import android.view.View;
import com.mivavel.R;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.core.content.FileProvider;

import com.norvalia.BasePage;
import com.mivavel.dashboard.AEPSSettlement;
import com.mivavel.dashboard.BaseActivity;
import com.mivavel.dashboard.ChangeMobNo;
import com.mivavel.dashboard.ChangePwd;
import com.mivavel.dashboard.ComplaintRegister;
import com.mivavel.dashboard.DTHActivation_customer;
import com.mivavel.dashboard.DTHRefresh;
import com.mivavel.dashboard.EditProfile;
import com.mivavel.dashboard.Enquiry;
import com.mivavel.dashboard.ForgetPwd;
import com.mivavel.dashboard.HomePage;
import com.mivavel.dashboard.LoginActivity;
import com.mivavel.dashboard.MemberRegistration;
import com.mivavel.dashboard.MyProfile;
import com.mivavel.dashboard.New_KYCUpload;
import com.mivavel.dashboard.OServicesInput;
import com.mivavel.dashboard.OfflineTranscation;
import com.mivavel.dashboard.PendingTranscation;
import com.mivavel.dashboard.Registration;
import com.mivavel.dashboard.TopupRequest;
import com.mivavel.dashboard.TopupTransfer;
import com.mivavel.dashboard.VoucherEntry;
import com.mivavel.dashboard.memberdebit;

import java.io.File;
import java.util.ArrayList;

import app.adapters.ActionClickListener;
import actions.ActionCallback;
import permission.PermissionChecker;
import app.billpay.ButtonClickListener;
import app.network.ServiceClient;
import config.AppConfig;
import complaint.ComplaintRequest;
import dialogdata.SettlementData;
import transfer.TransferHolder;
import app.callback.AlertDialogBuilder;
import app.callback.DialogActionListener;
import app.callbacks.CallbackHandler;
import navigation.HomeNavigator;
import helpers.DialogHelper;
import factory.PermissionDialogFactory;
import app.network.soap.SoapRequest;
import app.response.ResultDispatcher;
import tasks.Constants;
import models.PaymentInfo;

/**
 * Dialog button handler shared by several screens; {@code action} selects which screen's handling runs.
 */
public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    /**
     * Selects the branch that onClick runs. Codes 0 to 24 each have their own branch, and every
     * other value falls through to the permission request in default.
     */
    public final int action;
    /**
     * Holds the payload for the chosen case, and each branch casts it to a different type. A code
     * paired with the wrong kind of object throws ClassCastException on click.
     */
    public final Object target;

    public DialogClickListener2(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Copied into a local variable once, so every branch casts this value.
        Object target = this.target;
        switch (this.action) {
            case 0:
                ((AlertDialog) dialog).getButton(-1).setClickable(false);
                dialog.dismiss();
                SettlementData settlementData = (SettlementData) target;
                AEPSSettlement settlement = settlementData.activity;
                double amount = settlementData.amount;
                String accountNumber = settlementData.accountNumber;
                try {
                    // With no network, an alert is shown and nothing is sent. The dialog has
                    // already been dismissed by this point.
                    if (!BasePage.isNetworkAvailable(settlement)) {
                        BasePage.showAlertDialog(settlement, R.drawable.ic_alert, settlement.getResources().getString(R.string.err_no_internet));
                        return;
                    }
                    // The credentials come from the shared AppConfig and are trimmed, so stray
                    // spaces do not end up inside the MOBILENO and SMSPWD tags.
                    String mobileNumber = AppConfig.mobileNumber.trim();
                    String smsPassword = AppConfig.smsPassword.trim();
                    StringBuilder sb = new StringBuilder("<MRREQ><REQTYPE>ASCR</REQTYPE><MOBILENO>");
                    sb.append(mobileNumber);
                    sb.append("</MOBILENO><SMSPWD>");
                    sb.append(smsPassword);
                    sb.append("</SMSPWD><STYPE>");
                    // The settlement type is written as 1 when enableRadio is checked and as 2
                    // otherwise.
                    sb.append(settlement.enableRadio.isChecked() ? 1 : 2);
                    sb.append("</STYPE>");
                    sb.append("<SAMOUNT>");
                    // StringBuilder.append(double) writes Java's decimal form, so an amount of 500
                    // goes out as 500.0.
                    sb.append(amount);
                    sb.append("</SAMOUNT>");
                    sb.append("<BID>");
                    sb.append(settlement.selectedBankIndex);
                    sb.append("</BID>");
                    sb.append("<ACNO>");
                    sb.append(accountNumber);
                    sb.append("</ACNO>");
                    sb.append("<REMARKS>");
                    // Remarks are free text, so htmlEncode escapes characters such as < and & that
                    // would break the XML. The other values are appended as they are.
                    sb.append(TextUtils.htmlEncode(settlement.remarksEdit.getText().toString()));
                    sb.append("</REMARKS>");
                    sb.append("</MRREQ>");
                    // Wraps the inner MRREQ XML in a SOAP envelope for the
                    // AEPSSettlementConfirmRequest operation. The request tag below uses the same
                    // name.
                    String envelope = BasePage.buildSoapEnvelope(sb.toString(), "AEPSSettlementConfirmRequest");
                    // The progress dialog is shown before the call is queued, and this branch does
                    // not close it.
                    BasePage.showProgressDialog(settlement);
                    SoapRequest newRequest = ServiceClient.newRequest("https://www.payments.example/mRechargewsa/OtherService.asmx");
                    newRequest.contentType = "application/soap+xml";
                    newRequest.body = envelope.getBytes();
                    newRequest.tag = "AEPSSettlementConfirmRequest";
                    // Asks for up to three retries. The request runs asynchronously, and its
                    // result goes to an AEPSSettlementCallback bound to this settlement screen.
                    newRequest.retryCount = 3;
                    newRequest.execute().enqueue(new AEPSSettlementCallback(settlement));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                dialog.dismiss();
                ((HomeNavigator) (Context) ((ActionCallback) target).context).navigate();
                return;
            case 2:
                CallbackHandler callbackHandler = (CallbackHandler) target;
                ((ChangeMobNo) ((ButtonClickListener) callbackHandler.target).target).newMobileInput.setText("");
                ((ChangeMobNo) ((ButtonClickListener) callbackHandler.target).target).confirmMobileInput.setText("");
                // The password input is cleared only when PIN entry is enabled in AppConfig. The
                // same flag guards the PIN-style fields in the later branches.
                if (AppConfig.pinEnabled) {
                    ((ChangeMobNo) ((ButtonClickListener) callbackHandler.target).target).passwordInput.setText("");
                }
                ((ChangeMobNo) ((ButtonClickListener) callbackHandler.target).target).newMobileInput.requestFocus();
                return;
            case 3:
                ResultDispatcher resultDispatcher = (ResultDispatcher) target;
                ((ChangePwd) ((ButtonClickListener) resultDispatcher.listener).target).finish();
                BaseActivity.logout((ChangePwd) ((ButtonClickListener) resultDispatcher.listener).target);
                return;
            case 4:
                ComplaintRequest complaintRequest = (ComplaintRequest) target;
                ((EditText) complaintRequest.numberEdit).setText("");
                ((EditText) complaintRequest.messageEdit).setText("");
                ((EditText) complaintRequest.numberEdit).requestFocus();
                return;
            case 5:
                CallbackHandler callbackHandler2 = (CallbackHandler) target;
                // Setting the complaint adapter again resets the spinner's chosen item before the
                // text inputs are cleared.
                ComplaintFormListener complaintForm = (ComplaintFormListener) callbackHandler2.target;
                ((Spinner) complaintForm.spinner).setAdapter(((ComplaintRegister) complaintForm.activity).complaintAdapter);
                ((EditText) ((ComplaintFormListener) callbackHandler2.target).complaintEdit).setText("");
                if (AppConfig.pinEnabled) {
                    ((EditText) ((ComplaintFormListener) callbackHandler2.target).pinEdit).setText("");
                }
                ((EditText) ((ComplaintFormListener) callbackHandler2.target).complaintEdit).requestFocus();
                return;
            case 6:
                dialog.dismiss();
                CallbackHandler callbackHandler3 = (CallbackHandler) target;
                ((DTHActivation_customer) ((ButtonClickListener) callbackHandler3.target).target).setResult(-1);
                ((DTHActivation_customer) ((ButtonClickListener) callbackHandler3.target).target).finish();
                return;
            case 7:
                ResultDispatcher resultDispatcher2 = (ResultDispatcher) target;
                ((DTHRefresh) ((ActionClickListener) resultDispatcher2.listener).target).numberInput.setText("");
                ((DTHRefresh) ((ActionClickListener) resultDispatcher2.listener).target).refreshButton.setClickable(true);
                // Clears the number, makes the refresh button tappable again and closes the shared
                // progress dialog.
                BasePage.dismissProgressDialog();
                return;
            case 8:
                AlertDialogBuilder alertDialogBuilder = (AlertDialogBuilder) target;
                ((EditProfile) ((ButtonClickListener) alertDialogBuilder.listener).target).finish();
                // The profile editor is finished first, and MyProfile is then started from that
                // same activity with the forward transition.
                Intent intent = new Intent((EditProfile) ((ButtonClickListener) alertDialogBuilder.listener).target, MyProfile.class);
                ((EditProfile) ((ButtonClickListener) alertDialogBuilder.listener).target).overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd);
                ((EditProfile) ((ButtonClickListener) alertDialogBuilder.listener).target).startActivity(intent);
                return;
            case 9:
                ResultDispatcher resultDispatcher3 = (ResultDispatcher) target;
                ((EnquiryClickListener) resultDispatcher3.listener).enquiry.thirdInput.setText("");
                ((EnquiryClickListener) resultDispatcher3.listener).enquiry.firstInput.setText("");
                ((EnquiryClickListener) resultDispatcher3.listener).enquiry.fifthInput.setText("");
                ((EnquiryClickListener) resultDispatcher3.listener).enquiry.fourthInput.setText("");
                ((EnquiryClickListener) resultDispatcher3.listener).enquiry.secondInput.setText("");
                ((EnquiryClickListener) resultDispatcher3.listener).enquiry.seventhInput.setText("");
                // resultLabel is static on Enquiry, not a field of the screen held by the listener.
                Enquiry.resultLabel.setText(R.string.enquiry_sent);
                ((EnquiryClickListener) resultDispatcher3.listener).enquiry.sixthInput.setText("");
                ((EnquiryClickListener) resultDispatcher3.listener).enquiry.firstInput.requestFocus();
                // All seven enquiry inputs are cleared and focus returns to the first one before
                // the dialog closes.
                dialog.dismiss();
                return;
            case 10:
                ResultDispatcher resultDispatcher4 = (ResultDispatcher) target;
                ((ForgetPwd) ((ButtonClickListener) resultDispatcher4.listener).target).setResult(-1);
                ((ForgetPwd) ((ButtonClickListener) resultDispatcher4.listener).target).finish();
                return;
            case 11:
                // Sets the backward transition on the home screen, then logs out from it.
                HomePage homePage = (HomePage) target;
                homePage.overridePendingTransition(R.attr.trans_enter_back, R.attr.trans_exit_back);
                BaseActivity.logout(homePage);
                return;
            case 12:
                // Sends the user to the device home screen with an ACTION_MAIN intent in the HOME
                // category, then finishes the login screen.
                Intent homeIntent = new Intent("android.intent.action.MAIN");
                homeIntent.addCategory("android.intent.category.HOME");
                homeIntent.setFlags(67108864);
                homeIntent.setFlags(32768);
                ((LoginActivity) target).startActivity(homeIntent);
                ((LoginActivity) target).finish();
                return;
            case 13:
                // Resets every registration input and the state spinner, then finishes the screen
                // and opens LoginActivity with the backward transition.
                ResultDispatcher resultDispatcher5 = (ResultDispatcher) target;
                ((MemberRegistration) ((ButtonClickListener) resultDispatcher5.listener).target).fname.setText("");
                ((MemberRegistration) ((ButtonClickListener) resultDispatcher5.listener).target).lname.setText("");
                ((MemberRegistration) ((ButtonClickListener) resultDispatcher5.listener).target).address.setText("");
                ((MemberRegistration) ((ButtonClickListener) resultDispatcher5.listener).target).pincode.setText("");
                ((MemberRegistration) ((ButtonClickListener) resultDispatcher5.listener).target).email.setText("");
                ((MemberRegistration) ((ButtonClickListener) resultDispatcher5.listener).target).lname.requestFocus();
                ((MemberRegistration) ((ButtonClickListener) resultDispatcher5.listener).target).state.setSelection(0);
                ((MemberRegistration) ((ButtonClickListener) resultDispatcher5.listener).target).finish();
                Intent loginIntent = new Intent((MemberRegistration) ((ButtonClickListener) resultDispatcher5.listener).target, LoginActivity.class);
                ((MemberRegistration) ((ButtonClickListener) resultDispatcher5.listener).target).startActivity(loginIntent);
                ((MemberRegistration) ((ButtonClickListener) resultDispatcher5.listener).target).overridePendingTransition(R.attr.trans_enter_back, R.attr.trans_exit_back);
                dialog.dismiss();
                return;
            case 14:
                // item 0 takes a photo with the camera, item 1 picks an image from the gallery
                if (which == 0) {
                    New_KYCUpload upload = (New_KYCUpload) target;
                    // checkPermission returns 0 (PERMISSION_GRANTED) only when camera access is
                    // granted. Otherwise permission is requested with code 8 and nothing is
                    // captured on this tap, so the user has to choose the camera again after
                    // granting it.
                    if (PermissionChecker.checkPermission(upload, "android.permission.CAMERA") != 0) {
                        DialogHelper.requestPermissions(upload, new String[]{"android.permission.CAMERA"}, 8);
                        return;
                    }
                    // The name carries the current time in milliseconds, so each capture gets a
                    // new file such as IMG_<millis>.jpg in the app's cache directory.
                    String fileName = "IMG_" + System.currentTimeMillis() + ".jpg";
                    File cacheDir = upload.getCacheDir();
                    File file = new File(cacheDir, fileName);
                    // FileProvider turns the cache file into a content URI under the authority
                    // <package>.provider, which the camera app can write to. That authority has to
                    // match the provider declared for the app.
                    Uri imageUri = FileProvider.getUriForFile(upload, upload.getPackageName() + ".provider", file);
                    // The URI is stored on the screen before launch, so the code that handles the
                    // capture result can read the same file.
                    upload.imageUri = imageUri;
                    upload.captureLauncher.launch(imageUri);
                    return;
                } else if (which == 1) {
                    New_KYCUpload galleryUpload = (New_KYCUpload) target;
                    // ACTION_PICK on the external images collection lets the user choose an
                    // existing picture, and the result comes back through pickImageLauncher.
                    Intent pickIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    galleryUpload.pickImageLauncher.launch(pickIntent);
                    return;
                } else {
                    // Any item index other than 0 or 1 does nothing.
                    return;
                }
            case 15:
                CallbackHandler callbackHandler4 = (CallbackHandler) target;
                ((OServicesInput) ((ButtonClickListener) callbackHandler4.target).target).spMSelection.setAdapter(((OServicesInput) ((ButtonClickListener) callbackHandler4.target).target).sType);
                ((OServicesInput) ((ButtonClickListener) callbackHandler4.target).target).edReferencData.setText("");
                ((OServicesInput) ((ButtonClickListener) callbackHandler4.target).target).edAmount.setText("");
                ((OServicesInput) ((ButtonClickListener) callbackHandler4.target).target).edMobile.setText("");
                ((OServicesInput) ((ButtonClickListener) callbackHandler4.target).target).edCustomerName.setText("");
                ((OServicesInput) ((ButtonClickListener) callbackHandler4.target).target).dateInput.setText("");
                ((OServicesInput) ((ButtonClickListener) callbackHandler4.target).target).edEmailId.setText("");
                if (AppConfig.pinEnabled) {
                    ((OServicesInput) ((ButtonClickListener) callbackHandler4.target).target).edRemark.setText("");
                }
                ((OServicesInput) ((ButtonClickListener) callbackHandler4.target).target).edReferencData.requestFocus();
                dialog.dismiss();
                return;
            case 16:
                ((OfflineTranscation) ((ButtonClickListener) target).target).btnSubmit.setClickable(true);
                dialog.dismiss();
                return;
            case 17:
                // resend every pending transaction with the request type matching its service
                ButtonClickListener pendingListener = (ButtonClickListener) target;
                // The list size is read again on each pass. An empty list sends nothing and shows
                // no alert.
                for (int index = 0; index < ((PendingTranscation) pendingListener.target).transactions.size(); index++) {
                    String serviceType = ((PaymentInfo) ((PendingTranscation) pendingListener.target).transactions.get(index)).serviceType;
                    String customerNumber = ((PaymentInfo) ((PendingTranscation) pendingListener.target).transactions.get(index)).customerId;
                    String amountText = ((PaymentInfo) ((PendingTranscation) pendingListener.target).transactions.get(index)).amount;
                    String operatorCode = ((PaymentInfo) ((PendingTranscation) pendingListener.target).transactions.get(index)).operatorSmsCode;
                    String transactionId = String.valueOf(((PaymentInfo) ((PendingTranscation) pendingListener.target).transactions.get(index)).transactionId);
                    // serviceType is matched with case-sensitive equals, and an entry whose type
                    // is not Prepaid, Dth or Postpaid sends nothing. For example, a Dth entry with
                    // amount "150" gives <AMT>150.0</AMT> and goes out as DTHRecharge.
                    if (serviceType.equals("Prepaid")) {
                        ((PendingTranscation) pendingListener.target).requestXml = "<MRREQ><REQTYPE>MRCH</REQTYPE><MOBILENO>" + AppConfig.mobileNumber + "</MOBILENO><SMSPWD>" + AppConfig.smsPassword + "</SMSPWD><OPCODE>" + operatorCode + "</OPCODE><CMOBNO>" + customerNumber.trim() + "</CMOBNO><AMT>" + Double.parseDouble(amountText) + "</AMT><STV>1</STV></MRREQ>";
                        // pendingTransactionId is one shared value, overwritten by each entry that
                        // the loop sends.
                        AppConfig.pendingTransactionId = transactionId;
                        PendingTranscation pendingTranscation = (PendingTranscation) pendingListener.target;
                        PendingTranscation.sendSoapRequest(pendingTranscation, "MobileRecharge", pendingTranscation.requestXml);
                    }
                    if (serviceType.equals("Dth")) {
                        ((PendingTranscation) pendingListener.target).requestXml = "<MRREQ><REQTYPE>DRCH</REQTYPE><MOBILENO>" + AppConfig.mobileNumber + "</MOBILENO><SMSPWD>" + AppConfig.smsPassword + "</SMSPWD><OPCODE>" + operatorCode + "</OPCODE><CID>" + customerNumber.trim() + "</CID><AMT>" + Double.parseDouble(amountText) + "</AMT><STV>1</STV></MRREQ>";
                        AppConfig.pendingTransactionId = transactionId;
                        PendingTranscation pendingTranscation2 = (PendingTranscation) pendingListener.target;
                        PendingTranscation.sendSoapRequest(pendingTranscation2, "DTHRecharge", pendingTranscation2.requestXml);
                    }
                    if (serviceType.equals("Postpaid")) {
                        ((PendingTranscation) pendingListener.target).requestXml = "<MRREQ><REQTYPE>PPB</REQTYPE><MOBILENO>" + AppConfig.mobileNumber + "</MOBILENO><SMSPWD>" + AppConfig.smsPassword + "</SMSPWD><OPCODE>" + operatorCode + "</OPCODE><CMOBNO>" + customerNumber.trim() + "</CMOBNO><AMT>" + Double.parseDouble(amountText) + "</AMT><STV>0</STV></MRREQ>";
                        AppConfig.pendingTransactionId = transactionId;
                        PendingTranscation pendingTranscation3 = (PendingTranscation) pendingListener.target;
                        PendingTranscation.sendSoapRequest(pendingTranscation3, "PostPaidBillPay", pendingTranscation3.requestXml);
                    }
                    // The success alert appears once the loop reaches the last entry, right after
                    // that entry's request is handed to sendSoapRequest.
                    if (index == ((PendingTranscation) pendingListener.target).transactions.size() - 1) {
                        BasePage.showAlertDialog((PendingTranscation) pendingListener.target, R.drawable.ic_success, "All transactions are executed succcessfully ");
                    }
                }
                return;
            case 18:
                CallbackHandler callbackHandler5 = (CallbackHandler) target;
                ((Registration) ((ButtonClickListener) callbackHandler5.target).target).addressInput.setText("");
                ((Registration) ((ButtonClickListener) callbackHandler5.target).target).edtMobile.setText("");
                ((Registration) ((ButtonClickListener) callbackHandler5.target).target).edtFirmName.setText("");
                ((Registration) ((ButtonClickListener) callbackHandler5.target).target).emailInput.setText("");
                ((Registration) ((ButtonClickListener) callbackHandler5.target).target).edtPinCode.setText("");
                ((Registration) ((ButtonClickListener) callbackHandler5.target).target).edtPan.setText("");
                ((Registration) ((ButtonClickListener) callbackHandler5.target).target).edtGstin.setText("");
                ((Registration) ((ButtonClickListener) callbackHandler5.target).target).aadhaarInput.setText("");
                // The state, city and sStateSpinner spinners are static on Registration, so they
                // are reset through the class and not through the screen instance.
                Registration.statespinner.setSelection(0);
                Registration.citySpinner.setSelection(0);
                Registration.sStateSpinner.setSelection(0);
                ((Registration) ((ButtonClickListener) callbackHandler5.target).target).edtMobile.requestFocus();
                // The bank spinner's adapter is reset only while listShown is set (the scheme list was shown).
                if (((Registration) ((ButtonClickListener) callbackHandler5.target).target).listShown) {
                    Registration.distspinner.setAdapter(((Registration) ((ButtonClickListener) callbackHandler5.target).target).sCategoryAdapter);
                }
                dialog.dismiss();
                // Closes the dialog and the shared progress dialog before the follow-up task
                // starts.
                BasePage.dismissProgressDialog();
                Registration registration = (Registration) ((ButtonClickListener) callbackHandler5.target).target;
                try {
                    // Once the form is reset, a Constants task is started for the registration
                    // screen. Anything thrown while starting it is printed and ignored.
                    new Constants(registration, new androidx.emoji2.text.z_2(7)).execute();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 19:
                dialog.dismiss();
                try {
                    TopupRequest topupRequest = (TopupRequest) target;
                    // The screen is passed as both of the first two arguments, together with the
                    // current static wallet choice.
                    TopupRequest.sendTopupRequest(topupRequest, topupRequest, BaseActivity.selectedWallet);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 20:
                TopupRequestResponseHandler topupHandler = (TopupRequestResponseHandler) target;
                // paymentModeAdapter is static on TopupRequest. Assigning it again resets the
                // chosen payment mode.
                topupHandler.topupRequest.paymentModeSpinner.setAdapter(TopupRequest.paymentModeAdapter);
                topupHandler.topupRequest.amountInput.setText("");
                topupHandler.topupRequest.referenceInput.setText("");
                topupHandler.topupRequest.bankLayout.setVisibility(View.VISIBLE);
                topupHandler.topupRequest.chequeLayout.setVisibility(View.GONE);
                // Wallet 1 is written back to the shared BaseActivity.selectedWallet, and
                // walletRadio is checked.
                BaseActivity.selectedWallet = 1;
                topupHandler.topupRequest.walletRadio.setChecked(true);
                topupHandler.topupRequest.amountInput.requestFocus();
                // The static image fields are emptied, so no earlier picture data is left in them
                // for the next request.
                TopupRequest.imageBase64 = "";
                TopupRequest.imageName = "";
                TopupRequest.imageType = "";
                topupHandler.topupRequest.imageLayout.setVisibility(View.GONE);
                TopupRequest topupRequest3 = topupHandler.topupRequest;
                // The preview goes back to the platform gallery icon. A null theme loads it
                // without theming.
                topupRequest3.imgView.setImageDrawable(topupRequest3.getResources().getDrawable(android.R.drawable.ic_menu_gallery, null));
                dialog.dismiss();
                return;
            case 21:
                // Empties the shared last search text before the transfer form is reset.
                AppConfig.lastSearchText = "";
                TransferHolder transferHolder = (TransferHolder) target;
                ((TopupTransfer) ((TopupTransferDialogListener) ((ResponseHandler) transferHolder.handler).target).owner.target).memberSearch.setText("");
                ((TopupTransfer) ((TopupTransferDialogListener) ((ResponseHandler) transferHolder.handler).target).owner.target).amountField.setText("");
                if (AppConfig.pinEnabled) {
                    ((TopupTransfer) ((TopupTransferDialogListener) ((ResponseHandler) transferHolder.handler).target).owner.target).pinInput.setText("");
                }
                BaseActivity.selectedWallet = 1;
                ((TopupTransfer) ((TopupTransferDialogListener) ((ResponseHandler) transferHolder.handler).target).owner.target).creditCheckBox.setChecked(false);
                ((TopupTransfer) ((TopupTransferDialogListener) ((ResponseHandler) transferHolder.handler).target).owner.target).memberDetailsLayout.setVisibility(View.GONE);
                ((TopupTransfer) ((TopupTransferDialogListener) ((ResponseHandler) transferHolder.handler).target).owner.target).memberSearch.requestFocus();
                ((TopupTransfer) ((TopupTransferDialogListener) ((ResponseHandler) transferHolder.handler).target).owner.target).memberVerified = false;
                return;
            case 22:
                AppConfig.lastSearchText = "";
                ResponseHandler voucherHandler = (ResponseHandler) target;
                ((VoucherEntryClickListener) voucherHandler.target).activity.searchField.setText("");
                // dateView is static on VoucherEntry, unlike the other inputs, which belong to the
                // screen held by the listener.
                VoucherEntry.dateView.setText("");
                ((VoucherEntryClickListener) voucherHandler.target).activity.amountInput.setText("");
                ((VoucherEntryClickListener) voucherHandler.target).activity.nameInput.setText("");
                ((VoucherEntryClickListener) voucherHandler.target).activity.refNoInput.setText("");
                ((VoucherEntryClickListener) voucherHandler.target).activity.detailPanel.setVisibility(View.GONE);
                BaseActivity.selectedWallet = 1;
                // reset both dates to today (Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH)
                VoucherEntry.currentYear = ((VoucherEntryClickListener) voucherHandler.target).activity.calendar.get(1);
                // Calendar.MONTH counts from 0, so adding 1 stores a month that counts from 1.
                // March is read as 2 and stored as 3.
                VoucherEntry.currentMonth = ((VoucherEntryClickListener) voucherHandler.target).activity.calendar.get(2) + 1;
                VoucherEntry.currentDay = ((VoucherEntryClickListener) voucherHandler.target).activity.calendar.get(5);
                // The selected date takes the same values, so the current and selected date fields
                // match after the reset.
                VoucherEntry.selectedYear = VoucherEntry.currentYear;
                VoucherEntry.selectedMonth = VoucherEntry.currentMonth;
                VoucherEntry.selectedDay2 = VoucherEntry.currentDay;
                ((VoucherEntryClickListener) voucherHandler.target).activity.searchField.requestFocus();
                return;
            case 23:
                // Clears the member debit form, resets the wallet to 1 and clears panelVisible (member verified).
                AppConfig.lastSearchText = "";
                ResponseHandler debitHandler = (ResponseHandler) target;
                ((memberdebit) ((ButtonClickListener) ((DialogActionListener) debitHandler.target).second).target).memberSearch.setText("");
                ((memberdebit) ((ButtonClickListener) ((DialogActionListener) debitHandler.target).second).target).amountInput.setText("");
                ((memberdebit) ((ButtonClickListener) ((DialogActionListener) debitHandler.target).second).target).remarkInput.setText("");
                if (AppConfig.pinEnabled) {
                    ((memberdebit) ((ButtonClickListener) ((DialogActionListener) debitHandler.target).second).target).pinInput.setText("");
                }
                ((memberdebit) ((ButtonClickListener) ((DialogActionListener) debitHandler.target).second).target).detailPanel.setVisibility(View.GONE);
                BaseActivity.selectedWallet = 1;
                ((memberdebit) ((ButtonClickListener) ((DialogActionListener) debitHandler.target).second).target).memberSearch.requestFocus();
                ((memberdebit) ((ButtonClickListener) ((DialogActionListener) debitHandler.target).second).target).panelVisible = false;
                return;
            case 24:
                ((memberdebit) ((ButtonClickListener) target).target).memberSearch.requestFocus();
                dialog.dismiss();
                return;
            default:
                // Every code not handled above lands here. The factory's permission list is copied
                // into a String array and requested with the factory's request code.
                PermissionDialogFactory permissionDialogFactory = (PermissionDialogFactory) target;
                DialogHelper.requestPermissions((Activity) permissionDialogFactory.activity, (String[]) ((ArrayList) permissionDialogFactory.permissions).toArray(new String[0]), permissionDialogFactory.requestCode);
                return;
        }
    }
}
