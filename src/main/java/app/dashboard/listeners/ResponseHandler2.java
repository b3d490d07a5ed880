/*
 * Routes callbacks from several screens to a handler chosen by an integer kind. The constructor
 * stores the kind and a target object; each callback method either switches on the kind or uses
 * the target directly, casts the target to the type that branch expects and acts on it. Most JSON
 * branches read STCODE, where 0 means success, and STMSG, which may be one object or an array of
 * them; the parsed records are saved to a DataSyncTask table, handed to a list activity through a
 * static AppConfig field before the current activity finishes, or shown in an alert. Several
 * branches read the static AppConfig.responseCode and responseMessage instead of a parameter, so
 * those fields must already hold the matching request's result. The remaining methods pass menu
 * and view events on to the target or to callbacks it holds, and a kind paired with a target of
 * another type fails with a ClassCastException at the cast.
 */
package app.dashboard.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.balance.BalanceItem;
import app.billing.ui.DataSyncTask;
import app.billing.ui.DataSyncTaskHolder;
import app.billing.ui.ShareLinkDialogListener;
import app.billpay.ButtonClickListener;
import com.nornenix.adpter.TransactionAdapter;
import config.AppConfig;
import app.models.AepsTransaction;
import model.BillRecord;
import app.models.PaymentRecord;
import app.models.WalletReportItem;
import app.recipient.ReportStatusListener;
import app.versioning.ComponentHolder;

import com.norvalia.BasePage;
import com.google.android.gms.internal.measurement.x1;
import com.mivavel.dashboard.BaseActivity;
import com.mivavel.dashboard.TransactionReport;
import com.mivavel.dashboard.TransactionReportInput;
import com.mivavel.dashboard.TransactionStatus;
import com.mivavel.dashboard.TransactionStatusReport;
import com.mivavel.dashboard.VoucherEntry;
import com.mivavel.dashboard.memberdebit;
import com.nornenix.MainActivity;
import com.nornenix.NPAadharpayrptlist;
import com.nornenix.NPAdharPayReport;
import com.nornenix.NPAepsFAAuthentication;
import com.nornenix.NPIPCreditCardActivity;
import com.nornenix.NPOtherUtilityService;
import com.nornenix.NPOtherUtilitytransactionReport;
import com.nornenix.NPPaytmUPIReport;
import com.nornenix.NPSettingsList;
import com.nornenix.NPUPIPaytm_rptlist;
import com.nornenix.NPUtilityService;
import com.nornenix.NPUtilitytransactionReport;
import com.nornenix.NPWallet;
import com.nornenix.NPWalletReport;
import com.nornenix.NPWalletrptlist;
import com.nornenix.NP_PaytmUPIActivity;
import com.nornenix.R;
import com.nornenix.customEditTextView.NPCustomEditText;
import com.solritra.dmrcmnmoneytransfer.DMRCMNAddRecipient;
import com.solritra.dmrcmnmoneytransfer.DMRCMNBasePage;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both fields are final, so one instance serves a single kind for its whole life. A method whose
 * switch has no case for that kind takes its default branch; for example, an instance built with
 * kind 7 that receives run() treats its target as a ButtonClickListener.
 */
public class ResponseHandler2 implements f1.i_2, f1.e_2, k.i_2, l4.a_2, l.C0_2, k.v_2, l.X, o1.a_2, s1.a_2 {
    /**
     * Selects the branch in every switching method. The values with a case label somewhere in the
     * class are 0, 2, 4, 7 to 19 and 27. Kind 6 is set only by the TextView constructor and, like
     * any unlisted value, takes each method's default branch.
     */
    public final int kind;
    /**
     * The object each branch casts and works on. Its required type depends on both the kind and
     * the method called: for example NPWallet for kind 17 in e(), and DMRCMNAddRecipient for kind
     * 27 in s() and l().
     */
    public final Object target;

    /**
     * Neither argument is checked, so a mismatch between kind and target only shows when a
     * callback casts the target.
     */
    public ResponseHandler2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Handles kind 16 for an NPUtilitytransactionReport. It parses the service records in the
     * reply, replaces the contents of the helper's utilityTable with them, and asks the report to
     * show its services. Any exception, including a missing key in one record, is printed and
     * absorbed, and the final null check then decides whether an "Empty Data" alert follows.
     */
    private void loadUtilityReport(JSONObject jSONObject) {
        NPUtilitytransactionReport report = (NPUtilitytransactionReport) target;
        DataSyncTask dataSyncTask = report.dbHelper;
        ArrayList serviceList = new ArrayList<>();
        try {
            // getInt throws JSONException when STCODE is absent, and the catch below absorbs it
            // without an alert of its own.
            if (jSONObject.getInt("STCODE") == 0) {
                // STMSG holds either a single record or an array of records
                Object message = jSONObject.get("STMSG");
                if (message instanceof JSONArray) {
                    JSONArray jSONArray = jSONObject.getJSONArray("STMSG");
                    int length = jSONArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject detail = jSONArray.getJSONObject(i);
                        BillRecord billRecord = new BillRecord();
                        billRecord.serviceId = detail.getString("SERID");
                        billRecord.operatorId = detail.getString("OPRID");
                        billRecord.serviceMode = detail.getString("SERMODE");
                        billRecord.serviceName = detail.getString("SERNAME");
                        billRecord.serviceType = detail.getString("SERTYPE");
                        billRecord.serviceCode = detail.getString("SERCODE");
                        billRecord.remarks = detail.getString("REM");
                        billRecord.ub = detail.getInt("UB");
                        // Every record must carry all eight keys. One missing key throws out of
                        // the loop, the records gathered so far are dropped, and neither the table
                        // update nor showServices runs; for example, if record 3 of 5 lacks REM,
                        // the table keeps its old rows.
                        serviceList.add(billRecord);
                    }
                } else {
                    // A STMSG that is neither an array nor an object, such as a plain string,
                    // makes getJSONObject throw; the catch absorbs it, so only the null check
                    // below can still alert.
                    JSONObject detail = jSONObject.getJSONObject("STMSG");
                    BillRecord billRecord = new BillRecord();
                    billRecord.serviceId = detail.getString("SERID");
                    billRecord.operatorId = detail.getString("OPRID");
                    billRecord.serviceMode = detail.getString("SERMODE");
                    billRecord.serviceName = detail.getString("SERNAME");
                    billRecord.serviceType = detail.getString("SERTYPE");
                    billRecord.serviceCode = detail.getString("SERCODE");
                    billRecord.remarks = detail.getString("REM");
                    billRecord.ub = detail.getInt("UB");
                    serviceList.add(billRecord);
                }
                // An empty STMSG array leaves the table untouched, so services stored by an
                // earlier load survive; showServices still runs below.
                if (serviceList.size() > 0) {
                    // Clearing first makes the table hold exactly this reply's records instead of
                    // adding them to those of a previous load.
                    dataSyncTask.clearTable(dataSyncTask.utilityTable);
                    dataSyncTask.insertServices(dataSyncTask.utilityTable, serviceList);
                }
                report.showServices();
            } else {
                // On a non-zero code the server's STMSG text is shown. The check after the try
                // block may then add a second "Empty Data" alert if the report's serviceList is
                // still null.
                MainActivity.showAlert(report, R.drawable.ic_np_error, jSONObject.getString("STMSG"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after both the success and failure paths, so it sees whatever serviceList
        // showServices left, or null when showServices never ran.
        if (report.serviceList == null) {
            MainActivity.showAlert(report, R.drawable.ic_np_error, "Empty Data");
        }
    }

    /**
     * Handles kind 18 for an NPWalletReport. It turns each STMSG record into a WalletReportItem
     * and, when the merged list is not empty, publishes it through AppConfig.walletReportList,
     * opens NPWalletrptlist and finishes the report screen. A non-zero code shows STMSG, and any
     * exception shows "Empty Data".
     */
    private void loadWalletReport(JSONObject jSONObject) {
        NPWalletReport report = (NPWalletReport) target;
        try {
            if (jSONObject.getInt("STCODE") != 0) {
                MainActivity.showAlert(report, R.drawable.ic_np_error, jSONObject.getString("STMSG"));
                return;
            }
            // get throws when STMSG is missing, which sends control straight to the "Empty Data"
            // alert.
            boolean isArray = jSONObject.get("STMSG") instanceof JSONArray;
            // Items are parsed into a copy of the activity's reportList, which takes them only
            // after every record has parsed.
            ArrayList reportList = new ArrayList<>(report.reportList);
            if (isArray) {
                JSONArray jSONArray = jSONObject.getJSONArray("STMSG");
                int length = jSONArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject detail = jSONArray.getJSONObject(i);
                    WalletReportItem item = new WalletReportItem();
                    item.transactionId = detail.getString("TRNID");
                    item.transactionDate = detail.getString("TRNDATE");
                    item.customerMobile = detail.getString("CMOBNO");
                    item.amount = detail.getString("AMT");
                    item.bankRefNo = detail.getString("BRNO");
                    item.status = detail.getString("STATUS");
                    item.statusMessage = detail.getString("STATUSMSG");
                    reportList.add(item);
                }
            } else {
                // A single object yields a one-item batch; a plain-string STMSG makes this call
                // throw and ends in "Empty Data".
                JSONObject detail = jSONObject.getJSONObject("STMSG");
                WalletReportItem item = new WalletReportItem();
                item.transactionId = detail.getString("TRNID");
                item.transactionDate = detail.getString("TRNDATE");
                item.customerMobile = detail.getString("CMOBNO");
                item.amount = detail.getString("AMT");
                item.bankRefNo = detail.getString("BRNO");
                item.status = detail.getString("STATUS");
                item.statusMessage = detail.getString("STATUSMSG");
                reportList.add(item);
            }
            // The copy began with the activity's existing items, so the activity's list ends up
            // holding its old items followed by the new ones. With 2 items already present and 3
            // in the reply, it holds 5.
            report.reportList.clear();
            report.reportList.addAll(reportList);
            // The size test counts the merged list, so the next screen opens whenever old or new
            // items exist.
            if (reportList.size() > 0) {
                // The list screen receives the items through this static field rather than through
                // the intent, so the field is set before startActivity.
                AppConfig.walletReportList = reportList;
                report.startActivity(new Intent(report, NPWalletrptlist.class));
                report.overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd);
                report.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            MainActivity.showAlert(report, R.drawable.ic_np_error, "Empty Data");
        }
    }

    /**
     * Handles kind 19 for an NP_PaytmUPIActivity, hiding the progress indicator on both paths
     * before anything is shown. JSONException is not caught here. A missing STCODE propagates to
     * the caller of e() before the progress is hidden; a missing STMSG or LNK on success
     * propagates after it.
     */
    private void showUpiLinkResponse(JSONObject jSONObject) throws JSONException {
        int code = jSONObject.getInt("STCODE");
        NP_PaytmUPIActivity activity = (NP_PaytmUPIActivity) target;
        if (code == 0) {
            activity.hideProgress();
            String message = jSONObject.getString("STMSG");
            // ShareLinkDialogListener receives this holder together with the activity, and the
            // link is stored in the holder before the listener is built.
            kotlin.jvm.internal.Ref.ObjectRef<String> link = new kotlin.jvm.internal.Ref.ObjectRef<>();
            link.element = jSONObject.getString("LNK");
            // The dialog text is the server message and the link on separate lines.
            String text = message + "\n" + link.element;
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // The dialog cannot be dismissed with back or an outside touch, so the user must
            // choose Ok or Share.
            builder.setMessage(text).setTitle(AppConfig.appTitle).setIcon(R.drawable.ic_np_success).setCancelable(false)
                    .setPositiveButton("Ok", new DismissClickListener(4))
                    .setNegativeButton("Share", new ShareLinkDialogListener(link, activity));
            builder.create();
            builder.setCancelable(false);
            builder.show();
            // The name, mobile and amount fields are emptied only after success; on failure they
            // keep their values.
            activity.nameView.setText("");
            activity.mobileView.setText("");
            activity.amountView.setText("");
        } else {
            activity.hideProgress();
            MainActivity.showAlert(activity, R.drawable.ic_np_error, jSONObject.getString("STMSG"));
        }
    }

    /**
     * Takes the request result from AppConfig.responseCode, not from the list; the list only
     * supplies balances. Kind 2 fills a VoucherEntry and every other kind a memberdebit screen. On
     * success each fills its detail views and makes its detail panel visible; on failure each
     * shows AppConfig.responseMessage.
     */
    @Override
    public void a(ArrayList list) {
        switch (kind) {
            case 2: {
                // Only the exact string "0" counts as success. A null responseCode throws
                // NullPointerException at equals.
                boolean success = AppConfig.responseCode.equals("0");
                VoucherEntry voucherEntry = (VoucherEntry) target;
                if (success) {
                    voucherEntry.panelVisible = true;
                    // A selected wallet of 2 labels the row "DMR Bal"; any other value uses the
                    // drawer_wallet string.
                    if (BaseActivity.selectedWallet == 2) {
                        voucherEntry.memberView.setText("DMR Bal");
                    } else {
                        voucherEntry.memberView.setText(R.string.drawer_wallet);
                    }
                    voucherEntry.balanceView.setText(voucherEntry.voucherDate);
                    voucherEntry.amountView.setText(voucherEntry.voucherRemarks);
                    // The first BalanceItem supplies balance here and dmrBalance two lines below.
                    // An empty list throws IndexOutOfBoundsException at this point, after the
                    // views above are already filled but before the panel becomes visible.
                    voucherEntry.refNoView.setText(((BalanceItem) list.get(0)).balance);
                    voucherEntry.firmView.setText(voucherEntry.voucherRequestData);
                    voucherEntry.nameView.setText(((BalanceItem) list.get(0)).dmrBalance);
                    voucherEntry.detailPanel.setVisibility(View.VISIBLE);
                } else {
                    BasePage.showAlertDialog(voucherEntry, R.drawable.ic_alert, AppConfig.responseMessage);
                }
                return;
            }
            default: {
                boolean success = AppConfig.responseCode.equals("0");
                memberdebit memberdebit = (memberdebit) target;
                if (success) {
                    memberdebit.panelVisible = true;
                    memberdebit.memberView.setText(memberdebit.dialogTitle);
                    memberdebit.nameView.setText(memberdebit.memberCode);
                    memberdebit.firmView.setText(memberdebit.requestType);
                    // As in kind 2, the balances come from the first list item, so an empty list
                    // throws here and the panel stays hidden.
                    memberdebit.refView.setText(((BalanceItem) list.get(0)).balance);
                    memberdebit.amountView.setText(memberdebit.memberName);
                    memberdebit.balanceView.setText(((BalanceItem) list.get(0)).dmrBalance);
                    memberdebit.detailPanel.setVisibility(View.VISIBLE);
                } else {
                    BasePage.showAlertDialog(memberdebit, R.drawable.ic_alert, AppConfig.responseMessage);
                }
                return;
            }
        }
    }

    @Override
    public void b(int state) {}

    @Override
    public void c(k.k_2 menu, boolean allMenusAreClosing) {
        if (menu instanceof k.C_2) {
            ((k.C_2) menu).z.k().c(false);
        }
        // No switch guards this cast, so the target must be an l.k_2 whatever the kind.
        k.v_2 callback = ((l.k_2) target).w;
        if (callback != null) {
            callback.c(menu, allMenusAreClosing);
        }
    }

    /**
     * Ignores the kind: the target must be a FinishCallback whose listener is a
     * ReportStatusListener. The result code -1 equals Activity.RESULT_OK, which the calling
     * activity receives when this one finishes.
     */
    @Override
    public void d() {
        FinishCallback finishCallback = (FinishCallback) target;
        ((ReportStatusListener) finishCallback.listener).activity.setResult(-1);
        ((ReportStatusListener) finishCallback.listener).activity.finish();
    }

    /**
     * Handles a parsed JSON reply for kinds 7 to 19 and sends every other kind to a
     * TransactionAdapter. Branches 10, 17 and 19 read STCODE and STMSG outside any try, so a
     * missing key there leaves this method as a JSONException. The other parsing branches catch
     * their own failures.
     */
    @Override
    public void e(JSONObject jSONObject) throws JSONException {
        Object obj = target;
        switch (kind) {
            case 7: {
                // Kind 7 handles the reply to a complaint sent from a DataSyncTaskHolder.
                DataSyncTaskHolder dataSyncTaskHolder = (DataSyncTaskHolder) obj;
                try {
                    int code = jSONObject.getInt("STCODE");
                    if (code == 0) {
                        Object stmsg = jSONObject.get("STMSG");
                        String message;
                        String complaintId;
                        String assignedTo;
                        // With an array, each pass overwrites the three values, so only the last
                        // record is shown. Three records show the third one's message, complaint
                        // id and assignee; an empty array shows three empty strings.
                        if (stmsg instanceof JSONArray) {
                            JSONArray jSONArray = jSONObject.getJSONArray("STMSG");
                            int length = jSONArray.length();
                            message = "";
                            complaintId = "";
                            assignedTo = "";
                            for (int i = 0; i < length; i++) {
                                JSONObject detail = jSONArray.getJSONObject(i);
                                message = detail.getString("MSG");
                                complaintId = detail.getString("CMPID");
                                assignedTo = detail.getString("CASS");
                            }
                        } else if (stmsg instanceof JSONObject) {
                            JSONObject detail = jSONObject.getJSONObject("STMSG");
                            message = detail.getString("MSG");
                            complaintId = detail.getString("CMPID");
                            assignedTo = detail.getString("CASS");
                        } else {
                            message = "";
                            complaintId = "";
                            assignedTo = "";
                        }
                        Context context = dataSyncTaskHolder.context;
                        String text = message + "\nComplaint Id : " + complaintId + "\nComplaint Assigned : " + assignedTo;
                        MainActivity.showAlert(context, R.drawable.ic_np_success, text);
                        Dialog dialog = dataSyncTaskHolder.dialog;
                        // The complaint dialog closes and its inputs are reset only on success;
                        // the spinner returns to position 0, its first entry.
                        dialog.dismiss();
                        TextView complaintInput = dataSyncTaskHolder.complaintInput;
                        complaintInput.setText("");
                        TextView remarkInput = dataSyncTaskHolder.remarkInput;
                        remarkInput.setText("");
                        AdapterView typeSpinner = dataSyncTaskHolder.typeSpinner;
                        typeSpinner.setSelection(0);
                        return;
                    }
                    // On a non-zero code the dialog stays open with its inputs intact, and STMSG
                    // is shown as the error.
                    Context context = dataSyncTaskHolder.context;
                    String string = jSONObject.getString("STMSG");
                    MainActivity.showAlert(context, R.drawable.ic_np_error, string);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }
            case 8: {
                // Kind 8 builds the AEPS report list for an NPAdharPayReport.
                NPAdharPayReport report = (NPAdharPayReport) obj;
                try {
                    if (jSONObject.getInt("STCODE") != 0) {
                        MainActivity.showAlert(report, R.drawable.ic_np_error, jSONObject.getString("STMSG"));
                        return;
                    }
                    boolean isArray = jSONObject.get("STMSG") instanceof JSONArray;
                    // Unlike the wallet report, this list starts empty on every reply, so earlier
                    // results are not carried over.
                    ArrayList reportList = new ArrayList();
                    if (isArray) {
                        JSONArray jSONArray = jSONObject.getJSONArray("STMSG");
                        int length = jSONArray.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject detail = jSONArray.getJSONObject(i);
                            AepsTransaction aepsTransaction = new AepsTransaction();
                            aepsTransaction.trnId = detail.getString("TRNID");
                            aepsTransaction.trnDate = detail.getString("TRNDATE");
                            aepsTransaction.trnType = detail.getString("TRNTYP");
                            aepsTransaction.uidVid = detail.getString("UIDVID");
                            aepsTransaction.customerMobile = detail.getString("CMOBNO");
                            aepsTransaction.bankName = detail.getString("BKNM");
                            aepsTransaction.amount = detail.getString("AMT");
                            aepsTransaction.bankRef = detail.getString("BRNO");
                            aepsTransaction.status = detail.getString("STATUS");
                            aepsTransaction.firmName = detail.getString("FRNM");
                            aepsTransaction.ccf = detail.getString("CCF");
                            // Each record needs all twelve keys. One missing key aborts the whole
                            // reply with the "Empty Data" alert, and nothing is published.
                            aepsTransaction.balance = detail.getString("ABL");
                            reportList.add(aepsTransaction);
                        }
                    } else {
                        JSONObject detail = jSONObject.getJSONObject("STMSG");
                        AepsTransaction aepsTransaction = new AepsTransaction();
                        aepsTransaction.trnId = detail.getString("TRNID");
                        aepsTransaction.trnDate = detail.getString("TRNDATE");
                        aepsTransaction.trnType = detail.getString("TRNTYP");
                        aepsTransaction.uidVid = detail.getString("UIDVID");
                        aepsTransaction.customerMobile = detail.getString("CMOBNO");
                        aepsTransaction.bankName = detail.getString("BKNM");
                        aepsTransaction.amount = detail.getString("AMT");
                        aepsTransaction.bankRef = detail.getString("BRNO");
                        aepsTransaction.status = detail.getString("STATUS");
                        aepsTransaction.firmName = detail.getString("FRNM");
                        aepsTransaction.ccf = detail.getString("CCF");
                        aepsTransaction.balance = detail.getString("ABL");
                        reportList.add(aepsTransaction);
                    }
                    // An empty STMSG array leaves the report screen open with no message.
                    if (reportList.size() > 0) {
                        AppConfig.aadharPayReportList = reportList;
                        Intent intent = new Intent(report, NPAadharpayrptlist.class);
                        // The page_type extra "aeps" goes to NPAadharpayrptlist along with the
                        // static list.
                        intent.putExtra("page_type", "aeps");
                        report.startActivity(intent);
                        report.overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd);
                        report.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MainActivity.showAlert(report, R.drawable.ic_np_error, "Empty Data");
                }
                return;
            }
            case 9: {
                // Kind 9 never reads the reply; it only closes the authentication screen.
                NPAepsFAAuthentication authentication = (NPAepsFAAuthentication) obj;
                // Objects.equals accepts a null serviceType, which counts as not "6" and so sets a
                // result. For "6" the screen finishes without setResult, so the caller gets the
                // default result instead of RESULT_OK with the msg and Sertype extras.
                if (!Objects.equals(AppConfig.serviceType, "6")) {
                    Intent intent = new Intent();
                    intent.putExtra("msg", authentication.message);
                    intent.putExtra("Sertype", AppConfig.serviceType);
                    authentication.setResult(-1, intent);
                }
                authentication.finish();
                return;
            }
            case 10: {
                // Kind 10 handles a card check for an NPIPCreditCardActivity. This getInt is
                // outside any try, so a missing STCODE leaves e() before the progress is hidden.
                int code = jSONObject.getInt("STCODE");
                NPIPCreditCardActivity activity = (NPIPCreditCardActivity) obj;
                if (code == 0) {
                    activity.hideProgress();
                    // The card info is stored on the activity and also shown in the dialog.
                    activity.cardInfo = jSONObject.getString("STMSG");
                    app.dialogs.ResultDialog dialog = new app.dialogs.ResultDialog(activity);
                    dialog.setTitle(AppConfig.appTitle);
                    String cardInfo = activity.cardInfo;
                    String cardNumber = activity.getCardNumber();
                    EditText nameInput = activity.nameInput;
                    String name = String.valueOf(nameInput.getText());
                    EditText mobileInput = activity.mobileInput;
                    String mobile = String.valueOf(mobileInput.getText());
                    EditText amountInput = activity.amountInput;
                    // The confirmation lists card info, card number, name, mobile and amount on
                    // separate lines, each read from the activity at this moment.
                    dialog.setMessage("Card Info : " + cardInfo + "\nCard No : " + cardNumber + "\nName : " + name
                            + "\nMobile No : " + mobile + "\nAmount : " + amountInput.getText());
                    dialog.setIconTint(R.color.dialog_blue);
                    dialog.setIcon(R.drawable.ic_dialog_info);
                    // Unlike the UPI link dialog, this one can be cancelled with back.
                    dialog.builder.setCancelable(true);
                    dialog.setPositiveText(activity.getString(R.string.btn_confirm));
                    dialog.setNegativeText(activity.getString(R.string.btn_cancel));
                    dialog.colorNegative();
                    dialog.setPositiveColor(R.color.dialog_blue);
                    dialog.showPositive();
                    dialog.showNegative();
                    dialog.onPositive(new P1.g(12, activity));
                    dialog.onNegative(new A3.c_2(16));
                    dialog.show();
                } else {
                    // On failure the progress is hidden, STMSG is shown, and cardInfo keeps its
                    // earlier value.
                    activity.hideProgress();
                    MainActivity.showAlert(activity, R.drawable.ic_np_error, jSONObject.getString("STMSG"));
                }
                return;
            }
            case 11: {
                // Kind 11 loads services of the activity's serviceType for an
                // NPOtherUtilityService and prefers rows already in the local table.
                NPOtherUtilityService service = (NPOtherUtilityService) obj;
                String serviceType = service.serviceType;
                DataSyncTask dataSyncTask = service.dbHelper;
                ArrayList serviceList;
                // When stored rows exist, the reply is not parsed at all. getServices is called
                // twice here, once for the size test and once for the list.
                if (service.getServices(serviceType).size() > 0) {
                    serviceList = service.getServices(serviceType);
                } else {
                    ArrayList parsedList = new ArrayList<>();
                    try {
                        if (jSONObject.getInt("STCODE") == 0) {
                            Object message = jSONObject.get("STMSG");
                            if (message instanceof JSONArray) {
                                JSONArray jSONArray = jSONObject.getJSONArray("STMSG");
                                int length = jSONArray.length();
                                for (int i = 0; i < length; i++) {
                                    JSONObject detail = jSONArray.getJSONObject(i);
                                    BillRecord billRecord = new BillRecord();
                                    billRecord.serviceId = detail.getString("SERID");
                                    billRecord.operatorId = detail.getString("OPRID");
                                    billRecord.serviceMode = detail.getString("SERMODE");
                                    billRecord.serviceName = detail.getString("SERNAME");
                                    billRecord.serviceType = detail.getString("SERTYPE");
                                    billRecord.serviceCode = detail.getString("SERCODE");
                                    billRecord.remarks = detail.getString("REM");
                                    billRecord.ub = detail.getInt("UB");
                                    parsedList.add(billRecord);
                                }
                            } else {
                                JSONObject detail = jSONObject.getJSONObject("STMSG");
                                BillRecord billRecord = new BillRecord();
                                billRecord.serviceId = detail.getString("SERID");
                                billRecord.operatorId = detail.getString("OPRID");
                                billRecord.serviceMode = detail.getString("SERMODE");
                                billRecord.serviceName = detail.getString("SERNAME");
                                billRecord.serviceType = detail.getString("SERTYPE");
                                billRecord.serviceCode = detail.getString("SERCODE");
                                billRecord.remarks = detail.getString("REM");
                                billRecord.ub = detail.getInt("UB");
                                parsedList.add(billRecord);
                            }
                            // As in kind 16, only a non-empty reply replaces the otherUtilityTable
                            // rows.
                            if (parsedList.size() > 0) {
                                dataSyncTask.clearTable(dataSyncTask.otherUtilityTable);
                                dataSyncTask.insertServices(dataSyncTask.otherUtilityTable, parsedList);
                            }
                            // The list comes back from the table for serviceType rather than
                            // straight from parsedList.
                            serviceList = service.getServices(serviceType);
                        } else {
                            // A non-zero code shows STMSG here, and then, because serviceList is
                            // null, the "Empty Data" alert below as well.
                            MainActivity.showAlert(service, R.drawable.ic_np_error, jSONObject.getString("STMSG"));
                            serviceList = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        serviceList = null;
                    }
                }
                // The field is assigned even when null, replacing any earlier list.
                service.serviceList = serviceList;
                if (serviceList != null) {
                    service.showServices(serviceList);
                } else {
                    MainActivity.showAlert(service, R.drawable.ic_np_error, "Empty Data");
                }
                return;
            }
            case 12: {
                // Kind 12 mirrors loadUtilityReport for an NPOtherUtilitytransactionReport but
                // refreshes otherUtilityTable. An empty array or a missing key keeps the stored
                // rows, and the final null check may add "Empty Data".
                NPOtherUtilitytransactionReport report = (NPOtherUtilitytransactionReport) obj;
                DataSyncTask dataSyncTask = report.dbHelper;
                ArrayList serviceList = new ArrayList<>();
                try {
                    if (jSONObject.getInt("STCODE") == 0) {
                        Object message = jSONObject.get("STMSG");
                        if (message instanceof JSONArray) {
                            JSONArray jSONArray = jSONObject.getJSONArray("STMSG");
                            int length = jSONArray.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject detail = jSONArray.getJSONObject(i);
                                BillRecord billRecord = new BillRecord();
                                billRecord.serviceId = detail.getString("SERID");
                                billRecord.operatorId = detail.getString("OPRID");
                                billRecord.serviceMode = detail.getString("SERMODE");
                                billRecord.serviceName = detail.getString("SERNAME");
                                billRecord.serviceType = detail.getString("SERTYPE");
                                billRecord.serviceCode = detail.getString("SERCODE");
                                billRecord.remarks = detail.getString("REM");
                                billRecord.ub = detail.getInt("UB");
                                serviceList.add(billRecord);
                            }
                        } else {
                            JSONObject detail = jSONObject.getJSONObject("STMSG");
                            BillRecord billRecord = new BillRecord();
                            billRecord.serviceId = detail.getString("SERID");
                            billRecord.operatorId = detail.getString("OPRID");
                            billRecord.serviceMode = detail.getString("SERMODE");
                            billRecord.serviceName = detail.getString("SERNAME");
                            billRecord.serviceType = detail.getString("SERTYPE");
                            billRecord.serviceCode = detail.getString("SERCODE");
                            billRecord.remarks = detail.getString("REM");
                            billRecord.ub = detail.getInt("UB");
                            serviceList.add(billRecord);
                        }
                        if (serviceList.size() > 0) {
                            dataSyncTask.clearTable(dataSyncTask.otherUtilityTable);
                            dataSyncTask.insertServices(dataSyncTask.otherUtilityTable, serviceList);
                        }
                        report.showServices();
                    } else {
                        MainActivity.showAlert(report, R.drawable.ic_np_error, jSONObject.getString("STMSG"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (report.serviceList == null) {
                    MainActivity.showAlert(report, R.drawable.ic_np_error, "Empty Data");
                }
                return;
            }
            case 13: {
                // Kind 13 publishes UPI payment records through AppConfig.upiReportList and opens
                // NPUPIPaytm_rptlist. As in kind 8, the list is rebuilt for each reply, and an
                // empty array leaves the screen open without a message.
                NPPaytmUPIReport report = (NPPaytmUPIReport) obj;
                try {
                    if (jSONObject.getInt("STCODE") != 0) {
                        MainActivity.showAlert(report, R.drawable.ic_np_error, jSONObject.getString("STMSG"));
                        return;
                    }
                    boolean isArray = jSONObject.get("STMSG") instanceof JSONArray;
                    ArrayList reportList = new ArrayList();
                    if (isArray) {
                        JSONArray jSONArray = jSONObject.getJSONArray("STMSG");
                        int length = jSONArray.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject detail = jSONArray.getJSONObject(i);
                            PaymentRecord paymentRecord = new PaymentRecord();
                            paymentRecord.transactionId = detail.getString("TRNID");
                            paymentRecord.transactionDate = detail.getString("TRNDATE");
                            paymentRecord.customerName = detail.getString("CNM");
                            paymentRecord.customerMobile = detail.getString("CMOBNO");
                            paymentRecord.customerEmail = detail.getString("CEML");
                            paymentRecord.description = detail.getString("DISC");
                            paymentRecord.status = detail.getString("STATUS");
                            reportList.add(paymentRecord);
                        }
                    } else {
                        JSONObject detail = jSONObject.getJSONObject("STMSG");
                        PaymentRecord paymentRecord = new PaymentRecord();
                        paymentRecord.transactionId = detail.getString("TRNID");
                        paymentRecord.transactionDate = detail.getString("TRNDATE");
                        paymentRecord.customerName = detail.getString("CNM");
                        paymentRecord.customerMobile = detail.getString("CMOBNO");
                        paymentRecord.customerEmail = detail.getString("CEML");
                        paymentRecord.description = detail.getString("DISC");
                        paymentRecord.status = detail.getString("STATUS");
                        reportList.add(paymentRecord);
                    }
                    if (reportList.size() > 0) {
                        AppConfig.upiReportList = reportList;
                        report.startActivity(new Intent(report, NPUPIPaytm_rptlist.class));
                        report.overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd);
                        report.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MainActivity.showAlert(report, R.drawable.ic_np_error, "Empty Data");
                }
                return;
            }
            case 14:
                // Kind 14 ignores the reply and has the settings screen refresh itself.
                NPSettingsList.refreshSettings((NPSettingsList) obj);
                return;
            case 15: {
                // Kind 15 follows kind 11 for an NPUtilityService. Rows already in utilityTable
                // win; otherwise the reply refreshes utilityTable and the list comes back for the
                // service type. A null list ends in "Empty Data".
                NPUtilityService service = (NPUtilityService) obj;
                String serviceType = service.getServiceType();
                DataSyncTask dataSyncTask = service.getDbHelper();
                ArrayList serviceList;
                if (service.loadServicesFromDb(serviceType).size() > 0) {
                    serviceList = service.loadServicesFromDb(serviceType);
                } else {
                    ArrayList parsedList = new ArrayList<>();
                    try {
                        if (jSONObject.getInt("STCODE") == 0) {
                            Object message = jSONObject.get("STMSG");
                            if (message instanceof JSONArray) {
                                JSONArray jSONArray = jSONObject.getJSONArray("STMSG");
                                int length = jSONArray.length();
                                for (int i = 0; i < length; i++) {
                                    JSONObject detail = jSONArray.getJSONObject(i);
                                    BillRecord billRecord = new BillRecord();
                                    billRecord.serviceId = detail.getString("SERID");
                                    billRecord.operatorId = detail.getString("OPRID");
                                    billRecord.serviceMode = detail.getString("SERMODE");
                                    billRecord.serviceName = detail.getString("SERNAME");
                                    billRecord.serviceType = detail.getString("SERTYPE");
                                    billRecord.serviceCode = detail.getString("SERCODE");
                                    billRecord.remarks = detail.getString("REM");
                                    billRecord.ub = detail.getInt("UB");
                                    parsedList.add(billRecord);
                                }
                            } else {
                                JSONObject detail = jSONObject.getJSONObject("STMSG");
                                BillRecord billRecord = new BillRecord();
                                billRecord.serviceId = detail.getString("SERID");
                                billRecord.operatorId = detail.getString("OPRID");
                                billRecord.serviceMode = detail.getString("SERMODE");
                                billRecord.serviceName = detail.getString("SERNAME");
                                billRecord.serviceType = detail.getString("SERTYPE");
                                billRecord.serviceCode = detail.getString("SERCODE");
                                billRecord.remarks = detail.getString("REM");
                                billRecord.ub = detail.getInt("UB");
                                parsedList.add(billRecord);
                            }
                            if (parsedList.size() > 0) {
                                dataSyncTask.clearTable(dataSyncTask.utilityTable);
                                dataSyncTask.insertServices(dataSyncTask.utilityTable, parsedList);
                            }
                            serviceList = service.loadServicesFromDb(serviceType);
                        } else {
                            MainActivity.showAlert(service, R.drawable.ic_np_error, jSONObject.getString("STMSG"));
                            serviceList = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        serviceList = null;
                    }
                }
                service.setServiceList(serviceList);
                if (serviceList != null) {
                    service.showServices(serviceList);
                } else {
                    MainActivity.showAlert(service, R.drawable.ic_np_error, "Empty Data");
                }
                return;
            }
            case 16:
                // Kinds 16, 18 and 19 use the helper methods above.
                loadUtilityReport(jSONObject);
                return;
            case 17: {
                // Kind 17 reports an NPWallet request result. STMSG is read before the code is
                // tested, so it must be present on both paths, or JSONException leaves e().
                NPWallet wallet = (NPWallet) obj;
                int code = jSONObject.getInt("STCODE");
                String message = jSONObject.getString("STMSG");
                if (code == 0) {
                    MainActivity.showAlert(wallet, R.drawable.ic_np_success, message);
                    ((NPCustomEditText) wallet.findCachedViewById(R.id.edtAccNo)).setText("");
                    ((NPCustomEditText) wallet.findCachedViewById(R.id.edtBankIfsc)).setText("");
                    wallet.getOtpDialog().dismiss();
                } else {
                    MainActivity.showAlert(wallet, R.drawable.ic_np_error, message);
                }
                return;
            }
            case 18:
                loadWalletReport(jSONObject);
                return;
            case 19:
                showUpiLinkResponse(jSONObject);
                return;
            default: {
                // Every kind without its own case, including 0, 2, 4, 6 and 27, reaches this
                // branch, which passes the reply and the np_aeps string to
                // TransactionAdapter.showResult.
                TransactionAdapter holder = (TransactionAdapter) obj;
                String string = holder.context.getResources().getString(R.string.np_aeps);
                TransactionAdapter.showResult(holder, jSONObject, string);
                return;
            }
        }
    }

    @Override
    public void f(k.k_2 menu, k.m_2 item) {
        k.e_2 popup = (k.e_2) target;
        Handler handler = popup.y;
        // A null token removes all callbacks and messages, including those posted for other menus.
        handler.removeCallbacksAndMessages(null);
        ArrayList infoList = popup.A;
        int size = infoList.size();
        int index = 0;
        // A linear search by identity; index becomes -1 when no entry matches, and the method then
        // returns without scheduling anything.
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            }
            if (menu == ((k.d) infoList.get(index)).b) {
                break;
            }
            index++;
        }
        if (index == -1) {
            return;
        }
        // The entry after the match is passed on, or null when the match is last. With three
        // entries, a match at 1 passes entry 2, and a match at 2 passes null.
        index++;
        k.d nextInfo = index < infoList.size() ? (k.d) infoList.get(index) : null;
        C1.z_2 action = new C1.z_2(this, nextInfo, item, menu, 1);
        // The action runs 200 ms from now on the uptime clock, which does not advance during deep
        // sleep.
        long uptimeMillis = SystemClock.uptimeMillis() + 200L;
        popup.y.postAtTime(action, menu, uptimeMillis);
    }

    @Override
    public boolean g(k.k_2 subMenu) {
        l.k_2 presenter = (l.k_2) target;
        if (subMenu == presenter.u) {
            return false;
        }
        presenter.Q = ((k.C_2) subMenu).A.a;
        k.v_2 callback = presenter.w;
        return callback != null && callback.g(subMenu);
    }

    @Override
    public void h(int position) {}

    @Override
    public void i(int position, float offset) {}

    @Override
    public boolean j(k.k_2 menu, MenuItem menuItem) {
        // Kind 4 never handles the item. Other kinds pass it to the Toolbar's menu, which returns
        // false when nothing handles it.
        switch (kind) {
            case 4:
                return false;
            default:
                // Flags of 0 are passed; the result is whatever the Toolbar's menu returns for
                // that item id.
                return ((Toolbar) target).getMenu().performIdentifierAction(menuItem.getItemId(), 0);
        }
    }

    @Override
    public void l(m1.a_2 error) {
        switch (kind) {
            case 27: {
                DMRCMNAddRecipient activity = (DMRCMNAddRecipient) target;
                if (error.t != 0) {
                    com.google.android.gms.internal.clearcut.X.r(new StringBuilder("onError errorCode : "), error.t,
                            activity.logTag);
                    com.google.android.gms.internal.clearcut.X.q(error.s, activity.logTag,
                            new StringBuilder("onError errorBody : "));
                }
                com.google.android.gms.internal.clearcut.X.q(error.u, activity.logTag,
                        new StringBuilder("onError errorDetail : "));
                BasePage.dismissProgressDialog();
                DMRCMNBasePage.showErrorDialog(activity, activity.getResources().getString(R.string.err_something));
                return;
            }
            default: {
                ReportStatusListener listener = (ReportStatusListener) target;
                if (error.t != 0) {
                    com.google.android.gms.internal.clearcut.X.r(new StringBuilder("onError errorCode : "), error.t,
                            listener.activity.logTag);
                    com.google.android.gms.internal.clearcut.X.q(error.s, listener.activity.logTag,
                            new StringBuilder("onError errorBody : "));
                }
                com.google.android.gms.internal.clearcut.X.q(error.u, listener.activity.logTag,
                        new StringBuilder("onError errorDetail : "));
                BasePage.dismissProgressDialog();
                DMRCMNAddRecipient activity = listener.activity;
                DMRCMNBasePage.showErrorDialog(activity, activity.getResources().getString(R.string.err_something));
                return;
            }
        }
    }

    @Override
    public void n(k.k_2 menu, k.m_2 item) {
        ((k.e_2) target).y.removeCallbacksAndMessages(menu);
    }

    /**
     * Hides the view only while it has a parent; a detached view keeps its visibility. The
     * target's a(0) runs either way, and the target must be an i3.h_2 whatever the kind.
     */
    public void p(View view) {
        if (view.getParent() != null) {
            view.setVisibility(View.GONE);
        }
        ((i3.h_2) target).a(0);
    }

    @Override
    public void q(k.k_2 menu) {
        switch (kind) {
            case 4: {
                f.H actionBar = (f.H) target;
                boolean overflowShowing = actionBar.b.a.isOverflowMenuShowing();
                Window.Callback callback = actionBar.c;
                if (overflowShowing) {
                    callback.onPanelClosed(108, menu);
                } else if (callback.onPreparePanel(0, null, menu)) {
                    callback.onMenuOpened(108, menu);
                }
                return;
            }
            default: {
                Toolbar toolbar = (Toolbar) target;
                // The toolbar rebuilds its menu (its providers fill it again) only while its
                // overflow menu is not showing.
                if (!toolbar.isOverflowMenuShowing()) {
                    toolbar.invalidateMenu();
                }
                return;
            }
        }
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                boolean success = AppConfig.responseCode.equals("0");
                TransactionReportClickListener clickListener = (TransactionReportClickListener) target;
                if (success) {
                    Intent intent = new Intent(clickListener.activity, TransactionReport.class);
                    TransactionReportInput activity = clickListener.activity;
                    intent.putExtra("tag", activity.getResources().getString(R.string.rpt_transaction));
                    activity.overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    TransactionReportInput activity = clickListener.activity;
                    BasePage.showAlertDialog(activity, R.drawable.ic_alert, activity.getResources().getString(R.string.no_record_found));
                }
                return;
            }
            default: {
                boolean success = AppConfig.responseCode.equals("0");
                ButtonClickListener clickListener = (ButtonClickListener) target;
                if (success) {
                    // ButtonClickListener's target must be a TransactionStatus, since it serves
                    // both as the intent's context and as the activity that finishes.
                    Intent intent = new Intent((TransactionStatus) clickListener.target, TransactionStatusReport.class);
                    TransactionStatus activity = (TransactionStatus) clickListener.target;
                    activity.overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    TransactionStatus activity = (TransactionStatus) clickListener.target;
                    BasePage.showAlertDialog(activity, R.drawable.ic_alert, activity.getResources().getString(R.string.no_record_found));
                }
                return;
            }
        }
    }

    @Override
    public void s(String response) {
        switch (kind) {
            case 27: {
                DMRCMNAddRecipient activity = (DMRCMNAddRecipient) target;
                Log.d(activity.logTag, response);
                // An empty response closes the progress dialog and shows the generic error.
                if (!response.isEmpty()) {
                    try {
                        // The progress dialog closes before parsing, so it is gone whether parsing
                        // succeeds or fails; the catch closes it once more.
                        BasePage.dismissProgressDialog();
                        // the body may carry extra text around the JSON payload
                        JSONObject jSONObject = new JSONObject(
                                response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1));
                        Log.d(activity.logTag, "" + jSONObject);
                        // The reply fields sit inside the MRRESP object. Without it, getJSONObject
                        // throws and the generic error shows.
                        JSONObject result = jSONObject.getJSONObject("MRRESP");
                        if (result.getInt("STCODE") == 0) {
                            ComponentHolder componentHolder = activity.componentHolder;
                            // componentHolder may be null, in which case closing its dialog is skipped.
                            if (componentHolder != null) {
                                componentHolder.dismissDialog();
                            }
                            DMRCMNBasePage.showSuccessDialog(activity, result.getString("STMSG"));
                            // RNM is optional; recipientNameView is filled only when the reply
                            // carries it.
                            if (result.has("RNM")) {
                                activity.recipientNameView.setText(result.getString("RNM"));
                            }
                        } else {
                            // A non-zero code shows the server's STMSG and leaves
                            // componentHolder's dialog open.
                            DMRCMNBasePage.showErrorDialog(activity, result.getString("STMSG"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        BasePage.dismissProgressDialog();
                        DMRCMNBasePage.showErrorDialog(activity, activity.getResources().getString(R.string.err_something));
                    }
                } else {
                    // This branch shows the error without calling dismissProgressDialog.
                    DMRCMNBasePage.showErrorDialog(activity, activity.getResources().getString(R.string.err_something));
                }
                return;
            }
            default: {
                ReportStatusListener listener = (ReportStatusListener) target;
                DMRCMNAddRecipient activity = listener.activity;
                Log.d(activity.logTag, response);
                // As in kind 27, an empty response closes the progress dialog and shows the
                // generic error.
                if (!response.isEmpty()) {
                    try {
                        BasePage.dismissProgressDialog();
                        JSONObject jSONObject = new JSONObject(
                                response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1));
                        Log.d(activity.logTag, "" + jSONObject);
                        JSONObject result = jSONObject.getJSONObject("MRRESP");
                        if (result.getInt("STCODE") == 0) {
                            // A successful reply disables the submit button, and nothing in this
                            // method enables it again.
                            activity.submitButton.setEnabled(false);
                        }
                        // STMSG appears as a long toast for both success and failure codes, where
                        // kind 27 uses dialogs.
                        Toast.makeText(activity, result.getString("STMSG"), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        // This catch shows only the generic error; dismissProgressDialog has
                        // already run as the first step of the try.
                        e.printStackTrace();
                        DMRCMNBasePage.showErrorDialog(activity, activity.getResources().getString(R.string.err_something));
                    }
                } else {
                    DMRCMNBasePage.showErrorDialog(activity, activity.getResources().getString(R.string.err_something));
                }
                return;
            }
        }
    }

    /**
     * Builds a kind 6 instance around a TextView. No switch has a case 6, so every switching
     * method takes its default branch. The target is a new f0.g built from the view, not the view
     * itself.
     */
    public ResponseHandler2(TextView view) {
        kind = 6;
        x1.c("textView cannot be null", view);
        target = new f0.g(view);
    }
}
