/*
 * Routes clicks from many dashboard screens through one View.OnClickListener. The constructor
 * fixes an integer kind and two untyped objects, and onClick casts those objects to the types that
 * kind expects before acting. The branches send XML requests, draw receipts as HTML in WebViews
 * that are never attached to a layout, open confirmation and complaint dialogs, start biometric
 * capture intents, and move to other screens with a forward transition followed by finish(). Kinds
 * 3 and 4 share state: kind 3 stores the complaint dialog and its inputs on the
 * BillReceiptAdapter, and the kind 4 listener it installs reads them later.
 */
package app.dashboard.listeners

import com.mivavel.R
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.view.Window
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import app.models.AepsTransaction
import model.BillRecord
import app.models.UtilityEntry
import app.billing.ui.BillReceiptAdapter
import app.billing.ui.ComplaintTabClickListener
import app.billing.ui.DataSyncTask
import app.billing.ui.DialogActionListener
import app.billing.ui.ReportClickListener
import app.billing.ui.ReportViewHolder
import app.billing.ui.WebPrintClient
import actions.ActionCallback
import config.AppConfig
import app.dialogs.ApiTask
import app.network.SoapResponseListener
import reportui.ReportAdapter
import com.norvalia.BasePage
import com.google.android.gms.internal.clearcut.X
import com.mivavel.dashboard.IPCreditCardActivity
import com.nornenix.MainActivity
import com.nornenix.NPAEPSReport
import com.nornenix.NPAdharPayReport
import com.nornenix.NPAepsFundsettlemnt
import com.nornenix.NPEditeProfile
import com.nornenix.NPIPCreditCardActivity
import com.nornenix.NPOtherUtilityService
import com.nornenix.NPOtherUtilitytransactionReport
import com.nornenix.NPPaytmUPIReport
import com.nornenix.NPReportList
import com.nornenix.NPSelfBank
import com.nornenix.NPSettingsList
import com.nornenix.NPSettlementReport
import com.nornenix.NPUtilityCategory
import com.nornenix.NPUtilityDetails
import com.nornenix.NPUtilityService
import com.nornenix.NPUtilitytransactionReport
import com.nornenix.NPWallet
import com.nornenix.NPWalletReport
import com.nornenix.NP_IPCreditcardReport
import com.nornenix.NP_PaytmUPIActivity
import com.nornenix.adpter.OtherServiceAdapter
import com.nornenix.adpter.ReportWebViewClient
import com.nornenix.adpter.TransactionAdapter
import com.nornenix.adpter.npTrnreport
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Random
import kotlin.jvm.internal.Ref

/**
 * Shared click listener; [kind] selects which action runs on [primary] and [secondary].
 */
class ClickDispatchListener(
    val primary: Any?,
    val kind: Int,
    val secondary: Any?
) : View.OnClickListener {
    /**
     * The clicked view is never read; every branch works only from primary and secondary. Each
     * branch casts both objects to its own types, so a listener built with a kind whose objects
     * don't match is not caught when it is created. It fails with a ClassCastException on the
     * first click. No branch returns a value: server replies arrive later through the callback
     * objects that each request is given.
     */
    override fun onClick(view: View) {
        // Kinds 0 to 10 have their own branches. Any other value, negative ones included, falls to
        // the final else branch, which expects a UtilityEntry and a ReportAdapter.
        when (kind) {
            0 -> {
                // The confirmation dialog passed as primary is closed before anything else
                // happens, so it is already gone when the progress dialog appears.
                val dialog = primary as Dialog
                dialog.dismiss()
                val activity1 = secondary as IPCreditCardActivity
                // Nothing in this branch hides the progress dialog again. It stays on screen until
                // code outside this method closes it.
                BasePage.showProgressDialog(activity1)
                // The mobile number and SMS password come from AppConfig and are appended below
                // without escaping. Only the values the user typed pass through htmlEncode.
                val str = AppConfig.mobileNo
                val str2 = AppConfig.smsPassword
                // Each `!!` throws a NullPointerException if the activity's input fields have not
                // been bound yet. This happens before any request is built.
                val text = activity1.cardNumberEdit!!.text
                val text2 = activity1.cvvEdit!!.text
                val text3 = activity1.expiryEdit!!.text
                val text4 = activity1.amountEdit!!.text
                // The three AppConfig values Q, P and R go verbatim into the LG, LT and GAC
                // elements, in that order.
                val str3 = AppConfig.Q
                val str4 = AppConfig.P
                val str5 = AppConfig.R
                val text5 = activity1.cardNameEdit!!.text
                // user-typed values are escaped so they cannot alter the request XML
                val stringBuilder = StringBuilder("<MRREQ><REQTYPE>IPCCTR</REQTYPE><MOBILENO>").apply {
                    append(str)
                    append("</MOBILENO><SMSPWD>")
                    append(str2)
                    append("</SMSPWD><CNO>")
                    append(TextUtils.htmlEncode(text.toString()))
                    append("</CNO><CHNM>")
                    append(TextUtils.htmlEncode(text2.toString()))
                    append("</CHNM><CMOBNO>")
                    append(TextUtils.htmlEncode(text3.toString()))
                    append("</CMOBNO><AMT>")
                    append(TextUtils.htmlEncode(text4.toString()))
                    append("</AMT><LG>")
                    append(str3)
                    append("</LG><LT>")
                    append(str4)
                    append("</LT><GAC>")
                    append(str5)
                    append("</GAC><REMARKS>")
                    append(TextUtils.htmlEncode(text5.toString()))
                    append("</REMARKS></MRREQ>")
                }
                // The MRREQ payload is wrapped in a SOAP envelope for the IPCC_TransactionRequest
                // operation. The same operation name is reused as the request tag.
                val v = BasePage.buildSoapEnvelope(stringBuilder.toString(), "IPCC_TransactionRequest").toString()
                val request = app.network.ServiceClient.post("https://api.recharge.example/mRechargewsa/DMRService.asmx")
                // The application/soap+xml content type marks the body as a SOAP 1.2 message. The
                // body bytes come from the platform default charset, since toByteArray is called
                // without an argument.
                request.contentType = "application/soap+xml"
                request.body = v.toByteArray()
                request.tag = "IPCC_TransactionRequest"
                request.priority = 3
                // enqueue is asynchronous, so onClick returns before the server answers. The reply
                // goes to SoapResponseListener with code 17 and the credit-card activity.
                request.build().enqueue(SoapResponseListener(17, activity1))
            }
            1 -> {
                // This branch prints a bill receipt for one BillRecord listed by a ReportAdapter.
                val adapter = primary as ReportAdapter
                val bd = secondary as BillRecord

                // Every field is escaped before it is placed in the HTML; for example, an amount
                // of "5<0" becomes "5&lt;0". Because of the `!!`, a record with any of these six
                // fields null throws a NullPointerException before the WebView is created.
                val Amt = TextUtils.htmlEncode(bd.amount!!)
                val TxnID = TextUtils.htmlEncode(bd.transactionId!!)
                val Status = TextUtils.htmlEncode(bd.paymentStatus!!)
                val TxnDate = TextUtils.htmlEncode(bd.trnDate!!)
                val CNo = TextUtils.htmlEncode(bd.customerNumber!!)
                val SC = TextUtils.htmlEncode(bd.serviceName!!)
                val ctx = adapter.context as Context
                // The WebView is built from the adapter's context and never added to a layout. It
                // exists only to load and render the receipt page.
                val webview = WebView(ctx)
                // The client is set before loading, so it receives the load events of this page.
                // It is given the adapter and mode 0.
                webview.setWebViewClient(WebPrintClient(0, adapter))
                // The receipt table always lists six rows in a fixed order: Txn No, Txn Date,
                // Service, Cust ID/No, Status, Amount. The print stylesheet sets page and html
                // margins to zero.
                val layout = "<!DOCTYPE html><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title></title><style type=\"text/css\" media=\"print\">\n" +
                        "        @page {\n" +
                        "            size: auto; /* auto is the initial value */\n" +
                        "            margin: 0mm; /* this affects the margin in the printer settings */\n" +
                        "        }\n" +
                        "\n" +
                        "        html {\n" +
                        "            background-color: #FFFFFF;\n" +
                        "            margin: 0px; /* this affects the margin on the html before sending to printer */\n" +
                        "        }\n" +
                        "    </style>\n" +
                        "    <style type=\"text/css\">\n" +
                        "        .auto-style2 {\n" +
                        "            text-align: justify;\n" +
                        "        }\n" +
                        "\n" +
                        "        .auto-style4 {\n" +
                        "            text-align: right;\n" +
                        "            height: 2px;\n" +
                        "            margin-top: 0px;\n" +
                        "        }\n" +
                        "\n" +
                        "        tr {\n" +
                        "            border-bottom: 1px solid black;\n" +
                        "            border-collapse: collapse;\n" +
                        "        }\n" +
                        "\n" +
                        "        \u200b.newStyle1 {\n" +
                        "            font-family: Georgia, \"Times New Roman\", Times, serif;\n" +
                        "        }\n" +
                        "\n" +
                        "        .newStyle2 {\n" +
                        "            border-collapse: collapse;\n" +
                        "        }\n" +
                        "    </style>\n" +
                        "</head>\n" +
                        "<body onload=\"gotoHtml()\">\n" +
                        "    <table style=\"width: auto; margin: 0px auto auto auto; border: none; height: 100%;\">\n" +
                        "        <tr style=\"border: none;\">\n" +
                        "            <td class=\"auto-style2\" style=\"text-align:center;\">\n" +
                        "                <div style=\"height: 15px; width:100%;\">\n" +
                        "                    <h4 class=\"auto-style4\" style=\"text-align:center;\">\n" +
                        "                        <b><font color=\"blue\"><i>PAYMENT RECEIPT</i> </font></b>\n" +
                        "                    </h4>\n" +
                        "                </div>\n" +
                        "            </td>\n" +
                        "        </tr>\n" +
                        "        <tr>\n" +
                        "            <td>\n" +
                        "                <table style=\"width: 250px; padding: 3px 3px 3px 3px; border-top: none; border: 1px solid black; margin-bottom: auto; border-radius: 10px 10px; align:center;\">\n" +
                        "                    <tr style=\"border: none;padding:0px;\">\n" +
                        "                        <td class=\"newStyle2\" style=\"font-size: 12px;\">Txn No.</td>\n" +
                        "                        <td class=\"auto-style2\">:</td>\n" +
                        "                        <td id=\"txtTID\" colspan=\"2\" style=\"font-size: 12px;\">" + TxnID + "</td>\n" +
                        "                    </tr>\n" +
                        "                    <tr style=\"border: 0px;\">\n" +
                        "                        <td class=\"newStyle2\" style=\"font-size: 12px;\">Txn Date</td>\n" +
                        "                        <td class=\"auto-style2\">:</td>\n" +
                        "                        <td id=\"txtTxDate\" style=\"font-size: 12px;\">" + TxnDate + "</td>\n" +
                        "                    </tr>\n" +
                        "                    <tr style=\"border: none;padding:0px;\">\n" +
                        "                        <td class=\"newStyle2\" style=\"font-size: 12px;\">Service</td>\n" +
                        "                        <td class=\"auto-style2\">:</td>\n" +
                        "                        <td id=\"txtSN\" style=\"font-size: 12px;\">" + SC + "</td>\n" +
                        "                    </tr>\n" +
                        "                    <tr style=\"border: 0px;\">\n" +
                        "                        <td class=\"newStyle2\" style=\"font-size: 12px;\">Cust ID/No </td>\n" +
                        "                        <td class=\"auto-style2\">:</td>\n" +
                        "                        <td id=\"txtCustMob\" style=\"font-size: 12px;\">" + CNo + "</td>\n" +
                        "                    </tr>\n" +
                        "                    <tr style=\"border: 0px;\">\n" +
                        "                        <td class=\"newStyle2\" style=\"font-size: 12px;\">Status</td>\n" +
                        "                        <td class=\"auto-style2\">:</td>\n" +
                        "                        <td id=\"txtStatus\" style=\"font-size: 12px;\">" + Status + "</td>\n" +
                        "                    </tr>\n" +
                        "                    <tr style=\"border: 0px;\">\n" +
                        "                        <td class=\"newStyle2\" style=\"font-size: 12px;\">Amount</td>\n" +
                        "                        <td class=\"auto-style2\">:</td>\n" +
                        "                        <td id=\"txtAmt\" style=\"font-size: 12px;\">" + Amt + "</td>\n" +
                        "                    </tr>\n" +
                        "                </table>\n" +
                        "            </td>\n" +
                        "        </tr>\n" +
                        "        <tr>\n" +
                        "            <td style=\"text-align: center\" id=\"txtFooter\">\n" +
                        "                <font name=\"Times new Roman\"> <span class=\"newStyle1\"></span> </font>\n" +
                        "            </td>\n" +
                        "        </tr>\n" +
                        "    </table>\n" +
                        "</body>\n" +
                        "</html>"
                // The base URL is null and the text is passed as a UTF-8 string, so the page has
                // no origin of its own.
                webview.loadDataWithBaseURL(null, layout, "text/HTML", "UTF-8", null)
            }
            2 -> {
                // This branch opens a confirmation dialog that shows one BillRecord from a
                // BillReceiptAdapter and collects one line of text input.
                val apc = primary as BillReceiptAdapter
                val bd = secondary as BillRecord

                val context = apc.context!!
                // The dialog is not cancelable, so Back and taps outside it leave it open. Only
                // the OK and Cancel buttons wired below act on it.
                val dlg = Dialog(context, R.style.OtpDialog)
                dlg.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dlg.setCancelable(false)
                dlg.setContentView(R.layout.np_confirm_dialog)
                // Each lookup uses `!!`, so np_confirm_dialog must contain every one of these ids,
                // or the branch throws a NullPointerException before the dialog is shown.
                val txtTID = dlg.findViewById<TextView>(R.id.txtTID)!!
                val txtSN = dlg.findViewById<TextView>(R.id.txtSN)!!
                val txtCustNo = dlg.findViewById<TextView>(R.id.txtCustNo)!!
                val txtTxDate = dlg.findViewById<TextView>(R.id.txtTxDate)!!
                // The status text goes into the view with id v_5da. Unlike the other fields, its
                // id is not named after the field.
                val txtStatus = dlg.findViewById<TextView>(R.id.v_5da)!!
                val txtAmt = dlg.findViewById<TextView>(R.id.txtAmt)!!
                val etInput = dlg.findViewById<EditText>(R.id.etInput)!!
                val btnOK = dlg.findViewById<Button>(R.id.btnOK)!!
                val btnCancel = dlg.findViewById<Button>(R.id.btnCancel)!!
                // This dialog shows trnNo and customerNo. The kind 1 receipt prints transactionId
                // and customerNumber instead, which are different BillRecord fields.
                txtAmt.text = bd.amount
                txtSN.text = bd.serviceName
                txtTID.text = bd.trnNo
                txtCustNo.text = bd.customerNo
                txtTxDate.text = bd.trnDate
                txtStatus.text = bd.statusDesc
                // OK receives the input field itself, not its text. The text is therefore read
                // when OK is pressed, together with the record, adapter and context.
                btnOK.setOnClickListener(ReportClickListener(etInput, bd, apc, context))
                // Cancel is handled by DialogDismissListener in mode 1 with this dialog.
                btnCancel.setOnClickListener(DialogDismissListener(dlg, 1))
                // The dialog is shown only after every field and button is set, so the user never
                // sees a half-filled dialog.
                dlg.show()
            }
            3 -> {
                // This branch builds the complaint dialog for a report row. It has a "new
                // complaint" panel and a "complaint status" panel, switched by two radio buttons.
                val vh = primary as ReportViewHolder
                val apc = secondary as BillReceiptAdapter

                // The row's transaction number is captured now and passed to the OK handler. Later
                // changes to the row do not affect the complaint that is filed.
                val SN = vh.numberText.text.toString()
                val activity = apc.context!!
                // The dialog and its input fields are stored on the adapter, not in locals. The
                // OK, search and spinner callbacks read them from there after this method returns.
                // Each click creates a new Dialog and replaces the adapter's earlier reference.
                apc.dialog = Dialog(activity)
                apc.dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                apc.dialog!!.setCancelable(false)
                apc.dialog!!.setContentView(R.layout.np_complaint_dialog)
                // Each cast is to a non-null type, so an id missing from np_complaint_dialog
                // throws at this point instead of producing a null field.
                val llfirst = apc.dialog!!.findViewById(R.id.v_29a) as LinearLayout
                val rbnew = apc.dialog!!.findViewById(R.id.v_442) as RadioButton
                val rbstatus = apc.dialog!!.findViewById(R.id.v_14f) as RadioButton
                apc.amountInput = apc.dialog!!.findViewById(R.id.v_1f7) as EditText
                apc.spinner = apc.dialog!!.findViewById(R.id.v_4b5) as Spinner
                apc.mobileInput = apc.dialog!!.findViewById(R.id.v_1ee) as EditText
                val btnOk = apc.dialog!!.findViewById(R.id.v_ef) as Button
                val btnCalander = apc.dialog!!.findViewById(R.id.v_264) as ImageView
                val llsecond = apc.dialog!!.findViewById(R.id.v_295) as LinearLayout
                apc.pinInput = apc.dialog!!.findViewById(R.id.v_1eb) as EditText
                val btnsearch = apc.dialog!!.findViewById(R.id.v_de) as Button

                // The spinner is read once and passed into the callback, so the reply is tied to
                // this dialog's spinner even if apc.spinner is replaced by a later click.
                val spinner = apc.spinner!!
                // This request asks the server for the complaint description list. The reply goes
                // to ActionCallback kind 28 together with the adapter and the spinner.
                apc.activity.sendRequest(
                    "<REQTYPE>NPWAUBGCD</REQTYPE>",
                    "NPWA_UBGetComplaintDespBA",
                    activity,
                    ActionCallback(apc, 28, spinner),
                )
                btnCalander.setOnClickListener(com.google.android.material.datepicker.k_2(2, apc))
                // Both radio buttons use the same listener class with the same two panels and both
                // buttons. Mode 0 is attached to the new-complaint button and mode 1 to the status
                // button.
                rbnew.setOnClickListener(ComplaintTabClickListener(llfirst, llsecond, rbnew, rbstatus, apc, 0))
                rbstatus.setOnClickListener(ComplaintTabClickListener(llfirst, llsecond, rbnew, rbstatus, apc, 1))
                // OK receives SN as it was read above, so the complaint is tied to the row that
                // opened this dialog.
                btnOk.setOnClickListener(DialogActionListener(apc, activity, SN, 0))
                // The search button reuses this class with kind 4. That branch reads apc.pinInput,
                // which is assigned a few lines above, so this wiring must stay after that
                // assignment.
                btnsearch.setOnClickListener(ClickDispatchListener(apc, 4, activity))
                // The dialog is shown only after every adapter field is set, so the search button
                // cannot fire while pinInput is still unassigned.
                apc.dialog!!.show()
            }
            4 -> {
                // This branch looks up the status of one complaint by its id. It is reached from
                // the search button of the kind 3 dialog.
                val apc = primary as BillReceiptAdapter
                val activity = secondary as Context

                // The text length decides the path: an empty complaint id shows a validation
                // message, and any other id is sent to the server.
                val length = apc.pinInput?.text.toString().length
                val mainActivity = apc.activity
                if (length == 0) {
                    val message = activity.getString(R.string.val_complaint_id)
                    MainActivity.showMessage(activity, R.drawable.ic_np_error, message)
                    // Focus returns to the empty id field so the user can type straight away.
                    apc.pinInput!!.requestFocus()
                } else {
                    // The id is escaped before it goes into the CMPID element; for example, "A&1"
                    // is sent as "A&amp;1".
                    val CMPNO = TextUtils.htmlEncode(apc.pinInput!!.text.toString())
                    val reqType =
                        "<REQTYPE>NPWAUBCS</REQTYPE><CMPID>" + CMPNO + "</CMPID>"
                    // The request uses the adapter's context, not the context passed as secondary.
                    // The reply goes to ResponseHandler kind 7 with the adapter.
                    mainActivity.sendRequest(
                        reqType,
                        "NPWA_UBComplaintStatusBA",
                        apc.context!!,
                        ResponseHandler(7, apc),
                    )
                }
            }
            5 -> {
                // primary is a Kotlin Ref.ObjectRef, the holder for a captured local variable. Its
                // element is read at click time, so the spinner used is whatever was last assigned
                // to that variable.
                val spNpServiceOption = primary as Ref.ObjectRef<*>
                val editeProfile = secondary as NPEditeProfile

                // The spinner's visibility chooses the capture mode. When it is visible, a
                // fingerprint device is used; otherwise the face capture app is started.
                if ((spNpServiceOption.element as View).visibility == View.VISIBLE) {
                    // Position 0 counts as no device chosen. It shows an error and puts focus on
                    // the spinner instead of starting capture.
                    if ((spNpServiceOption.element as Spinner).selectedItemPosition == 0) {
                        MainActivity.showMessage(
                            editeProfile,
                            R.drawable.ic_np_error,
                            "Please Select Device Type",
                        )
                        (spNpServiceOption.element as Spinner).requestFocus()
                    } else {
                        // The RD service INFO intent is limited to the package held by the profile
                        // screen. The chooser's result returns to that screen with
                        // fingerprintRequestCode.
                        val intent = Intent("in.gov.uidai.rdservice.fp.INFO")
                        intent.setPackage(
                            editeProfile.rdServicePackage, // package of the RD service app
                        )
                        editeProfile.startActivityForResult(
                            Intent.createChooser(
                                intent,
                                "Select app for fingerprint capture",
                            ),
                            editeProfile.fingerprintRequestCode,
                        )
                    }
                } else {
                    // The face capture intent goes to one fixed package, so it is not limited by
                    // the package chosen for fingerprint capture.
                    val intent = Intent("in.gov.uidai.rdservice.face.CAPTURE")
                    intent.setPackage("in.gov.uidai.facerd")
                    // the generated txnId and hash are not used; the request carries a fixed txnId
                    val txnId = (Random(System.nanoTime()).nextInt(90000000) + 10000000).toString()
                    try {
                        val instance = MessageDigest.getInstance("SHA256")
                        val hash = Base64.encodeToString(
                            instance.digest("1000PYNNN".toByteArray(Charsets.UTF_8)),
                            Base64.NO_WRAP,
                        )
                    } catch (e: NoSuchAlgorithmException) {
                        // A missing digest algorithm is rethrown as an unchecked exception, so the
                        // click fails instead of going on to start capture.
                        throw RuntimeException(e)
                    }
                    // Only wadh comes from the screen. Every other option and parameter in this
                    // PidOptions string is fixed text, and wadh is inserted without escaping.
                    val xml =
                        "<PidOptions ver=\"1.0\" env=\"P\"><Opts fCount=\"\" fType=\"2\" iCount=\"\" iType=\"\" pCount=\"\" pType=\"\" format=\"\" pidVer=\"2.0\" timeout=\"\" otp=\"\" wadh=\"" + editeProfile.wadh + "\" posh=\"\" /><CustOpts><Param name=\"txnId\" value=\"76435891\"/><Param name=\"purpose\" value=\"auth\"/><Param name=\"language\" value=\"en\"/></CustOpts></PidOptions>"
                    // The PidOptions XML is passed to the capture app under the extra key
                    // "request".
                    intent.putExtra("request", xml)
                    // The result comes back with faceRequestCode. This lets the profile screen
                    // tell a face result apart from a fingerprint result.
                    editeProfile.startActivityForResult(
                        Intent.createChooser(
                            intent,
                            "Select app for fingerprint capture",
                        ),
                        editeProfile.faceRequestCode,
                    )
                }
            }
            6 -> {
                // This branch builds a "key:value" summary of the bill-payment form and shows it
                // in a confirmation dialog. secondary is a string that only the confirm callback
                // receives.
                val details = primary as NPUtilityDetails
                val st = secondary as String

                // The builder starts empty, and every line added to it ends in a newline.
                val sbField = StringBuilder()
                try {
                    val container = details.findViewById<LinearLayout>(R.id.v_18c)
                    // The main input's current text is copied into the EditText tagged inputTag
                    // before the loop reads any tagged field. If that tag is one of the loop's
                    // fields, the summary shows the copied value.
                    val etText2 = container.findViewWithTag<View>(details.inputTag) as EditText
                    etText2.setText(details.inputField().text.toString())
                    // The header is always the first line of the summary.
                    sbField.append("Please conform bill payment details")
                    sbField.append("\n")
                    // Each field adds one "key:value" line. Free-text fields are read from the
                    // EditText tagged "FIELD"+tag. Fields whose input is "master" or "choice",
                    // compared without case, are read from the Spinner tagged "spinner"+tag
                    // through that spinner's own adapter.
                    for (j in 0 until details.fieldArray!!.size) {
                        val M = details.fieldArray!![j]
                        // Input types are compared without case, so "MASTER" and "Choice" also
                        // read from a spinner. Kotlin's nullable equals returns false for a null
                        // input, so a field with no input type is read as free text.
                        if (!M.input.equals("master", ignoreCase = true) && !M.input.equals(
                                "choice",
                                ignoreCase = true,
                            )
                        ) {
                            val etText22 = container.findViewWithTag<View>("FIELD" + M.tag) as EditText
                            sbField.append(M.key)
                            sbField.append(":")
                            sbField.append(etText22.text.toString())
                        } else {
                            val spX = container.findViewWithTag<View>("spinner" + M.tag) as Spinner
                            sbField.append(M.key)
                            sbField.append(":")
                            // The spinner's adapter must be NPUtilityDetails.OptionAdapter. The
                            // summary gets the value of the item at the selected position.
                            sbField.append((spX.adapter as NPUtilityDetails.OptionAdapter).itemAt(spX.selectedItemPosition).value)
                        }
                        sbField.append("\n")
                        // billSummary is rebuilt on every iteration with the last newline dropped.
                        // Example: header plus "Consumer No:123\n" and "Circle:North\n" ends as
                        // "Please conform bill payment details\nConsumer No:123\nCircle:North". If
                        // fieldArray is empty, billSummary is never set here and keeps its earlier
                        // value.
                        details.billSummary =
                            sbField.toString().substring(0, sbField.length - 1)
                    }
                } catch (e: Exception) {
                    // Any failure, such as a missing view, a wrong cast or a null fieldArray, is
                    // logged and reported with a message. Execution then continues: the dialog
                    // below still opens with whatever billSummary holds, which may come from an
                    // earlier iteration or an earlier click.
                    e.printStackTrace()
                    MainActivity.showMessage(
                        details,
                        R.drawable.ic_np_error,
                        "Error Occured - Get Field Data",
                    )
                }

                // The confirmation dialog is built on the details screen, with the summary as its
                // message, and can be cancelled with Back.
                val apv = ApiTask(details)
                apv.setTitle(AppConfig.appTitle)
                apv.setMessage(details.billSummary)
                apv.setHeaderColor(R.color.dialog_blue)
                apv.setIcon(R.drawable.ic_dialog_info)
                apv.dialog.setCancelable(true)
                apv.setPositiveButtonText(details.getString(R.string.btn_confirm))
                apv.setPositiveButtonColor(R.color.dialog_blue)
                apv.stylePositiveButton()
                apv.setNegativeButtonText(details.getString(R.string.btn_cancel))
                apv.styleNegativeButton()
                apv.styleNegativeButtonText()
                // Confirm passes the screen and the string st to ActionCallback kind 29. Nothing
                // is sent until the user confirms.
                apv.setPositiveListener(ActionCallback(details, 29, st))
                apv.setNegativeListener(androidx.emoji2.text.z_2(9))
                apv.show()
            }
            7 -> {
                // This branch renders an AEPS or MATM transaction receipt. It is chosen by the
                // adapter payload, which must be a String here.
                val at = primary as AepsTransaction
                val ta = secondary as TransactionAdapter

                // When ccf is empty, nothing is drawn. If ccf is null, the `!!` throws a
                // NullPointerException.
                if (at.ccf!!.length > 0) {
                    // The total is ccf plus amount, both parsed as Double; for example, "10" and
                    // "500" give 510.0, which is printed as "510.0". Text that is not a number
                    // throws a NumberFormatException before any WebView exists.
                    val abw = at.ccf!!.toDouble() + at.amount!!.toDouble()
                    val txtSCharge = TextUtils.htmlEncode(at.ccf!!)
                    // Only the exact string "matm" selects the MATM layout. Any other payload,
                    // including "MATM", gets the AEPS layout.
                    if ((ta.payload as String) == "matm") {
                        val txtMember = TextUtils.htmlEncode(at.firmName!!)
                        val txtTrnID = TextUtils.htmlEncode(at.trnId!!)
                        val txtTrnType = TextUtils.htmlEncode(at.trnType!!)
                        val txtTrnDate = TextUtils.htmlEncode(at.trnDate!!)
                        val txtMobileNo = TextUtils.htmlEncode(at.customerMobile!!)
                        val txtAadhaarNo = TextUtils.htmlEncode(at.uidVid!!)
                        val txtBankRefNo = TextUtils.htmlEncode(at.bankRef!!)
                        val txtStatus = TextUtils.htmlEncode(at.status!!)
                        val txtAmount = TextUtils.htmlEncode(at.amount!!)
                        val strTotal = abw.toString()
                        // This is an off-screen WebView for the MATM receipt, and its client runs
                        // in mode 1.
                        val webView = WebView(ta.context!!)
                        webView.webViewClient = ReportWebViewClient(ta, 1)
                        // The MATM receipt has no Bank Name or Available Balance rows, and it
                        // labels uidVid as Card No. Its logo is AEPS_Logo.png from the app assets.
                        val layout =
                            "<!DOCTYPE html><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>MATM</title><style type=\"text/css\">body {font-family: 'Gill Sans', 'Gill Sans MT', Calibri, 'Trebuchet MS', sans-serif;}.auto-style2 {text-align: justify;}.auto-style4 {text-align: right;height: 2px;margin-top: 0px;}tr {border-bottom: 1px solid black;border-collapse: collapse;}\u200b.newStyle1 {font-family: Georgia, \"Times New Roman\", Times, serif;}.newStyle2 {border-collapse: collapse;}</style></head><body ><table style=\"width: 500px; margin: 0px auto auto auto; border: none; height: 100px;\"><tr><td style=\"border-bottom: none\"><table ><tr><td class=\"auto-style2\">&nbsp;</td><td class=\"auto-style2\" id=\"baLogo\" style=\"text-align:center;\"><img alt=\"logo\" longdesc=\"logo comp\" src=\"file:///android_asset/images/AEPS_Logo.png\" style=\"height:70px;width:auto;\" /></td></tr></table></td></tr><tr><td><table style=\"width: 100%; padding: 3px 3px 3px 3px; border-top: none;margin-bottom: auto; border-radius: 10px 10px; height: 100px; align:center;\"><tr><td colspan=\"4\"><hr style=\"height:-12px\"/></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Member</td><td class=\"auto-style2\">:</td><td id=\"txtMember\" colspan=\"1\">" +
                                    txtMember +
                                    "</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Transaction ID</td><td class=\"auto-style2\">:</td><td id=\"txtTrnID\" colspan=\"1\">" +
                                    txtTrnID + "</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Transaction Type</td><td class=\"auto-style2\">:</td><td id=\"txtTrnType\">" +
                                    txtTrnType + "</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Transaction Date</td><td class=\"auto-style2\">:</td><td id=\"txtTrnDate\">" +
                                    txtTrnDate + "</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr>" +
                                    "<td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Customer No</td><td class=\"auto-style2\">:</td >" +
                                    "<td id=\"txtMobileNo\" colspan=\"1\">" +
                                    txtMobileNo +
                                    "</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Card No</td><td class=\"auto-style2\">:</td><td id=\"txtAadhaarNo\" colspan=\"1\">" +
                                    txtAadhaarNo + "</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Bank Ref No</td><td class=\"auto-style2\">:</td><td id=\"txtBankRefNo\" colspan=\"1\">" +
                                    txtBankRefNo + "</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr>" +
                                    "<tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Status</td><td class=\"auto-style2\">:</td><td id=\"txtStatus\">" +
                                    txtStatus + "</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Amount</td><td class=\"auto-style2\">:</td><td id=\"txtAmount\">" +
                                    txtAmount + "</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Customer Convenience Fees</td><td class=\"auto-style2\">:</td><td id=\"txtSCharge\">" +
                                    txtSCharge + "</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Total amount</td><td class=\"auto-style2\">:</td><td id=\"txtTotalAmount\">" +
                                    strTotal + "</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr></table></td></tr><tr><td style=\"text-align: center\" id=\"txtFooter\"><font name=\"Times new Roman\"> <span class=\"newStyle1\">Thanks for your Business !</span> </font></td></tr></table></body></html>"
                        webView.loadDataWithBaseURL(null, layout, "text/HTML", "UTF-8", null)
                    } else {
                        // The AEPS receipt also needs bankName and balance, so a null value in
                        // either field throws here as well.
                        val txtMember = TextUtils.htmlEncode(at.firmName!!)
                        val txtTrnID = TextUtils.htmlEncode(at.trnId!!)
                        val txtTrnType = TextUtils.htmlEncode(at.trnType!!)
                        val txtTrnDate = TextUtils.htmlEncode(at.trnDate!!)
                        val txtBankName = TextUtils.htmlEncode(at.bankName!!)
                        val txtMobileNo = TextUtils.htmlEncode(at.customerMobile!!)
                        val txtAadhaarNo = TextUtils.htmlEncode(at.uidVid!!)
                        val txtBankRefNo = TextUtils.htmlEncode(at.bankRef!!)
                        val txtStatus = TextUtils.htmlEncode(at.status!!)
                        val txtAmount = TextUtils.htmlEncode(at.amount!!)
                        val strTotal = abw.toString()
                        val txtTxnBalance = TextUtils.htmlEncode(at.balance!!)
                        val webView = WebView(ta.context!!)
                        // The AEPS receipt uses the same client class as MATM, but in mode 0.
                        webView.webViewClient = ReportWebViewClient(ta, 0)
                        // The AEPS layout adds Bank Name and Available Balance rows, labels uidVid
                        // as Aadhaar No, and loads aeps_logo.png.
                        val layout =
                            "<!DOCTYPE html><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>AEPS</title><style type=\"text/css\">body {font-family: 'Gill Sans', 'Gill Sans MT', Calibri, 'Trebuchet MS', sans-serif;}.auto-style2 {text-align: justify;}.auto-style4 {text-align: right;height: 2px;margin-top: 0px;}tr {border-bottom: 1px solid black;border-collapse: collapse;}\u200b.newStyle1 {font-family: Georgia, \"Times New Roman\", Times, serif;}.newStyle2 {border-collapse: collapse;}</style></head><body ><table style=\"width: 500px; margin: 0px auto auto auto; border: none; height: 100px;\"><tr><td style=\"border-bottom: none\"><table ><tr><td class=\"auto-style2\">&nbsp;</td><td class=\"auto-style2\" id=\"baLogo\" style=\"text-align:center;\"><img alt=\"logo\" longdesc=\"logo comp\" src=\"file:///android_asset/images/aeps_logo.png\" style=\"height:70px;width:auto;\" /></td></tr></table></td></tr><tr><td><table style=\"width: 100%; padding: 3px 3px 3px 3px; border-top: none;margin-bottom: auto; border-radius: 10px 10px; height: 100px; align:center;\"><tr><td colspan=\"4\"><hr style=\"height:-12px\"/></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Member</td><td class=\"auto-style2\">:</td><td id=\"txtMember\" colspan=\"1\">" +
                                    txtMember + "</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Transaction ID</td><td class=\"auto-style2\">:</td><td id=\"txtTrnID\" colspan=\"1\">" +
                                    txtTrnID + "</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Transaction Type</td><td class=\"auto-style2\">:</td><td id=\"txtTrnType\">" +
                                    txtTrnType + "</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Transaction Date</td><td class=\"auto-style2\">:</td><td id=\"txtTrnDate\">" +
                                    txtTrnDate + "</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr>" +
                                    "<tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Bank Name</td><td class=\"auto-style2\">:</td><td id=\"txtBankName\" colspan=\"1\">" +
                                    txtBankName + "</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Customer No</td><td class=\"auto-style2\">:</td >" +
                                    "<td id=\"txtMobileNo\" colspan=\"1\">" +
                                    txtMobileNo + "</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Aadhaar No</td><td class=\"auto-style2\">:</td><td id=\"txtAadhaarNo\" colspan=\"1\">" +
                                    txtAadhaarNo + "</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Bank Ref No</td><td class=\"auto-style2\">:</td><td id=\"txtBankRefNo\" colspan=\"1\">" +
                                    txtBankRefNo + "</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Available Balance</td><td class=\"auto-style2\">:</td><td id=\"txtBankRefNo\" colspan=\"1\">" +
                                    txtTxnBalance + "</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Status</td><td class=\"auto-style2\">:</td><td id=\"txtStatus\">" +
                                    txtStatus + "</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Amount</td><td class=\"auto-style2\">:</td><td id=\"txtAmount\">" +
                                    txtAmount + "</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Customer Convenience Fees</td><td class=\"auto-style2\">:</td><td id=\"txtSCharge\">" +
                                    txtSCharge + "</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr><tr><td class=\"newStyle2\" colspan=\"1\" style=\"font-family:5px;\">Total amount</td><td class=\"auto-style2\">:</td><td id=\"txtTotalAmount\">" +
                                    strTotal + "</td></tr><tr><td colspan=\"4\"><hr style=\"height: -12px\" /></td></tr></table></td></tr><tr><td style=\"text-align: center\" id=\"txtFooter\"><font name=\"Times new Roman\"> <span class=\"newStyle1\">Thanks for your Business !</span> </font></td></tr></table></body></html>"
                        webView.loadDataWithBaseURL(null, layout, "text/HTML", "UTF-8", null)
                    }
                }
            }
            8 -> {
                // This branch handles a tile on the home menu. The tile title is checked against
                // string resources in a fixed order, and the first match decides the action.
                val ut = primary as UtilityEntry
                val ta = secondary as TransactionAdapter

                val txt = ut.title
                val context = ta.context
                // The first two matches both open NPUtilityCategory with isFinish false. The
                // Services tile sends pagenm "Home", and the Utility tile sends the np_utility
                // string.
                if (X.u(context, R.string.np_services, txt)) {
                    val intent = Intent(context, NPUtilityCategory::class.java)
                    intent.putExtra("pagenm", "Home")
                    intent.putExtra("isFinish", false)
                    context.startActivity(intent)
                    (context as Activity).overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd)
                    // finish() closes the current screen after the new one starts, so Back does
                    // not return to it. Every navigation branch in this method follows the same
                    // start, transition, finish order.
                    context.finish()
                } else if (X.u(context, R.string.np_utility, txt)) {
                    val intent2 = Intent(context, NPUtilityCategory::class.java)
                    intent2.putExtra("pagenm", context.resources.getString(R.string.np_utility))
                    intent2.putExtra("isFinish", false)
                    context.startActivity(intent2)
                    (context as Activity).overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd)
                    context.finish()
                } else {
                    // The payload is cast to MainActivity for every title that reaches this point,
                    // including titles that only navigate. A payload of any other type therefore
                    // fails here for all of them.
                    val isTwoFactorStatus = X.u(context, R.string.np_aeps, txt)
                    val mainActivity = ta.payload as MainActivity
                    if (isTwoFactorStatus) {
                        // The AEPS tile does not navigate. It asks the server for the agent's
                        // two-factor status, and CallbackDispatcher kind 21 handles the reply.
                        mainActivity.sendRequest(
                            "<REQTYPE>NPWAA2FAS</REQTYPE><OU>0</OU>",
                            "NPWA_AEPSAgent2FAStatus",
                            context,
                            CallbackDispatcher(21, ta),
                        )
                    } else if (X.u(context, R.string.np_edit_profile, txt)) {
                        context.startActivity(Intent(context, NPEditeProfile::class.java))
                        (context as Activity).overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd)
                        context.finish()
                    } else if (X.u(context, R.string.np_self_bank, txt)) {
                        val intent = Intent(context, NPSelfBank::class.java)
                        context.startActivity(intent)
                        (context as Activity).overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd)
                        context.finish()
                    } else if (X.u(context, R.string.np_fund_settlement, txt)) {
                        val intent = Intent(context, NPAepsFundsettlemnt::class.java)
                        context.startActivity(intent)
                        (context as Activity).overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd)
                        context.finish()
                    } else if (X.u(context, R.string.np_wallet, txt)) {
                        val intent = Intent(context, NPWallet::class.java)
                        context.startActivity(intent)
                        (context as Activity).overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd)
                        context.finish()
                    } else if (X.u(context, R.string.np_reports, txt)) {
                        val intent = Intent(context, NPReportList::class.java)
                        context.startActivity(intent)
                        (context as Activity).overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd)
                        context.finish()
                    } else if (X.u(context, R.string.np_wallet_report, txt)) {
                        context.startActivity(Intent(context, NPWalletReport::class.java))
                        (context as Activity).overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd)
                        context.finish()
                    } else if (X.u(context, R.string.np_utility_report, txt)) {
                        val intent4 = Intent(context, NPUtilitytransactionReport::class.java)
                        intent4.putExtra("pagenm", context.resources.getString(R.string.np_utility_report))
                        context.startActivity(intent4)
                        (context as Activity).overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd)
                        context.finish()
                    } else if (X.u(context, R.string.np_other_utility_report, txt)) {
                        // Both utility reports open the same screen and differ only in their
                        // pagenm extra. The report-menu branch below opens
                        // NPOtherUtilitytransactionReport for the other-utility report instead.
                        val intent5 = Intent(context, NPUtilitytransactionReport::class.java)
                        intent5.putExtra("pagenm", context.resources.getString(R.string.np_other_utility_report))
                        context.startActivity(intent5)
                        (context as Activity).overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd)
                        context.finish()
                    } else if (X.u(context, R.string.np_settings, txt)) {
                        val intent6 = Intent(context, NPSettingsList::class.java)
                        context.startActivity(intent6)
                        (context as Activity).overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd)
                        context.finish()
                    } else if (X.u(context, R.string.np_credit_card, txt)) {
                        val intent7 = Intent(context, NPIPCreditCardActivity::class.java)
                        // isSerType is set to false when the credit-card screen is opened from
                        // this menu.
                        intent7.putExtra("isSerType", false)
                        context.startActivity(intent7)
                        (context as Activity).overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd)
                        context.finish()
                    } else if (X.u(context, R.string.np_upi, txt)) {
                        val intent8 = Intent(context, NP_PaytmUPIActivity::class.java)
                        context.startActivity(intent8)
                        (context as Activity).overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd)
                        context.finish()
                    } else if (X.u(context, R.string.np_aadhaar_pay, txt)) {
                        // Aadhaar Pay sends the same two-factor status request as the AEPS tile.
                        // The reply goes to ResponseHandler kind 20 instead, so the two tiles only
                        // act differently once the reply arrives.
                        val listener = ResponseHandler(20, ta)
                        mainActivity.sendRequest(
                            "<REQTYPE>NPWAA2FAS</REQTYPE><OU>0</OU>",
                            "NPWA_AEPSAgent2FAStatus",
                            context,
                            listener,
                        )
                    } else {
                        // A title that matches none of the resources shows a long "Coming Soon"
                        // toast and stays on the current screen.
                        Toast.makeText(context, "Coming Soon", Toast.LENGTH_LONG).show()
                    }
                }
            }
            9 -> {
                // This branch handles picking a service in OtherServiceAdapter. What happens
                // depends on the adapter's page name.
                val ota = primary as OtherServiceAdapter
                val bd = secondary as BillRecord

                val pageName = ota.pageName
                val context = ota.context
                // The page name is compared exactly and with case. On "Report", the context must
                // be an npTrnreport, and both the icon and the name must be non-null.
                if (pageName == "Report") {
                    (context as npTrnreport).onServiceSelected(
                        bd.serviceIcon!!,
                        bd.serviceName!!,
                    )
                } else {
                    // Any other page opens the utility details screen. It receives the service id,
                    // name, type id and the unchanged page name.
                    val intent = Intent(context, NPUtilityDetails::class.java)
                    intent.putExtra("serid", bd.serviceId)
                    intent.putExtra("sernm", bd.serviceName)
                    intent.putExtra("sertpid", bd.SerTpID)
                    intent.putExtra("pagenm", pageName)
                    context.startActivity(intent)
                    (context as Activity).overridePendingTransition(
                        R.attr.trans_enter_fwd,
                        R.attr.trans_exit_fwd,
                    )
                    context.finish()
                }
            }
            10 -> {
                // This branch opens the service list for the chosen service type.
                val ta = primary as TransactionAdapter
                val bd = secondary as BillRecord

                val context = ta.context
                // If the payload equals the np_utility string, the other-utility screen opens; any
                // other page name opens NPUtilityService. Both receive SerTpID and the page name.
                val utilityTitle = context.resources.getString(R.string.np_utility)
                val pageName = ta.payload as String
                val intent =
                    if (pageName == utilityTitle) {
                        Intent(context, NPOtherUtilityService::class.java)
                    } else {
                        Intent(context, NPUtilityService::class.java)
                    }
                intent.putExtra("sertype", bd.SerTpID)
                intent.putExtra("pagenm", pageName)
                context.startActivity(intent)
                (context as Activity).overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd)
                context.finish()
            }
            else -> {
                // This is the report-menu tile handler and the fallback for every kind not listed
                // above. Unlike kind 8, it has no final else, so a title that matches nothing does
                // nothing.
                val ut = primary as UtilityEntry
                val ra = secondary as ReportAdapter

                val txt = ut.title
                val context = ra.context as Context
                // Unlike kind 8, this Services branch does not set the isFinish extra.
                if (X.u(context, R.string.np_services, txt)) {
                    val intent = Intent(context, NPUtilityCategory::class.java)
                    intent.putExtra("pagenm", "Home")
                    context.startActivity(intent)
                    (context as Activity).overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd)
                    context.finish()
                } else if (X.u(context, R.string.np_wallet, txt)) {
                    val intent2 = Intent(context, NPWallet::class.java)
                    context.startActivity(intent2)
                    (context as Activity).overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd)
                    context.finish()
                } else if (X.u(context, R.string.np_reports, txt)) {
                    val intent2 = Intent(context, NPReportList::class.java)
                    context.startActivity(intent2)
                    (context as Activity).overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd)
                    context.finish()
                } else if (X.u(context, R.string.np_settings, txt)) {
                    val intent2 = Intent(context, NPSettingsList::class.java)
                    context.startActivity(intent2)
                    (context as Activity).overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd)
                    context.finish()
                } else if (X.u(context, R.string.np_wallet_report, txt)) {
                    context.startActivity(Intent(context, NPWalletReport::class.java))
                    (context as Activity).overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd)
                    context.finish()
                } else if (X.u(context, R.string.np_utility_report, txt)) {
                    val intent4 = Intent(context, NPUtilitytransactionReport::class.java)
                    intent4.putExtra("pagenm", context.resources.getString(R.string.np_utility_report))
                    context.startActivity(intent4)
                    (context as Activity).overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd)
                    context.finish()
                } else if (X.u(context, R.string.np_settlement_report, txt)) {
                    val intent5 = Intent(context, NPSettlementReport::class.java)
                    context.startActivity(intent5)
                    (context as Activity).overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd)
                    context.finish()
                } else if (X.u(context, R.string.np_other_utility_report, txt)) {
                    val intent5 = Intent(context, NPOtherUtilitytransactionReport::class.java)
                    intent5.putExtra("pagenm", context.resources.getString(R.string.np_other_utility_report))
                    context.startActivity(intent5)
                    (context as Activity).overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd)
                    context.finish()
                } else if (X.u(context, R.string.np_sync, txt)) {
                    // Sync stays on the current screen. The success toast joins the np_sync string
                    // and "Successfully" with no space between them.
                    try {
                        // The sync task opens the NP database the NP screens read ("NP" in front of
                        // the database name) with the current database version. The four request
                        // types are passed to execute one after another.
                        val dataSyncTask = DataSyncTask(context, AppConfig.dbVersion, "NP" + AppConfig.dbNameSuffix)
                        dataSyncTask.execute(dataSyncTask.cmpDetailsReqType)
                        dataSyncTask.execute(dataSyncTask.offlineAepsTransactionListReqtype)
                        dataSyncTask.execute(dataSyncTask.offlineUtilityTransactionListReqtype)
                        dataSyncTask.execute(dataSyncTask.utilitySerDetailReqtype)
                        Toast.makeText(
                            context,
                            context.resources.getString(R.string.np_sync) + "Successfully",
                            Toast.LENGTH_LONG,
                        ).show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // If any step of the sync throws, it is logged and its message is shown as
                        // a long toast. The success toast is skipped.
                        Toast.makeText(context, e.message, Toast.LENGTH_LONG).show()
                    }
                } else if (X.u(context, R.string.np_aeps_report, txt)) {
                    val intent5 = Intent(context, NPAEPSReport::class.java)
                    context.startActivity(intent5)
                    (context as Activity).overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd)
                    context.finish()
                } else if (X.u(context, R.string.np_aadhaar_pay_report, txt)) {
                    val intent5 = Intent(context, NPAdharPayReport::class.java)
                    context.startActivity(intent5)
                    (context as Activity).overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd)
                    context.finish()
                } else if (X.u(context, R.string.np_credit_card_report, txt)) {
                    val intent5 = Intent(context, NP_IPCreditcardReport::class.java)
                    context.startActivity(intent5)
                    (context as Activity).overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd)
                    context.finish()
                } else if (X.u(context, R.string.np_upi_report, txt)) {
                    val intent5 = Intent(context, NPPaytmUPIReport::class.java)
                    context.startActivity(intent5)
                    (context as Activity).overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd)
                    context.finish()
                }
            }
        }
    }
}
