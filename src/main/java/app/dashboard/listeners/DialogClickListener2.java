package app.dashboard.listeners;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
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

import actions.ActionClickListener;
import actions.ActionCallback;
import permission.PermissionChecker;
import app.billpay.ButtonClickListener;
import app.network.ServiceClient;
import config.AppConfig;
import complaint.ComplaintRequest;
import dialogdata.SettlementData;
import dialogdata.TransferHolder;
import app.callback.AlertDialogBuilder;
import app.callback.DialogActionListener;
import app.callbacks.CallbackHandler;
import navigation.HomeNavigator;
import helpers.DialogHelper;
import factory.PermissionDialogFactory;
import app.network.soap.SoapRequest;
import app.response.ResultDispatcher;
import tasks.Constants;
import transactions.PaymentInfo;

/**
 * Dialog button handler shared by several screens; {@code action} selects which screen's handling runs.
 */
public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick. Each value expects a different type in target.
     */
    public final int action;
    /**
     * Its runtime type must match the action's branch, or the cast in onClick throws
     * ClassCastException.
     */
    public final Object target;

    public DialogClickListener2(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object target = this.target;
        switch (this.action) {
            // AEPS settlement confirmation. The positive button is made unclickable before the
            // dialog closes, so a second tap cannot enqueue the request twice.
            case 0:
                ((AlertDialog) dialog).getButton(-1).setClickable(false);
                dialog.dismiss();
                SettlementData settlementData = (SettlementData) target;
                AEPSSettlement settlement = (AEPSSettlement) settlementData.activity;
                double amount = settlementData.amount;
                String accountNumber = (String) settlementData.accountNumber;
                try {
                    // With no network, only an alert is shown. The request is never built.
                    if (!BasePage.isNetworkAvailable(settlement)) {
                        BasePage.showAlertDialog(settlement, 2131230943, settlement.getResources().getString(2131886215));
                        return;
                    }
                    // The stored credentials are trimmed here, so stray whitespace never reaches
                    // the request.
                    String mobileNumber = AppConfig.mobileNumber.trim();
                    String smsPassword = AppConfig.smsPassword.trim();
                    StringBuilder sb = new StringBuilder("<MRREQ><REQTYPE>ASCR</REQTYPE><MOBILENO>");
                    sb.append(mobileNumber);
                    sb.append("</MOBILENO><SMSPWD>");
                    sb.append(smsPassword);
                    sb.append("</SMSPWD><STYPE>");
                    // A checked settlement type button sends STYPE 1. Anything else sends 2.
                    sb.append(settlement.settlementTypeButton.isChecked() ? 1 : 2);
                    sb.append("</STYPE>");
                    sb.append("<SAMOUNT>");
                    // The amount is appended as a double, so 500 is written as "500.0".
                    sb.append(amount);
                    sb.append("</SAMOUNT>");
                    sb.append("<BID>");
                    sb.append(settlement.bankId);
                    sb.append("</BID>");
                    sb.append("<ACNO>");
                    sb.append(accountNumber);
                    sb.append("</ACNO>");
                    sb.append("<REMARKS>");
                    sb.append(settlement.remarksEdit.getText().toString());
                    sb.append("</REMARKS>");
                    sb.append("</MRREQ>");
                    // The envelope's operation name and the request tag are both
                    // "AEPSSettlementConfirmRequest". They must stay in step.
                    String envelope = BasePage.buildSoapEnvelope(sb.toString(), "AEPSSettlementConfirmRequest");
                    // The progress dialog opens before the request is enqueued. Closing it is left
                    // to the callback.
                    BasePage.showProgressDialog(settlement);
                    SoapRequest newRequest = ServiceClient.newRequest("https://www.payments.example/mRechargewsa/OtherService.asmx");
                    newRequest.contentType = "application/soap+xml";
                    newRequest.body = envelope.getBytes();
                    newRequest.tag = "AEPSSettlementConfirmRequest";
                    newRequest.retryCount = 3;
                    // The call is asynchronous, so this branch returns before any response
                    // arrives.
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
                // Clears the mobile-number form for another entry. The PIN field is touched only
                // when PINs are enabled.
                CallbackHandler callbackHandler = (CallbackHandler) target;
                ((ChangeMobNo) ((ButtonClickListener) callbackHandler.listener).owner).newMobileEdit.setText("");
                ((ChangeMobNo) ((ButtonClickListener) callbackHandler.listener).owner).confirmMobileEdit.setText("");
                if (AppConfig.pinEnabled) {
                    ((ChangeMobNo) ((ButtonClickListener) callbackHandler.listener).owner).pinEdit.setText("");
                }
                ((ChangeMobNo) ((ButtonClickListener) callbackHandler.listener).owner).newMobileEdit.requestFocus();
                return;
            case 3:
                ResultDispatcher resultDispatcher = (ResultDispatcher) target;
                ((ChangePwd) ((ButtonClickListener) resultDispatcher.listener).owner).finish();
                BaseActivity.logout((ChangePwd) ((ButtonClickListener) resultDispatcher.listener).owner);
                return;
            case 4:
                // Clears both complaint fields and puts the cursor back in the number field.
                ComplaintRequest complaintRequest = (ComplaintRequest) target;
                ((EditText) complaintRequest.numberEdit).setText("");
                ((EditText) complaintRequest.messageEdit).setText("");
                ((EditText) complaintRequest.numberEdit).requestFocus();
                return;
            case 5:
                CallbackHandler callbackHandler2 = (CallbackHandler) target;
                ComplaintFormListener complaintForm = (ComplaintFormListener) callbackHandler2.listener;
                ((Spinner) complaintForm.spinner).setAdapter(((ComplaintRegister) complaintForm.activity).serviceAdapter);
                ((EditText) ((ComplaintFormListener) callbackHandler2.listener).complaintEdit).setText("");
                if (AppConfig.pinEnabled) {
                    ((EditText) ((ComplaintFormListener) callbackHandler2.listener).pinEdit).setText("");
                }
                ((EditText) ((ComplaintFormListener) callbackHandler2.listener).complaintEdit).requestFocus();
                return;
            case 6:
                dialog.dismiss();
                CallbackHandler callbackHandler3 = (CallbackHandler) target;
                ((DTHActivation_customer) ((ButtonClickListener) callbackHandler3.listener).owner).setResult(-1);
                ((DTHActivation_customer) ((ButtonClickListener) callbackHandler3.listener).owner).finish();
                return;
            case 7:
                ResultDispatcher resultDispatcher2 = (ResultDispatcher) target;
                ((DTHRefresh) ((ActionClickListener) resultDispatcher2.listener).activity).customerIdEdit.setText("");
                ((DTHRefresh) ((ActionClickListener) resultDispatcher2.listener).activity).submitButton.setClickable(true);
                BasePage.dismissProgressDialog();
                return;
            case 8:
                // Leaves EditProfile and opens MyProfile with a custom transition.
                AlertDialogBuilder alertDialogBuilder = (AlertDialogBuilder) target;
                ((EditProfile) ((ButtonClickListener) alertDialogBuilder.listener).owner).finish();
                Intent intent = new Intent((EditProfile) ((ButtonClickListener) alertDialogBuilder.listener).owner, MyProfile.class);
                ((EditProfile) ((ButtonClickListener) alertDialogBuilder.listener).owner).overridePendingTransition(2130772022, 2130772023);
                ((EditProfile) ((ButtonClickListener) alertDialogBuilder.listener).owner).startActivity(intent);
                return;
            case 9:
                ResultDispatcher resultDispatcher3 = (ResultDispatcher) target;
                ((EnquiryClickListener) resultDispatcher3.listener).activity.firmEdit.setText("");
                ((EnquiryClickListener) resultDispatcher3.listener).activity.nameEdit.setText("");
                ((EnquiryClickListener) resultDispatcher3.listener).activity.mobileEdit.setText("");
                ((EnquiryClickListener) resultDispatcher3.listener).activity.emailEdit.setText("");
                ((EnquiryClickListener) resultDispatcher3.listener).activity.cityEdit.setText("");
                ((EnquiryClickListener) resultDispatcher3.listener).activity.addressEdit.setText("");
                // statusText is static on Enquiry, not a field of the screen held by the listener.
                Enquiry.statusText.setText(2131886549);
                ((EnquiryClickListener) resultDispatcher3.listener).activity.remarksEdit.setText("");
                ((EnquiryClickListener) resultDispatcher3.listener).activity.nameEdit.requestFocus();
                dialog.dismiss();
                return;
            case 10:
                ResultDispatcher resultDispatcher4 = (ResultDispatcher) target;
                ((ForgetPwd) ((ButtonClickListener) resultDispatcher4.listener).owner).finish();
                ((ForgetPwd) ((ButtonClickListener) resultDispatcher4.listener).owner).setResult(-1);
                return;
            case 11:
                // The transition is set before logout, on the same HomePage.
                HomePage homePage = (HomePage) target;
                homePage.overridePendingTransition(2130772021, 2130772024);
                BaseActivity.logout(homePage);
                return;
            case 12:
                Intent homeIntent = new Intent("android.intent.action.MAIN");
                homeIntent.addCategory("android.intent.category.HOME");
                homeIntent.setFlags(67108864);
                homeIntent.setFlags(32768);
                ((LoginActivity) target).startActivity(homeIntent);
                ((LoginActivity) target).finish();
                return;
            case 13:
                // Every registration field and the spinner are reset. Then this screen finishes
                // and the login screen opens.
                ResultDispatcher resultDispatcher5 = (ResultDispatcher) target;
                ((MemberRegistration) ((ButtonClickListener) resultDispatcher5.listener).owner).firstNameInput.setText("");
                ((MemberRegistration) ((ButtonClickListener) resultDispatcher5.listener).owner).middleNameInput.setText("");
                ((MemberRegistration) ((ButtonClickListener) resultDispatcher5.listener).owner).addressInput.setText("");
                ((MemberRegistration) ((ButtonClickListener) resultDispatcher5.listener).owner).pincodeInput.setText("");
                ((MemberRegistration) ((ButtonClickListener) resultDispatcher5.listener).owner).emailInput.setText("");
                ((MemberRegistration) ((ButtonClickListener) resultDispatcher5.listener).owner).stateInput.setText("");
                ((MemberRegistration) ((ButtonClickListener) resultDispatcher5.listener).owner).panInput.setText("");
                ((MemberRegistration) ((ButtonClickListener) resultDispatcher5.listener).owner).aadhaarInput.setText("");
                ((MemberRegistration) ((ButtonClickListener) resultDispatcher5.listener).owner).referralInput.setText("");
                ((MemberRegistration) ((ButtonClickListener) resultDispatcher5.listener).owner).middleNameInput.requestFocus();
                ((MemberRegistration) ((ButtonClickListener) resultDispatcher5.listener).owner).spinner.setSelection(0);
                ((MemberRegistration) ((ButtonClickListener) resultDispatcher5.listener).owner).finish();
                Intent loginIntent = new Intent((MemberRegistration) ((ButtonClickListener) resultDispatcher5.listener).owner, LoginActivity.class);
                ((MemberRegistration) ((ButtonClickListener) resultDispatcher5.listener).owner).startActivity(loginIntent);
                ((MemberRegistration) ((ButtonClickListener) resultDispatcher5.listener).owner).overridePendingTransition(2130772021, 2130772024);
                dialog.dismiss();
                return;
            case 14:
                // item 0 takes a photo with the camera, item 1 picks an image from the gallery
                if (which == 0) {
                    New_KYCUpload upload = (New_KYCUpload) target;
                    // Without camera permission it only asks, with request code 8, and returns.
                    // The user has to choose the camera again after granting.
                    if (PermissionChecker.checkPermission(upload, "android.permission.CAMERA") != 0) {
                        DialogHelper.requestPermissions(upload, new String[]{"android.permission.CAMERA"}, 8);
                        return;
                    }
                    // The millisecond timestamp gives each capture its own file in the cache
                    // directory.
                    String fileName = "IMG_" + System.currentTimeMillis() + ".jpg";
                    File cacheDir = upload.getCacheDir();
                    File file = new File(cacheDir, fileName);
                    // The authority is the package name plus ".provider". It must match a
                    // FileProvider declared for this package, or getUriForFile throws.
                    Uri imageUri = FileProvider.getUriForFile(upload, upload.getPackageName() + ".provider", file);
                    // The URI is stored before launching so the result handler can find the
                    // captured image.
                    upload.cameraImageUri = imageUri;
                    upload.cameraLauncher.launch(imageUri);
                    return;
                } else if (which == 1) {
                    New_KYCUpload galleryUpload = (New_KYCUpload) target;
                    Intent pickIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    galleryUpload.galleryLauncher.launch(pickIntent);
                    return;
                } else {
                    return;
                }
            case 15:
                CallbackHandler callbackHandler4 = (CallbackHandler) target;
                ((OServicesInput) ((ButtonClickListener) callbackHandler4.listener).owner).serviceSpinner.setAdapter(((OServicesInput) ((ButtonClickListener) callbackHandler4.listener).owner).rechargeTypeSpinnerAdapter);
                ((OServicesInput) ((ButtonClickListener) callbackHandler4.listener).owner).customerIdInput.setText("");
                ((OServicesInput) ((ButtonClickListener) callbackHandler4.listener).owner).amountInput.setText("");
                ((OServicesInput) ((ButtonClickListener) callbackHandler4.listener).owner).mobileInput.setText("");
                ((OServicesInput) ((ButtonClickListener) callbackHandler4.listener).owner).nameInput.setText("");
                ((OServicesInput) ((ButtonClickListener) callbackHandler4.listener).owner).dateInput.setText("");
                ((OServicesInput) ((ButtonClickListener) callbackHandler4.listener).owner).emailInput.setText("");
                if (AppConfig.pinEnabled) {
                    ((OServicesInput) ((ButtonClickListener) callbackHandler4.listener).owner).remarkInput.setText("");
                }
                ((OServicesInput) ((ButtonClickListener) callbackHandler4.listener).owner).customerIdInput.requestFocus();
                dialog.dismiss();
                return;
            case 16:
                ((OfflineTranscation) ((ButtonClickListener) target).owner).submitButton.setClickable(true);
                dialog.dismiss();
                return;
            case 17:
                // resend every pending transaction with the request type matching its service
                ButtonClickListener pendingListener = (ButtonClickListener) target;
                // The size is read again on each pass, so the list must not change during the
                // loop.
                for (int index = 0; index < ((PendingTranscation) pendingListener.owner).pendingList.size(); index++) {
                    // Matching is exact and case-sensitive. Types other than "Prepaid", "Dth" and
                    // "Postpaid" are skipped.
                    String serviceType = ((PaymentInfo) ((PendingTranscation) pendingListener.owner).pendingList.get(index)).serviceType;
                    String customerNumber = ((PaymentInfo) ((PendingTranscation) pendingListener.owner).pendingList.get(index)).customerNumber;
                    String amountText = ((PaymentInfo) ((PendingTranscation) pendingListener.owner).pendingList.get(index)).amount;
                    String operatorCode = ((PaymentInfo) ((PendingTranscation) pendingListener.owner).pendingList.get(index)).operatorCode;
                    String transactionId = String.valueOf(((PaymentInfo) ((PendingTranscation) pendingListener.owner).pendingList.get(index)).transactionId);
                    if (serviceType.equals("Prepaid")) {
                        ((PendingTranscation) pendingListener.owner).requestXml = "<MRREQ><REQTYPE>MRCH</REQTYPE><MOBILENO>" + AppConfig.mobileNumber + "</MOBILENO><SMSPWD>" + AppConfig.smsPassword + "</SMSPWD><OPCODE>" + operatorCode + "</OPCODE><CMOBNO>" + customerNumber.trim() + "</CMOBNO><AMT>" + Double.parseDouble(amountText) + "</AMT><STV>1</STV></MRREQ>";
                        // This static field is set just before each send. Every later send in the
                        // loop overwrites it.
                        AppConfig.pendingTransactionId = transactionId;
                        PendingTranscation pendingTranscation = (PendingTranscation) pendingListener.owner;
                        PendingTranscation.sendSoapRequest(pendingTranscation, "MobileRecharge", pendingTranscation.requestXml);
                    }
                    if (serviceType.equals("Dth")) {
                        ((PendingTranscation) pendingListener.owner).requestXml = "<MRREQ><REQTYPE>DRCH</REQTYPE><MOBILENO>" + AppConfig.mobileNumber + "</MOBILENO><SMSPWD>" + AppConfig.smsPassword + "</SMSPWD><OPCODE>" + operatorCode + "</OPCODE><CID>" + customerNumber.trim() + "</CID><AMT>" + Double.parseDouble(amountText) + "</AMT><STV>1</STV></MRREQ>";
                        AppConfig.pendingTransactionId = transactionId;
                        PendingTranscation pendingTranscation2 = (PendingTranscation) pendingListener.owner;
                        PendingTranscation.sendSoapRequest(pendingTranscation2, "DTHRecharge", pendingTranscation2.requestXml);
                    }
                    if (serviceType.equals("Postpaid")) {
                        ((PendingTranscation) pendingListener.owner).requestXml = "<MRREQ><REQTYPE>PPB</REQTYPE><MOBILENO>" + AppConfig.mobileNumber + "</MOBILENO><SMSPWD>" + AppConfig.smsPassword + "</SMSPWD><OPCODE>" + operatorCode + "</OPCODE><CMOBNO>" + customerNumber.trim() + "</CMOBNO><AMT>" + Double.parseDouble(amountText) + "</AMT><STV>0</STV></MRREQ>";
                        AppConfig.pendingTransactionId = transactionId;
                        PendingTranscation pendingTranscation3 = (PendingTranscation) pendingListener.owner;
                        PendingTranscation.sendSoapRequest(pendingTranscation3, "PostPaidBillPay", pendingTranscation3.requestXml);
                    }
                    // The alert is tied to the last index, so an empty list shows nothing.
                    if (index == ((PendingTranscation) pendingListener.owner).pendingList.size() - 1) {
                        BasePage.showAlertDialog((PendingTranscation) pendingListener.owner, 2131231679, "All transactions are executed succcessfully ");
                    }
                }
                return;
            case 18:
                CallbackHandler callbackHandler5 = (CallbackHandler) target;
                ((Registration) ((ButtonClickListener) callbackHandler5.listener).owner).addressInput.setText("");
                ((Registration) ((ButtonClickListener) callbackHandler5.listener).owner).phoneInput.setText("");
                ((Registration) ((ButtonClickListener) callbackHandler5.listener).owner).nameInput.setText("");
                ((Registration) ((ButtonClickListener) callbackHandler5.listener).owner).emailInput.setText("");
                ((Registration) ((ButtonClickListener) callbackHandler5.listener).owner).pincodeInput.setText("");
                ((Registration) ((ButtonClickListener) callbackHandler5.listener).owner).panInput.setText("");
                ((Registration) ((ButtonClickListener) callbackHandler5.listener).owner).gstInput.setText("");
                ((Registration) ((ButtonClickListener) callbackHandler5.listener).owner).aadhaarInput.setText("");
                // These spinners are static on Registration, not fields of the screen instance.
                Registration.spinnerTarget.setSelection(0);
                Registration.spinnerSource.setSelection(0);
                Registration.spinnerSection.setSelection(0);
                ((Registration) ((ButtonClickListener) callbackHandler5.listener).owner).phoneInput.requestFocus();
                // The bank spinner's adapter is reset only while isSubmitting is set.
                if (((Registration) ((ButtonClickListener) callbackHandler5.listener).owner).isSubmitting) {
                    Registration.spinnerBank.setAdapter(((Registration) ((ButtonClickListener) callbackHandler5.listener).owner).spinnerAdapter);
                }
                dialog.dismiss();
                BasePage.dismissProgressDialog();
                Registration registration = (Registration) ((ButtonClickListener) callbackHandler5.listener).owner;
                // Any exception from starting the task is only printed. The dialog and progress
                // dialog are already closed.
                try {
                    new Constants(registration, new androidx.emoji2.text.z_2(7)).execute();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 19:
                // The dialog closes before submitting. An exception is only printed, so the user
                // gets no message.
                dialog.dismiss();
                try {
                    TopupRequest topupRequest = (TopupRequest) target;
                    TopupRequest.submitTopup(topupRequest, topupRequest, BaseActivity.selectedWallet);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 20:
                // Resets the top-up form, wallet 1 and the receipt image.
                TopupRequestResponseHandler topupHandler = (TopupRequestResponseHandler) target;
                topupHandler.activity.paymentModeSpinner.setAdapter(TopupRequest.paymentModeAdapter);
                topupHandler.activity.amountEdit.setText("");
                topupHandler.activity.remarksEdit.setText("");
                topupHandler.activity.bankLayout.setVisibility(0);
                topupHandler.activity.chequeLayout.setVisibility(8);
                BaseActivity.selectedWallet = 1;
                topupHandler.activity.walletRadio.setChecked(true);
                topupHandler.activity.amountEdit.requestFocus();
                // The three static image fields are set to empty, so a later request does not
                // carry the previous receipt.
                TopupRequest.selectedImageData = "";
                TopupRequest.selectedImageName = "";
                TopupRequest.selectedImagePath = "";
                topupHandler.activity.imageLayout.setVisibility(8);
                TopupRequest topupRequest3 = topupHandler.activity;
                topupRequest3.receiptImage.setImageDrawable(topupRequest3.getResources().getDrawable(android.R.drawable.ic_menu_gallery, null));
                dialog.dismiss();
                return;
            case 21:
                // The last search text is cleared first, then the transfer form is reset.
                AppConfig.lastSearchText = "";
                TransferHolder transferHolder = (TransferHolder) target;
                ((TopupTransfer) ((TopupTransferDialogListener) ((ResponseHandler) transferHolder.handler).listener).listener.owner).mobileEdit.setText("");
                ((TopupTransfer) ((TopupTransferDialogListener) ((ResponseHandler) transferHolder.handler).listener).listener.owner).amountEdit.setText("");
                if (AppConfig.pinEnabled) {
                    ((TopupTransfer) ((TopupTransferDialogListener) ((ResponseHandler) transferHolder.handler).listener).listener.owner).pinEdit.setText("");
                }
                BaseActivity.selectedWallet = 1;
                ((TopupTransfer) ((TopupTransferDialogListener) ((ResponseHandler) transferHolder.handler).listener).listener.owner).walletCheck.setChecked(false);
                ((TopupTransfer) ((TopupTransferDialogListener) ((ResponseHandler) transferHolder.handler).listener).listener.owner).memberDetailsLayout.setVisibility(8);
                ((TopupTransfer) ((TopupTransferDialogListener) ((ResponseHandler) transferHolder.handler).listener).listener.owner).mobileEdit.requestFocus();
                ((TopupTransfer) ((TopupTransferDialogListener) ((ResponseHandler) transferHolder.handler).listener).listener.owner).memberVerified = false;
                return;
            case 22:
                AppConfig.lastSearchText = "";
                ResponseHandler voucherHandler = (ResponseHandler) target;
                ((VoucherEntryClickListener) voucherHandler.listener).activity.mobileEdit.setText("");
                VoucherEntry.memberNameText.setText("");
                ((VoucherEntryClickListener) voucherHandler.listener).activity.amountEdit.setText("");
                ((VoucherEntryClickListener) voucherHandler.listener).activity.remarksEdit.setText("");
                ((VoucherEntryClickListener) voucherHandler.listener).activity.referenceEdit.setText("");
                ((VoucherEntryClickListener) voucherHandler.listener).activity.detailsLayout.setVisibility(8);
                BaseActivity.selectedWallet = 1;
                // reset both dates to today (Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH)
                VoucherEntry.currentYear = ((VoucherEntryClickListener) voucherHandler.listener).activity.calendar.get(1);
                VoucherEntry.currentMonth = ((VoucherEntryClickListener) voucherHandler.listener).activity.calendar.get(2) + 1;
                VoucherEntry.currentDay = ((VoucherEntryClickListener) voucherHandler.listener).activity.calendar.get(5);
                // The selected date is set to the same day as the current date.
                VoucherEntry.selectedYear = VoucherEntry.currentYear;
                VoucherEntry.selectedMonth = VoucherEntry.currentMonth;
                VoucherEntry.selectedDay = VoucherEntry.currentDay;
                ((VoucherEntryClickListener) voucherHandler.listener).activity.mobileEdit.requestFocus();
                return;
            case 23:
                // Clears the member debit form, resets the wallet to 1 and clears memberVerified.
                AppConfig.lastSearchText = "";
                ResponseHandler debitHandler = (ResponseHandler) target;
                ((memberdebit) ((ButtonClickListener) ((DialogActionListener) debitHandler.listener).listener).owner).mobileEdit.setText("");
                ((memberdebit) ((ButtonClickListener) ((DialogActionListener) debitHandler.listener).listener).owner).amountEdit.setText("");
                ((memberdebit) ((ButtonClickListener) ((DialogActionListener) debitHandler.listener).listener).owner).remarksEdit.setText("");
                if (AppConfig.pinEnabled) {
                    ((memberdebit) ((ButtonClickListener) ((DialogActionListener) debitHandler.listener).listener).owner).pinEdit.setText("");
                }
                ((memberdebit) ((ButtonClickListener) ((DialogActionListener) debitHandler.listener).listener).owner).memberDetailsLayout.setVisibility(8);
                BaseActivity.selectedWallet = 1;
                ((memberdebit) ((ButtonClickListener) ((DialogActionListener) debitHandler.listener).listener).owner).mobileEdit.requestFocus();
                ((memberdebit) ((ButtonClickListener) ((DialogActionListener) debitHandler.listener).listener).owner).memberVerified = false;
                return;
            // Only moves focus back to the mobile field and closes the dialog.
            case 24:
                ((memberdebit) ((ButtonClickListener) target).owner).mobileEdit.requestFocus();
                dialog.dismiss();
                return;
            // Any action not handled above is taken as a permission request. target must then be a
            // PermissionDialogFactory.
            default:
                PermissionDialogFactory permissionDialogFactory = (PermissionDialogFactory) target;
                // The permission list is copied into an array. Its request code is passed through
                // unchanged.
                DialogHelper.requestPermissions((Activity) permissionDialogFactory.activity, (String[]) ((ArrayList) permissionDialogFactory.permissions).toArray(new String[0]), permissionDialogFactory.requestCode);
                return;
        }
    }
}
