/*
 * Routes a click to one of many screen actions: actionId picks a branch of the switch in onClick,
 * and target is cast to the screen, fragment, menu or dialog type that branch expects. Form
 * branches copy field text and check it in a fixed order. On the first failure they show an alert
 * through BasePage and focus the field at fault. On success they start a request, or a
 * confirmation dialog whose callback objects are handed this listener. Values are shared through
 * static fields such as AppConfig.pinRequired, BasePage.errorMessage, the request fields on
 * ApiTask and Constants, and the c2_2 fields. If the type a branch casts to does not match the
 * runtime type of target, the click throws ClassCastException.
 */
package app.billpay;

import app.callback.AlertDialogBuilder;
import app.callback.DialogActionListener;
import app.callback.NewsState;
import app.callbacks.CallbackHandler;
import app.dashboard.listeners.DialogClickListener2;
import app.dashboard.listeners.RedeemDiscountFragment;
import app.dashboard.listeners.ResponseHandler2;
import app.dashboard.listeners.TopupTransferDialogListener;
import app.recharge.BalanceRequest;
import app.response.MenuHost;
import app.response.MenuItemView;
import app.response.ResultDispatcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.C_2;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.google.android.gms.internal.clearcut.X;
import com.google.android.gms.internal.measurement.c2_2;
import com.google.android.material.internal.NavigationMenuItemView;
import com.mivavel.dashboard.BaseActivity;
import com.mivavel.dashboard.ChangeMobNo;
import com.mivavel.dashboard.ChangePwd;
import com.mivavel.dashboard.ChangeSmspin;
import com.mivavel.dashboard.DTHActivation_connection;
import com.mivavel.dashboard.DTHActivation_customer;
import com.mivavel.dashboard.EditProfile;
import com.mivavel.dashboard.ForgetPwd;
import com.mivavel.dashboard.HomePage;
import com.mivavel.dashboard.MemberRegistration;
import com.mivavel.dashboard.MyProfile;
import com.mivavel.dashboard.OServicesInput;
import com.mivavel.dashboard.OfflineTranscation;
import com.mivavel.dashboard.PaytmUPI;
import com.mivavel.dashboard.PendingTranscation;
import com.mivavel.dashboard.Registration;
import com.mivavel.dashboard.SelfBankMaster;
import com.mivavel.dashboard.TopupTransfer;
import com.mivavel.dashboard.TransactionStatus;
import com.mivavel.dashboard.memberdebit;

import actionmode.ActionModeHandle;
import api.ApiTask;
import compat.LedgerCallback;
import compat.MoCallback;
import complaint.ComplaintCallback;
import config.AppConfig;
import crash.CrashHandler;
import database.DatabaseHelper;
import logging.ErrorLogger;
import androidx.appcompat.view.menu.MenuItemImpl;
import models.BankTypeItem;
import models.OperatorInfo;
import models.PatternItem;
import models.PaymentInfo;
import navigation.NavigationPresenter;
import navigation.NavigationState;
import app.network.ServiceClient;
import reportui.ReportView;
import app.network.volley.VolleyRequest;
import app.network.retry.RetryPolicy;
import app.network.soap.SoapRequest;
import tasks.Constants;
import logging.ApiLogger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Chooses the switch branch. Values 0 to 28 have their own case, and every other value,
     * negative or larger, falls to the default branch that treats target as a Toolbar.
     */
    public final int actionId;
    /**
     * The object the chosen branch works on. It is cast again on every click, so it must keep the
     * type that actionId expects for the life of this listener.
     */
    public final Object target;

    /**
     * Both values are fixed at construction. A listener attached to a view always performs the
     * same action on the same target.
     */
    public ButtonClickListener(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    /**
     * Runs on the UI thread for each click. Every branch returns as soon as it has shown one
     * alert, started one request or shown one dialog, so a click never produces two validation
     * alerts.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Shared by the form branches. message holds the alert text, and focusView holds the input
        // that receives focus after the alert is shown.
        String message;
        View focusView;
        // Read once into a local. Each case casts this same reference to its own type.
        Object owner = this.target;
        switch (this.actionId) {
            case 0: {
                HashMap receivers = BasePage.receiverMap;
                Uri uri = Uri.parse("https://www.paysite.example/");
                // Opens a fixed web address in whichever app handles ACTION_VIEW. If no app on the
                // device can handle the intent, startActivity throws ActivityNotFoundException out
                // of onClick.
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                ((BasePage) owner).startActivity(intent);
                return;
            }
            case 1: {
                // The complaint dialog supplies both parts of the complaint text. title is used as
                // the transaction number and selectedRemark as the reason.
                ComplaintDialog complaintDialog = (ComplaintDialog) owner;
                String trnNo = complaintDialog.title;
                // Example: selectedRemark "No credit" and trnNo "T1" give "No credit Trn No.: T1".
                String complaint = complaintDialog.selectedRemark + " Trn No.: " + trnNo;
                try {
                    // The network check runs before any request is built. Without a connection the
                    // user only sees the no-internet alert, and nothing is sent.
                    if (BasePage.isNetworkAvailable(complaintDialog.getActivity())) {
                        Activity activity = complaintDialog.getActivity();
                        // The callback gets the dialog itself rather than this listener, so the
                        // response is handled against the dialog.
                        ComplaintCallback complaintCallback = new ComplaintCallback(23, complaintDialog);
                        // Sends "1" and the combined complaint text as the request arguments, and
                        // runs the task under the name "ComplaintRegister".
                        new ApiTask(activity, complaintCallback, "1", complaint).execute("ComplaintRegister");
                    } else {
                        BasePage.showAlertDialog(complaintDialog.getActivity(), R.drawable.ic_alert, complaintDialog.getResources().getString(R.string.err_no_internet));
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorLogger.logException(e);
                    return;
                }
            }
            case 2: {
                boolean checkedChanged = false;
                // The clicked view must be a NavigationMenuItemView, because its item data
                // identifies the menu entry to run.
                NavigationMenuItemView navigationMenuItemView = (NavigationMenuItemView) view;
                NavigationPresenter navigationPresenter = (NavigationPresenter) owner;
                NavigationState navigationState = navigationPresenter.menuState;
                // updateSuspended stays set while performItemAction runs and is cleared right
                // after. Anything the menu state does during the action therefore sees the flag
                // set. When menuState is null, both steps are skipped.
                if (navigationState != null) {
                    navigationState.updateSuspended = true;
                }
                MenuItemImpl itemData = navigationMenuItemView.getItemData();
                // Asks the menu to run the item's action with this presenter. The boolean result
                // tells whether the action was handled.
                boolean performed = navigationPresenter.menu.performItemAction(itemData, navigationPresenter, 0);
                // The checked item moves only when three things hold: item data exists, the item
                // is checkable, and the action was handled. For example, a checkable item whose
                // action returns false keeps the old selection.
                if (itemData != null && itemData.isCheckable() && performed) {
                    navigationPresenter.menuState.setCheckedItem(itemData);
                    checkedChanged = true;
                }
                NavigationState navigationState2 = navigationPresenter.menuState;
                if (navigationState2 != null) {
                    navigationState2.updateSuspended = false;
                }
                // The menu view is refreshed only after updateSuspended has been cleared, and only
                // when the checked item actually changed.
                if (checkedChanged) {
                    navigationPresenter.updateMenuView(false);
                }
                return;
            }
            case 3: {
                // Reads the item behind the clicked view and hands it to the host menu, passing
                // the host's presenter.
                MenuItemImpl itemData2 = ((MenuItemView) view).getItemData();
                MenuHost menuHost = (MenuHost) owner;
                // The item is marked checked only when performItemAction returns false. When the
                // action reports it was handled, the checked state is left as it was.
                if (!menuHost.menu.performItemAction(itemData2, menuHost.presenter, 0)) {
                    itemData2.setChecked(true);
                }
                return;
            }
            case 4: {
                com.google.android.material.datepicker.j_2 calendar = (com.google.android.material.datepicker.j_2) owner;
                // Alternates between two values. When q0 is 2, P receives 1. When q0 is 1, P
                // receives 2. Any other value leaves the click without effect.
                int selectorMode = calendar.q0;
                if (selectorMode == 2) {
                    calendar.P(1);
                    return;
                } else {
                    if (selectorMode == 1) {
                        calendar.P(2);
                        return;
                    }
                    return;
                }
            }
            case 5: {
                ReportView reportView = (ReportView) owner;
                // Shows the detail view and hides the summary. GONE also removes the summary from
                // layout, so the detail view can take its space.
                reportView.detailView.setVisibility(View.VISIBLE);
                reportView.summaryView.setVisibility(View.GONE);
                return;
            }
            case 6: {
                ChangeMobNo changeMobNo = (ChangeMobNo) owner;
                // The three texts are read once at the start. The request further down reads the
                // two mobile inputs again rather than using these locals.
                String oldMobile = changeMobNo.oldMobileInput.getText().toString();
                String newMobile = changeMobNo.newMobileInput.getText().toString();
                String pin = changeMobNo.passwordInput.getText().toString();
                // The logged-in number held in AppConfig. The old number typed by the user must
                // equal it exactly.
                String currentMobile = AppConfig.mobileNo;
                // Checks run in this order: old number empty, new number empty, numbers equal,
                // both exactly ten characters, old number matching the stored one, then the PIN
                // and the network.
                if (oldMobile.length() == 0) {
                    message = changeMobNo.getResources().getString(R.string.val_old_mobile);
                    BasePage.showAlertDialog(changeMobNo, R.drawable.ic_alert, message);
                    focusView = changeMobNo.oldMobileInput;
                    focusView.requestFocus();
                    return;
                }
                if (newMobile.length() == 0) {
                    message = changeMobNo.getResources().getString(R.string.val_old_mobile);
                    BasePage.showAlertDialog(changeMobNo, R.drawable.ic_alert, message);
                    focusView = changeMobNo.newMobileInput;
                    focusView.requestFocus();
                    return;
                }
                // Equality is tested before length. For example, old "123" and new "123" get the
                // "must not same" alert rather than the ten-digit alert, and no field is focused.
                if (newMobile.equals(oldMobile)) {
                    message = "New Mobile No must not same as Old Mobile No";
                    BasePage.showAlertDialog(changeMobNo, R.drawable.ic_alert, message);
                    return;
                }
                // Both numbers must be exactly ten characters long. For example, old "9876543210"
                // and new "98765" fail here, and focus goes to the new-number input.
                if (newMobile.length() != 10 || oldMobile.length() != 10) {
                    message = changeMobNo.getResources().getString(R.string.val_mobile_10b);
                    BasePage.showAlertDialog(changeMobNo, R.drawable.ic_alert, message);
                    focusView = changeMobNo.newMobileInput;
                    focusView.requestFocus();
                    return;
                }
                if (!oldMobile.equals(currentMobile)) {
                    message = changeMobNo.getResources().getString(R.string.val_old_mobile_match);
                    BasePage.showAlertDialog(changeMobNo, R.drawable.ic_alert, message);
                    focusView = changeMobNo.oldMobileInput;
                    focusView.requestFocus();
                    return;
                }
                // When pinRequired is false the PIN is not checked at all. Otherwise validatePin
                // must return true, and a false result falls through to the alert below.
                if (!AppConfig.pinRequired || BasePage.validatePin(changeMobNo, pin)) {
                    try {
                        if (BasePage.isNetworkAvailable(changeMobNo)) {
                            // The response is handled by a CallbackHandler built with id 4 and
                            // this listener. The task sends the old number and then the new number
                            // under "ChangeMobileNo".
                            CallbackHandler mobileCallback = new CallbackHandler(4, this);
                            new ApiTask(changeMobNo, mobileCallback, changeMobNo.oldMobileInput.getText().toString(), changeMobNo.newMobileInput.getText().toString()).execute("ChangeMobileNo");
                            return;
                        } else {
                            message = changeMobNo.getResources().getString(R.string.err_no_internet);
                            BasePage.showAlertDialog(changeMobNo, R.drawable.ic_alert, message);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ErrorLogger.logException(e);
                        return;
                    }
                }
                // Reached only when the PIN check failed. The alert shows whatever text
                // BasePage.errorMessage holds at this moment.
                message = BasePage.errorMessage;
                BasePage.showAlertDialog(changeMobNo, R.drawable.ic_alert, message);
                focusView = changeMobNo.passwordInput;
                focusView.requestFocus();
                return;
            }
            case 7: {
                ChangePwd changePwd = (ChangePwd) owner;
                // The typed passwords are stored on the screen before any check. The fields are
                // updated even when validation rejects them.
                changePwd.oldPassword = changePwd.oldPasswordInput.getText().toString();
                changePwd.newPassword = changePwd.newPasswordEdit.getText().toString();
                // Checks run in this order: old password empty, new password empty, the two being
                // equal, old password matching AppConfig.password, forbidden characters, PIN, then
                // the network.
                if (changePwd.oldPassword.length() == 0) {
                    message = changePwd.getResources().getString(R.string.val_old_password);
                    BasePage.showAlertDialog(changePwd, R.drawable.ic_alert, message);
                    focusView = changePwd.oldPasswordInput;
                    focusView.requestFocus();
                    return;
                }
                if (changePwd.newPassword.length() == 0) {
                    message = changePwd.getResources().getString(R.string.val_old_password);
                    BasePage.showAlertDialog(changePwd, R.drawable.ic_alert, message);
                    focusView = changePwd.newPasswordEdit;
                    focusView.requestFocus();
                    return;
                }
                // On an equal pair the focus goes to the new-password input, since that is the
                // value to change.
                if (changePwd.newPassword.equals(changePwd.oldPassword)) {
                    message = "New Password must not same as Old Password";
                    BasePage.showAlertDialog(changePwd, R.drawable.ic_alert, message);
                    focusView = changePwd.newPasswordEdit;
                    focusView.requestFocus();
                    return;
                }
                // The typed old password must equal the stored one exactly. Any mismatch skips the
                // whole block and shows "Please Enter Correct Old Password".
                if (changePwd.oldPassword.equals(AppConfig.password)) {
                    if (changePwd.newPassword.length() > 0) {
                        // Each character in forbiddenChars is searched for in the new password,
                        // and the first one found stops the click. For example, if forbiddenChars
                        // contains '&', then "ab&c" is rejected with val_password_chars.
                        for (char restricted : changePwd.forbiddenChars) {
                            if (changePwd.newPassword.contains(Character.toString(restricted))) {
                                message = changePwd.getResources().getString(R.string.val_password_chars);
                                BasePage.showAlertDialog(changePwd, R.drawable.ic_alert, message);
                                return;
                            }
                        }
                    }
                    // When pinRequired is set, the SMS PIN field must pass validatePin. On failure
                    // the alert text comes from BasePage.errorMessage and the PIN input gets
                    // focus.
                    if (AppConfig.pinRequired && !BasePage.validatePin(changePwd, changePwd.smsPinEdit.getText().toString())) {
                        message = BasePage.errorMessage;
                        BasePage.showAlertDialog(changePwd, R.drawable.ic_alert, message);
                        focusView = changePwd.smsPinEdit;
                        focusView.requestFocus();
                        return;
                    }
                    try {
                        if (BasePage.isNetworkAvailable(changePwd)) {
                            // Uses a ResultDispatcher with id 6 and this listener. The task sends
                            // the old password and then the new one, both read again from the
                            // inputs, under "ChangePassword".
                            ResultDispatcher passwordCallback = new ResultDispatcher(6, this);
                            new ApiTask(changePwd, passwordCallback, changePwd.oldPasswordInput.getText().toString(), changePwd.newPasswordEdit.getText().toString()).execute("ChangePassword");
                            return;
                        } else {
                            message = changePwd.getResources().getString(R.string.err_no_internet);
                            BasePage.showAlertDialog(changePwd, R.drawable.ic_alert, message);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ErrorLogger.logException(e);
                        return;
                    }
                }
                message = "Please Enter Correct Old Password";
                BasePage.showAlertDialog(changePwd, R.drawable.ic_alert, message);
                focusView = changePwd.oldPasswordInput;
                focusView.requestFocus();
                return;
            }
            case 8: {
                ChangeSmspin changeSmspin = (ChangeSmspin) owner;
                // Both PIN inputs are looked up by id on every click. They must exist in the
                // screen's current layout, or the getText calls below throw NullPointerException.
                EditText oldPinInput = (EditText) changeSmspin.findViewById(R.id.oldPinInput);
                EditText newPinInput = (EditText) changeSmspin.findViewById(R.id.newPinInput);
                String oldPin = oldPinInput.getText().toString();
                String newPin = newPinInput.getText().toString();
                // The stored SMS PIN from AppConfig. The old PIN typed by the user is compared
                // with it.
                String currentPin = AppConfig.smsPwd;
                // Checks run in this order: old PIN empty, new PIN empty, both exactly four
                // characters, old PIN matching the stored one, new PIN different from the old one.
                if (oldPin.length() == 0) {
                    message = changeSmspin.getResources().getString(R.string.val_pin_empty);
                    BasePage.showAlertDialog(changeSmspin, R.drawable.ic_alert, message);
                    focusView = oldPinInput;
                    focusView.requestFocus();
                    return;
                }
                if (newPin.length() == 0) {
                    message = changeSmspin.getResources().getString(R.string.val_pin_empty);
                    BasePage.showAlertDialog(changeSmspin, R.drawable.ic_alert, message);
                    focusView = newPinInput;
                    focusView.requestFocus();
                    return;
                }
                // Both PINs must be exactly four characters long. For example, old "1234" with new
                // "123" skips the rest and shows val_pin_4, with focus on the old-PIN input.
                if (oldPin.length() == 4 && newPin.length() == 4) {
                    if (oldPin.equals(currentPin)) {
                        // The old PIN already matches the stored PIN here, so a new PIN equal to
                        // it would change nothing. The alert focuses the new-PIN input.
                        if (newPin.equals(oldPin)) {
                            message = "New SMS Pin must not same as Old SMS Pin";
                            BasePage.showAlertDialog(changeSmspin, R.drawable.ic_alert, message);
                            focusView = newPinInput;
                            focusView.requestFocus();
                            return;
                        } else {
                            try {
                                if (BasePage.isNetworkAvailable(changeSmspin)) {
                                    // The callback is itself an ApiTask, built with this listener,
                                    // both inputs, 22 and false. It is passed as the callback of
                                    // the task that runs "ChangeSMSPin".
                                    ApiTask pinCallback = new ApiTask(this, oldPinInput, newPinInput, 22, false);
                                    new ApiTask(changeSmspin, pinCallback, oldPinInput.getText().toString(), newPinInput.getText().toString()).execute("ChangeSMSPin");
                                    return;
                                } else {
                                    message = changeSmspin.getResources().getString(R.string.err_no_internet);
                                    BasePage.showAlertDialog(changeSmspin, R.drawable.ic_alert, message);
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ErrorLogger.logException(e);
                                return;
                            }
                        }
                    }
                    // Reached when both PINs are four characters long but the old one differs from
                    // AppConfig.smsPwd.
                    message = "Please check your Old SMS Pin";
                    BasePage.showAlertDialog(changeSmspin, R.drawable.ic_alert, message);
                    focusView = oldPinInput;
                    focusView.requestFocus();
                    return;
                }
                message = changeSmspin.getResources().getString(R.string.val_pin_4);
                BasePage.showAlertDialog(changeSmspin, R.drawable.ic_alert, message);
                focusView = oldPinInput;
                focusView.requestFocus();
                return;
            }
            case 9: {
                RedeemDiscountFragment redeemDiscountFragment = (RedeemDiscountFragment) owner;
                // The typed amount is read before any check. The limit comes from the text in
                // AppConfig.redeemLimit.
                double amount = X.c(redeemDiscountFragment.amountInput);
                // parseDouble runs outside the try. If redeemLimit is not numeric,
                // NumberFormatException leaves onClick; if it is null, NullPointerException does.
                double limit = Double.parseDouble(AppConfig.redeemLimit);
                // Errors here go to amountLayout as an inline field error rather than an alert
                // dialog. Zero and negative amounts are both rejected.
                if (amount <= 0.0d) {
                    redeemDiscountFragment.amountLayout.setErrorEnabled(true);
                    redeemDiscountFragment.amountLayout.setError(redeemDiscountFragment.getResources().getString(R.string.val_amount));
                    redeemDiscountFragment.amountInput.requestFocus();
                    return;
                }
                // An amount equal to the limit passes. With a limit of 500 and an amount of 600,
                // the error reads "Amount not more than 500.0", because a double concatenated into
                // a string keeps its decimal part.
                if (amount > limit) {
                    redeemDiscountFragment.amountLayout.setErrorEnabled(true);
                    redeemDiscountFragment.amountLayout.setError("Amount not more than " + limit);
                    redeemDiscountFragment.amountInput.requestFocus();
                    return;
                }
                try {
                    if (!BasePage.isNetworkAvailable(redeemDiscountFragment.getActivity())) {
                        BasePage.showAlertDialog(redeemDiscountFragment.getActivity(), R.drawable.ic_alert, redeemDiscountFragment.getResources().getString(R.string.err_no_internet));
                        return;
                    }
                    Activity activity = redeemDiscountFragment.getActivity();
                    CallbackHandler redeemCallback = new CallbackHandler(6, redeemDiscountFragment);
                    // The request sends the amount with empty strings, 0 and true as the other
                    // arguments, under "RedeemDiscount". The fragment's CallbackHandler with id 6
                    // gets the result.
                    new BalanceRequest(activity, redeemCallback, "", amount, 0, "", "", true).send("RedeemDiscount");
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorLogger.logException(e);
                    return;
                }
            }
            case 10: {
                DTHActivation_connection dthConnection = (DTHActivation_connection) owner;
                // All six c2_2 values must be set before the customer screen opens. That screen is
                // started for a result with dthConnection.MY_ACTIVITY_REQUEST_CODE.
                if (c2_2.k != "" && c2_2.o != "" && c2_2.l != "" && c2_2.m != null && c2_2.n != "" && c2_2.p != "") {
                    dthConnection.startActivityForResult(new Intent(dthConnection, DTHActivation_customer.class), dthConnection.MY_ACTIVITY_REQUEST_CODE);
                    return;
                } else {
                    BasePage.showAlertDialog(dthConnection, R.drawable.ic_alert, "Please Select All Details");
                    return;
                }
            }
            case 11: {
                DTHActivation_customer dthCustomer = (DTHActivation_customer) owner;
                // All seven inputs are copied into the screen's fields before validation, so the
                // fields hold the latest text even when a check fails.
                dthCustomer.firstValue = dthCustomer.firstInput.getText().toString();
                dthCustomer.secondValue = dthCustomer.secondInput.getText().toString();
                dthCustomer.thirdValue = dthCustomer.thirdInput.getText().toString();
                dthCustomer.fourthValue = dthCustomer.fourthInput.getText().toString();
                dthCustomer.fifthValue = dthCustomer.fifthInput.getText().toString();
                dthCustomer.sixthValue = dthCustomer.sixthInput.getText().toString();
                dthCustomer.seventhValue = dthCustomer.seventhInput.getText().toString();
                // Required fields are checked in this order: first name, last name, mobile,
                // address, pin code, connection, state. The email in fourthValue is optional and
                // is checked last.
                if (dthCustomer.firstValue.length() <= 0) {
                    message = dthCustomer.getResources().getString(R.string.val_first_name);
                    BasePage.showAlertDialog(dthCustomer, R.drawable.ic_alert, message);
                    focusView = dthCustomer.firstInput;
                    focusView.requestFocus();
                    return;
                }
                if (dthCustomer.secondValue.length() <= 0) {
                    message = dthCustomer.getResources().getString(R.string.val_last_name);
                    BasePage.showAlertDialog(dthCustomer, R.drawable.ic_alert, message);
                    focusView = dthCustomer.secondInput;
                    focusView.requestFocus();
                    return;
                }
                if (dthCustomer.thirdValue.length() <= 0) {
                    message = dthCustomer.getResources().getString(R.string.val_mobile);
                    BasePage.showAlertDialog(dthCustomer, R.drawable.ic_alert, message);
                    focusView = dthCustomer.thirdInput;
                    focusView.requestFocus();
                    return;
                }
                // Only a lower bound is applied to the mobile number. For example, "98765" fails
                // with val_mobile_min, while an eleven-digit number passes.
                if (dthCustomer.thirdValue.length() < 10) {
                    message = dthCustomer.getResources().getString(R.string.val_mobile_min);
                    BasePage.showAlertDialog(dthCustomer, R.drawable.ic_alert, message);
                    focusView = dthCustomer.thirdInput;
                    focusView.requestFocus();
                    return;
                }
                if (dthCustomer.fifthValue.length() <= 0) {
                    message = dthCustomer.getResources().getString(R.string.val_address);
                    BasePage.showAlertDialog(dthCustomer, R.drawable.ic_alert, message);
                    focusView = dthCustomer.fifthInput;
                    focusView.requestFocus();
                    return;
                }
                if (dthCustomer.sixthValue.length() <= 0) {
                    message = dthCustomer.getResources().getString(R.string.val_pincode);
                    BasePage.showAlertDialog(dthCustomer, R.drawable.ic_alert, message);
                    focusView = dthCustomer.sixthInput;
                    focusView.requestFocus();
                    return;
                }
                if (dthCustomer.seventhValue.length() <= 0) {
                    message = dthCustomer.getResources().getString(R.string.val_connection);
                    BasePage.showAlertDialog(dthCustomer, R.drawable.ic_alert, message);
                    focusView = dthCustomer.seventhInput;
                    focusView.requestFocus();
                    return;
                }
                // Position 0 is treated as no state chosen, so the first spinner entry can never
                // be submitted.
                if (dthCustomer.stateSpinner.getSelectedItemPosition() <= 0) {
                    message = dthCustomer.getResources().getString(R.string.val_state);
                    BasePage.showAlertDialog(dthCustomer, R.drawable.ic_alert, message);
                    focusView = dthCustomer.stateSpinner;
                    focusView.requestFocus();
                    return;
                }
                // An empty email is accepted. A non-empty one must pass isValidEmail.
                if (dthCustomer.fourthValue.length() > 0 && !BasePage.isValidEmail(dthCustomer.fourthValue)) {
                    message = dthCustomer.getResources().getString(R.string.val_email);
                    BasePage.showAlertDialog(dthCustomer, R.drawable.ic_alert, message);
                    focusView = dthCustomer.fourthInput;
                    focusView.requestFocus();
                    return;
                }
                // The state code is looked up in stateCodeMap by the spinner's displayed text, so
                // the map keys must match the spinner items exactly.
                String stateName = dthCustomer.stateSpinner.getSelectedItem().toString();
                dthCustomer.eighthValue = (String) dthCustomer.stateCodeMap.get(stateName);
                // parseInt runs outside the try. A missing map entry gives null, and a non-numeric
                // value gives text parseInt cannot read; both throw NumberFormatException out of
                // onClick. A code of 0 or less shows "State ID not Found".
                if (Integer.parseInt(dthCustomer.eighthValue) <= 0) {
                    BasePage.showAlertDialog(dthCustomer, R.drawable.ic_alert, "State ID not Found");
                    return;
                }
                try {
                    if (BasePage.isNetworkAvailable(dthCustomer)) {
                        DTHActivation_customer dthCustomer2 = (DTHActivation_customer) owner;
                        // The response goes to a CallbackHandler with id 9 and this listener.
                        CallbackHandler activationCallback = new CallbackHandler(9, this);
                        String microATMAuth = c2_2.k;
                        String stateID = c2_2.l;
                        String pidDetails = c2_2.m;
                        String imei = c2_2.o;
                        String os = c2_2.n;
                        String dA_DemographicsEmailId = c2_2.p;
                        String firstName = dthCustomer2.firstValue;
                        String lastName = dthCustomer2.secondValue;
                        String pinCode = dthCustomer2.sixthValue;
                        String address = dthCustomer2.fifthValue;
                        String dAconnection = dthCustomer2.seventhValue;
                        String statecode = dthCustomer2.eighthValue;
                        String mobileNo = dthCustomer2.thirdValue;
                        String emailId = dthCustomer2.fourthValue;
                        // The six c2_2 values come first in the argument list, followed by the
                        // customer fields from firstName to emailId. The list is positional, so
                        // the order must match what "DA_TransactionRequest" expects.
                        new ApiTask(dthCustomer2, activationCallback, microATMAuth, stateID, pidDetails, imei, os, dA_DemographicsEmailId, firstName, lastName, pinCode, address, dAconnection, statecode, mobileNo, emailId).execute("DA_TransactionRequest");
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 12: {
                EditProfile editProfile = (EditProfile) owner;
                // The nine profile inputs are copied into the screen's fields before validation.
                // Firm name, address, email and district are copied but never checked.
                editProfile.firmName = editProfile.firmNameInput.getText().toString();
                editProfile.firstName = editProfile.firstNameInput.getText().toString();
                editProfile.lastName = editProfile.lastNameInput.getText().toString();
                editProfile.pinCode = editProfile.pincodeView.getText().toString();
                editProfile.address = editProfile.addressView.getText().toString();
                editProfile.email = editProfile.emailView.getText().toString();
                editProfile.district = editProfile.districtInput.getText().toString();
                editProfile.pan = editProfile.panInput.getText().toString();
                editProfile.aadhaar = editProfile.aadhaarInput.getText().toString();
                // Checks run in this order: first name, last name, pin code, PAN, Aadhaar. Each
                // test is only for an empty field, so any non-empty text passes.
                if (editProfile.firstName.length() == 0) {
                    message = editProfile.getResources().getString(R.string.val_first_name);
                    BasePage.showAlertDialog(editProfile, R.drawable.ic_alert, message);
                    focusView = editProfile.firstNameInput;
                    focusView.requestFocus();
                    return;
                }
                if (editProfile.lastName.length() == 0) {
                    message = editProfile.getResources().getString(R.string.val_last_name);
                    BasePage.showAlertDialog(editProfile, R.drawable.ic_alert, message);
                    focusView = editProfile.lastNameInput;
                    focusView.requestFocus();
                    return;
                }
                if (editProfile.pinCode.length() == 0) {
                    message = editProfile.getResources().getString(R.string.val_pincode);
                    BasePage.showAlertDialog(editProfile, R.drawable.ic_alert, message);
                    focusView = editProfile.pincodeView;
                    focusView.requestFocus();
                    return;
                }
                if (editProfile.pan.length() == 0) {
                    message = editProfile.getResources().getString(R.string.val_connection);
                    BasePage.showAlertDialog(editProfile, R.drawable.ic_alert, message);
                    focusView = editProfile.panInput;
                    focusView.requestFocus();
                    return;
                }
                if (editProfile.aadhaar.length() == 0) {
                    message = editProfile.getResources().getString(R.string.val_aadhaar);
                    BasePage.showAlertDialog(editProfile, R.drawable.ic_alert, message);
                    focusView = editProfile.aadhaarInput;
                    focusView.requestFocus();
                    return;
                }
                // stateId is read before the try. The spinner position must be a valid index into
                // bankTypes (the state list), otherwise get throws out of onClick. The same id is also passed to
                // AlertDialogBuilder and is sent as text.
                int stateId = ((BankTypeItem) editProfile.bankTypes.get(editProfile.bankSpinner.getSelectedItemPosition())).id;
                try {
                    if (BasePage.isNetworkAvailable(editProfile)) {
                        // The callback is built with the numeric state id and this listener.
                        AlertDialogBuilder profileCallback = new AlertDialogBuilder(stateId, this);
                        String firmName = editProfile.firmName;
                        String firstName = editProfile.firstName;
                        String lastName = editProfile.lastName;
                        String pinCode = editProfile.pinCode;
                        String address = editProfile.address;
                        String email = editProfile.email;
                        String district = editProfile.district;
                        String stateIdText = "" + stateId;
                        String pan = editProfile.pan;
                        String aadhaar = editProfile.aadhaar;
                        // request parameters are passed through static fields
                        ApiTask profileTask = new ApiTask(16, false);
                        // context and callback are set on this ApiTask instance, while the profile
                        // values are static fields on ApiTask. All of them are assigned before
                        // execute, which starts "EditMyProfile".
                        profileTask.context = editProfile;
                        profileTask.callback = profileCallback;
                        ApiTask.profileFirmName = firmName;
                        ApiTask.profileFirstName = firstName;
                        ApiTask.profileLastName = lastName;
                        ApiTask.profilePinCode = pinCode;
                        ApiTask.profileAddress = address;
                        ApiTask.profileEmail = email;
                        ApiTask.profileDistrict = district;
                        ApiTask.profileStateId = stateIdText;
                        ApiTask.profilePan = pan;
                        ApiTask.profileAadhaar = aadhaar;
                        profileTask.execute("EditMyProfile");
                        return;
                    } else {
                        BasePage.showAlertDialog(editProfile, R.drawable.ic_alert, editProfile.getResources().getString(R.string.err_no_internet));
                        return;
                    }
                } catch (Exception e) {
                    // The caught exception is neither printed nor logged. The catch only installs
                    // a CrashHandler for this screen as the process-wide default handler, which
                    // then receives later uncaught exceptions from threads without their own
                    // handler.
                    Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(editProfile));
                    return;
                }
            }
            case 13: {
                ForgetPwd forgetPwd = (ForgetPwd) owner;
                // The mobile number in thirdInput is checked first: empty, then exactly ten
                // characters. An optional email in firstInput is checked after that.
                if (ApiLogger.getTextLength(forgetPwd.thirdInput) == 0) {
                    message = forgetPwd.getResources().getString(R.string.val_mobile);
                    BasePage.showAlertDialog(forgetPwd, R.drawable.ic_alert, message);
                    focusView = forgetPwd.thirdInput;
                    focusView.requestFocus();
                    return;
                }
                // Any length other than 0 or 10 ends at the val_mobile_10b alert. For example,
                // "98765" fails there.
                if (ApiLogger.getTextLength(forgetPwd.thirdInput) == 10) {
                    String email = "";
                    // The assignment sits inside the condition. When firstInput is empty,
                    // short-circuiting skips it and email stays "". Otherwise email receives the
                    // typed text, which must pass isValidEmail.
                    if (ApiLogger.getTextLength(forgetPwd.firstInput) == 0 || BasePage.isValidEmail(email = forgetPwd.firstInput.getText().toString())) {
                        try {
                            // The progress dialog is shown before the request is built. If
                            // building or queueing throws, the catch only prints and logs.
                            BasePage.showProgressDialog(forgetPwd);
                            String mobile = forgetPwd.thirdInput.getText().toString();
                            // The text of secondInput is sent as the SMS password without any
                            // check of its own.
                            String smsPwd = forgetPwd.secondInput.getText().toString();
                            StringBuilder builder = new StringBuilder("<MRREQ><REQTYPE>FORPAS</REQTYPE><MOBILENO>");
                            ApiLogger.appendParts(mobile, "</MOBILENO><SMSPWD>", smsPwd, "</SMSPWD><EMAIL>", builder);
                            String requestBody = ApiLogger.appendAndGet(email, "</EMAIL></MRREQ>", builder);
                            // The success listener is a ResultDispatcher with id 15 and the error
                            // listener a CallbackHandler with id 12, both built with this
                            // listener.
                            ResultDispatcher forgetPwdListener = new ResultDispatcher(15, this);
                            CallbackHandler forgetPwdErrorListener = new CallbackHandler(12, this);
                            VolleyRequest forgetPwdRequest = new StringRequest(forgetPwdListener, forgetPwdErrorListener, requestBody);
                            forgetPwdRequest.retryPolicy = new RetryPolicy(60000);
                            // The request goes onto the app-wide queue owned by AppController
                            // under the tag "ForgetPwd_Req".
                            AppController.getInstance().addToRequestQueue(forgetPwdRequest, "ForgetPwd_Req");
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            ErrorLogger.logException(e);
                            return;
                        }
                    }
                    message = forgetPwd.getResources().getString(R.string.val_email);
                    BasePage.showAlertDialog(forgetPwd, R.drawable.ic_alert, message);
                    focusView = forgetPwd.firstInput;
                    focusView.requestFocus();
                    return;
                }
                message = forgetPwd.getResources().getString(R.string.val_mobile_10b);
                BasePage.showAlertDialog(forgetPwd, R.drawable.ic_alert, message);
                focusView = forgetPwd.thirdInput;
                focusView.requestFocus();
                return;
            }
            case 14: {
                HomePage homePage = (HomePage) owner;
                try {
                    // Without a network connection the branch returns with no alert and no
                    // progress dialog.
                    if (BasePage.isNetworkAvailable(homePage)) {
                        ResultDispatcher loadNewsState = new ResultDispatcher(16, this);
                        NewsState newsState = new NewsState(homePage, loadNewsState);
                        // The progress dialog is shown before load is called. The ResultDispatcher
                        // with id 16 receives the outcome.
                        BasePage.showProgressDialog(homePage);
                        newsState.load();
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorLogger.logException(e);
                    return;
                }
            }
            case 15: {
                MemberRegistration memberRegistration = (MemberRegistration) owner;
                // All eight inputs are copied into the screen's fields first. FirstName
                // temporarily holds the full typed name.
                memberRegistration.FirstName = memberRegistration.fname.getText().toString();
                memberRegistration.firmName = memberRegistration.firmNameInput.getText().toString();
                memberRegistration.Email = memberRegistration.email.getText().toString();
                memberRegistration.Mobile = memberRegistration.mobile.getText().toString();
                memberRegistration.altMobileNo = memberRegistration.altMobileInput.getText().toString();
                memberRegistration.City = memberRegistration.city.getText().toString();
                memberRegistration.Address = memberRegistration.address.getText().toString();
                memberRegistration.Pincode = memberRegistration.pincode.getText().toString();
                // Splitting on one space must give exactly two parts. "ab cd" passes, "ab" and "ab
                // cd ef" fail, and "ab  cd" with two spaces fails because of the empty middle
                // part. A trailing space, as in "ab cd ", passes, since split drops trailing empty
                // strings.
                String[] nameParts = memberRegistration.FirstName.split(" ");
                if (nameParts.length != 2) {
                    BasePage.showAlertDialog(memberRegistration, R.drawable.ic_alert, memberRegistration.getResources().getString(R.string.val_full_name));
                    focusView = memberRegistration.fname;
                    focusView.requestFocus();
                    return;
                }
                String givenName = nameParts[0];
                // Until here FirstName held the whole typed name. From now on it holds only the
                // first word, and LastName holds the second.
                memberRegistration.FirstName = givenName;
                memberRegistration.LastName = nameParts[1];
                // The three branches of this chain only choose the alert and the field, and the
                // shared requestFocus at the end of the case applies the focus.
                if (ApiLogger.getTextLength(memberRegistration.firmNameInput) == 0) {
                    message = memberRegistration.getResources().getString(R.string.val_firm);
                    BasePage.showAlertDialog(memberRegistration, R.drawable.ic_alert, message);
                    focusView = memberRegistration.firmNameInput;
                } else if (ApiLogger.getTextLength(memberRegistration.fname) == 0) {
                    message = memberRegistration.getResources().getString(R.string.val_name);
                    BasePage.showAlertDialog(memberRegistration, R.drawable.ic_alert, message);
                    focusView = memberRegistration.fname;
                } else if (ApiLogger.getTextLength(memberRegistration.mobile) == 0) {
                    message = memberRegistration.getResources().getString(R.string.val_mobile);
                    BasePage.showAlertDialog(memberRegistration, R.drawable.ic_alert, message);
                    focusView = memberRegistration.mobile;
                } else {
                    // The mobile number must be exactly ten characters long. Inside this else
                    // block, the length checks that return do their own focus call.
                    if (ApiLogger.getTextLength(memberRegistration.mobile) != 10) {
                        message = memberRegistration.getResources().getString(R.string.val_mobile_min);
                        BasePage.showAlertDialog(memberRegistration, R.drawable.ic_alert, message);
                        focusView = memberRegistration.mobile;
                        focusView.requestFocus();
                        return;
                    }
                    if (ApiLogger.getTextLength(memberRegistration.city) == 0) {
                        message = memberRegistration.getResources().getString(R.string.val_city);
                        BasePage.showAlertDialog(memberRegistration, R.drawable.ic_alert, message);
                        focusView = memberRegistration.city;
                    } else if (ApiLogger.getTextLength(memberRegistration.address) == 0) {
                        message = memberRegistration.getResources().getString(R.string.val_address);
                        BasePage.showAlertDialog(memberRegistration, R.drawable.ic_alert, message);
                        focusView = memberRegistration.address;
                    } else if (ApiLogger.getTextLength(memberRegistration.pincode) < 6) {
                        message = memberRegistration.getResources().getString(R.string.val_pincode_6);
                        BasePage.showAlertDialog(memberRegistration, R.drawable.ic_alert, message);
                        focusView = memberRegistration.pincode;
                    } else {
                        // An alternate number is optional. If present, it must be exactly ten
                        // characters long.
                        if (ApiLogger.getTextLength(memberRegistration.altMobileInput) > 0 && ApiLogger.getTextLength(memberRegistration.altMobileInput) != 10) {
                            message = memberRegistration.getResources().getString(R.string.val_mobile_min);
                            BasePage.showAlertDialog(memberRegistration, R.drawable.ic_alert, message);
                            focusView = memberRegistration.altMobileInput;
                            focusView.requestFocus();
                            return;
                        }
                        if (ApiLogger.getTextLength(memberRegistration.email) > 0) {
                            boolean isValidEmail = BasePage.isValidEmail(memberRegistration.Email);
                            Log.d("reesult", Boolean.valueOf(isValidEmail).toString());
                            if (!isValidEmail) {
                                message = memberRegistration.getResources().getString(R.string.val_email);
                                BasePage.showAlertDialog(memberRegistration, R.drawable.ic_alert, message);
                                focusView = memberRegistration.email;
                                focusView.requestFocus();
                                return;
                            }
                        }
                        // A position below 0 means the spinner has no selection, which happens
                        // when it has no items.
                        if (memberRegistration.state.getSelectedItemPosition() < 0) {
                            memberRegistration.state.requestFocus();
                            BasePage.showAlertDialog(memberRegistration, R.drawable.ic_alert, "Please Select State");
                            return;
                        } else {
                            int stateId = 0;
                            // The state id has two sources. With arraylist empty, it comes from
                            // the State map by the selected text; a missing or empty entry leaves
                            // 0, and that is what gets sent. Otherwise it is the id of the
                            // arraylist entry at the spinner's position, so arraylist must follow
                            // the spinner's order.
                            if (memberRegistration.arraylist.size() == 0) {
                                String stateName = memberRegistration.state.getSelectedItem().toString();
                                if (memberRegistration.State.get(stateName) != null && !memberRegistration.State.get(stateName).equals("")) {
                                    // parseInt throws NumberFormatException if the map value is
                                    // not a whole number, and the try below does not cover this
                                    // line.
                                    stateId = Integer.parseInt(memberRegistration.State.get(stateName));
                                }
                            } else {
                                stateId = ((BankTypeItem) memberRegistration.arraylist.get(memberRegistration.state.getSelectedItemPosition())).id;
                            }
                            try {
                                // The progress dialog is shown before the request is built and
                                // queued.
                                BasePage.showProgressDialog(memberRegistration);
                                String signupUrl = ServiceClient.baseUrl + "service.asmx/MemberSignup";
                                // The signup body is built by AppConfig from the state id and the
                                // nine registration values. By this point FirstName and LastName
                                // hold the two halves of the split name.
                                String signupBody = AppConfig.buildMemberSignupRequest(stateId, memberRegistration.FirstName, memberRegistration.firmName, memberRegistration.LastName, memberRegistration.Mobile, memberRegistration.Email, memberRegistration.altMobileNo, memberRegistration.City, memberRegistration.Address, memberRegistration.Pincode);
                                // The request gets the signup URL, a ResultDispatcher with id 22
                                // as success listener, a CallbackHandler with id 19 as error
                                // listener, the body and 9.
                                VolleyRequest homeAdapter = new StringRequest(signupUrl, new ResultDispatcher(22, this), new CallbackHandler(19, this), signupBody, 9);
                                homeAdapter.retryPolicy = new RetryPolicy(60000);
                                AppController.getInstance().addToRequestQueue(homeAdapter, "Enquiry_Req");
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                                ErrorLogger.logException(e);
                                return;
                            }
                        }
                    }
                }
                // Focus for the branches above that chose a field without returning. Each of them
                // assigned focusView before reaching this line.
                focusView.requestFocus();
                return;
            }
            case 16: {
                MyProfile myProfile = (MyProfile) owner;
                // Starts the profile editor on top of the profile screen. The profile screen stays
                // in the back stack.
                myProfile.startActivity(new Intent(myProfile, EditProfile.class));
                return;
            }
            case 17: {
                OServicesInput oServicesInput = (OServicesInput) owner;
                String customerNo = oServicesInput.edReferencData.getText().toString();
                String customerName = oServicesInput.edCustomerName.getText().toString();
                String billDetail = oServicesInput.billDetailInput.getText().toString();
                String mobile = oServicesInput.edMobile.getText().toString();
                String email = oServicesInput.edEmailId.getText().toString();
                String amountText = oServicesInput.edAmount.getText().toString();
                // The result is discarded. With no spinner selection, getSelectedItem returns null
                // and toString throws NullPointerException.
                oServicesInput.spMSelection.getSelectedItem().toString();
                // amount is parsed only when the text is non-empty, and parseInt runs outside the
                // try. "150" gives 150, while "12.5" throws NumberFormatException out of onClick.
                // An empty field leaves amount at whatever value it already held.
                if (amountText.length() != 0) {
                    oServicesInput.amount = Integer.parseInt(oServicesInput.edAmount.getText().toString());
                }
                // Position 0 counts as no operator chosen. Checks then run in this order: customer
                // number, name, mobile empty, amount positive, amount text empty, mobile ten
                // digits, email, PIN.
                if (oServicesInput.spMSelection.getSelectedItemPosition() <= 0) {
                    message = oServicesInput.getResources().getString(R.string.val_service_operator);
                    BasePage.showAlertDialog(oServicesInput, R.drawable.ic_alert, message);
                    return;
                }
                if (customerNo.length() == 0) {
                    message = oServicesInput.getResources().getString(R.string.val_customer_no);
                    BasePage.showAlertDialog(oServicesInput, R.drawable.ic_alert, message);
                    focusView = oServicesInput.edReferencData;
                    focusView.requestFocus();
                    return;
                }
                if (customerName.length() == 0) {
                    message = oServicesInput.getResources().getString(R.string.val_customer_name);
                    BasePage.showAlertDialog(oServicesInput, R.drawable.ic_alert, message);
                    focusView = oServicesInput.edCustomerName;
                    focusView.requestFocus();
                    return;
                }
                if (mobile.length() == 0) {
                    message = oServicesInput.getResources().getString(R.string.val_mobile);
                    BasePage.showAlertDialog(oServicesInput, R.drawable.ic_alert, message);
                    focusView = oServicesInput.edMobile;
                    focusView.requestFocus();
                    return;
                }
                // Because amount keeps its old value on empty text, the two amount checks
                // interact. An empty field after an earlier value of 150 passes this check and
                // fails the next one. An empty field with amount still 0 fails here with
                // val_amount_positive.
                if (oServicesInput.amount <= 0) {
                    message = oServicesInput.getResources().getString(R.string.val_amount_positive);
                    BasePage.showAlertDialog(oServicesInput, R.drawable.ic_alert, message);
                    focusView = oServicesInput.edAmount;
                    focusView.requestFocus();
                    return;
                }
                if (amountText.length() == 0) {
                    message = oServicesInput.getResources().getString(R.string.val_amount);
                    BasePage.showAlertDialog(oServicesInput, R.drawable.ic_alert, message);
                    focusView = oServicesInput.edAmount;
                    focusView.requestFocus();
                    return;
                }
                if (mobile.length() != 10) {
                    message = oServicesInput.getResources().getString(R.string.val_mobile_10b);
                    BasePage.showAlertDialog(oServicesInput, R.drawable.ic_alert, message);
                    focusView = oServicesInput.edMobile;
                    focusView.requestFocus();
                    return;
                }
                // The email is optional. A non-empty value must pass isValidEmail.
                if (email.length() != 0 && !BasePage.isValidEmail(email)) {
                    message = oServicesInput.getResources().getString(R.string.val_email);
                    BasePage.showAlertDialog(oServicesInput, R.drawable.ic_alert, message);
                    focusView = oServicesInput.edEmailId;
                    focusView.requestFocus();
                    return;
                }
                if (AppConfig.pinRequired && !BasePage.validatePin(oServicesInput, oServicesInput.pinInput.getText().toString())) {
                    message = BasePage.errorMessage;
                    BasePage.showAlertDialog(oServicesInput, R.drawable.ic_alert, message);
                    focusView = oServicesInput.pinInput;
                    focusView.requestFocus();
                    return;
                }
                try {
                    if (BasePage.isNetworkAvailable(oServicesInput)) {
                        OServicesInput oServicesInput2 = (OServicesInput) owner;
                        // The response goes to a CallbackHandler with id 22 and this listener.
                        // billDetail is sent without any check.
                        CallbackHandler billPayCallback = new CallbackHandler(22, this);
                        String service = oServicesInput2.selServicId;
                        // The request sends amountText as typed, not the parsed amount. The
                        // service is the one the screen was opened for (selServicId).
                        new ApiTask(oServicesInput2, billPayCallback, service, customerNo, customerName, billDetail, mobile, email, amountText).execute("OfflineBillPay");
                        return;
                    } else {
                        BasePage.showAlertDialog(oServicesInput, R.drawable.ic_alert, oServicesInput.getResources().getString(R.string.err_no_internet));
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorLogger.logException(e);
                    return;
                }
            }
            case 18: {
                OfflineTranscation offlineTranscation = (OfflineTranscation) owner;
                // Position 0 counts as no operator chosen, and only an alert is shown, with no
                // focus change.
                if (offlineTranscation.spt.getSelectedItemPosition() == 0) {
                    message = offlineTranscation.getResources().getString(R.string.val_operator);
                    BasePage.showAlertDialog(offlineTranscation, R.drawable.ic_alert, message);
                    return;
                }
                if (ApiLogger.getTextLength(offlineTranscation.customerNameInput) == 0) {
                    message = offlineTranscation.getResources().getString(R.string.val_customer_name2);
                    BasePage.showAlertDialog(offlineTranscation, R.drawable.ic_alert, message);
                    focusView = offlineTranscation.customerNameInput;
                    focusView.requestFocus();
                    return;
                } else if (ApiLogger.getTextLength(offlineTranscation.etMobileN) == 0) {
                    message = offlineTranscation.getResources().getString(R.string.val_customer_no);
                    BasePage.showAlertDialog(offlineTranscation, R.drawable.ic_alert, message);
                    focusView = offlineTranscation.etMobileN;
                    focusView.requestFocus();
                    return;
                } else {
                    // The ten-digit rule applies only when the service type spinner is at position
                    // 0 or 2. For example, at position 1 the number "12345" is accepted.
                    if ((offlineTranscation.serviceTypeSpinner.getSelectedItemPosition() == 0 || offlineTranscation.serviceTypeSpinner.getSelectedItemPosition() == 2) && ApiLogger.getTextLength(offlineTranscation.etMobileN) != 10) {
                        message = offlineTranscation.getResources().getString(R.string.val_mobile_10);
                        BasePage.showAlertDialog(offlineTranscation, R.drawable.ic_alert, message);
                        focusView = offlineTranscation.etMobileN;
                        focusView.requestFocus();
                        return;
                    }
                    if (ApiLogger.getTextLength(offlineTranscation.etAmount) == 0) {
                        message = offlineTranscation.getResources().getString(R.string.val_amount);
                        BasePage.showAlertDialog(offlineTranscation, R.drawable.ic_alert, message);
                        focusView = offlineTranscation.etAmount;
                        focusView.requestFocus();
                        return;
                    } else {
                        // operatorList is indexed by the spinner position, so its entries must
                        // line up one to one with the spinner's items.
                        OperatorInfo operatorInfo = (OperatorInfo) offlineTranscation.operatorList.get(offlineTranscation.spt.getSelectedItemPosition());
                        offlineTranscation.operatorName = operatorInfo.name;
                        offlineTranscation.operatorCode = operatorInfo.code;
                        offlineTranscation.serviceType = offlineTranscation.serviceTypeSpinner.getSelectedItem().toString();
                        // Both ids are looked up by the spinner's displayed text. A text missing
                        // from serviceTypeMap or modeMap stores null.
                        offlineTranscation.serviceTypeId = offlineTranscation.serviceTypeMap.get(offlineTranscation.serviceType);
                        // The screen gets a fresh record list, a PaymentInfo and a DatabaseHelper
                        // on every click that passes validation, replacing the previous ones.
                        offlineTranscation.records = new ArrayList<>();
                        offlineTranscation.requestData = new PaymentInfo();
                        offlineTranscation.dbHelper = new DatabaseHelper(offlineTranscation);
                        String mode = offlineTranscation.modeSpinner.getSelectedItem().toString();
                        offlineTranscation.modeId = offlineTranscation.modeMap.get(mode);
                        offlineTranscation.customerName = offlineTranscation.customerNameInput.getText().toString();
                        offlineTranscation.mobileNo = offlineTranscation.etMobileN.getText().toString();
                        offlineTranscation.billNo = offlineTranscation.billNoInput.getText().toString();
                        offlineTranscation.dueDate = offlineTranscation.dueDateInput.getText().toString();
                        offlineTranscation.amount = offlineTranscation.etAmount.getText().toString();
                        offlineTranscation.remark = offlineTranscation.remarkInput.getText().toString();
                        offlineTranscation.accountNo = offlineTranscation.accountNoInput.getText().toString();
                        // Example: service type "Bill", operator "X1", mobile "9876543210" and
                        // amount "100" give four lines: "Service Type : Bill", "Operator : X1",
                        // "Mobile No : 9876543210" and "Amount : 100".
                        String confirmText = "Service Type : " + offlineTranscation.serviceType + "\nOperator : " + offlineTranscation.operatorName + "\nMobile No : " + offlineTranscation.mobileNo + "\nAmount : " + offlineTranscation.amount;
                        // The time is taken when the dialog is built, not when OK is pressed, and
                        // is handed to the OK listener. It is formatted in 24-hour form, such as
                        // "14:05:09".
                        String time = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());
                        // A new builder is created on every click and kept on the screen.
                        // setCancelable(false) below means only the OK and CANCEL buttons close
                        // the dialog.
                        offlineTranscation.alertDialog = new AlertDialog.Builder(offlineTranscation);
                        offlineTranscation.alertDialog.setTitle(R.string.confirm_title);
                        offlineTranscation.alertDialog.setIcon(R.drawable.ic_confirm);
                        offlineTranscation.alertDialog.setMessage(confirmText);
                        // OK goes to a DialogActionListener with this listener, 6 and the time.
                        // CANCEL goes to a DialogClickListener2 with id 16.
                        offlineTranscation.alertDialog.setPositiveButton("ok", new DialogActionListener(this, 6, time));
                        offlineTranscation.alertDialog.setNegativeButton("CANCEL", new DialogClickListener2(16, this));
                        offlineTranscation.alertDialog.setCancelable(false);
                        offlineTranscation.alertDialog.show();
                        return;
                    }
                }
            }
            case 19: {
                PaytmUPI paytmUPI = (PaytmUPI) owner;
                Editable amountText = paytmUPI.etOperator.getText();
                // requireNonNull throws NullPointerException if the field returns no Editable.
                // Otherwise the text is only checked for being empty.
                Objects.requireNonNull(amountText);
                // An empty field gives 0.0 without reading the field. Both 0.0 and a negative
                // value lead to the val_amount alert.
                double amount = amountText.toString().length() != 0 ? X.c(paytmUPI.etOperator) : 0.0d;
                if (amount <= 0.0d) {
                    message = paytmUPI.getResources().getString(R.string.val_amount);
                    BasePage.showAlertDialog(paytmUPI, R.drawable.ic_alert, message);
                    return;
                } else {
                    // sendUpiRequest is called only with a positive amount. This branch passes no
                    // values to it.
                    paytmUPI.sendUpiRequest();
                    return;
                }
            }
            case 20: {
                PendingTranscation pendingTranscation = (PendingTranscation) owner;
                // A new builder is created on every click. OK goes to DialogClickListener2 with id
                // 17 and this listener, and CANCEL to DismissClickListener with id 9.
                pendingTranscation.dialogBuilder = new AlertDialog.Builder(pendingTranscation);
                pendingTranscation.dialogBuilder.setTitle(R.string.confirm_title);
                pendingTranscation.dialogBuilder.setIcon(R.drawable.ic_confirm);
                pendingTranscation.dialogBuilder.setMessage("Do you want to executed all transactions in online?");
                pendingTranscation.dialogBuilder.setPositiveButton("OK", new DialogClickListener2(17, this));
                pendingTranscation.dialogBuilder.setNegativeButton("CANCEL", new DismissClickListener(9));
                pendingTranscation.dialogBuilder.setCancelable(false);
                pendingTranscation.dialogBuilder.show();
                return;
            }
            case 21: {
                Registration registration = (Registration) owner;
                // The button is disabled at the start of every click. Each validation failure
                // enables it again before returning. After the request is started it stays
                // disabled.
                registration.regsister_btn.setEnabled(false);
                if (registration.edtFirmName.getText().toString().isEmpty()) {
                    registration.regsister_btn.setEnabled(true);
                    message = registration.getResources().getString(R.string.val_firm);
                    BasePage.showAlertDialog(registration, R.drawable.ic_alert, message);
                    focusView = registration.edtFirmName;
                    focusView.requestFocus();
                    return;
                }
                if (registration.firstNameInput.getText().toString().isEmpty()) {
                    registration.regsister_btn.setEnabled(true);
                    message = registration.getResources().getString(R.string.val_first_name);
                    BasePage.showAlertDialog(registration, R.drawable.ic_alert, message);
                    focusView = registration.firstNameInput;
                    focusView.requestFocus();
                    return;
                }
                if (registration.lastNameInput.getText().toString().isEmpty()) {
                    registration.regsister_btn.setEnabled(true);
                    message = registration.getResources().getString(R.string.val_last_name);
                    BasePage.showAlertDialog(registration, R.drawable.ic_alert, message);
                    focusView = registration.lastNameInput;
                    focusView.requestFocus();
                    return;
                }
                if (registration.edtMobile.getText().toString().isEmpty()) {
                    registration.regsister_btn.setEnabled(true);
                    message = registration.getResources().getString(R.string.val_mobile);
                    BasePage.showAlertDialog(registration, R.drawable.ic_alert, message);
                    focusView = registration.edtMobile;
                    focusView.requestFocus();
                    return;
                }
                // The mobile number must be exactly ten characters long. This alert sets no focus.
                if (ApiLogger.getTextLength(registration.edtMobile) != 10) {
                    registration.regsister_btn.setEnabled(true);
                    message = registration.getResources().getString(R.string.val_mobile_min);
                    BasePage.showAlertDialog(registration, R.drawable.ic_alert, message);
                    return;
                }
                // The spinners are static fields of Registration, so these checks read whichever
                // spinners were last stored there. A position below 0 means no selection.
                if (Registration.citySpinner.getSelectedItemPosition() < 0) {
                    registration.regsister_btn.setEnabled(true);
                    message = registration.getResources().getString(R.string.val_source);
                    BasePage.showAlertDialog(registration, R.drawable.ic_alert, message);
                    Registration.citySpinner.requestFocus();
                    return;
                }
                if (Registration.statespinner.getSelectedItemPosition() < 0) {
                    registration.regsister_btn.setEnabled(true);
                    message = registration.getResources().getString(R.string.val_target);
                    BasePage.showAlertDialog(registration, R.drawable.ic_alert, message);
                    Registration.statespinner.requestFocus();
                    return;
                } else {
                    // With listShown (scheme list shown) the distspinner selection is required and the "Please
                    // Select Scheme" alert covers it. Otherwise the sStateSpinner selection is
                    // required. A position below 0 means nothing is selected.
                    if (registration.listShown) {
                        if (Registration.distspinner.getSelectedItemPosition() < 0) {
                            registration.regsister_btn.setEnabled(true);
                            BasePage.showAlertDialog(registration, R.drawable.ic_alert, "Please Select Scheme");
                            Registration.distspinner.requestFocus();
                            return;
                        }
                    } else if (Registration.sStateSpinner.getSelectedItemPosition() < 0) {
                        Registration.sStateSpinner.requestFocus();
                        BasePage.showAlertDialog(registration, R.drawable.ic_alert, "Please Select State");
                        registration.regsister_btn.setEnabled(true);
                        return;
                    }
                    // The email is optional. A non-empty one must pass isValidEmail.
                    registration.email = registration.emailInput.getText().toString();
                    if (!registration.email.isEmpty()) {
                        boolean isValidEmail2 = BasePage.isValidEmail(registration.email);
                        Log.d("reesult", Boolean.valueOf(isValidEmail2).toString());
                        if (!isValidEmail2) {
                            registration.regsister_btn.setEnabled(true);
                            BasePage.showAlertDialog(registration, R.drawable.ic_alert, registration.getResources().getString(R.string.val_email));
                            focusView = registration.emailInput;
                            focusView.requestFocus();
                            return;
                        }
                    }
                    if (registration.edtPinCode.getText().toString().isEmpty()) {
                        registration.regsister_btn.setEnabled(true);
                        message = registration.getResources().getString(R.string.val_pincode);
                        BasePage.showAlertDialog(registration, R.drawable.ic_alert, message);
                        focusView = registration.edtPinCode;
                        focusView.requestFocus();
                        return;
                    }
                    registration.firstName = registration.firstNameInput.getText().toString();
                    registration.lastName = registration.lastNameInput.getText().toString();
                    registration.firmName = registration.edtFirmName.getText().toString();
                    registration.pinCode = registration.edtPinCode.getText().toString();
                    registration.mobileNo = registration.edtMobile.getText().toString();
                    // Spinner positions index straight into sCityList, sStateList, sTimeZoneList
                    // and sCategoryAl. Each list must be in the same order as its spinner's items.
                    registration.sourceId = ((PatternItem) registration.sCityList.get(Registration.citySpinner.getSelectedItemPosition())).id;
                    registration.targetCode = ((PatternItem) registration.sStateList.get(Registration.statespinner.getSelectedItemPosition())).code;
                    // sStateSpinner is read in both modes, so it must have a selection even when
                    // listShown is true. A position of -1 makes get throw outside the try.
                    int sectionId = ((BankTypeItem) registration.sTimeZoneList.get(Registration.sStateSpinner.getSelectedItemPosition())).id;
                    // schemeId is set only when listShown is true. Otherwise it keeps whatever
                    // value it already held and is sent as it is.
                    if (registration.listShown) {
                        registration.schemeId = ((PatternItem) registration.sCategoryAl.get(Registration.distspinner.getSelectedItemPosition())).value;
                    }
                    try {
                        if (BasePage.isNetworkAvailable(registration)) {
                            // The response goes to a CallbackHandler with id 25 and this listener.
                            // The argument list is positional and mixes stored fields with inputs
                            // read directly here.
                            CallbackHandler registrationCallback = new CallbackHandler(25, this);
                            new ApiTask(registration, registrationCallback, registration.firstName, registration.firmName, registration.lastName, registration.mobileNo, registration.email, registration.targetCode, registration.sourceId, registration.schemeId, registration.addressInput.getText().toString(), registration.edtCity.getText().toString(), "" + sectionId, registration.districtInput.getText().toString(), registration.pinCode).execute("MemberRegistration");
                        } else {
                            message = registration.getResources().getString(R.string.err_no_internet);
                            BasePage.showAlertDialog(registration, R.drawable.ic_alert, message);
                            registration.regsister_btn.setEnabled(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ErrorLogger.logException(e);
                    }
                    // Runs after the registration block in every path that reaches it, including
                    // when that block showed the no-internet alert or caught an exception. If
                    // statusFlag is null, equals throws NullPointerException.
                    if (AppConfig.statusFlag.equals("0")) {
                        try {
                            if (BasePage.isNetworkAvailable(registration)) {
                                // Submits the Constants task with a C_2 listener built with 6. A
                                // second no-internet alert appears here if the network is down.
                                C_2 listener = new C_2(6);
                                new Constants(registration, listener).submit();
                                return;
                            } else {
                                BasePage.showAlertDialog(registration, R.drawable.ic_alert, registration.getResources().getString(R.string.err_no_internet));
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ErrorLogger.logException(e);
                            return;
                        }
                    }
                    return;
                }
            }
            case 22: {
                SelfBankMaster selfBankMaster = (SelfBankMaster) owner;
                // Both searchText and selectedBankId must be set. selectedBankId is an object, so a null one
                // throws when longValue is called on it.
                if (selfBankMaster.searchText.equals("")) {
                    message = "Please Select Bank";
                    BasePage.showAlertDialog(selfBankMaster, R.drawable.ic_alert, message);
                    focusView = selfBankMaster.bankSearchView;
                    focusView.requestFocus();
                    return;
                }
                if (selfBankMaster.selectedBankId.longValue() == 0) {
                    message = "Please Select Bank";
                    BasePage.showAlertDialog(selfBankMaster, R.drawable.ic_alert, message);
                    focusView = selfBankMaster.bankSearchView;
                    focusView.requestFocus();
                    return;
                }
                if (selfBankMaster.branchInput.getText().toString().equals("")) {
                    message = "Please Enter Branch Name";
                    BasePage.showAlertDialog(selfBankMaster, R.drawable.ic_alert, message);
                    focusView = selfBankMaster.branchInput;
                    focusView.requestFocus();
                    return;
                }
                if (selfBankMaster.accountNumberInput.getText().toString().equals("")) {
                    message = "Please Enter Account Number";
                    BasePage.showAlertDialog(selfBankMaster, R.drawable.ic_alert, message);
                    focusView = selfBankMaster.accountNumberInput;
                    focusView.requestFocus();
                    return;
                }
                if (selfBankMaster.holderNameInput.getText().toString().equals("")) {
                    message = "Please Enter Account Holder Name";
                    BasePage.showAlertDialog(selfBankMaster, R.drawable.ic_alert, message);
                    focusView = selfBankMaster.holderNameInput;
                    focusView.requestFocus();
                    return;
                }
                // A non-empty IFSC starts the request, and an empty one falls to the alert below.
                // The account type is sent as typed, without a check.
                if (!selfBankMaster.ifscInput.getText().toString().equals("")) {
                    BasePage.showProgressDialog(selfBankMaster);
                    // The request carries the stored mobile number and SMS password from AppConfig
                    // together with the form values. selectedBankId is written with its decimal
                    // text, for example 42 becomes "42".
                    String envelope = BasePage.buildSoapEnvelope("<MRREQ><REQTYPE>AMSB</REQTYPE><MOBILENO>" + AppConfig.mobileNo
                            + "</MOBILENO><SMSPWD>" + AppConfig.smsPwd + "</SMSPWD><BKID>" + selfBankMaster.selectedBankId
                            + "</BKID><BRNM>" + selfBankMaster.branchInput.getText().toString() + "</BRNM><ACNO>"
                            + selfBankMaster.accountNumberInput.getText().toString() + "</ACNO><IFSC>"
                            + selfBankMaster.ifscInput.getText().toString() + "</IFSC><ACTP>"
                            + selfBankMaster.accountTypeInput.getText().toString() + "</ACTP><ACNM>"
                            + selfBankMaster.holderNameInput.getText().toString() + "</ACNM></MRREQ>",
                            "AddMemberSelfBank");
                    SoapRequest createSoapRequest = ServiceClient.createSoapRequest("https://www.paysite.example/mRechargewsa/OtherService.asmx");
                    // The SOAP 1.2 content type. The body bytes come from getBytes with the
                    // platform default charset, which is UTF-8 on Android.
                    createSoapRequest.contentType = "application/soap+xml";
                    createSoapRequest.body = envelope.getBytes();
                    createSoapRequest.tag = "AddMemberSelfBank";
                    createSoapRequest.requestType = 3;
                    // The SOAP call is tagged "AddMemberSelfBank". Its result goes to a
                    // ResultDispatcher with id 28 and this listener.
                    createSoapRequest.build().send(new ResultDispatcher(28, this));
                    return;
                }
                message = "Please Enter IFSC Code";
                BasePage.showAlertDialog(selfBankMaster, R.drawable.ic_alert, message);
                focusView = selfBankMaster.ifscInput;
                focusView.requestFocus();
                return;
            }
            case 23: {
                TopupTransfer topupTransfer = (TopupTransfer) owner;
                if (!topupTransfer.amountField.getText().toString().isEmpty()) {
                    // walletBalance is refreshed only from non-empty text. An empty field keeps
                    // the previous value, but the empty-amount check below stops the click before
                    // that value is used.
                    topupTransfer.walletBalance = X.c(topupTransfer.amountField);
                }
                // Checks run in this order: member search text, amount text, amount positive,
                // member code, PIN, then the member-verified flag.
                if (topupTransfer.memberSearch.getText().toString().isEmpty()) {
                    message = topupTransfer.getResources().getString(R.string.val_firm);
                    BasePage.showAlertDialog(topupTransfer, R.drawable.ic_alert, message);
                    focusView = topupTransfer.memberSearch;
                    focusView.requestFocus();
                    return;
                }
                if (topupTransfer.amountField.getText().toString().isEmpty()) {
                    message = topupTransfer.getResources().getString(R.string.val_amount);
                    BasePage.showAlertDialog(topupTransfer, R.drawable.ic_alert, message);
                    focusView = topupTransfer.amountField;
                    focusView.requestFocus();
                    return;
                }
                if (topupTransfer.walletBalance <= 0.0d) {
                    message = topupTransfer.getResources().getString(R.string.val_amount_positive);
                    BasePage.showAlertDialog(topupTransfer, R.drawable.ic_alert, message);
                    focusView = topupTransfer.amountField;
                    focusView.requestFocus();
                    return;
                }
                // memberCode must be set, which the field text alone does not guarantee. Null and
                // empty both fail.
                if (topupTransfer.memberCode == null || topupTransfer.memberCode.isEmpty()) {
                    message = "Firm Name Not Valid";
                    BasePage.showAlertDialog(topupTransfer, R.drawable.ic_alert, message);
                    focusView = topupTransfer.memberSearch;
                    focusView.requestFocus();
                    return;
                }
                if (AppConfig.pinRequired && !BasePage.validatePin(topupTransfer, topupTransfer.pinInput.getText().toString())) {
                    message = BasePage.errorMessage;
                    BasePage.showAlertDialog(topupTransfer, R.drawable.ic_alert, message);
                    focusView = topupTransfer.pinInput;
                    focusView.requestFocus();
                    return;
                }
                // creditFlag is written before the verification check, so it is updated even when
                // the click then stops on an unverified member.
                topupTransfer.creditFlag = topupTransfer.creditCheckBox.isChecked() ? "1" : "0";
                if (!topupTransfer.memberVerified) {
                    message = topupTransfer.getResources().getString(R.string.val_member_verify);
                    BasePage.showAlertDialog(topupTransfer, R.drawable.ic_alert, message);
                    return;
                }
                // Example: memberCode "M1", memberName "Shop", walletBalance 250, balanceLabel
                // "Balance" and balance text "900" give the lines "MCode : M1", "Firm : Shop",
                // "Amount : 250.0" and "Balance : 900".
                String confirmText = "Are you sure you want to transfer money? \nMCode : " + topupTransfer.memberCode + "\nFirm : " + topupTransfer.memberName + "\nAmount : " + topupTransfer.walletBalance + "\n" + topupTransfer.balanceLabel + " : " + ((Object) topupTransfer.balanceView.getText());
                // The screen's existing builder is reused. CONFIRM and CANCEL both go to
                // TopupTransferDialogListener with this listener, using 0 and 1 to tell them
                // apart.
                topupTransfer.confirmDialogBuilder.setTitle(R.string.confirm_title);
                topupTransfer.confirmDialogBuilder.setIcon(R.drawable.ic_confirm);
                topupTransfer.confirmDialogBuilder.setMessage(confirmText);
                topupTransfer.confirmDialogBuilder.setPositiveButton("CONFIRM", new TopupTransferDialogListener(this, 0));
                topupTransfer.confirmDialogBuilder.setNegativeButton("CANCEL", new TopupTransferDialogListener(this, 1));
                topupTransfer.confirmDialogBuilder.setCancelable(false);
                topupTransfer.confirmDialogBuilder.show();
                return;
            }
            case 24: {
                TransactionStatus transactionStatus = (TransactionStatus) owner;
                String trnNo = transactionStatus.transactionIdField.getText().toString();
                String mobile = transactionStatus.referenceField.getText().toString();
                // Exactly one of the two fields may be filled. Both empty shows val_trn_or_mobile,
                // one filled sends the query, and both filled skips this block and shows
                // val_trn_id. For example, "T1" with an empty mobile is sent as the query.
                if (trnNo.length() <= 0 || mobile.length() <= 0) {
                    if (trnNo.length() == 0 && mobile.length() == 0) {
                        message = transactionStatus.getResources().getString(R.string.val_trn_or_mobile);
                        BasePage.showAlertDialog(transactionStatus, R.drawable.ic_alert, message);
                        return;
                    }
                    try {
                        if (BasePage.isNetworkAvailable(transactionStatus)) {
                            // The query result goes to a ResponseHandler2 with id 1 and this
                            // listener.
                            ResponseHandler2 responseHandler2 = new ResponseHandler2(1, this);
                            String queryTrnNo = transactionStatus.transactionIdField.getText().toString();
                            String queryMobile = transactionStatus.referenceField.getText().toString();
                            // query values and response tag names are passed through static fields
                            Constants constants = new Constants(6);
                            // The query values and tag names are static, so every Constants
                            // request shares them. They are all assigned before submit.
                            constants.context = transactionStatus;
                            Constants.queryTrnNo = queryTrnNo;
                            Constants.queryMobile = queryMobile;
                            Constants.trnNoTag = "TRNNO";
                            Constants.trnDateTag = "TRNDATE";
                            Constants.customerMobileTag = "CUSTOMERMOBILE";
                            Constants.amountTag = "AMOUNT";
                            Constants.statusTextTag = "STATUSTEXT";
                            constants.callback = responseHandler2;
                            Constants.serviceIdTag = "SERVICEID";
                            Constants.serviceTypeTag = "SERVICETYPE";
                            Constants.operatorIdTag = "OPRID";
                            constants.submit();
                            return;
                        }
                        message = transactionStatus.getResources().getString(R.string.err_no_internet);
                        BasePage.showAlertDialog(transactionStatus, R.drawable.ic_alert, message);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        ErrorLogger.logException(e);
                        return;
                    }
                }
                message = transactionStatus.getResources().getString(R.string.val_trn_id);
                BasePage.showAlertDialog(transactionStatus, R.drawable.ic_alert, message);
                return;
            }
            case 25: {
                memberdebit memberDebit = (memberdebit) owner;
                // balance is refreshed only from non-empty text. An empty amount keeps the
                // previous value, but the empty check below stops the click first.
                if (ApiLogger.getTextLength(memberDebit.amountInput) != 0) {
                    memberDebit.balance = X.c(memberDebit.amountInput);
                }
                // Checks run in this order: member search, amount, remark, amount positive, member
                // code, PIN, then panelVisible. The remark is required here, unlike in the
                // transfer branch.
                if (memberDebit.memberSearch.getText().toString().length() == 0) {
                    message = memberDebit.getResources().getString(R.string.val_firm);
                    BasePage.showAlertDialog(memberDebit, R.drawable.ic_alert, message);
                    focusView = memberDebit.memberSearch;
                    focusView.requestFocus();
                    return;
                }
                if (ApiLogger.getTextLength(memberDebit.amountInput) == 0) {
                    message = memberDebit.getResources().getString(R.string.val_amount);
                    BasePage.showAlertDialog(memberDebit, R.drawable.ic_alert, message);
                    focusView = memberDebit.amountInput;
                    focusView.requestFocus();
                    return;
                }
                if (ApiLogger.getTextLength(memberDebit.remarkInput) == 0) {
                    message = memberDebit.getResources().getString(R.string.val_remark);
                    BasePage.showAlertDialog(memberDebit, R.drawable.ic_alert, message);
                    focusView = memberDebit.remarkInput;
                    focusView.requestFocus();
                    return;
                }
                if (memberDebit.balance <= 0.0d) {
                    message = memberDebit.getResources().getString(R.string.val_amount_positive);
                    BasePage.showAlertDialog(memberDebit, R.drawable.ic_alert, message);
                    focusView = memberDebit.amountInput;
                    focusView.requestFocus();
                    return;
                }
                if (memberDebit.memberCode == null || memberDebit.memberCode.isEmpty()) {
                    message = "Firm name is not Valid";
                    BasePage.showAlertDialog(memberDebit, R.drawable.ic_alert, message);
                    focusView = memberDebit.memberSearch;
                    focusView.requestFocus();
                    return;
                } else if (AppConfig.pinRequired && !BasePage.validatePin(memberDebit, memberDebit.pinInput.getText().toString())) {
                    message = BasePage.errorMessage;
                    BasePage.showAlertDialog(memberDebit, R.drawable.ic_alert, message);
                    focusView = memberDebit.pinInput;
                    focusView.requestFocus();
                    return;
                }
                // The remark is read once and handed to the confirm listener, so edits made while
                // the dialog is open are not seen by that listener.
                String remark = memberDebit.remarkInput.getText().toString();
                if (!memberDebit.panelVisible) {
                    message = memberDebit.getResources().getString(R.string.val_member_verify);
                    BasePage.showAlertDialog(memberDebit, R.drawable.ic_alert, message);
                    return;
                }
                // Unlike the transfer branch, the firm shown is the search field's text, not a
                // stored member name. A balance of 75 is shown as "Amount : 75.0".
                String confirmText = "Are you sure you want transfer money? \nMCode : " + memberDebit.memberCode + "\nFirm : " + ((Object) memberDebit.memberSearch.getText()) + "\nAmount : " + memberDebit.balance + "\n" + memberDebit.balanceLabel + " : " + ((Object) memberDebit.balanceView.getText());
                memberDebit.confirmDialog.setTitle(R.string.confirm_title);
                memberDebit.confirmDialog.setIcon(R.drawable.ic_confirm);
                memberDebit.confirmDialog.setMessage(confirmText);
                // CONFIRM goes to a DialogActionListener with this listener, 7 and the remark.
                // CANCEL goes to DialogClickListener2 with id 24.
                memberDebit.confirmDialog.setPositiveButton("CONFIRM", new DialogActionListener(this, 7, remark));
                memberDebit.confirmDialog.setNegativeButton("CANCEL", new DialogClickListener2(24, this));
                memberDebit.confirmDialog.show();
                return;
            }
            case 26: {
                LedgerCallback ledgerCallback = (LedgerCallback) owner;
                DrawerLayout drawerLayout = ledgerCallback.drawerLayout;
                // 8388611 is Gravity.START. In DrawerLayout, lock mode 1 is
                // LOCK_MODE_LOCKED_CLOSED and 2 is LOCK_MODE_LOCKED_OPEN.
                int lockMode = drawerLayout.getDrawerLockMode(8388611);
                // The click toggles the drawer. A visible drawer closes unless it is locked open.
                // A hidden drawer opens unless it is locked closed. For example, a hidden drawer
                // with lock mode 1 stays shut.
                if (drawerLayout.isDrawerVisible(8388611) && lockMode != 2) {
                    drawerLayout.closeDrawers();
                    return;
                } else {
                    if (lockMode != 1) {
                        // Opening needs a drawer view. Without one openDrawer throws
                        // IllegalArgumentException naming the gravity, whereas the closing path is
                        // simply skipped.
                        drawerLayout.openDrawer(8388611);
                        return;
                    }
                    return;
                }
            }
            case 27: {
                MoCallback moCallback = (MoCallback) owner;
                Message buttonMessage;
                // The clicked view is matched against the three buttons by identity. Only a button
                // that has a message gets one sent.
                if (view == moCallback.positiveButton && moCallback.positiveMessage != null) {
                    // Message.obtain copies the stored message, so the original can be sent again
                    // on later clicks.
                    buttonMessage = Message.obtain(moCallback.positiveMessage);
                } else if (view == moCallback.negativeButton && moCallback.negativeMessage != null) {
                    buttonMessage = Message.obtain(moCallback.negativeMessage);
                } else if (view == moCallback.neutralButton && moCallback.neutralMessage != null) {
                    buttonMessage = Message.obtain(moCallback.neutralMessage);
                } else {
                    buttonMessage = null;
                }
                if (buttonMessage != null) {
                    buttonMessage.sendToTarget();
                }
                // This message goes to the handler on every click, whichever button was pressed or
                // whether any button message was sent. It carries 1 and the dialog.
                moCallback.handler.obtainMessage(1, moCallback.dialog).sendToTarget();
                return;
            }
            case 28:
                ((ActionModeHandle) owner).finish();
                return;
            default: {
                // Collapses the toolbar's expanded action view; with none expanded the click does
                // nothing.
                ((Toolbar) owner).collapseActionView();
                return;
            }
        }
    }
}
