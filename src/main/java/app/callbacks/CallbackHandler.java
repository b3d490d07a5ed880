/*
 * Routes callbacks from network requests, dialogs, token fetches and list loads back to the screen
 * that started them. One class implements several listener interfaces, and the int kind, fixed at
 * construction, picks the branch in most methods and fixes the type each branch casts target to,
 * so kind numbers only mean something within one method. Server replies are text wrapping an
 * MRRESP JSON object: STCODE 0 means success, and STMSG holds one row object, an array of rows or
 * a message. Parsed rows go into static lists that the next screen reads. Branches of run and
 * onResult, except kind 16 in onResult, decide on the shared AppConfig.statusCode and
 * AppConfig.message rather than on a reply of their own.
 */
package app.callbacks;

import com.mivavel.R;
import app.callback.AlertDialogBuilder;
import app.callback.DialogActionListener;

import app.billpay.ButtonClickListener;
import app.billpay.ItemAdapter;

import app.adapters.HomeMenuClickListener;
import app.adapters.ImageListAdapter;

import app.recharge.DthRequest;

import app.response.ResultDispatcher;

import app.dashboard.click.ItemClickDispatcher;

import app.dashboard.listeners.ActionClickListener;
import app.dashboard.listeners.ActivityListener;
import app.dashboard.listeners.DialogClickListener2;
import app.dashboard.listeners.EnquiryClickListener;
import app.dashboard.listeners.LoginFragment;
import app.dashboard.listeners.RedeemDiscountFragment;
import app.dashboard.listeners.ResultRunnable;
import app.dashboard.listeners.TopupFragment;
import app.dashboard.listeners.TopupReceiveClickListener;

import reportui.AccountListAdapter;
import reportui.DialogHolder;

import app.tasks.Listener;
import app.tasks.Signal;

import app.observers.Observer;

import app.contracts.DiscountMatrixListener;
import app.contracts.LedgerCallback;
import app.callbacks.MessageReceiver;
import app.contracts.MoCallback;
import app.contracts.ParentCallback;
import app.contracts.RunCallback;
import app.contracts.TopupCallback;

import com.android.volley.VolleyError;
import com.android.volley.AuthFailureError;
import app.network.errors.ErrorListener;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;

import app.responses.ApiResponse;

import app.requests.ApiResponseListener;

import logging.ApiLogger;

import logging.ErrorLogger;

import config.AppConfig;

import database.DatabaseHelper;
import storage.PrefsStore;

import app.models.SettlementRecord;

import androidx.recyclerview.widget.DefaultItemAnimator;

import app.runnables.ListLoadRunnable;

import app.dialogs.DialogParams;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.ContentValues;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.google.android.gms.internal.measurement.c2_2;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mivavel.Beans.DMRUPIReportGeSe;
import com.mivavel.Beans.IPPayoutMTReportGeSe;
import com.mivavel.dashboard.AEPSSettlementReport;
import com.mivavel.dashboard.BaseActivity;
import com.mivavel.dashboard.ChangeMobNo;
import com.mivavel.dashboard.ComplaintRegister;
import com.mivavel.dashboard.DMRUPIReport;
import com.mivavel.dashboard.DMRUPIReportInput;
import com.mivavel.dashboard.DTHActivation_connection;
import com.mivavel.dashboard.DTHActivation_customer;
import com.mivavel.dashboard.DTHOperatorCheck;
import com.mivavel.dashboard.ForgetPwd;
import com.mivavel.dashboard.HomePage;
import com.mivavel.dashboard.IPCreditCardActivity;
import com.mivavel.dashboard.IPCreditCardReport;
import com.mivavel.dashboard.IPCreditReportStatus;
import com.mivavel.dashboard.LastRecharge;
import com.mivavel.dashboard.LoginActivity;
import com.mivavel.dashboard.MemberLedger;
import com.mivavel.dashboard.MemberLedgerReport;
import com.mivavel.dashboard.MemberRegistration;
import com.mivavel.dashboard.MyLedger;
import com.mivavel.dashboard.OServicesInput;
import com.mivavel.dashboard.PendingTranscation;
import com.mivavel.dashboard.Registration;
import com.mivavel.dashboard.ReportList;
import com.mivavel.dashboard.TopupReceiveListReport;
import com.mivavel.dashboard.TopupTransfer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Both fields are final and set once, so an instance always serves the same screen in the same
 * way. A kind and target that do not match a branch's casts are not rejected at construction; they
 * fail with ClassCastException only when that callback fires.
 */
public final class CallbackHandler implements Observer, MessageReceiver,
ApiResponseListener, RunCallback, ErrorListener, Listener,
LedgerCallback, DiscountMatrixListener, TopupCallback, MoCallback {
    /**
     * The numbering is per method. onResponse and onErrorResponse agree: 2 is
     * AEPSSettlementReport, 10 DTHOperatorCheck, 13 IPCreditCardActivity, 14 IPCreditCardReport
     * and any unlisted value PendingTranscation. Elsewhere the same number can mean another
     * screen, for example 25 is a Registration in onResult but falls to the TopupTransfer default
     * in onListLoaded.
     */
    public final int kind;
    /**
     * The real type depends on kind and on the method called. Sometimes it is the screen itself;
     * sometimes it is a listener or fragment whose own field holds the screen, such as
     * ButtonClickListener.target, ActionClickListener.target, DialogActionListener.second or
     * EnquiryClickListener.enquiry. Each branch casts it afresh.
     */
    public final Object target;

    /**
     * Stores the pair without any check. A null target only fails when a branch first dereferences
     * it.
     */
    public CallbackHandler(int kind, Object o) {
        this.kind = kind;
        target = o;
    }

    /**
     * Used for kind 14 in onResponse. It turns the reply into IPPayoutMTReportGeSe rows in the
     * static IPCreditCardReport.reportList and opens IPCreditReportStatus once that list holds
     * anything. Non-zero STCODE, malformed text and missing required keys each end in an alert on
     * the report screen instead.
     */
    private void handleCreditCardReport(String result) {
        // The cast runs before the empty check, so a target of another type throws even when the
        // result is empty.
        IPCreditCardReport activity = (IPCreditCardReport) target;
        BasePage.dismissProgressDialog();
        // An empty result returns silently once the progress dialog is closed: no alert appears
        // and no screen opens.
        if (result.isEmpty()) {
            return;
        }
        try {
            // The JSON is cut from the first '{' to the last '}', which drops any text around it.
            // For example, "x{"MRRESP":{...}}\n" keeps only the braces part. If the text has no
            // '{', indexOf gives -1 and substring throws, which the catch below turns into the
            // err_something alert.
            int jsonStart = result.indexOf("{");
            int jsonEnd = result.lastIndexOf("}");
            String json = result.substring(jsonStart, jsonEnd + 1);
            // getJSONObject throws JSONException when MRRESP is missing or is not an object, and
            // the generic catch handles that as well.
            JSONObject jsonObject = (new JSONObject(json)).getJSONObject("MRRESP");
            // STCODE must be present and numeric, otherwise getInt throws. Only the value 0 is
            // treated as success; every other code shows STMSG as the error text.
            final int STCODE = jsonObject.getInt("STCODE");
            BasePage.dismissProgressDialog();
            Log.d("Alden", jsonObject.toString());
            if (STCODE == 0) {
                IPPayoutMTReportGeSe item;
                JSONArray jsonArray;
                JSONObject child;
                // STMSG comes in two shapes: an array when there are several rows and a single
                // object when there is one. Each shape gets the same field mapping. If a success
                // reply carries STMSG as a plain string, neither branch matches and no row is
                // added.
                Object sTMSG = jsonObject.get("STMSG");
                if (sTMSG instanceof JSONArray) {
                    jsonArray = jsonObject.getJSONArray("STMSG");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        child = jsonArray.getJSONObject(i);

                        item = new IPPayoutMTReportGeSe();
                        item.setTransactionID(child.getString("TID"));
                        item.setTransactionDate(child.getString("TD"));
                        item.setCustomerName(child.getString("CN"));
                        item.setCustomerMobileNo(child.getString("CM"));
                        item.setRecipientName(child.getString("RN"));
                        item.setRecipientMobileNo(child.getString("RM"));
                        item.setBankName(child.getString("BN"));
                        // UTR is the only optional key in this mapping. Every other key is read
                        // with getString, which throws on a missing key; that abandons the rest of
                        // the reply and shows the generic alert, while rows added before the
                        // failure stay in the list.
                        if (child.has("UTR")) {
                            item.setBankRefNo(child.getString("UTR"));
                        }

                        item.setAccountNo(child.getString("AC"));
                        item.setIFSC(child.getString("IFSC"));
                        item.setAmount(child.getString("AMT"));
                        item.setTransactionFee(child.getString("FEE"));
                        item.setChannel(child.getString("CH"));
                        item.setStatus(child.getString("ST"));
                        item.setRemarks(child.getString("REM"));
                        // Rows are appended to the static list, which this method does not clear,
                        // so whatever the list held before the call is kept alongside the new
                        // rows.
                        IPCreditCardReport.reportList.add(item);
                    }
                } else if (sTMSG instanceof JSONObject) {
                    child = jsonObject.getJSONObject("STMSG");

                    item = new IPPayoutMTReportGeSe();
                    item.setTransactionID(child.getString("TID"));
                    item.setTransactionDate(child.getString("TD"));
                    item.setCustomerName(child.getString("CN"));
                    item.setCustomerMobileNo(child.getString("CM"));
                    item.setRecipientName(child.getString("RN"));
                    item.setRecipientMobileNo(child.getString("RM"));
                    item.setBankName(child.getString("BN"));
                    if (child.has("UTR")) {
                        item.setBankRefNo(child.getString("UTR"));
                    }
                    item.setAccountNo(child.getString("AC"));
                    item.setIFSC(child.getString("IFSC"));
                    item.setAmount(child.getString("AMT"));
                    item.setTransactionFee(child.getString("FEE"));
                    item.setChannel(child.getString("CH"));
                    item.setStatus(child.getString("ST"));
                    item.setRemarks(child.getString("REM"));
                    IPCreditCardReport.reportList.add(item);
                }

                // IPCreditReportStatus is started only when the list holds at least one row. A
                // success reply that adds nothing leaves the user on this screen with no message.
                if (!IPCreditCardReport.reportList.isEmpty()) {
                    Intent i = new Intent(activity, IPCreditReportStatus.class);
                    activity.startActivity(i);
                }

            } else {
                // For a non-zero STCODE the server's STMSG text is shown as it stands, and no rows
                // are parsed.
                BasePage.showAlertDialog(activity, R.drawable.ic_alert,
                        jsonObject.getString("STMSG"));
            }
        } catch (Exception ex) {
            // Any exception from slicing, parsing or mapping lands here. The dialog is closed
            // again in case the failure happened before the earlier dismiss, and the fixed
            // err_something text is shown.
            BasePage.dismissProgressDialog();
            ex.printStackTrace();
            BasePage.showAlertDialog(activity, R.drawable.ic_alert,
                    activity.getResources().getString(R.string.err_something));
        }
    }

    /**
     * kind 24 means the target is a Registration, and loading the list triggers its member
     * request; kind 21 a NotificationList. Every other kind assumes a TopupTransfer target.
     */
    @Override
    public void onListLoaded(ArrayList result) {
        switch (kind) {
            case 24:
                ((Registration) target).regellst.execute();
                break;
            case 21: {
                // kind 21: the member's notifications (OtpState rows) listed on NotificationList.
                ArrayList<String> lines = new ArrayList<>();
                // Every element must be a JSONObject, or the cast throws ClassCastException.
                // optString returns an empty string for a missing key, so {"TITLE":"A"} becomes
                // the line "A\n" and an element with neither key becomes "\n".
                for (Object o : result) lines.add(((JSONObject) o).optString("TITLE") + "\n" + ((JSONObject) o).optString("MESSAGE"));
                ((com.mivavel.dashboard.NotificationList) target).notificationlist.setAdapter(new reportui.NotificationAdapter((com.mivavel.dashboard.NotificationList) target, lines));
                break;
            }
            default:
                // Unlisted kinds pass the whole list, tagged 25, to a ListLoadRunnable that also
                // holds this handler. runOnUiThread runs it at once when the call is already on
                // the main thread and otherwise posts it there.
                TopupTransfer act = (TopupTransfer) target;
                act.runOnUiThread(new ListLoadRunnable(25, this, result, false));
                break;
        }
    }

    @Override
    public void onError(VolleyError error) {
        // Each case logs the Volley error first and then shows one alert on the screen it
        // resolves. Kind 17 alone closes the progress dialog, and it shows err_unknown without
        // looking at the error's type.
        switch (kind) {
            case 11:
                // error.getMessage() may be null, and string concatenation then logs the text
                // "Error: null" instead of failing.
                ApiLogger.logError("Enquiry",
                        new Object[]{"Error: " + error.getMessage()}, error);
                // The instanceof order matters: in Volley, NoConnectionError is a subclass of
                // NetworkError, so testing NetworkError first would give a lost connection the
                // network message. For example, a NoConnectionError here shows "Enquiry  " plus
                // the timeout text, a space and the try-again text.
                if (error instanceof NoConnectionError) {
                    BasePage.showAlertDialog(((EnquiryClickListener) target).enquiry, R.drawable.ic_alert,
                            "Enquiry  " + ((EnquiryClickListener) target).enquiry.getResources().getString(R.string.err_timeout) + " "
                                    + ((EnquiryClickListener) target).enquiry.getResources().getString(R.string.err_try_again));
                } else if (error instanceof ServerError) {
                    // A ServerError gets the err_no_internet text with no try-again suffix, unlike
                    // the other error types in each case.
                    BasePage.showAlertDialog(((EnquiryClickListener) target).enquiry, R.drawable.ic_alert,
                            "Enquiry  " + ((EnquiryClickListener) target).enquiry.getResources().getString(R.string.err_no_internet));
                } else if (error instanceof AuthFailureError) {
                    BasePage.showAlertDialog(((EnquiryClickListener) target).enquiry, R.drawable.ic_alert,
                            "Enquiry  " + ((EnquiryClickListener) target).enquiry.getResources().getString(R.string.err_auth) + " "
                                    + ((EnquiryClickListener) target).enquiry.getResources().getString(R.string.err_try_again));
                } else if (error instanceof ParseError) {
                    BasePage.showAlertDialog(((EnquiryClickListener) target).enquiry, R.drawable.ic_alert,
                            "Enquiry  " + ((EnquiryClickListener) target).enquiry.getResources().getString(R.string.err_parse) + " "
                                    + ((EnquiryClickListener) target).enquiry.getResources().getString(R.string.err_try_again));
                } else if (error instanceof NetworkError) {
                    BasePage.showAlertDialog(((EnquiryClickListener) target).enquiry, R.drawable.ic_alert,
                            "Enquiry  " + ((EnquiryClickListener) target).enquiry.getResources().getString(R.string.err_network) + " "
                                    + ((EnquiryClickListener) target).enquiry.getResources().getString(R.string.err_try_again));
                } else {
                    BasePage.showAlertDialog(((EnquiryClickListener) target).enquiry, R.drawable.ic_alert,
                            "Enquiry  " + ((EnquiryClickListener) target).enquiry.getResources().getString(R.string.err_unknown) + " "
                                    + ((EnquiryClickListener) target).enquiry.getResources().getString(R.string.err_try_again));
                }
                break;
            case 12:
                ApiLogger.logError("ForgetPwd",
                        new Object[]{"Error: " + error.getMessage()}, error);
                if (error instanceof NoConnectionError) {
                    // Kind 12 expects a ButtonClickListener whose target field is a ForgetPwd
                    // screen. The prefix and message choice match the enquiry case; only the
                    // screen and the label differ.
                    BasePage.showAlertDialog((ForgetPwd) ((ButtonClickListener) target).target, R.drawable.ic_alert,
                            "ForgetPwd  " + ((ForgetPwd) ((ButtonClickListener) target).target).getResources().getString(R.string.err_timeout) + " "
                                    + ((ForgetPwd) ((ButtonClickListener) target).target).getResources().getString(R.string.err_try_again));
                } else if (error instanceof ServerError) {
                    BasePage.showAlertDialog((ForgetPwd) ((ButtonClickListener) target).target, R.drawable.ic_alert,
                            "ForgetPwd  " + ((ForgetPwd) ((ButtonClickListener) target).target).getResources().getString(R.string.err_no_internet));
                } else if (error instanceof AuthFailureError) {
                    BasePage.showAlertDialog((ForgetPwd) ((ButtonClickListener) target).target, R.drawable.ic_alert,
                            "ForgetPwd  " + ((ForgetPwd) ((ButtonClickListener) target).target).getResources().getString(R.string.err_auth) + " "
                                    + ((ForgetPwd) ((ButtonClickListener) target).target).getResources().getString(R.string.err_try_again));
                } else if (error instanceof ParseError) {
                    BasePage.showAlertDialog((ForgetPwd) ((ButtonClickListener) target).target, R.drawable.ic_alert,
                            "ForgetPwd  " + ((ForgetPwd) ((ButtonClickListener) target).target).getResources().getString(R.string.err_parse) + " "
                                    + ((ForgetPwd) ((ButtonClickListener) target).target).getResources().getString(R.string.err_try_again));
                } else if (error instanceof NetworkError) {
                    BasePage.showAlertDialog((ForgetPwd) ((ButtonClickListener) target).target, R.drawable.ic_alert,
                            "ForgetPwd  " + ((ForgetPwd) ((ButtonClickListener) target).target).getResources().getString(R.string.err_network) + " "
                                    + ((ForgetPwd) ((ButtonClickListener) target).target).getResources().getString(R.string.err_try_again));
                } else {
                    BasePage.showAlertDialog((ForgetPwd) ((ButtonClickListener) target).target, R.drawable.ic_alert,
                            "ForgetPwd  " + ((ForgetPwd) ((ButtonClickListener) target).target).getResources().getString(R.string.err_unknown) + " "
                                    + ((ForgetPwd) ((ButtonClickListener) target).target).getResources().getString(R.string.err_try_again));
                }
                break;
            case 17:
                // Kind 17 expects a LoginFragment and builds the alert from its host activity.
                // getActivity() returns null once the fragment is detached, and in that case this
                // line throws.
                ErrorLogger.logException(error);
                BasePage.dismissProgressDialog();
                BasePage.showAlertDialog(((LoginFragment) target).getActivity(), R.drawable.ic_alert,
                        ((LoginFragment) target).getActivity().getResources().getString(R.string.err_unknown));
                break;
            case 19:
                ApiLogger.logError("MemberRegistration",
                        new Object[]{"Error: " + error.getMessage()}, error);
                if (error instanceof NoConnectionError) {
                    // Kind 19 expects a ButtonClickListener wrapping a MemberRegistration, with
                    // the same type-to-message mapping as the cases above.
                    BasePage.showAlertDialog((MemberRegistration) ((ButtonClickListener) target).target, R.drawable.ic_alert,
                            "MemberRegistration  " + ((MemberRegistration) ((ButtonClickListener) target).target).getResources().getString(R.string.err_timeout) + " "
                                    + ((MemberRegistration) ((ButtonClickListener) target).target).getResources().getString(R.string.err_try_again));
                } else if (error instanceof ServerError) {
                    BasePage.showAlertDialog((MemberRegistration) ((ButtonClickListener) target).target, R.drawable.ic_alert,
                            "MemberRegistration  " + ((MemberRegistration) ((ButtonClickListener) target).target).getResources().getString(R.string.err_no_internet));
                } else if (error instanceof AuthFailureError) {
                    BasePage.showAlertDialog((MemberRegistration) ((ButtonClickListener) target).target, R.drawable.ic_alert,
                            "MemberRegistration  " + ((MemberRegistration) ((ButtonClickListener) target).target).getResources().getString(R.string.err_auth) + " "
                                    + ((MemberRegistration) ((ButtonClickListener) target).target).getResources().getString(R.string.err_try_again));
                } else if (error instanceof ParseError) {
                    BasePage.showAlertDialog((MemberRegistration) ((ButtonClickListener) target).target, R.drawable.ic_alert,
                            "MemberRegistration  " + ((MemberRegistration) ((ButtonClickListener) target).target).getResources().getString(R.string.err_parse) + " "
                                    + ((MemberRegistration) ((ButtonClickListener) target).target).getResources().getString(R.string.err_try_again));
                } else if (error instanceof NetworkError) {
                    BasePage.showAlertDialog((MemberRegistration) ((ButtonClickListener) target).target, R.drawable.ic_alert,
                            "MemberRegistration  " + ((MemberRegistration) ((ButtonClickListener) target).target).getResources().getString(R.string.err_network) + " "
                                    + ((MemberRegistration) ((ButtonClickListener) target).target).getResources().getString(R.string.err_try_again));
                } else {
                    BasePage.showAlertDialog((MemberRegistration) ((ButtonClickListener) target).target, R.drawable.ic_alert,
                            "MemberRegistration  " + ((MemberRegistration) ((ButtonClickListener) target).target).getResources().getString(R.string.err_unknown) + " "
                                    + ((MemberRegistration) ((ButtonClickListener) target).target).getResources().getString(R.string.err_try_again));
                }
                break;
            default:
                // Every other kind expects the target itself to be a MyLedger screen, labelled
                // "MyLedger" in both the log and the alert prefix.
                ApiLogger.logError("MyLedger",
                        new Object[]{"Error: " + error.getMessage()}, error);
                if (error instanceof NoConnectionError) {
                    BasePage.showAlertDialog(((MyLedger) target), R.drawable.ic_alert,
                            "MyLedger  " + ((MyLedger) target).getResources().getString(R.string.err_timeout) + " "
                                    + ((MyLedger) target).getResources().getString(R.string.err_try_again));
                } else if (error instanceof ServerError) {
                    BasePage.showAlertDialog(((MyLedger) target), R.drawable.ic_alert,
                            "MyLedger  " + ((MyLedger) target).getResources().getString(R.string.err_no_internet));
                } else if (error instanceof AuthFailureError) {
                    BasePage.showAlertDialog(((MyLedger) target), R.drawable.ic_alert,
                            "MyLedger  " + ((MyLedger) target).getResources().getString(R.string.err_auth) + " "
                                    + ((MyLedger) target).getResources().getString(R.string.err_try_again));
                } else if (error instanceof ParseError) {
                    BasePage.showAlertDialog(((MyLedger) target), R.drawable.ic_alert,
                            "MyLedger  " + ((MyLedger) target).getResources().getString(R.string.err_parse) + " "
                                    + ((MyLedger) target).getResources().getString(R.string.err_try_again));
                } else if (error instanceof NetworkError) {
                    BasePage.showAlertDialog(((MyLedger) target), R.drawable.ic_alert,
                            "MyLedger  " + ((MyLedger) target).getResources().getString(R.string.err_network) + " "
                                    + ((MyLedger) target).getResources().getString(R.string.err_try_again));
                } else {
                    BasePage.showAlertDialog(((MyLedger) target), R.drawable.ic_alert,
                            "MyLedger  " + ((MyLedger) target).getResources().getString(R.string.err_unknown) + " "
                                    + ((MyLedger) target).getResources().getString(R.string.err_try_again));
                }
                break;
        }

    }

    @Override
    public boolean onViewSelected(View drawer) {
        // The target must be the DrawerLayout itself, and the argument is the drawer view inside
        // it.
        DrawerLayout layout = (DrawerLayout) target;
        // Returns false and changes nothing when the drawer is already closed or its lock mode is
        // 2.
        if (!layout.isDrawerOpen(drawer) || layout.getDrawerLockMode(drawer) == 2) {
            return false;
        }
        // closeDrawer is asked to animate, and true tells the caller the drawer was open and is
        // now closing.
        layout.closeDrawer(drawer, true);
        return true;
    }

    @Override
    public void onResult(String result) {
        // Kind 16 alone decides on its result argument. Every other branch tests
        // AppConfig.statusCode against "0" and shows AppConfig.message, so those shared values
        // must describe the reply that triggered this call.
        switch (kind) {
            case 16: {
                LoginActivity activity = (LoginActivity) target;
                try {
                    // equalsIgnoreCase makes no difference for "0"; the result must be exactly
                    // that string, and anything else, such as "00" or " 0", counts as failure.
                    if (result.equalsIgnoreCase("0")) {
                        if (!activity.syncHelper.preferences.getBoolean(PrefsStore.KEY_REGISTERED, false)) {
                            // A member not yet registered gets a fresh FCM token, handed to a new
                            // handler of kind 15 whose target is this handler; onTokenFetched then
                            // unwraps that handler to reach the LoginActivity. The task listener
                            // runs later, so the navigation below does not wait for it.
                            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> new CallbackHandler(15, this).onTokenFetched(new Signal(task)));
                        } else if (!activity.syncHelper.preferences.getString(PrefsStore.KEY_FCM_TOKEN, "").equals(AppConfig.fcmToken)) {
                            // A registered member whose stored token differs from
                            // AppConfig.fcmToken fetches the token again and hands it to a
                            // ResultDispatcher of kind 19. When the tokens match, no fetch
                            // happens.
                            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> new ResultDispatcher(19, this).onTokenFetched(new Signal(task)));
                        }

                        BasePage.dismissProgressDialog();

                        // firstLoginFlag 1 keeps the user on the login screen with a
                        // non-cancellable LoginFragment(0) dialog. Any other value opens HomePage.
                        if (AppConfig.firstLoginFlag == 1) {
                            android.app.FragmentManager fm = activity.getFragmentManager();
                            DialogFragment fragment = new LoginFragment(0);
                            fragment.setCancelable(false);
                            fragment.show(fm, "dialog");

                        } else {
                            Intent intentHomepage = new Intent(activity, HomePage.class);
                            activity.overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd);
                            activity.startActivity(intentHomepage);
                        }

                    } else {
                        // On failure the alert shows AppConfig.message, not the result string.
                        BasePage.dismissProgressDialog();
                        BasePage.showAlertDialog(activity, R.drawable.ic_alert,
                                AppConfig.message);
                    }
                } catch (NullPointerException e) {
                    // All three catch blocks do the same thing. Java requires NullPointerException
                    // and ArithmeticException to be caught before Exception, since a subclass
                    // catch placed after its superclass does not compile.
                    ErrorLogger.logException(e);
                    e.printStackTrace();
                    BasePage.showAlertDialog(activity, R.drawable.ic_alert,
                            activity.getResources().getString(R.string.err_unknown));
                } catch (ArithmeticException e) {
                    ErrorLogger.logException(e);
                    e.printStackTrace();
                    BasePage.showAlertDialog(activity, R.drawable.ic_alert,
                            activity.getResources().getString(R.string.err_unknown));
                } catch (Exception e) {
                    ErrorLogger.logException(e);
                    e.printStackTrace();
                    BasePage.showAlertDialog(activity, R.drawable.ic_alert,
                            activity.getResources().getString(R.string.err_unknown));
                }
                break;
            }
            case 22: {
                // Kind 22 expects a ButtonClickListener wrapping an OServicesInput. On success the
                // server message appears in a confirm dialog, and its OK handler runs as
                // DialogClickListener2 code 15.
                if (AppConfig.statusCode.equals("0")) {
                    AlertDialogBuilder builder1 = new AlertDialogBuilder(((OServicesInput) ((ButtonClickListener) target).target));
                    builder1.setTitle(R.string.confirm_title);
                    builder1.params.message = AppConfig.message;
                    // Passing this handler lets the OK listener reach the same screen through
                    // target when the user confirms.
                    builder1.setPositiveButton("OK", new DialogClickListener2(15, this));
                    builder1.show();
                } else {
                    BasePage.showAlertDialog(((OServicesInput) ((ButtonClickListener) target).target), R.drawable.ic_alert,
                            AppConfig.message);
                }
                break;
            }
            case 1: {
                if (AppConfig.statusCode.equals("0")) {
                    // Kind 1 expects a DialogActionListener whose second field is a
                    // HomeMenuClickListener. On success the entry at that listener's position is
                    // removed from the ImageListAdapter and the list redrawn; the position must
                    // still be a valid index, or remove throws.
                    HomeMenuClickListener listener = (HomeMenuClickListener) ((DialogActionListener) target).second;
                    ((ImageListAdapter) listener.owner).items.remove(listener.position);
                    ((ImageListAdapter) ((HomeMenuClickListener) ((DialogActionListener) target).second).owner).notifyDataSetChanged();
                } else {
                    BasePage.showAlertDialog(((ImageListAdapter) ((HomeMenuClickListener) ((DialogActionListener) target).second).owner).context, R.drawable.ic_alert,
                            AppConfig.message);
                }
                break;
            }
            case 5: {
                if (AppConfig.statusCode.equals("0")) {
                    // Kind 5 expects an ActionClickListener wrapping a ComplaintRegister and
                    // follows the same confirm-or-alert pattern, with DialogClickListener2 code 5
                    // for OK.
                    AlertDialogBuilder builder = new AlertDialogBuilder(((ComplaintRegister) ((ActionClickListener) target).target));
                    builder.setTitle(R.string.confirm_title);
                    builder.params.message = AppConfig.message;
                    builder.setPositiveButton("OK", new DialogClickListener2(5, this));
                    builder.show();
                } else {
                    BasePage.showAlertDialog(((ComplaintRegister) ((ActionClickListener) target).target), R.drawable.ic_alert,
                            AppConfig.message);
                }
                break;
            }
            case 4: {
                if (AppConfig.statusCode.equals("0")) {
                    // Kind 4 builds the platform AlertDialog rather than AlertDialogBuilder and
                    // shows it only after the local database update below has been attempted.
                    AlertDialog.Builder builder = new AlertDialog.Builder(((ChangeMobNo) ((ButtonClickListener) target).target));
                    builder.setTitle(R.string.confirm_title);
                    builder.setMessage(AppConfig.message);
                    builder.setPositiveButton("OK", new DialogClickListener2(2, this));
                    ChangeMobNo activity = (ChangeMobNo) ((ButtonClickListener) target).target;
                    DatabaseHelper dbHelper = activity.mobileValidator;
                    String newNumber = activity.newMobileInput.getText().toString();
                    String oldNumber = ((ChangeMobNo) ((ButtonClickListener) target).target).confirmMobileInput.getText().toString();
                    // Move the stored chats from the old mobile number to the new one
                    try {
                        dbHelper.database = dbHelper.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("MobileNumber", newNumber);
                        // Every OldChat row whose MobileNumber equals the confirm field's text is
                        // rewritten to the new field's text. When no row matches, the update
                        // changes nothing and raises no error.
                        dbHelper.database.update("OldChat", values, "MobileNumber = ?", new String[]{oldNumber});
                        dbHelper.database.close();
                    } catch (Exception e) {
                        // A failed update is logged and closes the database; the confirm dialog
                        // below still appears, because the server has already accepted the change.
                        dbHelper.database.close();
                        e.printStackTrace();
                        ErrorLogger.logException(e);
                    }
                    builder.show();
                } else {
                    BasePage.showAlertDialog(((ChangeMobNo) ((ButtonClickListener) target).target), R.drawable.ic_alert,
                            AppConfig.message);
                }
                break;
            }
            case 9: {
                if (AppConfig.statusCode.equals("0")) {
                    AlertDialogBuilder builder = new AlertDialogBuilder(((DTHActivation_customer) ((ButtonClickListener) target).target));
                    builder.setTitle(R.string.confirm_title);
                    DialogParams params = builder.params;
                    params.message = AppConfig.message;
                    builder.setPositiveButton("OK", new DialogClickListener2(6, this));
                    // Turning off cancel means the dialog can only be left through OK, so the
                    // DialogClickListener2 code 6 handler always runs.
                    params.cancelable = false;
                    builder.show();
                } else {
                    BasePage.showAlertDialog(((DTHActivation_customer) ((ButtonClickListener) target).target), R.drawable.ic_alert,
                            AppConfig.message);
                }
                break;
            }
            // Kind 25 re-enables the register button before checking the outcome, so the user can
            // press it again after a failure as well as after a success.
            case 25: {
                ((Registration) ((ButtonClickListener) target).target).regsister_btn.setEnabled(true);
                if (AppConfig.statusCode.equals("0")) {
                    AlertDialogBuilder builder = new AlertDialogBuilder((Registration) ((ButtonClickListener) target).target);
                    builder.setTitle(R.string.confirm_title);
                    builder.params.message = AppConfig.message;
                    builder.setPositiveButton("OK", new DialogClickListener2(18, this));
                    builder.show();
                } else {
                    BasePage.showAlertDialog((Registration) ((ButtonClickListener) target).target, R.drawable.ic_alert,
                            AppConfig.message);
                }
                break;
            }
            case 6: {
                // Kind 6 closes the RedeemDiscountFragment dialog and asks its host activity to
                // refresh; that activity must implement ParentCallback, or the cast throws
                // ClassCastException.
                if (AppConfig.statusCode.equals("0")) {
                    ((RedeemDiscountFragment) target).getDialog().dismiss();
                    ((ParentCallback) ((RedeemDiscountFragment) target).getActivity()).refresh();
                } else {
                    BasePage.showAlertDialog(((RedeemDiscountFragment) target).getActivity(), R.drawable.ic_alert,
                            AppConfig.message);
                }
                break;
            }
            default: {
                // Unlisted kinds expect a TopupFragment. Its dialog is dismissed on both outcomes:
                // success shows a long Toast through its appContext and refreshes the
                // ParentCallback host, while failure shows the alert on the host activity.
                if (AppConfig.statusCode.equals("0")) {
                    Toast.makeText(((TopupFragment) target).appContext, AppConfig.message, Toast.LENGTH_LONG).show();
                    ((TopupFragment) target).getDialog().dismiss();
                    ((ParentCallback) ((TopupFragment) target).getActivity()).refresh();

                } else {
                    ((TopupFragment) target).getDialog().dismiss();
                    BasePage.showAlertDialog(((TopupFragment) target).getActivity(), R.drawable.ic_alert,
                            AppConfig.message);
                }
                break;
            }
        }
    }

    @Override
    public void onErrorResponse(ApiResponse error) {
        // Every branch follows the same logging rule: a non-zero errorCode logs code, body and
        // detail, while errorCode 0 logs only errorDetail. Branches differ in whether they close
        // the progress dialog and in which screen shows the alert.
        switch (kind) {
            case 7:
                BasePage.dismissProgressDialog();
                // Kind 7 only closes the progress dialog and logs; no alert is shown, so the
                // DMR/UPI input screen stays as it was.
                if (error.errorCode != 0) {
                    BasePage.dismissProgressDialog();
                    Log.d("Alden", "onError errorCode : " + error.errorCode);
                    Log.d("Alden", "onError errorBody : " + error.errorBody);
                    Log.d("Alden", "onError errorDetail : " + error.errorDetail);
                } else {
                    Log.d("Alden", "onError errorDetail : " + error.errorDetail);
                }
                break;
            // Kind 14 closes the dialog before logging and then shows err_something on the
            // IPCreditCardReport screen, the same text its parse failures use.
            case 14:
                BasePage.dismissProgressDialog();
                if (error.errorCode != 0) {
                    Log.d("Alden", "onError errorCode : " + error.errorCode);
                    Log.d("Alden", "onError errorBody : " + error.errorBody);
                    Log.d("Alden", "onError errorDetail : " + error.errorDetail);
                } else {
                    Log.d("Alden", "onError errorDetail : " + error.errorDetail);
                }
                BasePage.showAlertDialog(((IPCreditCardReport) target), R.drawable.ic_alert, ((IPCreditCardReport) target).getResources().getString(R.string.err_something));
                break;
            // Kind 2 logs and shows err_unknown on the AEPSSettlementReport screen.
            case 2:
                if (error.errorCode != 0) {
                    Log.d("Alden", "onError errorCode : " + error.errorCode);
                    Log.d("Alden", "onError errorBody : " + error.errorBody);
                    Log.d("Alden", "onError errorDetail : " + error.errorDetail);
                } else {
                    Log.d("Alden", "onError errorDetail : " + error.errorDetail);
                }
                BasePage.showAlertDialog(((AEPSSettlementReport) target), R.drawable.ic_alert, ((AEPSSettlementReport) target).getResources().getString(R.string.err_unknown));

                break;
            case 10:
                if (error.errorCode != 0) {
                    // Kind 10 logs under the screen's serviceCode as its tag. For example,
                    // errorCode 500, body "b" and detail "d" log "500-b-d".
                    Log.d(((DTHOperatorCheck) target).serviceCode, error.errorCode + "-" + error.errorBody + "-" + error.errorDetail);
                } else {
                    Log.d(((DTHOperatorCheck) target).serviceCode, error.errorDetail);
                }
                BasePage.dismissProgressDialog();
                BasePage.showAlertDialog(((DTHOperatorCheck) target), R.drawable.ic_alert, ((DTHOperatorCheck) target).getResources().getString(R.string.err_unknown));
                break;
            case 13:
                if (error.errorCode != 0) {
                    // Kind 13 logs under the IPCreditCardActivity's title in the same
                    // "code-body-detail" form, then closes the dialog and shows err_unknown.
                    Log.d(((IPCreditCardActivity) target).title, error.errorCode + "-" + error.errorBody + "-" + error.errorDetail);
                } else {
                    Log.d(((IPCreditCardActivity) target).title, error.errorDetail);
                }
                BasePage.dismissProgressDialog();
                BasePage.showAlertDialog(((IPCreditCardActivity) target), R.drawable.ic_alert, ((IPCreditCardActivity) target).getResources().getString(R.string.err_unknown));
                break;
            default:
                // Unlisted kinds log under a fixed tag and show err_unknown on the
                // PendingTranscation screen.
                if (error.errorCode != 0) {
                    Log.d("PayUMoneySDK Sample", error.errorCode + "-" + error.errorBody + "-" + error.errorDetail);
                } else {
                    Log.d("PayUMoneySDK Sample", error.errorDetail);
                }
                BasePage.showAlertDialog(((PendingTranscation) target), R.drawable.ic_alert, ((PendingTranscation) target).getResources().getString(R.string.err_unknown));
                break;
        }

    }

    @Override
    public void onTokenFetched(Signal signal) {
        // A failed token fetch is only logged as a warning; no alert is shown and nothing is
        // saved.
        if (!signal.isSuccessful()) {
            Log.w("FCM", "Fetching FCM registration token failed", signal.getException());
        } else {
            // getResult must be a String, which is what the FCM token task produces.
            String token = (String) signal.getResult();
            // target is the login handler that requested the token
            LoginActivity activity = (LoginActivity) ((CallbackHandler) target).target;
            activity.syncHelper.saveToken(token);
            // The request is only sent when the stored token is non-empty after saving, so a save
            // that leaves an empty preference sends nothing.
            if (!activity.syncHelper.preferences.getString(PrefsStore.KEY_FCM_TOKEN, "").isEmpty()) {
                try {
                    // A throwaway BasePage instance is made just to call sendPaymentRequest, with
                    // both flags false. Any exception from it is logged and shown as err_unknown
                    // on the login screen.
                    new BasePage().sendPaymentRequest(activity, activity.syncHelper, false, false);
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorLogger.logException(e);
                    BasePage.showAlertDialog(activity, R.drawable.ic_alert,
                            activity.getResources().getString(R.string.err_unknown));
                }
            }
        }
    }

    @Override
    public void run() {
        // Each branch tests AppConfig.statusCode against "0". Only kind 3 hands work to the UI
        // thread; the other branches change views and start activities directly from wherever run
        // is called.
        switch (kind) {
            case 3: {
                // Kind 3 posts a ResultRunnable on the ActivityListener's activity, with code 0
                // for success and 1 for failure, and leaves the display to that runnable.
                if (AppConfig.statusCode.equals("0")) {
                    ((ActivityListener) target).activity.runOnUiThread(new ResultRunnable(this, 0));

                } else {
                    ((ActivityListener) target).activity.runOnUiThread(new ResultRunnable(this, 1));
                }
                break;
            }
            case 8: {
                // Kind 8 fills the DTHActivation_connection package spinner from
                // DthRequest.offerList, going through the shared c2_2.t.
                DTHActivation_connection activity = (DTHActivation_connection) target;
                if (AppConfig.statusCode.equalsIgnoreCase("0")) {
                    c2_2.t = DthRequest.offerList;
                    // A null offer list on success leaves the spinner with whatever adapter it
                    // already had.
                    if (c2_2.t != null) {
                        ArrayList offers = c2_2.t;
                        // The ItemAdapter gets the roffer_row layout, the value 5, the activity
                        // and the offer list, and is stored on the activity before the spinner
                        // uses it.
                        ItemAdapter adapter = new ItemAdapter(R.layout.roffer_row, 5, activity, offers);
                        adapter.items = offers;
                        adapter.layoutId = R.layout.roffer_row;
                        activity.packageAdapter = adapter;
                        adapter.notifyDataSetChanged();
                        activity.packageSpinner.setAdapter(activity.packageAdapter);
                    }
                } else {
                    // On failure c2_2.t is cleared and the spinner loses its adapter, which
                    // empties it.
                    c2_2.t = null;
                    activity.packageSpinner.setAdapter(null);
                }
                break;
            }
            case 18: {
                if (AppConfig.statusCode.equals("0")) {
                    // Kind 18 sets selectedWallet to 1 before opening MemberLedgerReport, then
                    // finishes MemberLedger so back does not return to it.
                    BaseActivity.selectedWallet = 1;
                    Intent intentHomepage = new Intent(((MemberLedger) target), MemberLedgerReport.class);
                    ((MemberLedger) target).overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd);
                    ((MemberLedger) target).startActivity(intentHomepage);
                    ((MemberLedger) target).finish();
                } else {
                    BasePage.showAlertDialog(((MemberLedger) target), R.drawable.ic_alert,
                            AppConfig.message);
                }
                // Set again after both branches, so selectedWallet ends as 1 whatever the status.
                BaseActivity.selectedWallet = 1;
                break;
            }
            case 26: {
                // Kind 26 expects an ItemClickDispatcher wrapping a ReportList. The LastRecharge
                // intent is kept in the screen's resultIntent field, carries returnPage "report",
                // and the ReportList finishes after starting it.
                if (AppConfig.statusCode.equals("0")) {
                    ((ReportList) ((ItemClickDispatcher) target).target).resultIntent = new Intent(((ReportList) ((ItemClickDispatcher) target).target), LastRecharge.class);
                    ((ReportList) ((ItemClickDispatcher) target).target).overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd);
                    ((ReportList) ((ItemClickDispatcher) target).target).resultIntent.putExtra("returnPage", "report");
                    ((ReportList) ((ItemClickDispatcher) target).target).startActivity(((ReportList) ((ItemClickDispatcher) target).target).resultIntent);
                    ((ReportList) ((ItemClickDispatcher) target).target).finish();
                } else {
                    BasePage.showAlertDialog(((ReportList) ((ItemClickDispatcher) target).target), R.drawable.ic_alert, AppConfig.message);
                }
                break;
            }
            default: {
                if (AppConfig.statusCode.equals("0")) {
                    // Unlisted kinds expect a TopupReceiveClickListener. Success opens
                    // TopupReceiveListReport with topupreport "trlist" and finishes the receive
                    // list screen.
                    Intent i = new Intent(((TopupReceiveClickListener) target).receiveList, TopupReceiveListReport.class);
                    i.putExtra("topupreport", "trlist");
                    ((TopupReceiveClickListener) target).receiveList.startActivity(i);
                    ((TopupReceiveClickListener) target).receiveList.finish();
                } else {
                    BasePage.showAlertDialog(((TopupReceiveClickListener) target).receiveList, R.drawable.ic_alert,
                            AppConfig.message);
                }
                break;
            }
        }

    }

    /**
     * Parses an MRRESP reply for the screen chosen by `kind`. An empty response shows the generic
     * error (kind 7 only closes the progress dialog).
     */
    @Override
    public void onResponse(String response) {
        switch (kind) {
            case 14:
                // Kind 14 hands the whole reply to handleCreditCardReport, which closes the dialog
                // and returns with no alert when the reply is empty.
                handleCreditCardReport(response);
                break;
            case 2:
                // Kind 2 expects an AEPSSettlementReport target and uses the same brace slicing
                // and MRRESP layout as the credit card report.
                if (!response.isEmpty()) {
                    try {
                        int jsonStart = response.indexOf("{");
                        int jsonEnd = response.lastIndexOf("}");
                        String json = response.substring(jsonStart, jsonEnd + 1);
                        JSONObject jsonObject = (new JSONObject(json)).getJSONObject("MRRESP");
                        final int STCODE = jsonObject.getInt("STCODE");
                        BasePage.dismissProgressDialog();
                        Log.d("", jsonObject.toString());
                        if (STCODE == 0) {
                            JSONArray jsonArray;
                            JSONObject child;
                            SettlementRecord data;
                            // Unlike the credit card report, a success reply replaces the static
                            // list with a new empty one, so earlier rows never mix with these.
                            AEPSSettlementReport.reportItems = new ArrayList<SettlementRecord>();
                            final Object STMSG = jsonObject.get("STMSG");
                            if (STMSG instanceof JSONArray) {
                                jsonArray = jsonObject.getJSONArray("STMSG");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    child = jsonArray.getJSONObject(i);
                                    data = new SettlementRecord();
                                    data.transactionId = child.getString("TID");
                                    data.transactionDate = child.getString("TD");
                                    data.transactionType = child.getString("TT");
                                    data.bankName = child.getString("BN");
                                    data.accountNo = child.getString("ACNO");
                                    data.remarks = child.getString("REM");
                                    data.accountDate = child.getString("ACD");
                                    data.accountRef = child.getString("ACR");
                                    data.dper = child.getString("DPER");
                                    data.drs = child.getString("DRS");
                                    data.totalAmount = child.getString("TAMT");
                                    data.status = child.getString("STT");
                                    // The STC value is discarded, but getString still throws when
                                    // STC is missing, so a row without it aborts the parse like
                                    // any other missing key.
                                    child.getString("STC");
                                    data.utr = child.getString("UTR");
                                    AEPSSettlementReport.reportItems.add(data);
                                }
                            } else if (STMSG instanceof JSONObject) {
                                child = jsonObject.getJSONObject("STMSG");
                                data = new SettlementRecord();
                                data.transactionId = child.getString("TID");
                                data.transactionDate = child.getString("TD");
                                data.transactionType = child.getString("TT");
                                data.bankName = child.getString("BN");
                                data.accountNo = child.getString("ACNO");
                                data.remarks = child.getString("REM");
                                data.accountDate = child.getString("ACD");
                                data.accountRef = child.getString("ACR");
                                data.dper = child.getString("DPER");
                                data.drs = child.getString("DRS");
                                data.totalAmount = child.getString("TAMT");
                                data.status = child.getString("STT");
                                child.getString("STC");
                                data.utr = child.getString("UTR");
                                AEPSSettlementReport.reportItems.add(data);
                            }

                            // With rows, the results layout and total view are hidden and the
                            // recycler is shown. A success reply with zero rows, such as one whose
                            // STMSG is plain text, hides the recycler and shows the total view
                            // instead.
                            if (AEPSSettlementReport.reportItems.size() > 0) {
                                ((AEPSSettlementReport) target).resultsLayout.setVisibility(View.GONE);
                                ((AEPSSettlementReport) target).totalView.setVisibility(View.GONE);
                                ((AEPSSettlementReport) target).reportRecycler.setVisibility(View.VISIBLE);

                                // The adapter gets its items and its offer_row layout through
                                // fields after construction, before it is attached to the
                                // recycler.
                                AccountListAdapter adapter = new AccountListAdapter(0);
                                new BasePage();
                                adapter.items = AEPSSettlementReport.reportItems;
                                adapter.layoutId = R.layout.offer_row;
                                RecyclerView.LayoutManager recyclerLayoutManager = new LinearLayoutManager(((AEPSSettlementReport) target));
                                ((AEPSSettlementReport) target).reportRecycler.setLayoutManager(recyclerLayoutManager);
                                ((AEPSSettlementReport) target).reportRecycler.setItemAnimator(new DefaultItemAnimator());
                                ((AEPSSettlementReport) target).reportRecycler.setAdapter(adapter);
                            } else {
                                ((AEPSSettlementReport) target).reportRecycler.setVisibility(View.GONE);
                                ((AEPSSettlementReport) target).totalView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ((AEPSSettlementReport) target).reportRecycler.setVisibility(View.GONE);
                            ((AEPSSettlementReport) target).totalView.setVisibility(View.VISIBLE);
                            // A non-zero STCODE swaps the views just as the empty-list case does,
                            // then shows the server's STMSG.
                            BasePage.showAlertDialog(((AEPSSettlementReport) target), R.drawable.ic_alert,
                                    jsonObject.getString("STMSG"));

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        // Slicing, JSON and missing-key failures all end in err_unknown on the
                        // settlement screen.
                        BasePage.showAlertDialog(((AEPSSettlementReport) target), R.drawable.ic_alert,
                                ((AEPSSettlementReport) target).getResources().getString(R.string.err_unknown));
                    }

                } else {
                    // An empty kind 2 reply shows err_unknown right away without trying to parse
                    // it.
                    BasePage.showAlertDialog(((AEPSSettlementReport) target), R.drawable.ic_alert, ((AEPSSettlementReport) target).getResources().getString(R.string.err_unknown));
                }
                break;
            case 7:
                // Kind 7 closes the dialog before anything else, so an empty reply ends here with
                // nothing further.
                BasePage.dismissProgressDialog();
                if (!response.isEmpty()) {
                    try {
                        int jsonStart = response.indexOf("{");
                        int jsonEnd = response.lastIndexOf("}");
                        String json = response.substring(jsonStart, jsonEnd + 1);
                        JSONObject jsonObject = (new JSONObject(json)).getJSONObject("MRRESP");
                        final int STCODE = jsonObject.getInt("STCODE");
                        BasePage.dismissProgressDialog();
                        Log.d("Alden", jsonObject.toString());
                        if (STCODE == 0) {
                            DMRUPIReportGeSe item;
                            final Object sTMSG = jsonObject.get("STMSG");
                            // The static rows are cleared only after STCODE 0 is confirmed; on
                            // failure or a parse error the previous rows are left as they were.
                            DMRUPIReportInput.reportRows.clear();
                            JSONArray jsonArray;
                            JSONObject child;
                            if (sTMSG instanceof JSONArray) {
                                jsonArray = jsonObject.getJSONArray("STMSG");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    child = jsonArray.getJSONObject(i);
                                    item = new DMRUPIReportGeSe();
                                    item.setTransactionID(child.getString("TID"));
                                    item.setTransactionDate(child.getString("TD"));
                                    item.setCustomerName(child.getString("CN"));
                                    item.setCustomerMobileNo(child.getString("CM"));
                                    item.setRecipientName(child.getString("RN"));
                                    item.setRecipientMobileNo(child.getString("RM"));
                                    item.setBankName(child.getString("BN"));
                                    item.setAccountNo(child.getString("AC"));
                                    item.setAmount(child.getString("AMT"));
                                    item.setBankRefNo(child.getString("UTR"));
                                    item.setTransactionFee(child.getString("FEE"));
                                    item.setChannel(child.getString("CH"));
                                    item.setStatusMsg(child.getString("ST"));
                                    item.setStatus(child.getString("STC"));
                                    item.setRemarks(child.getString("REM"));
                                    // RNO is read with getLong, so a missing or non-numeric value
                                    // throws and the whole reply falls to the err_something alert.
                                    // UTR is required here, unlike in the credit card report.
                                    item.setRecipientNo(child.getLong("RNO"));
                                    // When c2_2.u is below c2_2.v, rtName is set only if RTFN is
                                    // present and is otherwise left as it was; in every other case
                                    // it is set to the empty string.
                                    if (c2_2.u < c2_2.v) {
                                        if (child.has("RTFN")) {
                                            item.setRtName(child.getString("RTFN"));
                                        }
                                    } else {
                                        item.setRtName("");
                                    }
                                    DMRUPIReportInput.reportRows.add(item);
                                }
                            } else if (sTMSG instanceof JSONObject) {
                                child = jsonObject.getJSONObject("STMSG");
                                item = new DMRUPIReportGeSe();
                                item.setTransactionID(child.getString("TID"));
                                item.setTransactionDate(child.getString("TD"));
                                item.setCustomerName(child.getString("CN"));
                                item.setCustomerMobileNo(child.getString("CM"));
                                item.setRecipientName(child.getString("RN"));
                                item.setRecipientMobileNo(child.getString("RM"));
                                item.setBankName(child.getString("BN"));
                                item.setAccountNo(child.getString("AC"));
                                item.setAmount(child.getString("AMT"));
                                item.setBankRefNo(child.getString("UTR"));
                                item.setTransactionFee(child.getString("FEE"));
                                item.setChannel(child.getString("CH"));
                                item.setStatusMsg(child.getString("ST"));
                                item.setStatus(child.getString("STC"));
                                item.setRemarks(child.getString("REM"));
                                item.setRecipientNo(child.getLong("RNO"));

                                if (c2_2.u < c2_2.v) {
                                    if (child.has("RTFN")) {
                                        item.setRtName(child.getString("RTFN"));
                                    }
                                } else {
                                    item.setRtName("");
                                }

                                DMRUPIReportInput.reportRows.add(item);
                            }

                            // DMRUPIReport opens only with at least one row, and it receives the
                            // input screen's screenTitle as its "type" extra.
                            if (!DMRUPIReportInput.reportRows.isEmpty()) {
                                Intent i = new Intent((DMRUPIReportInput) target, DMRUPIReport.class);
                                i.putExtra("type", ((DMRUPIReportInput) target).screenTitle);
                                ((DMRUPIReportInput) target).startActivity(i);
                            }

                        } else {
                            // A non-zero STCODE shows the server's STMSG; the static rows stay
                            // untouched.
                            BasePage.dismissProgressDialog();
                            BasePage.showAlertDialog((DMRUPIReportInput) target, R.drawable.ic_alert, jsonObject.getString("STMSG"));

                        }
                    } catch (Exception ex) {
                        // Any exception gives err_something, the same text the credit card report
                        // uses.
                        BasePage.dismissProgressDialog();
                        ex.printStackTrace();
                        BasePage.showAlertDialog(((DMRUPIReportInput) target), R.drawable.ic_alert,
                                ((DMRUPIReportInput) target).getResources().getString(R.string.err_something));
                    }

                }
                break;
            case 10:
                // Kind 10 resolves the DTH operator for the number entered on a DTHOperatorCheck
                // screen and selects it in the operator spinner.
                if (!response.isEmpty()) {
                    try {
                        int jsonStart = response.indexOf("{");
                        int jsonEnd = response.lastIndexOf("}");
                        String json = response.substring(jsonStart, jsonEnd + 1);
                        JSONObject jsonObject = (new JSONObject(json)).getJSONObject("MRRESP");
                        final int STCODE = jsonObject.getInt("STCODE");
                        // STMSG is read as a string before the code is checked; on success the
                        // same key is read again as an object for its OPER value.
                        final String STMSG = jsonObject.getString("STMSG");
                        if (STCODE == 0) {
                            // A success reply must carry STMSG as an object with OPER, or the
                            // lookup throws and err_unknown is shown.
                            JSONObject child = jsonObject.getJSONObject("STMSG");
                            ((DTHOperatorCheck) target).firstText = child.getString("OPER");
                            ((DTHOperatorCheck) target).operatorAdapter = new ImageListAdapter((DTHOperatorCheck) target, ((DTHOperatorCheck) target).operatorList, "d");
                            ((DTHOperatorCheck) target).operatorSpinner.setAdapter(((DTHOperatorCheck) target).operatorAdapter);

                            // Select the operator returned by the server
                            for (int i = 0; i < ((DTHOperatorCheck) target).operatorSpinner.getCount(); i++) {
                                ((DTHOperatorCheck) target).operatorAdapter.getEntry(1);
                                // Matches when an entry's upper-cased name contains the upper-cased OPER.
                                // The first matching entry is selected; with no match, the selection
                                // stays where the new adapter puts it.
                                if (String.valueOf(((DTHOperatorCheck) target).operatorAdapter.getEntry(i)).toUpperCase().contains(((DTHOperatorCheck) target).firstText.toUpperCase())) {

                                    ((DTHOperatorCheck) target).operatorSpinner.setSelection(i);
                                    ((DTHOperatorCheck) target).confirmNumberField.requestFocus();
                                    // The loop stops at the first match. For example, entries "X1"
                                    // and "X10" with OPER "x1" select index 0, because both names
                                    // contain "X1".
                                    break;
                                }
                            }

                        } else {
                            // On failure the alert shows STMSG, and the spinner gets a fresh
                            // adapter over the full operator list, so no selection is kept from an
                            // earlier lookup.
                            BasePage.dismissProgressDialog();
                            BasePage.showAlertDialog(((DTHOperatorCheck) target), R.drawable.ic_alert,
                                    STMSG);
                            ((DTHOperatorCheck) target).operatorAdapter = new ImageListAdapter((DTHOperatorCheck) target, ((DTHOperatorCheck) target).operatorList, "d");
                            ((DTHOperatorCheck) target).operatorSpinner.setAdapter(((DTHOperatorCheck) target).operatorAdapter);
                        }
                        // Closes the dialog after either outcome; the failure branch has already
                        // done so, and this covers the success path.
                        BasePage.dismissProgressDialog();

                    } catch (Exception ex) {
                        BasePage.dismissProgressDialog();
                        ex.printStackTrace();
                        BasePage.showAlertDialog(((DTHOperatorCheck) target), R.drawable.ic_alert,
                                ((DTHOperatorCheck) target).getResources().getString(R.string.err_unknown));
                    }
                } else {
                    BasePage.showAlertDialog(((DTHOperatorCheck) target), R.drawable.ic_alert, ((DTHOperatorCheck) target).getResources().getString(R.string.err_unknown));
                }
                break;
            case 13:
                // Kind 13 checks length rather than isEmpty, which behaves the same: a zero-length
                // reply skips parsing and shows err_unknown.
                if (response.length() != 0) {
                    BasePage.dismissProgressDialog();
                    try {
                        int jsonStart = response.indexOf("{");
                        int jsonEnd = response.lastIndexOf("}");
                        String json = response.substring(jsonStart, jsonEnd + 1);
                        JSONObject jsonObject = (new JSONObject(json)).getJSONObject("MRRESP");
                        final int STCODE = jsonObject.getInt("STCODE");
                        if (STCODE == 0) {
                            final String STMSG = jsonObject.getString("STMSG");
                            // The four entry fields and STMSG are joined with newlines and shown
                            // through the screen's showMessageDialog. For example, fields "A",
                            // "B", "C", "D" and STMSG "ok" produce "A\nB\nC\nD\nok".
                            String err = ((IPCreditCardActivity) target).cardNumberEdit.getText() + "\n"
                                    + ((IPCreditCardActivity) target).cvvEdit.getText() + "\n"
                                    + ((IPCreditCardActivity) target).amountEdit.getText() + "\n"
                                    + ((IPCreditCardActivity) target).expiryEdit.getText() + "\n"
                                    + STMSG;
                            ((IPCreditCardActivity) target).showMessageDialog((IPCreditCardActivity) target, err);
                        } else {

                            // A non-zero STCODE shows the server's STMSG through the standard
                            // alert instead.
                            BasePage.showAlertDialog(((IPCreditCardActivity) target), R.drawable.ic_alert,
                                    jsonObject.getString("STMSG"));
                        }
                        BasePage.dismissProgressDialog();


                    } catch (Exception ex) {
                        BasePage.dismissProgressDialog();
                        ex.printStackTrace();
                        BasePage.showAlertDialog(((IPCreditCardActivity) target), R.drawable.ic_alert, ((IPCreditCardActivity) target).getResources().getString(R.string.err_unknown));
                    }

                } else {
                    BasePage.showAlertDialog(((IPCreditCardActivity) target), R.drawable.ic_alert, ((IPCreditCardActivity) target).getResources().getString(R.string.err_unknown));
                }
                break;
            default:
                // Unlisted kinds expect a PendingTranscation screen holding offline transactions.
                if (!response.isEmpty()) {
                    try {
                        int jsonStart = response.indexOf("{");
                        int jsonEnd = response.lastIndexOf("}");
                        String json = response.substring(jsonStart, jsonEnd + 1);
                        JSONObject jsonObject = (new JSONObject(json)).getJSONObject("MRRESP");
                        final int STCODE = jsonObject.getInt("STCODE");
                        if (STCODE == 0) {
                            // STMSG is read only so that getString throws when it is missing,
                            // which sends the reply to the catch without clearing the table.
                            jsonObject.getString("STMSG");
                        } else {
                            BasePage.showAlertDialog(((PendingTranscation) target), R.drawable.ic_alert,
                                    jsonObject.getString("STMSG"));
                        }


                        // The OfflinTRN table is cleared after both success and failure replies,
                        // once any failure alert is on screen. Only an exception before this point
                        // leaves the table as it was.
                        DatabaseHelper dbHelper = new DatabaseHelper(((PendingTranscation) target));
                        dbHelper.clearTable("OfflinTRN");
                        ((PendingTranscation) target).transactions = ((PendingTranscation) target).loadTransactions();
                        // The list is reloaded from the database. When it is empty, the list and
                        // the retry button are hidden and the empty view is shown.
                        if (((PendingTranscation) target).transactions.size() == 0) {

                            ((PendingTranscation) target).transactionList.setVisibility(View.GONE);
                            ((PendingTranscation) target).emptyView.setVisibility(View.VISIBLE);
                            ((PendingTranscation) target).retryButton.setVisibility(View.GONE);
                        } else {
                            ((PendingTranscation) target).retryButton.setVisibility(View.VISIBLE);
                            ((PendingTranscation) target).transactionAdapter = new DialogHolder(((PendingTranscation) target).transactions, ((PendingTranscation) target));
                            ((PendingTranscation) target).transactionList.setHasFixedSize(true);
                            // A non-empty reload gets a new DialogHolder adapter and a vertical
                            // LinearLayoutManager, with the retry button shown.
                            RecyclerView.LayoutManager layoutManager = new
                                    LinearLayoutManager(((PendingTranscation) target));
                            ((PendingTranscation) target).transactionList.setLayoutManager(layoutManager);
                            ((PendingTranscation) target).transactionList.setAdapter(((PendingTranscation) target).transactionAdapter);
                            ((PendingTranscation) target).transactionList.setVisibility(View.VISIBLE);
                        }
                        // The dialog is closed only after the list has been rebuilt; the catch
                        // below does not close it.
                        BasePage.dismissProgressDialog();
                    } catch (Exception ex) {
                        // Parse, database and view failures all show err_unknown on the pending
                        // screen.
                        ex.printStackTrace();
                        BasePage.showAlertDialog(((PendingTranscation) target), R.drawable.ic_alert,
                                ((PendingTranscation) target).getResources().getString(R.string.err_unknown));
                    }
                } else {
                    // An empty reply shows err_unknown and leaves the table and the list as they
                    // were.
                    BasePage.showAlertDialog(((PendingTranscation) target), R.drawable.ic_alert, ((PendingTranscation) target).getResources().getString(R.string.err_unknown));
                }
                break;
        }

    }
}
