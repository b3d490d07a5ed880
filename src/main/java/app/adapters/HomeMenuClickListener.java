/*
 * Turns a tap into one screen action, chosen by an integer action code, the tapped row index and
 * the object that owns the row, all fixed at construction. Actions 0 and 1 open a complaint dialog
 * for a transaction, and action 2 asks the user to confirm deleting an image entry. Action 3
 * renders a payment receipt as HTML into a WebView. Action 4 routes a home menu label to an
 * activity, dialog, network request or web link, while action 5 and the default branch open money
 * transfer screens by position. Each branch casts owner to the type it expects, so the action code
 * and owner type must be paired at creation.
 */
package app.adapters;

import com.mivavel.R;
import app.callback.DialogActionListener;

import actions.ActionCallback;

import app.billpay.ComplaintDialog;
import app.billpay.DismissClickListener;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import model.MenuItem2;
import app.models.ImageItem;
import models.OnlineDetailItem;
import models.ServiceItem;

import navigation.HomeNavigator;

import api.ApiTask;

import logging.ErrorLogger;

import app.widget.LoadingIndicator;

import config.AppConfig;

import com.norvalia.BasePage;
import com.norvalia.OSerDynamicOpt;
import com.google.android.gms.internal.clearcut.X;
import com.mivavel.Beans.DMRUPIReportGeSe;
import com.mivavel.dashboard.AEPSSettlement;
import com.mivavel.dashboard.ComplaintRegister;
import com.mivavel.dashboard.ComplaintStatus;
import com.mivavel.dashboard.DMRCMNHome;
import com.mivavel.dashboard.DMRUPIActivity;
import com.mivavel.dashboard.DTH;
import com.mivavel.dashboard.DTHActivation_connection;
import com.mivavel.dashboard.IPCreditCardActivity;
import com.mivavel.dashboard.New_KYCUpload;
import com.mivavel.dashboard.Postpaid;
import com.mivavel.dashboard.Prepaid;
import com.mivavel.dashboard.Registration;
import com.mivavel.dashboard.ReportList;
import com.mivavel.dashboard.TopupRequest;
import com.mivavel.dashboard.TopupTransfer;
import com.mivavel.dashboard.TransactionStatus;
import com.mivavel.dashboard.VoucherEntry;
import com.mivavel.dashboard.VoucherReportsInput;
import com.mivavel.dashboard.memberdebit;
import com.mivavel.dashboard.settingList;
import com.solritra.dmrcmnmoneytransfer.DMRCMNBMTRefund;
import com.solritra.dmrcmnmoneytransfer.DMRCMNBMTSend;
import com.solritra.dmrcmnmoneytransfer.DMRCMNMTReport;

import reportui.PageContext;
import reportui.ReceiptWebViewClient;
import reportui.ReportAdapter;

import app.dashboard.listeners.RedeemDiscountFragment;

import app.transfer.TransferHolder;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Every branch of onClick ends in a return, so one click performs at most one action and nothing
 * runs after the switch.
 */
public final class HomeMenuClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 5 have their own cases and any other value falls to the
     * default transfer menu.
     */
    public final int action;
    /**
     * Index of the tapped entry; cases 0 to 4 use it to read the owner's items list, while case 5
     * and the default compare it with fixed slot numbers.
     */
    public final int position;
    /**
     * Held as Object and cast inside each branch: TransactionListAdapter for 0 and 4, PageContext
     * for 1, ImageListAdapter for 2, ReportAdapter for 3, TransferHolder otherwise; a mismatched
     * owner throws ClassCastException when the view is clicked.
     */
    public final Object owner;

    /**
     * Takes owner, position and action in that order and stores them unchanged; nothing is checked
     * here, so a wrong owner or an out-of-range position only shows up on click.
     */
    public HomeMenuClickListener(Object owner, int position, int action) {
        this.action = action;
        this.owner = owner;
        this.position = position;

    }

    // Escapes values before they are placed into the receipt HTML
    private static String escapeHtml(Object value) {
        // String.valueOf turns null into the text null, and htmlEncode then replaces markup
        // characters, so a value such as A&B<C is written as A&amp;B&lt;C.
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    /**
     * The clicked view is not read; the outcome depends only on the three fields set in the
     * constructor.
     */
    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                int p = position;
                // This cast sits outside the try, so an owner of another type escapes onClick
                // instead of being logged.
                TransactionListAdapter transactionListAdapter = (TransactionListAdapter) owner;
                // An out-of-range position, a row that is not an OnlineDetailItem, or a context
                // that is not an Activity all land in the catch below, where they are printed and
                // logged.
                try {
                    FragmentManager fm = ((Activity) transactionListAdapter.context).getFragmentManager();
                    // The dialog receives the row's transaction id and description, both read from
                    // the same index p.
                    ComplaintDialog dameDialog = new ComplaintDialog(transactionListAdapter.context, ((OnlineDetailItem)transactionListAdapter.items.get(p)).transactionId, ((OnlineDetailItem)transactionListAdapter.items.get(p)).description);
                    dameDialog.show(fm, "dialog");
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorLogger.log(e);
                    return;
                }

            }

            // Same flow as case 0, but the rows are ServiceItem entries held by a PageContext; the
            // local variable shadows the PageContext type name inside this block.
            case 1: {
                int p = position;
                PageContext PageContext = (PageContext) owner;
                try {
                    FragmentManager fm = ((Activity) PageContext.context).getFragmentManager();
                    ComplaintDialog dameDialog = new ComplaintDialog(PageContext.context, ((ServiceItem) PageContext.items.get(p)).transactionId, ((ServiceItem) PageContext.items.get(p)).description);
                    dameDialog.show(fm, "dialog");
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorLogger.log(e);
                    return;
                }
            }
            // Shows a confirmation dialog instead of deleting directly; any deletion is left to
            // the confirm button's listener.
            case 2: {
                ImageListAdapter imageListAdapter = (ImageListAdapter) owner;

                // The builder is stored in the adapter's cachedFile field, replacing whatever an
                // earlier click left there, and is cast back to AlertDialog.Builder for each
                // setter below.
                imageListAdapter.cachedFile = new AlertDialog.Builder(imageListAdapter.context);
                // The serial number is captured before the dialog is shown. CONFIRM passes this
                // listener, code 3 and that number to DialogActionListener, and CANCEL uses
                // DismissClickListener with code 3.
                final String sno = ((ImageItem) imageListAdapter.items.get(position)).serialNo;
                ((AlertDialog.Builder) imageListAdapter.cachedFile).setTitle(R.string.confirm_title);
                ((AlertDialog.Builder) imageListAdapter.cachedFile).setIcon(R.drawable.ic_confirm);
                ((AlertDialog.Builder) imageListAdapter.cachedFile).setMessage("Are you sure you want to delete this?");
                ((AlertDialog.Builder) imageListAdapter.cachedFile).setPositiveButton("CONFIRM", new DialogActionListener(this, 3, sno));
                ((AlertDialog.Builder) imageListAdapter.cachedFile).setNegativeButton("CANCEL", new DismissClickListener(3));
                ((AlertDialog.Builder) imageListAdapter.cachedFile).show();
                return;

            }
            // Shows a progress dialog, builds the receipt for the tapped report and loads it into
            // a new WebView, then returns without waiting for the load.
            case 3: {
                ReportAdapter reportAdapter1 = (ReportAdapter) owner;
                // The adapter's context must be a Context; it serves both the progress dialog and
                // the WebView.
                final Context context1 = (Context) reportAdapter1.context;

                // Case 3 expects DMRUPIReportGeSe rows; another row type throws
                // ClassCastException, which is not caught here.
                DMRUPIReportGeSe report = (DMRUPIReportGeSe) reportAdapter1.items.get(position);

                BasePage.showProgressDialog(context1);

                final WebView tv = new WebView(context1);
                // The WebView client is given the same context and adapter, with code 0.
                tv.setWebViewClient(new ReceiptWebViewClient(0, context1, reportAdapter1));

                // The footer timestamp uses the Asia/Calcutta zone whatever the device's own zone
                // is.
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Calcutta"));
                // The numeric ids are Calendar.YEAR 1, MONTH 2 and DAY_OF_MONTH 5; MONTH is
                // zero-based, so March reads 2 and becomes 3.
                int year = calendar.get(1);
                int month = calendar.get(2) + 1;
                int day = calendar.get(5);

                // The page head carries print styles that set page margins to zero, then opens an
                // outer table whose first row holds the logo from the app's assets.
                String html = "<!DOCTYPE html><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title></title>"

                        + "<style type=\"text/css\" media=\"print\">@page { size: auto; margin: 0mm; } html { background-color: #FFFFFF; margin: 0px; }</style>"
                        + "<style type=\"text/css\">.auto-style2 { text-align: justify; }.auto-style4 { text-align: right; height: 2px; margin-top: 0px; }"
                        + "tr { border-bottom: 1px solid black; border-collapse: collapse; }.newStyle1 { font-family: Georgia, 'Times New Roman', Times, serif; }.newStyle2 { border-collapse: collapse; }</style></head><body>"
                        + "<table style=\"width:auto; margin:0 auto; border:none; height:100%;\"><tr style=\"border:none;\"><td class=\"auto-style2\" style=\"text-align:center;\"><img alt='logo' src='file:///android_asset/images/icon.png' style='width:150px;height:100px;'/></td></tr>";

                // A heading row opens an inner bordered table 280px wide, and the label, colon and
                // value rows below are appended to it in fixed order.
                html += "<tr style='border:none;'><td style='text-align:center;'>"
                        + "<h4><b><font color='blue'><i>PAYMENT RECEIPT</i></font></b></h4>"
                        + "</td></tr><tr><td><table style='width:280px; padding:5px; border:1px solid black; border-radius:10px; margin:auto;'>";

                // Every field row has the same three cells, and each value passes through
                // escapeHtml so characters such as < or & in report data stay text.
                html += "<tr><td class='newStyle2' style='font-size:12px;'>Txn ID</td><td>:</td>"
                        + "<td style='font-size:12px;'>"+escapeHtml(report.getTransactionID())+"</td></tr>";

                html += "<tr><td class='newStyle2' style='font-size:12px;'>Txn Date</td><td>:</td>"
                        + "<td style='font-size:12px;'>"+escapeHtml(report.getTransactionDate())+"</td></tr>";

                html += "<tr><td class='newStyle2' style='font-size:12px;'>Customer Name</td><td>:</td>"
                        + "<td style='font-size:12px;'>"+escapeHtml(report.getCustomerName())+"</td></tr>";

                html += "<tr><td class='newStyle2' style='font-size:12px;'>Customer Mobile</td><td>:</td>"
                        + "<td style='font-size:12px;'>"+escapeHtml(report.getCustomerMobileNo())+"</td></tr>";

                html += "<tr><td class='newStyle2' style='font-size:12px;'>Recipient Name</td><td>:</td>"
                        + "<td style='font-size:12px;'>"+escapeHtml(report.getRecipientName())+"</td></tr>";

                html += "<tr><td class='newStyle2' style='font-size:12px;'>Recipient Mobile</td><td>:</td>"
                        + "<td style='font-size:12px;'>"+escapeHtml(report.getRecipientMobileNo())+"</td></tr>";

                // An empty bank name is shown as -- before escaping; the bank reference number
                // further down follows the same rule.
                html += "<tr><td class='newStyle2' style='font-size:12px;'>Bank Name</td><td>:</td>"
                        + "<td style='font-size:12px;'>"+escapeHtml(report.getBankName().isEmpty() ? ("--") : report.getBankName())+"</td></tr>";

                // The row labelled UPI shows the report's account number.
                html += "<tr><td class='newStyle2' style='font-size:12px;'>UPI</td><td>:</td>"
                        + "<td style='font-size:12px;'>"+escapeHtml(report.getAccountNo())+"</td></tr>";

                html += "<tr><td class='newStyle2' style='font-size:12px;'>Amount</td><td>:</td>"
                        + "<td style='font-size:12px;'>"+escapeHtml(report.getAmount())+"</td></tr>";

                html += "<tr><td class='newStyle2' style='font-size:12px;'>Channel</td><td>:</td>"
                        + "<td style='font-size:12px;'>"+escapeHtml(report.getChannel())+"</td></tr>";

                html += "<tr><td class='newStyle2' style='font-size:12px;'>Status</td><td>:</td>"
                        + "<td style='font-size:12px;'>"+escapeHtml(report.getStatus())+"</td></tr>";

                html += "<tr><td class='newStyle2' style='font-size:12px;'>Bank Ref No</td><td>:</td>"
                        + "<td style='font-size:12px;'>"+escapeHtml(report.getBankRefNo().isEmpty() ? "--" : report.getBankRefNo())+"</td></tr>";

                html += "<tr><td class='newStyle2' style='font-size:12px;'>Remarks</td><td>:</td>"
                        + "<td style='font-size:12px;'>"+escapeHtml(report.getRemarks())+"</td></tr>";

                // Closes the inner table and its outer row before the footer row is added.
                html += "</table></td></tr>";

                // The configured footer is followed by the date and a 24-hour time from fields 11,
                // 12 and 13 (HOUR_OF_DAY, MINUTE, SECOND). Numbers are not zero-padded, so 9:05:07
                // prints as 9:5:7 and the fifth of March as 5/3.
                html += "<tr><td style='text-align:center;'><font class='newStyle1'>"
                        +AppConfig.receiptFooter+"<br/>"
                        + " at "+day+"/"+month+"/"+year+" "+calendar.get(11)+":"+calendar.get(12)+":"+calendar.get(13)
                        +"</font></td></tr></table></body></html>";

                // The base and history URLs are null; the mime type and UTF-8 encoding tell the
                // WebView how to read the string.
                tv.loadDataWithBaseURL(null, html, "text/HTML", "UTF-8", null);
                return;
            }
            case 4: {
                // The tapped row's label drives this chain. Branches are tested in the order
                // written and the first one whose X.t call returns true runs, so if two resources
                // give the same label, only the earlier branch is reachable.
                String menutext = ((MenuItem2) ((TransactionListAdapter) owner).items.get(position)).label;
                // Most activity branches start the target and then finish the current screen,
                // which needs the adapter's context to be an Activity.
                if (X.t(((TransactionListAdapter) owner).context, R.string.menu_postpaid, menutext)) {
                    ((TransactionListAdapter) owner).context.startActivity(new Intent(((TransactionListAdapter) owner).context,Postpaid.class));
                    ((Activity) ((TransactionListAdapter) owner).context).finish();
                    return;
                } else if (X.t(((TransactionListAdapter) owner).context, R.string.menu_prepaid, menutext)) {
                    ((TransactionListAdapter) owner).context.startActivity(new Intent(((TransactionListAdapter) owner).context,Prepaid.class));
                    ((Activity) ((TransactionListAdapter) owner).context).finish();
                    return;
                } else if (X.t(((TransactionListAdapter) owner).context, R.string.menu_dth, menutext)) {
                    ((TransactionListAdapter) owner).context.startActivity(new Intent(((TransactionListAdapter) owner).context,DTH.class));
                    ((Activity) ((TransactionListAdapter) owner).context).finish();
                    return;
                } else if (X.t(((TransactionListAdapter) owner).context, R.string.menu_reports, menutext)) {
                    ((TransactionListAdapter) owner).context.startActivity(new Intent(((TransactionListAdapter) owner).context,ReportList.class));
                    ((Activity) ((TransactionListAdapter) owner).context).finish();
                    return;
                } else if (X.t(((TransactionListAdapter) owner).context, R.string.menu_credit_card, menutext)) {
                    // Credit card opens without finishing, so the current screen stays underneath.
                    Intent intent = new Intent(((TransactionListAdapter) owner).context, IPCreditCardActivity.class);
                    ((TransactionListAdapter) owner).context.startActivity(intent);
                    return;
                } else if (X.t(((TransactionListAdapter) owner).context, R.string.menu_complaint_register, menutext)) {
                    ((TransactionListAdapter) owner).context.startActivity(new Intent(((TransactionListAdapter) owner).context,ComplaintRegister.class));
                    ((Activity) ((TransactionListAdapter) owner).context).finish();
                    return;
                } else if (X.t(((TransactionListAdapter) owner).context, R.string.menu_member_debit, menutext)) {
                    ((TransactionListAdapter) owner).context.startActivity(new Intent(((TransactionListAdapter) owner).context,memberdebit.class));
                    ((Activity) ((TransactionListAdapter) owner).context).finish();
                    return;
                } else if (X.t(((TransactionListAdapter) owner).context, R.string.menu_complaint_status, menutext)) {
                    ((TransactionListAdapter) owner).context.startActivity(new Intent(((TransactionListAdapter) owner).context,ComplaintStatus.class));
                    ((Activity) ((TransactionListAdapter) owner).context).finish();
                    return;
                } else if (X.t(((TransactionListAdapter) owner).context, R.string.menu_registration, menutext)) {
                    ((TransactionListAdapter) owner).context.startActivity(new Intent(((TransactionListAdapter) owner).context,Registration.class));
                    ((Activity) ((TransactionListAdapter) owner).context).finish();
                    return;
                } else if (X.t(((TransactionListAdapter) owner).context, R.string.menu_topup_transfer, menutext)) {
                    ((TransactionListAdapter) owner).context.startActivity(new Intent(((TransactionListAdapter) owner).context,TopupTransfer.class));
                    ((Activity) ((TransactionListAdapter) owner).context).finish();
                    return;
                } else if (X.t(((TransactionListAdapter) owner).context, R.string.menu_voucher_entry, menutext)) {
                    ((TransactionListAdapter) owner).context.startActivity(new Intent(((TransactionListAdapter) owner).context,VoucherEntry.class));
                    ((Activity) ((TransactionListAdapter) owner).context).finish();
                    return;
                } else if (X.t(((TransactionListAdapter) owner).context, R.string.menu_transaction_status, menutext)) {
                    ((TransactionListAdapter) owner).context.startActivity(new Intent(((TransactionListAdapter) owner).context,TransactionStatus.class));
                    ((Activity) ((TransactionListAdapter) owner).context).finish();
                    return;
                } else if (X.t(((TransactionListAdapter) owner).context, R.string.menu_voucher_report, menutext)) {
                    ((TransactionListAdapter) owner).context.startActivity(new Intent(((TransactionListAdapter) owner).context,VoucherReportsInput.class)
                            .putExtra("activity_name", "Homepage"));
                    ((Activity) ((TransactionListAdapter) owner).context).finish();
                    return;
                } else if (X.t(((TransactionListAdapter) owner).context, R.string.menu_bill_payment, menutext)) {
                    ((TransactionListAdapter) owner).context.startActivity(new Intent(((TransactionListAdapter) owner).context,OSerDynamicOpt.class));
                    ((Activity) ((TransactionListAdapter) owner).context).finish();
                    return;
                } else if (X.t(((TransactionListAdapter) owner).context, R.string.menu_settings, menutext)) {
                    ((TransactionListAdapter) owner).context.startActivity(new Intent(((TransactionListAdapter) owner).context, settingList.class));
                    ((Activity) ((TransactionListAdapter) owner).context).finish();
                    return;
                } else if (X.t(((TransactionListAdapter) owner).context, R.string.menu_topup_request, menutext)) {
                    ((TransactionListAdapter) owner).context.startActivity(new Intent(((TransactionListAdapter) owner).context,TopupRequest.class));
                    ((Activity) ((TransactionListAdapter) owner).context).finish();
                    return;
                } else if (X.t(((TransactionListAdapter) owner).context, R.string.menu_whatsapp, menutext)) {
                    // The number comes from AppConfig.whatsappNumber and is placed after the "91"
                    // prefix.
                    String url = "https://wa.me/91" + AppConfig.whatsappNumber;
                    // ACTION_VIEW with the parsed URI leaves the choice of handling app to the
                    // system; the current screen is not finished.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    ((Activity) ((TransactionListAdapter) owner).context).startActivity(i);

                    return;
                } else if (X.t(((TransactionListAdapter) owner).context, R.string.menu_aeps_settlement, menutext)) {
                    ((TransactionListAdapter) owner).context.startActivity(new Intent(((TransactionListAdapter) owner).context,AEPSSettlement.class));
                    ((Activity) ((TransactionListAdapter) owner).context).finish();
                    return;
                } else if (X.t(((TransactionListAdapter) owner).context, R.string.menu_redeem, menutext)) {
                    // The redeem dialog is created with argument 0 and shown through the
                    // Activity's fragment manager, and the current screen stays open.
                    FragmentManager fm = ((Activity) ((TransactionListAdapter) owner).context).getFragmentManager();
                    RedeemDiscountFragment redeemDiscountFragment = new RedeemDiscountFragment(0);
                    redeemDiscountFragment.show(fm, "dialog");
                    return;
                } else if (menutext.equalsIgnoreCase(((TransactionListAdapter) owner).context.getResources().getString(R.string.menu_topup_request_list))) {
                    final Context context1 = ((TransactionListAdapter) owner).context;
                    try {
                        // The request starts only when a network is available; otherwise an alert
                        // shows the no-internet message and nothing else happens.
                        if (BasePage.isNetworkAvailable(context1)) {
                            // ActionCallback receives code 22, the adapter, the context and false;
                            // the ApiTask starts at once and onClick returns without waiting for
                            // it.
                            new ApiTask(context1, new ActionCallback(22, (TransactionListAdapter) owner, context1, false)).start();
                            return;
                        }
                        BasePage.showAlertDialog(context1, R.drawable.ic_alert, context1.getResources().getString(R.string.err_no_internet));
                        return;
                    } catch (Exception e2) {
                        // Any exception thrown while checking the network or starting the task is
                        // printed and logged, and the click ends without further action.
                        e2.printStackTrace();
                        ErrorLogger.log(e2);
                        return;
                    }

                } else if (X.t(((TransactionListAdapter) owner).context, R.string.menu_gas, menutext)) {
                    // This entry and the other LoadingIndicator entries below do not navigate;
                    // they only show an indicator on the adapter's host, which must be a
                    // RelativeLayout.
                    LoadingIndicator.make((RelativeLayout) ((TransactionListAdapter) owner).host).show();
                    return;
                } else if (X.t(((TransactionListAdapter) owner).context, R.string.menu_electricity, menutext)) {
                    LoadingIndicator.make((RelativeLayout) ((TransactionListAdapter) owner).host).show();
                    return;
                } else if (X.t(((TransactionListAdapter) owner).context, R.string.menu_dth_activation, menutext)) {
                    Context context = ((TransactionListAdapter) owner).context;
                    context.startActivity(new Intent(((TransactionListAdapter) owner).context,DTHActivation_connection.class));
                    ((Activity) ((TransactionListAdapter) owner).context).finish();
                    return;
                } else if (X.t(((TransactionListAdapter) owner).context, R.string.menu_fastag, menutext)) {
                    LoadingIndicator.make((RelativeLayout) ((TransactionListAdapter) owner).host).show();
                    return;
                } else if (X.t(((TransactionListAdapter) owner).context, R.string.menu_hotel, menutext)) {
                    LoadingIndicator.make((RelativeLayout) ((TransactionListAdapter) owner).host).show();
                    return;
                } else if (X.t(((TransactionListAdapter) owner).context, R.string.menu_loan, menutext)) {
                    LoadingIndicator.make((RelativeLayout) ((TransactionListAdapter) owner).host).show();
                    return;
                } else if (X.t(((TransactionListAdapter) owner).context, R.string.menu_bus, menutext)) {
                    LoadingIndicator.make((RelativeLayout) ((TransactionListAdapter) owner).host).show();
                    return;
                } else if (X.t(((TransactionListAdapter) owner).context, R.string.menu_flight, menutext)) {
                    LoadingIndicator.make((RelativeLayout) ((TransactionListAdapter) owner).host).show();
                    return;
                } else if (X.t(((TransactionListAdapter) owner).context, R.string.menu_kyc, menutext)) {

                    Context context = ((TransactionListAdapter) owner).context;
                    context.startActivity(new Intent(((TransactionListAdapter) owner).context, New_KYCUpload.class));

                    ((Activity) ((TransactionListAdapter) owner).context).finish();
                    return;
                } else if (X.t(((TransactionListAdapter) owner).context, R.string.menu_np_services, menutext)) {
                    ((HomeNavigator) ((TransactionListAdapter) owner).getContext()).openPage(0);
                    return;

                } else if (X.t(((TransactionListAdapter) owner).context, R.string.menu_np_utility, menutext)) {
                    ((HomeNavigator) ((TransactionListAdapter) owner).getContext()).openPage(424);
                    return;
                } else if (X.t(((TransactionListAdapter) owner).context, R.string.menu_money_transfer, menutext)) {
                    Context context = ((TransactionListAdapter) owner).context;
                    Intent intent2 = new Intent(context, DMRCMNHome.class);
                    // Money transfer and payout both open DMRCMNHome and differ only in extras:
                    // SPTP 2 with isPayout false here, SPTP 5 with isPayout true below, while type
                    // carries the label in both.
                    intent2.putExtra("SPTP", "2");
                    intent2.putExtra("isPayout", false);
                    intent2.putExtra("type", menutext);
                    ((TransactionListAdapter) owner).context.startActivity(intent2);
                    ((Activity) ((TransactionListAdapter) owner).context).finish();
                    return;

                } else if (X.t(((TransactionListAdapter) owner).context, R.string.menu_payout, menutext)) {
                    Context context = ((TransactionListAdapter) owner).context;
                    Intent intent2 = new Intent(context, DMRCMNHome.class);
                    intent2.putExtra("SPTP", "5");
                    intent2.putExtra("isPayout", true);
                    intent2.putExtra("type", menutext);
                    ((TransactionListAdapter) owner).context.startActivity(intent2);
                    ((Activity) ((TransactionListAdapter) owner).context).finish();
                    return;

                } else if (X.t(((TransactionListAdapter) owner).context, R.string.menu_upi, menutext)) {
                    Context context = ((TransactionListAdapter) owner).context;
                    Intent intent2 = new Intent(context, DMRUPIActivity.class);
                    // UPI sends SPTP 8 and the label but no isPayout extra, and the current screen
                    // is not finished.
                    intent2.putExtra("SPTP", "8");
                    intent2.putExtra("type", menutext);
                    ((TransactionListAdapter) owner).context.startActivity(intent2);
                    return;

                } else if (X.t(((TransactionListAdapter) owner).context, R.string.menu_insurance, menutext)) {
                    LoadingIndicator.make((RelativeLayout) ((TransactionListAdapter) owner).host).show();
                    return;

                } else if (X.t(((TransactionListAdapter) owner).context, R.string.menu_train, menutext)) {
                    LoadingIndicator.make((RelativeLayout) ((TransactionListAdapter) owner).host).show();
                    return;

                } else if (menutext.equals(((TransactionListAdapter) owner).context.getResources().getString(R.string.menu_coming_soon))) {
                    // nothing is opened for this entry
                    return;
                }
                // Labels that match no branch, including the coming-soon entry compared
                // case-sensitively above, end here with no action.
                return;
            }
            case 5: {
                // Case 5 maps position 0 to send, 1 to refund and 2 to report; any other position
                // does nothing.
                if (position == 0) {
                    ((Activity) ((TransferHolder) owner).context).startActivity(new Intent(((TransferHolder) owner).context,DMRCMNBMTSend.class));
                    return;
                } else if (position == 1) {
                    ((Activity) ((TransferHolder) owner).context).startActivity(new Intent(((TransferHolder) owner).context,DMRCMNBMTRefund.class));
                    return;
                } else if (position == 2) {
                    ((Activity) ((TransferHolder) owner).context).startActivity(new Intent(((TransferHolder) owner).context,DMRCMNMTReport.class));
                    return;
                } else {
                    return;
                }
            }
            default: {
                // The default branch, reached by any action code outside 0 to 5, has two slots: 0
                // opens send and 1 opens report, so refund cannot be reached from it.
                if (position == 0) {
                    ((Activity) ((TransferHolder) owner).context).startActivity(new Intent(((TransferHolder) owner).context,DMRCMNBMTSend.class));
                    return;
                } else if (position == 1) {
                    ((Activity) ((TransferHolder) owner).context).startActivity(new Intent(((TransferHolder) owner).context,DMRCMNMTReport.class));
                    return;
                } else {
                    return;
                }
            }


        }
    }
}
