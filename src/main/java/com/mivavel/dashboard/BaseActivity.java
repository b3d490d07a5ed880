/*
 * Holds behaviour shared by the dashboard screens: logout, the wallet selection and payment option
 * dialogs, the news list request, and payments run through BalanceRequest. State shared between
 * screens, such as the selected wallet, the payment dialog and the news list, lives in static
 * fields. onCreate installs a CrashHandler as the default uncaught exception handler when one is
 * not already set, and registers the drawer menu receiver. onResume and onPause pair the token
 * receiver's registration so it is active only while the screen is resumed. Requests go out either
 * through AppController's queue or as ServiceClient SOAP posts whose replies reach handler objects
 * given the activity.
 */
package com.mivavel.dashboard;

import app.network.retry.RetryPolicy;

import app.billpay.DismissClickListener;
import billpay.PositiveClickListener;
import app.billpay.StringRequest;

import app.recharge.BalanceRequest;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.emoji2.text.m_2;

import com.norvalia.AppController;
import com.norvalia.BasePage;

import storage.PrefsStore;

import listeners.ActionReceiver;
import listeners.PaymentOptionListener;

import java.util.ArrayList;

import config.AppConfig;

import crash.CrashHandler;

import app.response.ResultDispatcher;

import app.network.soap.SoapRequest;

import app.network.ServiceClient;

import actions.ActionCallback;

import errors.RequestErrorListener;

import logging.ErrorLogger;

public class BaseActivity extends BasePage {
    public static String pageTitle = "";
    /**
     * One-based: showWalletSelection checks item selectedWallet - 1, so a value of 2 checks the
     * second wallet.
     */
    public static int selectedWallet = 1;
    public static String walletName, walletType;
    /**
     * Static, and replaced each time showPaymentOptions runs.
     */
    public static AlertDialog paymentDialog;
    /**
     * Recreated empty at the start of every loadNewsList call.
     */
    public static ArrayList newsList;
    public StringBuilder newsBuilder;
    public static Boolean connectionAvailable = true, sessionActive = true;
    public static int pendingRefresh; // set to 1 after a voucher or debit reply (ResponseHandler)
    public String sessionToken, userMessage;
    public Object tag;
    public PrefsStore requestHelper;

    /**
     * Builds a LOGOUT request from the mobile number, AppConfig.smsPwd and the trimmed login log
     * id, then queues the XML as it is, without buildSoapEnvelope. There is no try here, so a null
     * loginLogId throws before the progress dialog appears.
     */
    public static void logout(Context context) {
        StringBuilder builder = new StringBuilder();
        builder.append("<MRREQ><REQTYPE>LOGOUT</REQTYPE>");
        builder.append("<MOBILENO>" + AppConfig.mobileNo + "</MOBILENO>");
        builder.append("<SMSPWD>" + AppConfig.smsPwd + "</SMSPWD>");
        builder.append("<LOGINLOGID>" + AppConfig.loginLogId.trim() + "</LOGINLOGID></MRREQ>");

        // The progress dialog is shown before the request is queued under the tag "Logout".
        showProgressDialog(context);
        m_2 listener = new m_2(context, 1);
        RequestErrorListener errorListener = new RequestErrorListener(context, false);
        StringRequest request = new StringRequest(listener, errorListener, builder.toString());
        request.retryPolicy = new RetryPolicy(60000);
        AppController.getInstance().addToRequestQueue(request, "Logout");
    }

    /**
     * Shows a dialog that cannot be cancelled. The checked item is selectedWallet - 1, so
     * selectedWallet must lie between 1 and items.length; a value of 0 gives -1, which checks no
     * item.
     */
    public static void showWalletSelection(Context context, CharSequence[] items) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Wallet Selection");
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new PositiveClickListener(context, 1));
        builder.setNegativeButton("Cancel", new DismissClickListener(6));
        builder.setSingleChoiceItems(items, selectedWallet - 1, new DismissClickListener(7));
        builder.create().show();
    }

    /**
     * Resets newsBuilder and newsList before the network check, so without a network both stay
     * empty and no request is sent. The reply handler needs a HomePage: on any other activity the
     * cast throws ClassCastException, which the catch below prints.
     */
    public final void loadNewsList(Context context) {
        this.newsBuilder = new StringBuilder();

        newsList = new ArrayList();
        try {
            if (BasePage.isNetworkAvailable(context)) {
                // mobileNo and smsPwd are trimmed here and wrapped in a SOAP envelope for the
                // GetNewsList action.
                String messageNoCs = BasePage.buildSoapEnvelope("<MRREQ><REQTYPE>GNL</REQTYPE><MOBILENO>" + AppConfig.mobileNo.trim()
                        + "</MOBILENO><SMSPWD>" + AppConfig.smsPwd.trim() + "</SMSPWD></MRREQ>", "GetNewsList");
                // This address is fixed rather than built from ServiceClient.baseUrl.
                SoapRequest soapRequest = ServiceClient.post("https://www.rechargeportal.example/mRechargewsa/service.asmx");
                soapRequest.contentType = "application/soap+xml";
                soapRequest.body = messageNoCs.getBytes();
                soapRequest.tag = "GetNewsList";
                soapRequest.priority = 3;
                soapRequest.build().getAsString(new ResultDispatcher(5, (HomePage) this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a BalanceRequest with username, amount, transactionId and extraInfo, and passes
     * referenceNumber to execute. Without a network it only shows a short no-internet toast.
     * Exceptions are printed and logged.
     */
    public final void processPayment(Context context, String username, double amount, String transactionId, String referenceNumber, String extraInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        try {
            if (BasePage.isNetworkAvailable(context)) {
                BalanceRequest balanceRequest = new BalanceRequest(context, new ActionCallback(builder, 23, context), username, amount, 0, transactionId, extraInfo, true);
                balanceRequest.execute(referenceNumber);
            } else {
                Toast.makeText(context, this.getResources().getString(R.string.error_no_internet_message), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.logException(e);
        }

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The instanceof check leaves an existing CrashHandler in place, so each new screen does
        // not replace it.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this, 0));
        }
        // tokenReceiver is registered in onResume and removed in onPause. drawerMenuReceiver
        // is registered here only.
        BasePage.registerActionReceiver(this, this.drawerMenuReceiver, "drawer_menu");
    }


    /**
     * Field initializers run before onCreate, so both receivers already exist when they are
     * registered.
     */
    public final ActionReceiver tokenReceiver = new ActionReceiver(this, 0);
    public final ActionReceiver drawerMenuReceiver = new ActionReceiver(this, 1);

    /**
     * Uses the focus of the given activity but the input method service of this one. With no
     * focused view, nothing happens.
     */
    public final void hideKeyboard(Activity activity) {
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus != null) {
            ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    /**
     * Unregisters the token receiver that onResume registered, so each resume and pause stays
     * paired.
     */
    @Override
    public void onPause() {
        BasePage.unregisterActionReceiver(this, this.tokenReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        BasePage.registerActionReceiver(this, this.tokenReceiver, "token_send");
        super.onResume();
    }

    /**
     * Handles no item itself and returns the result from BasePage.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        menuItem.getItemId();
        return super.onOptionsItemSelected(menuItem);
    }


    /**
     * Shows a dialog with two choices: wallet and online payment. The wallet label shows the whole
     * AppConfig.walletBalance string, including any text before a "|", unlike AEPSSettlement. No
     * choice is preselected (-1). PaymentOptionListener receives all the payment values, and the
     * dialog is stored in the static paymentDialog.
     */
    public final void showPaymentOptions(Context context, String amountString, double amount, String accountNumber, String bankName, String requestedWallet) {

        final CharSequence[] paymentOptions = {"Wallet Rs " + AppConfig.walletBalance, "Online Payment"};
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Select Payment Option");
        builder.setSingleChoiceItems(paymentOptions, -1, new PaymentOptionListener(this, context, amountString, amount, accountNumber, bankName, requestedWallet));
        paymentDialog = builder.create();
        paymentDialog.show();
    }
}
