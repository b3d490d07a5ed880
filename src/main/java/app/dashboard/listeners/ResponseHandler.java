/*
 * One callback object stands in for many listener interfaces: each constructor stores a type code
 * and a target, and every interface method casts target to the class it needs, with several
 * methods choosing a branch by switching on type. Server replies reach e, h, s and l, which read a
 * status code (zero or "0" meaning success), turn the payload into model lists or dialogs, and
 * often place the list in a static AppConfig field before starting the next report screen and
 * finishing the current one. Other methods serve the action bar, a paged carousel, a view-model
 * factory, window insets, a toolbar menu and a posted Runnable. Because every method casts target,
 * the object passed at construction must be the class that the called method expects for that
 * type, or the cast throws ClassCastException.
 */
package app.dashboard.listeners;

import com.mivavel.R;
import kotlin.jvm.internal.Intrinsics;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import app.adapters.ItemListAdapter;
import com.nornenix.adpter.TransactionAdapter;
import app.billing.ui.A_2;
import app.billing.ui.BillReceiptAdapter;
import app.billing.ui.WalletOtpClickListener;
import app.billpay.ButtonClickListener;
import app.callback.DialogActionListener;
import app.callback.TransactionChargeCallback;
import config.AppConfig;
import model.Beneficiary;
import app.models.AepsTransaction;
import model.BillRecord;
import app.models.CreditTransaction;
import app.models.SettlementRecord;
import app.models.UtilityEntry;
import app.ui.AddRecipientTask;
import app.ui.OtpSubmitCallback;

import com.norvalia.BasePage;
import com.google.android.gms.internal.measurement.x1;
import com.mivavel.dashboard.BaseActivity;
import com.mivavel.dashboard.TopupTransfer;
import com.mivavel.dashboard.TransactionReport;
import com.mivavel.dashboard.TransactionReportInput;
import com.mivavel.dashboard.memberdebit;
import com.nornenix.MainActivity;
import com.nornenix.NPAEPSReport;
import com.nornenix.NPAepsFAAuthentication;
import com.nornenix.NPAepsrptlist;
import com.nornenix.NPCreditReportList;
import com.nornenix.NPHomePage_test;
import com.nornenix.NPIPCreditCardActivity;
import com.nornenix.NPOtherSerreport;
import com.nornenix.NPOtherUtilitytransactionReport;
import com.nornenix.NPReportList;
import com.nornenix.NPSerreport;
import com.nornenix.NPSettlementReport;
import com.nornenix.NPSettlementrptlist;
import com.nornenix.NPUtilitytransactionReport;
import com.nornenix.NPWallet;
import com.nornenix.NP_IPCreditcardReport;
import com.solritra.dmrcmnmoneytransfer.DMRCMNAddRecipient;
import com.solritra.dmrcmnmoneytransfer.DMRCMNBMTSend;
import com.solritra.dmrcmnmoneytransfer.DMRCMNBasePage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/* Shared callback; {@link #type} selects what is done with the object held in {@link #target}. */
public final class ResponseHandler implements f1.j_2, f1.l_2, f1.i_2, f.a_2, l4.a_2, o1.a_2, I0.h_2, M.s_2, k.i_2, l.n_2,
        androidx.lifecycle.P_2, s1.a_2 {

    /**
     * Branch selector read by the switch statements in d, e, h, s and l. It is final, so one
     * instance serves a single purpose. Constructors fix it at 22, 6, 26 or 19, or take it from
     * the caller; e and s route any value they do not list to their default branch.
     */
    public final int type;

    /**
     * The object every method casts and works on. It is public and not final, so code that holds
     * the instance can swap it; whatever it holds must match the class that the called method
     * casts to.
     */
    public Object target;

    /**
     * Type 22 starts with target null, so target must be assigned before any method that
     * dereferences it runs, or that method throws NullPointerException.
     */
    public ResponseHandler() {
        this.type = 22;
    }

    /**
     * Type 6 does not keep the field itself; target holds an X1.m_2 built around it, and the x1.c
     * call runs on the field before that object is created.
     */
    public ResponseHandler(EditText editText) {
        this.type = 6;
        x1.c("editText cannot be null", editText);
        this.target = new X1.m_2(editText);
    }

    /**
     * Type 26 holds the initializer array that o scans to create view models; the array is stored
     * as passed, not copied.
     */
    public ResponseHandler(l0.d[] initializers) {
        this.type = 26;
        this.target = initializers;
    }

    /**
     * General form used by callers that pick the branch themselves, for example new
     * ResponseHandler(28, new OtpSubmitCallback(task)) in s, which d then handles as type 28.
     */
    public ResponseHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Type 19 wraps the handler in an h1.e_2, and m hands each response runnable to that object,
     * so the handler's thread decides where responses are delivered.
     */
    public ResponseHandler(Handler handler) {
        this.type = 19;
        this.target = new h1.e_2(handler);
    }

    /**
     * Gives the action bar's themed context when the activity has an action bar, otherwise the
     * activity itself, so the attribute lookup in t resolves against the theme the bar actually
     * uses.
     */
    @Override
    public Context k() {
        Activity activity = (Activity) this.target;
        ActionBar actionBar = activity.getActionBar();
        return actionBar != null ? actionBar.getThemedContext() : activity;
    }

    /**
     * Type 28 closes the add-recipient screen; every other type falls through to the default
     * branch, which starts a money-transfer send.
     */
    @Override
    public void d() {
        switch (this.type) {
            case 28: {
                // Type 28 is built in s after a beneficiary is added and handed to the success
                // dialog, so this branch sets RESULT_OK (-1) on the add-recipient activity before
                // finish, letting the screen that opened it see the success.
                OtpSubmitCallback otpSubmitCallback = (OtpSubmitCallback) this.target;
                ((AddRecipientTask) otpSubmitCallback.task).activity.setResult(-1);
                ((AddRecipientTask) otpSubmitCallback.task).activity.finish();
                return;
            }
            default: {
                // Any type other than 28 treats target as a TransactionChargeCallback and passes
                // its activity, its text as a String and its data on, with an empty string and 0
                // as the last two arguments.
                TransactionChargeCallback chargeCallback = (TransactionChargeCallback) this.target;
                DMRCMNBMTSend.sendTransactionRequest(chargeCallback.activity, (String) chargeCallback.text,
                        chargeCallback.data, "", 0);
                return;
            }
        }
    }

    /**
     * Replaces the report screen's operatorList with the received list and builds a new adapter
     * around that same list, so the spinner shows exactly the new entries; an empty list leaves
     * the spinner with no choices.
     */
    @Override
    public void a(ArrayList arrayList) {
        TransactionReportInput transactionReportInput = (TransactionReportInput) this.target;
        transactionReportInput.operatorList = arrayList;
        ItemListAdapter adapter = new ItemListAdapter(transactionReportInput, transactionReportInput.operatorList);
        transactionReportInput.operatorSpinner.setAdapter(adapter);
    }

    /**
     * Each case below reads STCODE, where 0 means success; on failure STMSG holds a display
     * string, and on success it holds the payload, which can be a JSON array or a single object.
     * JSONException is declared because cases 11 and 16 read keys outside any try block.
     */
    @Override
    public void e(JSONObject jsonObject) throws JSONException {
        switch (this.type) {
            // When STCODE is missing or not an integer the stack trace is printed and nothing is
            // shown, so the complaint dialog stays open with no feedback.
            case 7: {
                int statusCode;
                try {
                    statusCode = jsonObject.getInt("STCODE");
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                BillReceiptAdapter receiptAdapter = (BillReceiptAdapter) this.target;
                try {
                    if (statusCode == 0) {
                        Object message = jsonObject.get("STMSG");
                        String text;
                        String complaintId;
                        String assignedTo;
                        // STMSG is tested by runtime type: an array uses its last element (see the
                        // loop below), an object is read directly, and any other value leaves all
                        // three parts empty, which still shows "\nComplaint Id : \nComplaint
                        // Assigned : ".
                        if (message instanceof JSONArray) {
                            JSONArray details = jsonObject.getJSONArray("STMSG");
                            int length = details.length();
                            text = "";
                            complaintId = "";
                            assignedTo = "";
                            // Only the last entry is shown
                            for (int i = 0; i < length; i++) {
                                JSONObject detail = details.getJSONObject(i);
                                text = detail.getString("MSG");
                                complaintId = detail.getString("CMPID");
                                assignedTo = detail.getString("CASS");
                            }
                        } else if (message instanceof JSONObject) {
                            JSONObject detail = jsonObject.getJSONObject("STMSG");
                            text = detail.getString("MSG");
                            complaintId = detail.getString("CMPID");
                            assignedTo = detail.getString("CASS");
                        } else {
                            text = "";
                            complaintId = "";
                            assignedTo = "";
                        }
                        // Example: MSG "Registered", CMPID "C1", CASS "Desk" gives
                        // "Registered\nComplaint Id : C1\nComplaint Assigned : Desk". The PIN
                        // field is cleared and the dialog dismissed only on success; on failure
                        // the dialog stays open so the user can try again.
                        MainActivity.showMessage(receiptAdapter.context, R.drawable.ic_np_success,
                                text + "\nComplaint Id : " + complaintId + "\nComplaint Assigned : " + assignedTo);
                        TextView textView = receiptAdapter.pinInput;
                        textView.setText("");
                        Dialog dialog = receiptAdapter.dialog;
                        dialog.dismiss();
                        return;
                    }
                    // Non-zero status path: STMSG is read as a plain string here; if it is an
                    // object, getString still returns its text.
                    MainActivity.showMessage(receiptAdapter.context, R.drawable.ic_np_error, jsonObject.getString("STMSG"));
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }
            case 8: {
                // Because the status check and the STMSG type check share one try, a missing
                // STCODE or STMSG ends the call silently with only a printed stack trace.
                NPAEPSReport npAepsReport = (NPAEPSReport) this.target;
                boolean isArray;
                try {
                    if (jsonObject.getInt("STCODE") != 0) {
                        MainActivity.showMessage(npAepsReport, R.drawable.ic_np_error, jsonObject.getString("STMSG"));
                        return;
                    }
                    isArray = jsonObject.get("STMSG") instanceof JSONArray;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // Entries go to a new list, so a search never repeats earlier rows. If an item
                // lacks a key, an alert is shown and no navigation happens.
                ArrayList arrayList = new ArrayList();
                try {
                    if (isArray) {
                        JSONArray jsonArray = jsonObject.getJSONArray("STMSG");
                        int length = jsonArray.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject item = jsonArray.getJSONObject(i);
                            AepsTransaction aepsTransaction = new AepsTransaction();
                            aepsTransaction.trnId = item.getString("TRNID");
                            aepsTransaction.trnDate = item.getString("TRNDATE");
                            aepsTransaction.trnType = item.getString("TRNTYP");
                            aepsTransaction.uidVid = item.getString("UIDVID");
                            aepsTransaction.customerMobile = item.getString("CMOBNO");
                            aepsTransaction.bankName = item.getString("BKNM");
                            aepsTransaction.amount = item.getString("AMT");
                            aepsTransaction.bankRef = item.getString("BRNO");
                            aepsTransaction.status = item.getString("STATUS");
                            aepsTransaction.firmName = item.getString("FRNM");
                            aepsTransaction.ccf = item.getString("CCF");
                            aepsTransaction.balance = item.getString("ABL");
                            arrayList.add(aepsTransaction);
                        }
                    } else {
                        // A single-object STMSG becomes a one-element list, so the report list
                        // screen always receives a list whatever shape the server sends.
                        JSONObject item = jsonObject.getJSONObject("STMSG");
                        AepsTransaction aepsTransaction = new AepsTransaction();
                        aepsTransaction.trnId = item.getString("TRNID");
                        aepsTransaction.trnDate = item.getString("TRNDATE");
                        aepsTransaction.trnType = item.getString("TRNTYP");
                        aepsTransaction.uidVid = item.getString("UIDVID");
                        aepsTransaction.customerMobile = item.getString("CMOBNO");
                        aepsTransaction.bankName = item.getString("BKNM");
                        aepsTransaction.amount = item.getString("AMT");
                        aepsTransaction.bankRef = item.getString("BRNO");
                        aepsTransaction.status = item.getString("STATUS");
                        aepsTransaction.firmName = item.getString("FRNM");
                        aepsTransaction.ccf = item.getString("CCF");
                        aepsTransaction.balance = item.getString("ABL");
                        arrayList.add(aepsTransaction);
                    }
                    // The rows reach NPAepsrptlist only through the static
                    // AppConfig.aepsReportList; the intent carries just page_type "aeps". When the
                    // array is empty nothing happens and the search screen stays. finish removes
                    // the search form from the back stack.
                    if (arrayList.size() > 0) {
                        AppConfig.aepsReportList = arrayList;
                        Intent intent = new Intent(npAepsReport, NPAepsrptlist.class);
                        intent.putExtra("page_type", "aeps");
                        npAepsReport.startActivity(intent);
                        npAepsReport.overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd);
                        npAepsReport.finish();
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    MainActivity.showMessage(npAepsReport, R.drawable.ic_np_error, "Empty Data");
                }
                return;
            }
            case 10: {
                // Loads member rights when STCODE is 0; any exception, including one thrown by
                // loadServices, shows "Something goes wrong" instead.
                NPHomePage_test homePage = (NPHomePage_test) this.target;
                try {
                    if (jsonObject.getInt("STCODE") == 0) {
                        String rights = jsonObject.getString("MRIGHTS");
                        // The comma-separated MRIGHTS string is split with no limit, so "A,B,C"
                        // becomes ["A","B","C"] and an empty string becomes [""].
                        String[] rightsArray = kotlin.text.StringsKt.split(rights, new String[]{","}, false, 0).toArray(new String[0]);
                        // utilityEntry and serviceList are reset and the rights stored before
                        // loadServices runs; reloadRights is cleared only after loadServices
                        // returns, so a failure during loading leaves the flag as it was.
                        homePage.utilityEntry = new UtilityEntry();
                        AppConfig.memberRights = rightsArray;
                        homePage.serviceList = new ArrayList<>();
                        homePage.loadServices();
                        AppConfig.reloadRights = false;
                    } else {
                        MainActivity.showMessage(homePage, R.drawable.ic_np_error, jsonObject.getString("STMSG"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MainActivity.showMessage(homePage, R.drawable.ic_np_error, "Something goes wrong");
                }
                return;
            }
            case 11: {
                // STCODE is read outside any try, so a missing or non-integer value propagates as
                // JSONException out of e and no progress dismissal happens.
                int statusCode = jsonObject.getInt("STCODE");
                NPIPCreditCardActivity npIPCreditCardActivity = (NPIPCreditCardActivity) this.target;
                // The progress indicator is dismissed in both branches; on success the card,
                // mobile, amount and name fields are cleared so the next payment starts from an
                // empty form.
                if (statusCode == 0) {
                    npIPCreditCardActivity.dismissProgress();
                    MainActivity.showMessage(npIPCreditCardActivity, R.drawable.ic_np_success, jsonObject.getString("STMSG"));
                    npIPCreditCardActivity.getCardNumberInput().setText("");
                    TextView mobileView = npIPCreditCardActivity.mobileView;
                    mobileView.setText("");
                    TextView amountView = npIPCreditCardActivity.amountView;
                    amountView.setText("");
                    TextView nameView = npIPCreditCardActivity.nameView;
                    nameView.setText("");
                } else {
                    npIPCreditCardActivity.dismissProgress();
                    MainActivity.showMessage(npIPCreditCardActivity, R.drawable.ic_np_error, jsonObject.getString("STMSG"));
                }
                return;
            }
            case 12: {
                NPOtherUtilitytransactionReport npOtherUtilitytransactionReport =
                        (NPOtherUtilitytransactionReport) this.target;
                boolean isArray;
                try {
                    if (jsonObject.getInt("STCODE") != 0) {
                        MainActivity.showMessage(npOtherUtilitytransactionReport, R.drawable.ic_np_error,
                                jsonObject.getString("STMSG"));
                        return;
                    }
                    isArray = jsonObject.get("STMSG") instanceof JSONArray;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // Rows are appended to the activity's own items list, which this case does not
                // clear first (case 15 does), so the list keeps any rows already in it.
                ArrayList arrayList = npOtherUtilitytransactionReport.items;
                try {
                    if (isArray) {
                        JSONArray jsonArray = jsonObject.getJSONArray("STMSG");
                        int length = jsonArray.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject item = jsonArray.getJSONObject(i);
                            BillRecord billRecord = new BillRecord();
                            billRecord.trnNo = item.getString("TRNNO");
                            billRecord.trnDate = item.getString("TRNDATE");
                            billRecord.serviceId = item.getString("SERID");
                            billRecord.providerId = item.getString("PROID");
                            billRecord.serviceName = item.getString("SERNAME");
                            billRecord.serviceType = item.getString("SERTYPE");
                            billRecord.customerNo = item.getString("CUSTNO");
                            billRecord.amount = item.getString("AMT");
                            billRecord.operatorId = item.getString("OPRID");
                            billRecord.statusDesc = item.getString("STTDSC");
                            billRecord.statusMsg = item.getString("STTMSG");
                            arrayList.add(billRecord);
                        }
                    } else {
                        JSONObject item = jsonObject.getJSONObject("STMSG");
                        BillRecord billRecord = new BillRecord();
                        billRecord.trnNo = item.getString("TRNNO");
                        billRecord.trnDate = item.getString("TRNDATE");
                        billRecord.serviceId = item.getString("SERID");
                        billRecord.providerId = item.getString("PROID");
                        billRecord.serviceName = item.getString("SERNAME");
                        billRecord.serviceType = item.getString("SERTYPE");
                        billRecord.customerNo = item.getString("CUSTNO");
                        billRecord.amount = item.getString("AMT");
                        billRecord.operatorId = item.getString("OPRID");
                        billRecord.statusDesc = item.getString("STTDSC");
                        billRecord.statusMsg = item.getString("STTMSG");
                        arrayList.add(billRecord);
                    }
                    // The size test counts every row in items, including earlier ones; the list
                    // goes to NPOtherSerreport through AppConfig.serviceReportList, and the intent
                    // forwards the activity's pageType.
                    if (arrayList.size() > 0) {
                        AppConfig.serviceReportList = arrayList;
                        Intent intent = new Intent(npOtherUtilitytransactionReport, NPOtherSerreport.class);
                        intent.putExtra("page_type", npOtherUtilitytransactionReport.pageType);
                        npOtherUtilitytransactionReport.startActivity(intent);
                        npOtherUtilitytransactionReport.overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd);
                        npOtherUtilitytransactionReport.finish();
                    }
                    return;
                } catch (Exception e) {
                    // A missing key inside an item is only printed here; unlike cases 8 and 14 no
                    // "Empty Data" message is shown.
                    e.printStackTrace();
                }
                return;
            }
            case 13: {
                // Ignores the JSON entirely: it returns RESULT_OK (-1) with AppConfig.serviceType
                // under the "Sertype" extra and closes the list.
                Activity npReportList = (NPReportList) this.target;
                Intent intent = new Intent();
                intent.putExtra("Sertype", AppConfig.serviceType);
                npReportList.setResult(-1, intent);
                npReportList.finish();
                return;
            }
            case 14: {
                // Settlement search follows the same steps as case 8: status check, then a fresh
                // list, then a hand-off through a static list and navigation.
                NPSettlementReport npSettlementReport = (NPSettlementReport) this.target;
                boolean isArray;
                try {
                    if (jsonObject.getInt("STCODE") != 0) {
                        MainActivity.showMessage(npSettlementReport, R.drawable.ic_np_error, jsonObject.getString("STMSG"));
                        return;
                    }
                    isArray = jsonObject.get("STMSG") instanceof JSONArray;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                ArrayList arrayList = new ArrayList();
                try {
                    if (isArray) {
                        JSONArray jsonArray = jsonObject.getJSONArray("STMSG");
                        int length = jsonArray.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject item = jsonArray.getJSONObject(i);
                            SettlementRecord settlementRecord = new SettlementRecord();
                            settlementRecord.settlementId = item.getString("STLID");
                            settlementRecord.trnDate = item.getString("TRNDATE");
                            settlementRecord.accountNo = item.getString("ACNO");
                            settlementRecord.amount = item.getString("AMT");
                            settlementRecord.bankName = item.getString("BKNM");
                            settlementRecord.status = item.getString("STATUS");
                            settlementRecord.statusMsg = item.getString("STATUSMSG");
                            settlementRecord.trnMode = item.getString("TRNMODE");
                            settlementRecord.charge = item.getString("CHG");
                            settlementRecord.ifsc = item.getString("IFSC");
                            // BRNO is read but not stored; reading it still makes a missing BRNO
                            // key throw, which leads to the "Empty Data" message.
                            item.getString("BRNO");
                            arrayList.add(settlementRecord);
                        }
                    } else {
                        JSONObject item = jsonObject.getJSONObject("STMSG");
                        SettlementRecord settlementRecord = new SettlementRecord();
                        settlementRecord.settlementId = item.getString("STLID");
                        settlementRecord.trnDate = item.getString("TRNDATE");
                        settlementRecord.accountNo = item.getString("ACNO");
                        settlementRecord.amount = item.getString("AMT");
                        settlementRecord.bankName = item.getString("BKNM");
                        settlementRecord.status = item.getString("STATUS");
                        settlementRecord.statusMsg = item.getString("STATUSMSG");
                        settlementRecord.trnMode = item.getString("TRNMODE");
                        settlementRecord.charge = item.getString("CHG");
                        settlementRecord.ifsc = item.getString("IFSC");
                        item.getString("BRNO");
                        arrayList.add(settlementRecord);
                    }
                    // AppConfig.settlementReportList carries the rows to NPSettlementrptlist,
                    // whose intent has no extras.
                    if (arrayList.size() > 0) {
                        AppConfig.settlementReportList = arrayList;
                        npSettlementReport.startActivity(new Intent(npSettlementReport, NPSettlementrptlist.class));
                        npSettlementReport.overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd);
                        npSettlementReport.finish();
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    MainActivity.showMessage(npSettlementReport, R.drawable.ic_np_error, "Empty Data");
                }
                return;
            }
            case 15: {
                NPUtilitytransactionReport npUtilitytransactionReport = (NPUtilitytransactionReport) this.target;
                try {
                    if (jsonObject.getInt("STCODE") != 0) {
                        MainActivity.showMessage(npUtilitytransactionReport, R.drawable.ic_np_error, jsonObject.getString("STMSG"));
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // Unlike case 12, the activity's items list is cleared first, so it ends up
                // holding only this response's rows.
                ArrayList arrayList = npUtilitytransactionReport.items;
                try {
                    if (arrayList.size() > 0) {
                        arrayList.clear();
                    }
                    // Here the STMSG type check happens inside the second try: anything that is
                    // not a JSONArray goes to getJSONObject, which throws for a string value, and
                    // that exception is only printed.
                    Object message = jsonObject.get("STMSG");
                    if (message instanceof JSONArray) {
                        JSONArray jsonArray = jsonObject.getJSONArray("STMSG");
                        int length = jsonArray.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject item = jsonArray.getJSONObject(i);
                            BillRecord billRecord = new BillRecord();
                            billRecord.trnNo = item.getString("TRNNO");
                            billRecord.trnDate = item.getString("TRNDATE");
                            billRecord.serviceId = item.getString("SERID");
                            billRecord.providerId = item.getString("PROID");
                            billRecord.serviceName = item.getString("SERNAME");
                            billRecord.serviceType = item.getString("SERTYPE");
                            billRecord.customerNo = item.getString("CUSTNO");
                            billRecord.amount = item.getString("AMT");
                            billRecord.operatorId = item.getString("OPRID");
                            billRecord.statusDesc = item.getString("STTDSC");
                            billRecord.statusMsg = item.getString("STTMSG");
                            arrayList.add(billRecord);
                        }
                    } else {
                        JSONObject item = jsonObject.getJSONObject("STMSG");
                        BillRecord billRecord = new BillRecord();
                        billRecord.trnNo = item.getString("TRNNO");
                        billRecord.trnDate = item.getString("TRNDATE");
                        billRecord.serviceId = item.getString("SERID");
                        billRecord.providerId = item.getString("PROID");
                        billRecord.serviceName = item.getString("SERNAME");
                        billRecord.serviceType = item.getString("SERTYPE");
                        billRecord.customerNo = item.getString("CUSTNO");
                        billRecord.amount = item.getString("AMT");
                        billRecord.operatorId = item.getString("OPRID");
                        billRecord.statusDesc = item.getString("STTDSC");
                        billRecord.statusMsg = item.getString("STTMSG");
                        arrayList.add(billRecord);
                    }
                    // Rows go to NPSerreport through the same static AppConfig.serviceReportList
                    // that case 12 fills, so whichever case runs last decides its contents.
                    if (arrayList.size() > 0) {
                        AppConfig.serviceReportList = arrayList;
                        Intent intent = new Intent(npUtilitytransactionReport, NPSerreport.class);
                        intent.putExtra("page_type", npUtilitytransactionReport.pageType);
                        npUtilitytransactionReport.startActivity(intent);
                        npUtilitytransactionReport.overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd);
                        npUtilitytransactionReport.finish();
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 16: {
                // STCODE and, on success, STMSG and REFNO are read outside any try, so a missing
                // key propagates JSONException out of e.
                NPWallet npWallet = (NPWallet) this.target;
                if (jsonObject.getInt("STCODE") == 0) {
                    Toast.makeText(npWallet, jsonObject.getString("STMSG"), Toast.LENGTH_LONG).show();
                    // REFNO is captured before the dialog is built and passed to the submit
                    // listener, so the OTP the user types is sent along with this reference.
                    String refNo = jsonObject.getString("REFNO");
                    // A new Dialog replaces npWallet.otpDialog on every successful response; the
                    // window feature is requested before setContentView, which Android requires.
                    npWallet.otpDialog = new Dialog(npWallet, R.style.OtpDialog);
                    npWallet.getOtpDialog().requestWindowFeature(1);
                    npWallet.getOtpDialog().setContentView(R.layout.np_otp_dialog);
                    npWallet.getOtpDialog().setCancelable(true);
                    View cancelButton = (Button) npWallet.getOtpDialog().findViewById(R.id.v_34f);
                    View submitButton = (Button) npWallet.getOtpDialog().findViewById(R.id.v_354);
                    EditText otpInput = (EditText) npWallet.getOtpDialog().findViewById(R.id.otpInput);
                    // The cancel button gets a listener built with code 9 and the wallet; the
                    // submit button's WalletOtpClickListener gets the OTP field, the wallet, the
                    // reference and code 3.
                    cancelButton.setOnClickListener(new com.google.android.material.datepicker.k_2(9, npWallet));
                    submitButton.setOnClickListener(new WalletOtpClickListener(otpInput, npWallet, refNo, 3));
                    npWallet.getOtpDialog().show();
                } else {
                    MainActivity.showMessage(npWallet, R.drawable.ic_np_error, jsonObject.getString("STMSG"));
                }
                return;
            }
            case 17:
                handleCreditReportResponse(jsonObject);
                return;
            default: {
                // Every type not listed above (for example 7 through 17 are all handled) lands
                // here and treats target as a TransactionAdapter, using the np_aadhaar_pay string
                // as the result title.
                TransactionAdapter transactionAdapter = (TransactionAdapter) this.target;
                String title = transactionAdapter.context.getResources().getString(R.string.np_aadhaar_pay);
                TransactionAdapter.showResult(transactionAdapter, jsonObject, title);
                return;
            }
        }
    }

    /**
     * Credit-card report reply for type 17: progress is dismissed before the status check so it
     * closes on failure too, and rows are appended to the activity's items list without clearing
     * it first.
     */
    private void handleCreditReportResponse(JSONObject jsonObject) {
        NP_IPCreditcardReport np_ipCreditcardReport = (NP_IPCreditcardReport) this.target;
        boolean isArray;
        try {
            np_ipCreditcardReport.dismissProgress();
            if (jsonObject.getInt("STCODE") != 0) {
                MainActivity.showMessage(np_ipCreditcardReport, R.drawable.ic_np_error, jsonObject.getString("STMSG"));
                return;
            }
            np_ipCreditcardReport.dismissProgress();
            isArray = jsonObject.get("STMSG") instanceof JSONArray;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Any missing key inside an item throws and is only printed; rows added before the failing
        // item stay in items but no navigation happens.
        ArrayList arrayList = np_ipCreditcardReport.items;
        try {
            if (isArray) {
                JSONArray jsonArray = jsonObject.getJSONArray("STMSG");
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    CreditTransaction creditTransaction = new CreditTransaction();
                    creditTransaction.trnId = item.getString("TRNID");
                    creditTransaction.trnDate = item.getString("TRNDATE");
                    creditTransaction.customerMobile = item.getString("CMOBNO");
                    creditTransaction.cardNumber = item.getString("CCN");
                    creditTransaction.amount = item.getString("AMT");
                    creditTransaction.ifsc = item.getString("IFSC");
                    creditTransaction.bankRef = item.getString("BRNO");
                    creditTransaction.bankName = item.getString("BKNM");
                    creditTransaction.status = item.getString("STATUS");
                    creditTransaction.statusMsg = item.getString("STATUSMSG");
                    arrayList.add(creditTransaction);
                }
            } else {
                JSONObject item = jsonObject.getJSONObject("STMSG");
                CreditTransaction creditTransaction = new CreditTransaction();
                creditTransaction.trnId = item.getString("TRNID");
                creditTransaction.trnDate = item.getString("TRNDATE");
                creditTransaction.customerMobile = item.getString("CMOBNO");
                creditTransaction.cardNumber = item.getString("CCN");
                creditTransaction.amount = item.getString("AMT");
                creditTransaction.ifsc = item.getString("IFSC");
                creditTransaction.bankRef = item.getString("BRNO");
                creditTransaction.bankName = item.getString("BKNM");
                creditTransaction.status = item.getString("STATUS");
                creditTransaction.statusMsg = item.getString("STATUSMSG");
                arrayList.add(creditTransaction);
            }
            // Rows reach NPCreditReportList through AppConfig.creditReportList; the report screen
            // finishes so back returns past it.
            if (arrayList.size() > 0) {
                np_ipCreditcardReport.dismissProgress();
                AppConfig.creditReportList = arrayList;
                np_ipCreditcardReport.startActivity(new Intent(np_ipCreditcardReport, NPCreditReportList.class));
                np_ipCreditcardReport.overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd);
                np_ipCreditcardReport.finish();
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads one drawable attribute through the context from k, so the action bar's theme is used
     * when there is one. The TypedArray is recycled after the single read, as Android requires for
     * arrays from obtainStyledAttributes.
     */
    @Override
    public Drawable t() {
        TypedArray obtainStyledAttributes = k().obtainStyledAttributes(null, new int[]{16843531}, 16843470, 0);
        Drawable drawable = obtainStyledAttributes.getDrawable(0);
        obtainStyledAttributes.recycle();
        return drawable;
    }

    /**
     * Does nothing when the activity has no action bar, so callers need no null check of their
     * own.
     */
    @Override
    public void b(int contentDescription) {
        ActionBar actionBar = ((Activity) this.target).getActionBar();
        if (actionBar != null) {
            actionBar.setHomeActionContentDescription(contentDescription);
        }
    }

    /**
     * Indicator and description are set together so the accessibility text matches the drawable;
     * without an action bar neither is set.
     */
    @Override
    public void i(Drawable drawable, int contentDescription) {
        ActionBar actionBar = ((Activity) this.target).getActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(drawable);
            actionBar.setHomeActionContentDescription(contentDescription);
        }
    }

    /**
     * The response argument is never read: branches 3 and default use AppConfig.statusCode and
     * AppConfig.statusMessage, so those statics must already hold this request's outcome when h
     * runs.
     */
    @Override
    public void h(String response) {
        switch (this.type) {
            // Type 0 reaches the TopupTransfer activity through the listener's owner handler and
            // posts an A1.h_2 built with code 25 and this handler to that activity's UI thread.
            case 0:
                ((TopupTransfer) ((TopupTransferDialogListener) this.target).owner.target)
                        .runOnUiThread(new A1.h_2(25, this));
                return;
            case 3: {
                VoucherEntryClickListener voucherListener = (VoucherEntryClickListener) this.target;
                // Success ("0") shows a confirmation with an OK button wired to
                // DialogClickListener2 code 22; any other code shows the status message as an
                // alert.
                if (AppConfig.statusCode.equals("0")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(voucherListener.activity);
                    builder.setTitle(R.string.confirm_title);
                    builder.setMessage(AppConfig.statusMessage);
                    builder.setPositiveButton("OK", new DialogClickListener2(22, this));
                    builder.show();
                } else {
                    BasePage.showAlertDialog(voucherListener.activity, R.drawable.ic_alert, AppConfig.statusMessage);
                }
                // pendingRefresh is set to 1 whatever the outcome, so a refresh is flagged even
                // after a failed request.
                BaseActivity.pendingRefresh = 1;
                return;
            }
            default: {
                DialogActionListener dialogActionListener = (DialogActionListener) this.target;
                if (AppConfig.statusCode.equals("0")) {
                    // Success reuses the memberdebit screen's confirmDialog builder, wiring its OK
                    // to DialogClickListener2 code 23; balance views are refreshed before the
                    // dialog shows, and it is made non-cancelable so the user must press OK.
                    ButtonClickListener buttonClickListener = (ButtonClickListener) dialogActionListener.second;
                    ((memberdebit) buttonClickListener.target).confirmDialog.setTitle(R.string.confirm_title);
                    ((memberdebit) buttonClickListener.target).confirmDialog.setMessage(AppConfig.statusMessage);
                    ((memberdebit) buttonClickListener.target).confirmDialog.setPositiveButton("OK",
                            new DialogClickListener2(23, this));
                    BasePage.refreshBalanceViews((memberdebit) buttonClickListener.target);
                    ((memberdebit) buttonClickListener.target).confirmDialog.setCancelable(false);
                    ((memberdebit) buttonClickListener.target).confirmDialog.show();
                } else {
                    ButtonClickListener buttonClickListener2 = (ButtonClickListener) dialogActionListener.second;
                    BasePage.showAlertDialog((memberdebit) buttonClickListener2.target, R.drawable.ic_alert,
                            AppConfig.statusMessage);
                }
                BaseActivity.pendingRefresh = 1;
                return;
            }
        }
    }

    /**
     * Sets the request's C flag while holding its w lock, so other code that locks w sees the
     * change, then adds the "post-response" marker and passes the response and runnable to the
     * wrapped handler from the type-19 constructor.
     */
    public void m(app.network.volley.VolleyRequest request, com.android.volley.Response response, Runnable runnable) {
        synchronized (request.w) {
            request.C = true;
        }
        request.a("post-response");
        ((h1.e_2) this.target).execute(new A1.b_2(request, response, runnable, 12, false));
    }

    /**
     * True only when an action bar exists and bit 4 of its display options is set; with no action
     * bar it returns false.
     */
    @Override
    public boolean n() {
        ActionBar actionBar = ((Activity) this.target).getActionBar();
        return actionBar != null && (actionBar.getDisplayOptions() & 4) != 0;
    }

    /**
     * Any Throwable raised inside, including checked JSONException from new JSONObject, is
     * rethrown unchanged through sneakyThrow, which lets a checked exception leave a method that
     * does not declare it.
     */
    @Override
    public void s(String response) {
        try {
            switch (this.type) {
                case 9: {
                    // Only a leading "{" counts as JSON, so a body that starts with whitespace or
                    // text is shown raw in the info dialog.
                    boolean isJson = response.startsWith("{");
                    NPAepsFAAuthentication npAepsFAAuthentication = (NPAepsFAAuthentication) this.target;
                    npAepsFAAuthentication.dismissProgress();
                    app.dialogs.ResultDialog dialogBox;
                    A_2 dialogAction;
                    if (isJson) {
                        JSONObject jsonObject = new JSONObject(response);
                        app.dialogs.ResultDialog resultDialog;
                        A_2 resultAction;
                        // Decision order: Success present and not "null" gives a success dialog
                        // (action 2); Success equal to "null" falls to Error, giving a fail dialog
                        // (action 3) or nothing. Without Success, a real Error gives action 4, a
                        // "null" Error gives nothing, and neither key gives the brace-stripped
                        // body (action 5).
                        if (jsonObject.has("Success")) {
                            // JSON null comes back from getString as the text "null", so it is
                            // compared with that literal rather than with Java null.
                            if (!Intrinsics.areEqual(jsonObject.getString("Success"), "null")) {
                                resultDialog = new app.dialogs.ResultDialog(npAepsFAAuthentication);
                                resultDialog.setTitle(AppConfig.dialogStyle);
                                resultDialog.setMessage(jsonObject.getString("Success"));
                                resultDialog.setIconTint(R.color.success_green);
                                resultDialog.setIcon(R.drawable.ic_dialog_success);
                                resultDialog.builder.setCancelable(true);
                                resultDialog.setPositiveText(npAepsFAAuthentication.getString(R.string.btn_ok));
                                resultDialog.setPositiveColor(R.color.dialog_blue);
                                resultDialog.showPositive();
                                resultAction = new A_2(npAepsFAAuthentication, 2);
                            } else {
                                if (!jsonObject.has("Error") || Intrinsics.areEqual(jsonObject.getString("Error"), "null")) {
                                    return;
                                }
                                resultDialog = new app.dialogs.ResultDialog(npAepsFAAuthentication);
                                resultDialog.setTitle(AppConfig.dialogStyle);
                                resultDialog.setMessage(jsonObject.getString("Error"));
                                resultDialog.setIconTint(R.color.alert_red);
                                resultDialog.setIcon(R.drawable.ic_dialog_fail);
                                resultDialog.builder.setCancelable(true);
                                resultDialog.setPositiveText(npAepsFAAuthentication.getString(R.string.btn_ok));
                                resultDialog.setPositiveColor(R.color.alert_red);
                                resultDialog.showPositive();
                                resultAction = new A_2(npAepsFAAuthentication, 3);
                            }
                            resultDialog.onPositive(resultAction);
                            resultDialog.show();
                            return;
                        }
                        if (jsonObject.has("Error")) {
                            if (Intrinsics.areEqual(jsonObject.getString("Error"), "null")) {
                                return;
                            }
                            resultDialog = new app.dialogs.ResultDialog(npAepsFAAuthentication);
                            resultDialog.setTitle(AppConfig.dialogStyle);
                            resultDialog.setMessage(jsonObject.getString("Error"));
                            resultDialog.setIconTint(R.color.alert_red);
                            resultDialog.setIcon(R.drawable.ic_dialog_fail);
                            resultDialog.builder.setCancelable(true);
                            resultDialog.setPositiveText(npAepsFAAuthentication.getString(R.string.btn_ok));
                            resultDialog.setPositiveColor(R.color.alert_red);
                            resultDialog.showPositive();
                            resultAction = new A_2(npAepsFAAuthentication, 4);
                            resultDialog.onPositive(resultAction);
                            resultDialog.show();
                            return;
                        }
                        // Neither key present: show the body without its braces
                        String message = kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(response, "{", "", false), "}", "", false);
                        // Example: {"Msg":"Done"} is shown as "Msg":"Done"; the quotes stay, and
                        // every brace is removed, including braces inside nested objects.
                        dialogBox = new app.dialogs.ResultDialog(npAepsFAAuthentication);
                        dialogBox.setTitle(AppConfig.dialogStyle);
                        dialogBox.setMessage(message);
                        dialogBox.setIconTint(R.color.dialog_blue);
                        dialogBox.setIcon(R.drawable.ic_dialog_info);
                        dialogBox.builder.setCancelable(true);
                        dialogBox.setPositiveText(npAepsFAAuthentication.getString(R.string.btn_ok));
                        dialogBox.setPositiveColor(R.color.dialog_blue);
                        dialogBox.showPositive();
                        dialogAction = new A_2(npAepsFAAuthentication, 5);
                    } else {
                        // Non-JSON body: the whole response is shown unchanged in an info dialog
                        // whose OK runs action 6.
                        dialogBox = new app.dialogs.ResultDialog(npAepsFAAuthentication);
                        dialogBox.setTitle(AppConfig.dialogStyle);
                        dialogBox.setMessage(response);
                        dialogBox.setIconTint(R.color.dialog_blue);
                        dialogBox.setIcon(R.drawable.ic_dialog_info);
                        dialogBox.builder.setCancelable(true);
                        dialogBox.setPositiveText(npAepsFAAuthentication.getString(R.string.btn_ok));
                        dialogBox.setPositiveColor(R.color.dialog_blue);
                        dialogBox.showPositive();
                        dialogAction = new A_2(npAepsFAAuthentication, 6);
                    }
                    // Both info branches share this tail, so the positive action is attached
                    // before show.
                    dialogBox.onPositive(dialogAction);
                    dialogBox.show();
                    return;
                }
                default: {
                    // Add-beneficiary reply: the raw response is logged under the activity's tag
                    // before any parsing.
                    AddRecipientTask addRecipientTask = (AddRecipientTask) this.target;
                    DMRCMNAddRecipient dmrcmnAddRecipient = addRecipientTask.activity;
                    Log.d(dmrcmnAddRecipient.logTag, response);
                    // An empty response closes the progress dialog and shows the generic error.
                    if (!response.isEmpty()) {
                        try {
                            BasePage.dismissProgressDialog();
                            // Cuts from the first "{" to the last "}" inclusive, so "OK{...}\n"
                            // parses as "{...}". With no "{" at all, indexOf gives -1, substring
                            // throws, and the catch shows the generic error.
                            JSONObject jsonObject = new JSONObject(response.substring(response.indexOf("{"),
                                    response.lastIndexOf("}") + 1));
                            Log.d(dmrcmnAddRecipient.logTag, "" + jsonObject);
                            // Status and payload sit inside the MRRESP object rather than at the
                            // top level.
                            JSONObject result = jsonObject.getJSONObject("MRRESP");
                            if (result.getInt("STCODE") == 0) {
                                // The beneficiary list is cleared only on success, so a failed add
                                // keeps the list already shown.
                                dmrcmnAddRecipient.beneficiaryList.clear();
                                Object message = result.get("STMSG");
                                if (message instanceof JSONArray) {
                                    JSONArray jsonArray = result.getJSONArray("STMSG");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject item = jsonArray.getJSONObject(i);
                                        Beneficiary beneficiary = new Beneficiary();
                                        beneficiary.rno = item.getString("RNO");
                                        beneficiary.rid = item.getString("RID");
                                        beneficiary.name = item.getString("RNM");
                                        beneficiary.mobile = item.getString("RMNO");
                                        beneficiary.bankName = item.getString("RBNM");
                                        beneficiary.ifsc = item.getString("RIFSC");
                                        beneficiary.accountNo = item.getString("RACNO");
                                        // ASTATUS is read but not stored; a missing or non-integer
                                        // value throws into the catch, after some beneficiaries
                                        // may already have been added to the cleared list.
                                        item.getInt("ASTATUS");
                                        dmrcmnAddRecipient.beneficiaryList.add(beneficiary);
                                    }
                                } else if (message instanceof JSONObject) {
                                    JSONObject item = result.getJSONObject("STMSG");
                                    Beneficiary beneficiary = new Beneficiary();
                                    beneficiary.rno = item.getString("RNO");
                                    beneficiary.rid = item.getString("RID");
                                    beneficiary.name = item.getString("RNM");
                                    beneficiary.mobile = item.getString("RMNO");
                                    beneficiary.bankName = item.getString("RBNM");
                                    beneficiary.ifsc = item.getString("RIFSC");
                                    beneficiary.accountNo = item.getString("RACNO");
                                    item.getInt("ASTATUS");
                                    dmrcmnAddRecipient.beneficiaryList.add(beneficiary);
                                }
                                // The six form fields are cleared and beneficiaryAdapter.j is
                                // called only after the list is rebuilt, so the adapter sees the
                                // final list.
                                dmrcmnAddRecipient.mobileInput.setText("");
                                dmrcmnAddRecipient.nameInput.setText("");
                                dmrcmnAddRecipient.accountInput.setText("");
                                dmrcmnAddRecipient.confirmAccountInput.setText("");
                                dmrcmnAddRecipient.ifscInput.setText("");
                                dmrcmnAddRecipient.bankInput.setText("");
                                dmrcmnAddRecipient.beneficiaryAdapter.j();
                                // The success dialog is non-cancelable and its OK gets a type 28
                                // handler, whose d sets RESULT_OK and finishes this screen.
                                r1.b_2 successDialog = new r1.b_2(dmrcmnAddRecipient, 1);
                                successDialog.f(app.network.ServiceClient.appName);
                                successDialog.e("Beneficiary added successfully");
                                successDialog.c(R.color.success_green);
                                successDialog.d(R.drawable.ic_done);
                                successDialog.a.setCancelable(false);
                                successDialog.j(dmrcmnAddRecipient.getString(R.string.btn_ok));
                                successDialog.l();
                                successDialog.k();
                                successDialog.i(new ResponseHandler(28, new app.ui.OtpSubmitCallback(addRecipientTask)));
                                successDialog.g();
                            } else {
                                // Server refusal: STMSG is shown as an error dialog and the
                                // entered form fields stay filled.
                                DMRCMNBasePage.showErrorDialog(dmrcmnAddRecipient, result.getString("STMSG"));
                            }
                        } catch (Exception e) {
                            // Parse failures show the generic error; the progress dialog was
                            // already dismissed before parsing started.
                            e.printStackTrace();
                            DMRCMNBasePage.showErrorDialog(dmrcmnAddRecipient,
                                    dmrcmnAddRecipient.getResources().getString(R.string.err_something));
                        }
                    } else {
                        DMRCMNBasePage.showErrorDialog(dmrcmnAddRecipient, dmrcmnAddRecipient.getResources().getString(R.string.err_something));
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Transport or HTTP error path, chosen by type like s: type 9 uses NPAepsFAAuthentication,
     * every other type uses AddRecipientTask.
     */
    @Override
    public void l(m1.a_2 error) {
        switch (this.type) {
            case 9: {
                NPAepsFAAuthentication npAepsFAAuthentication = (NPAepsFAAuthentication) this.target;
                npAepsFAAuthentication.dismissProgress();
                // The u field is appended directly after "Anerror", with no separator.
                MainActivity.showMessage(npAepsFAAuthentication, R.drawable.ic_np_error, "Anerror" + error.u);
                return;
            }
            default: {
                // When t is nonzero it is logged as the error code and s as the body before u is
                // logged as the detail; when t is 0 only u is logged. Either way the progress
                // dialog is dismissed and the generic error dialog shown.
                int errorCode = error.t;
                AddRecipientTask addRecipientTask = (AddRecipientTask) this.target;
                String tag;
                StringBuilder builder;
                if (errorCode != 0) {
                    String codeTag = addRecipientTask.activity.logTag;
                    com.google.android.gms.internal.clearcut.X.r(new StringBuilder("onError errorCode : "), error.t,
                            codeTag);
                    DMRCMNAddRecipient recipientPage = addRecipientTask.activity;
                    String bodyTag = recipientPage.logTag;
                    StringBuilder bodyBuilder = new StringBuilder("onError errorBody : ");
                    com.google.android.gms.internal.clearcut.X.q(error.s, bodyTag, bodyBuilder);
                    tag = recipientPage.logTag;
                    builder = new StringBuilder("onError errorDetail : ");
                } else {
                    tag = addRecipientTask.activity.logTag;
                    builder = new StringBuilder("onError errorDetail : ");
                }
                com.google.android.gms.internal.clearcut.X.q(error.u, tag, builder);
                BasePage.dismissProgressDialog();
                DMRCMNAddRecipient activity = addRecipientTask.activity;
                DMRCMNBasePage.showErrorDialog(activity, activity.getResources().getString(R.string.err_something));
                return;
            }
        }
    }

    /**
     * Scales and shifts one page by its position relative to the centre page: 0 is centred, -1 and
     * 1 are the neighbours, and values between give the motion during a swipe. It also updates the
     * carousel's g, i, j, k and l fields and may bring the page to the front.
     */
    @Override
    public void g(View view, float position) {
        g1.c_2 carousel = (g1.c_2) this.target;
        // A nonzero layer type is reset to 0 before the transform is applied.
        if (view.getLayerType() != 0) {
            view.setLayerType(0, null);
        }
        // With h equal to 3, pages more than two positions away are hidden, and once g is nonzero
        // pages more than one position away are hidden too; every other page is made visible
        // again.
        if (carousel.h == 3) {
            if (position > 2.0F || position < -2.0F) {
                view.setVisibility(View.GONE);
                return;
            }
            int counter = carousel.g;
            if (counter != 0 && position > 1.0F || counter != 0 && position < -1.0F) {
                view.setVisibility(View.GONE);
                return;
            }
            view.setVisibility(View.VISIBLE);
        }
        // Example: width 1000, u 0.8, v 1.0, w 0.1 gives scaledWidth 800, extraWidth 100, sideGap
        // 100, centerGap 0, expandedScale 0.9 and expandedGap 50.
        float width = view.getMeasuredWidth();
        float scale = carousel.u;
        float scaledWidth = width * scale;
        float extraScale = carousel.w;
        float extraWidth = width * extraScale;
        float sideGap = (width - scaledWidth) * 0.5F;
        float centerScale = carousel.v;
        float centerGap = (width - width * centerScale) * 0.5F;
        float expandedScale = scale + extraScale;
        float expandedGap = (width - expandedScale * width) * 0.5F;
        int mode = carousel.h;
        int counter;
        float translation;
        // For h below 4 with g zero, a page strictly between -2 and -1 is placed and g is
        // incremented, so later calls skip this branch while g stays nonzero. Example with the
        // numbers above and s 10 at -1.5: (2000-800-20)*0.5 + (1000-100+10) = 1500.
        if (mode < 4 && (counter = carousel.g) == 0 && position > -2.0F && position < -1.0F) {
            float spacing = carousel.s;
            translation = (width * 2.0F - scaledWidth - spacing * 2.0F) * (-1.0F - position)
                    + (width - sideGap + spacing);
            carousel.g = counter + 1;
        } else if (mode > 3 && position >= -2.0F && position < -1.0F) {
            translation = width * 2.0F - (width + sideGap - carousel.s) * (position + 1.0F + 1.0F);
        } else if (position >= -1.0F && position <= -0.5F) {
            float fraction = (position + 0.5F) * 2.0F + 1.0F;
            float remaining = 1.0F - fraction;
            if (carousel.x) {
                float start = width - extraWidth - centerGap + carousel.s;
                translation = start - (start - expandedGap + carousel.t) * fraction;
                scale = expandedScale - extraScale * remaining;
            } else {
                float start = width - sideGap + carousel.s;
                scale = centerScale - (centerScale - scale) * remaining;
                translation = start - (start - centerGap + carousel.t) * fraction;
            }
        } else if (position >= -0.5F && position <= 0.0F) {
            // Here fraction is 1 at -0.5 and 0 at 0, so the centred page gets scale v (minus
            // w*fraction when x is set) and translation 0 exactly at position 0.
            float fraction = -position * 2.0F;
            boolean expanded = carousel.x;
            scale = centerScale - (expanded ? extraScale * fraction : 0.0F);
            translation = fraction * ((expanded ? expandedGap : centerGap) - carousel.t);
        } else if (position >= 0.0F && position <= 0.5F) {
            // Mirror of the previous range: at 0 the scale is v, or expandedScale plus w when x is
            // set; translation grows toward t minus the matching gap as position reaches 0.5.
            float fraction = position * 2.0F;
            float remaining = 1.0F - fraction;
            boolean expanded = carousel.x;
            if (!expanded) {
                scale = centerScale;
            } else {
                scale = extraScale * remaining + expandedScale;
            }
            translation = fraction * (-(expanded ? expandedGap : centerGap) + carousel.t);
        } else if (position >= 0.5F && position <= 1.0F) {
            // fraction is 0 at 0.5 and 1 at 1; with x set the scale goes from u+w down to u.
            float fraction = (position - 0.5F) * 2.0F;
            float remaining = 1.0F - fraction;
            if (carousel.x) {
                float offset = carousel.t;
                translation = (-width + extraWidth + centerGap + expandedGap - carousel.s - offset) * fraction
                        + (-expandedGap + offset);
                scale = extraScale * remaining + scale;
            } else {
                scale = com.google.android.gms.internal.clearcut.X.d(centerScale, scale, remaining, scale);
                float offset = carousel.t;
                translation = (-width + centerGap + sideGap - carousel.s - offset) * fraction + (-centerGap + offset);
            }
        } else if (mode > 3 && position > 1.0F && position <= 2.0F) {
            float spacing = carousel.s;
            translation = (width + sideGap - spacing) * (1.0F - (position - 1.0F + 1.0F)) + -(width - sideGap + spacing);
        } else if (mode < 4) {
            int count = carousel.g;
            if (count == 0 && position > 1.0F && position < 2.0F) {
                float spacing = carousel.s;
                translation = (width * 2.0F - scaledWidth - spacing * 2.0F) * (1.0F - position)
                        + -(width - sideGap + spacing);
                carousel.g = count + 1;
            } else {
                translation = 0.0F;
            }
        } else {
            // Positions outside every range keep scale u with no shift.
            translation = 0.0F;
        }
        // The same factor is applied to both axes, so pages keep their aspect ratio.
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setTranslationX(translation);
        // h equal to 2 sets i to true before the front-page checks below run.
        if (carousel.h == 2) {
            carousel.i = true;
        }
        // Decide whether this page should be drawn above its neighbours
        int state = s.e_2.b(carousel.C);
        // The value returned for C picks one of three paths (1, 2 or anything else); each path
        // either returns early, leaving drawing order unchanged, or falls through to bring this
        // page to the front.
        if (state != 1) {
            if (state != 2) {
                // With p set both flags are cleared; otherwise l and k record which neighbour
                // position has been seen first, and i and j are set or cleared from that sequence
                // as pages report -1, 1, -2 or 2.
                if (carousel.p) {
                    carousel.i = false;
                    carousel.j = false;
                } else {
                    boolean leftSeen = carousel.l;
                    if (!leftSeen && position == 1.0F) {
                        carousel.l = true;
                    } else if (leftSeen && position == -1.0F) {
                        carousel.i = true;
                    } else if (!leftSeen && position == -1.0F || leftSeen && carousel.i && position == -2.0F) {
                        carousel.i = false;
                    }
                    boolean rightSeen = carousel.k;
                    if (!rightSeen && position == -1.0F) {
                        carousel.k = true;
                    } else if (rightSeen && position == 1.0F) {
                        carousel.j = true;
                    } else if (!rightSeen && position == 1.0F || rightSeen && carousel.j && position == 2.0F) {
                        carousel.j = false;
                    }
                }
                // On this path only the page at exactly position 0 reaches bringToFront.
                if (position != 0.0F) {
                    return;
                }
            } else {
                // With B equal to 3, the first page in [0, 0.5) sets i and comes to the front
                // once; pages in (-0.5, 0] always do, and pages in (-1, -0.5) only when i is false
                // and the carousel's b view has more than three children. Other B values need e
                // above 0.5 and position in [0, 0.5).
                carousel.j = false;
                if (carousel.B == 3) {
                    if (position >= 0.0F && position < 0.5F) {
                        if (carousel.i) {
                            return;
                        }
                        carousel.i = true;
                    } else if ((!(position > -0.5F) || !(position <= 0.0F))
                            && (!(position > -1.0F) || !(position < -0.5F) || carousel.i
                                    || carousel.b.getChildCount() <= 3)) {
                        return;
                    }
                } else if (!(carousel.e > 0.5F) || !(position >= 0.0F) || !(position < 0.5F)) {
                    return;
                }
            }
        } else {
            // Mirror of the path above with i and j swapped, B equal to 2, and e required to be
            // below 0.5 with position in (-0.5, 0].
            carousel.i = false;
            if (carousel.B == 2) {
                if (position > -0.5F && position <= 0.0F) {
                    if (carousel.j) {
                        return;
                    }
                    carousel.j = true;
                } else if ((!(position >= 0.0F) || !(position < 0.5F))
                        && (!(position > 0.5F) || !(position < 1.0F) || carousel.j
                                || carousel.b.getChildCount() <= 3)) {
                    return;
                }
            } else if (!(carousel.e < 0.5F) || !(position > -0.5F) || !(position <= 0.0F)) {
                return;
            }
        }
        // Invalidating the carousel's c view after bringToFront redraws it with the new child
        // order.
        view.bringToFront();
        carousel.c.invalidate();
    }

    /**
     * The menu argument is ignored; the item id is looked up in the Toolbar's own menu and invoked
     * there with flags 0.
     */
    @Override
    public boolean j(k.k_2 menu, MenuItem item) {
        // The item goes to the Toolbar that holds the menu view: its menu dispatches it to the
        // menu providers first and then to the toolbar's item click listener. Outside a Toolbar
        // the click is reported unhandled.
        Object parent = ((ActionMenuView) this.target).getParent();
        return parent instanceof Toolbar && ((Toolbar) parent).getMenu().performIdentifierAction(item.getItemId(), 0);
    }

    /**
     * Scans every initializer without stopping, so when two share a class the last one wins; a
     * match whose result is not an N_2 resets the choice to null, and if nothing valid remains an
     * IllegalArgumentException names the requested class. An empty array always throws.
     */
    @Override
    public androidx.lifecycle.N_2 o(Class modelClass, l0.c_2 extras) {
        l0.d[] initializers = (l0.d[]) this.target;
        androidx.lifecycle.N_2 viewModel = null;
        for (l0.d initializer : initializers) {
            if (Intrinsics.areEqual(initializer.a, modelClass)) {
                Object created = initializer.b.e(extras);
                if (created instanceof androidx.lifecycle.N_2) {
                    viewModel = (androidx.lifecycle.N_2) created;
                } else {
                    viewModel = null;
                }
            }
        }
        if (viewModel == null) {
            // The message is "No initializer set for given class " followed by the class's fully
            // qualified name.
            throw new IllegalArgumentException("No initializer set for given class ".concat(modelClass.getName()));
        }
        return viewModel;
    }

    @Override
    public M.y0_2 p(View view, M.y0_2 insets) {
        // Copies the a, b and c values of the insets into the target's m, n and o, then calls its
        // e so it can react; the same insets object is returned to the caller.
        int first = insets.a();
        i3.h_2 insetsTarget = (i3.h_2) this.target;
        insetsTarget.m = first;
        insetsTarget.n = insets.b();
        insetsTarget.o = insets.c();
        insetsTarget.e();
        return insets;
    }

    @Override
    public void q(k.k_2 menu) {
        // Menu state changes are forwarded only when the menu view sits in a Toolbar, which then
        // rebuilds its menu.
        if (((ActionMenuView) this.target).getParent() instanceof Toolbar) {
            ((Toolbar) ((ActionMenuView) this.target).getParent()).invalidateMenu();
        }
    }

    /**
     * Runs after a report request: status "0" opens TransactionReport with the rpt_transaction
     * string under "tag" and finishes the input screen; here overridePendingTransition is called
     * before startActivity. Any other status shows "no record found" and keeps the form.
     */
    @Override
    public void run() {
        TransactionReportClickListener reportListener = (TransactionReportClickListener) this.target;
        if (AppConfig.statusCode.equals("0")) {
            Intent intent = new Intent(reportListener.activity, TransactionReport.class);
            TransactionReportInput transactionReportInput = reportListener.activity;
            intent.putExtra("tag", transactionReportInput.getResources().getString(R.string.rpt_transaction));
            transactionReportInput.overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd);
            transactionReportInput.startActivity(intent);
            transactionReportInput.finish();
        } else {
            TransactionReportInput transactionReportInput = reportListener.activity;
            BasePage.showAlertDialog(transactionReportInput, R.drawable.ic_alert,
                    transactionReportInput.getResources().getString(R.string.no_record_found));
        }
    }

    /**
     * Casting to the type variable T is unchecked and erased, so the original throwable is
     * rethrown unchanged; the RuntimeException return type lets callers write throw
     * sneakyThrow(t), though the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
