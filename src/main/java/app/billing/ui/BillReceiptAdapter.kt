/*
 * Shows a list of BillRecord rows and renders a printable bill-payment receipt as HTML. e()
 * inflates a bill_receipt_row view and looks up its text, button and image views once, storing
 * them on a ReportViewHolder. d() then fills those stored views from data at the given position
 * and attaches click listeners that carry either the record or the holder. showReceipt builds a
 * receipt page from one record plus many separately passed strings, escaping each value through
 * htmlText, and loads it into a new WebView whose client is set before loading.
 */
package app.billing.ui

import com.mivavel.R
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import model.BillRecord
import app.dashboard.listeners.ClickDispatchListener
import com.nornenix.MainActivity
import androidx.recyclerview.widget.RecyclerView.ViewHolder as V_2
import u0.y_2

/**
 * Keeps the row list and the Context used both to inflate rows and to create the receipt WebView;
 * the list passed in is stored as is, so the caller and this adapter share the same ArrayList.
 */
class BillReceiptAdapter(
    @JvmField val data: ArrayList<BillRecord>,
    @JvmField val context: Context
) : y_2<V_2>() {

    @JvmField
    var filteredItems: ArrayList<BillRecord>? = null

    @JvmField
    public val activity: MainActivity = MainActivity()
    @JvmField
    public var amountInput: EditText? = null
    @JvmField
    public var spinner: Spinner? = null
    @JvmField
    public var mobileInput: EditText? = null
    @JvmField
    public var pinInput: EditText? = null
    @JvmField
    public var dialog: Dialog? = null

    /**
     * Reads data.size on every call, so rows added to or removed from the shared list change the
     * count without building a new adapter.
     */
    override fun a(): Int = data.size

    /**
     * Fills one row from data[position]; position must lie in 0 until data.size, or the list
     * lookup throws IndexOutOfBoundsException.
     */
    override fun d(
        holder: V_2,
        position: Int
    ) {
        // Holders built by e() are ReportViewHolder instances, so this cast succeeds for them; a
        // holder of any other type would throw ClassCastException here.
        val viewHolder = holder as ReportViewHolder
        val record = data[position] as BillRecord

        // Every text field is reassigned on each bind, so a recycled holder keeps no text from the
        // record it showed before.
        viewHolder.amountText.text = record.billAmount
        viewHolder.nameText.text = record.name
        viewHolder.numberText.text = record.number
        viewHolder.statusText.text = record.customerNo
        viewHolder.dateText.text = record.status
        viewHolder.typeText.text = record.type
        viewHolder.totalText.text = record.total
        viewHolder.commissionText.text = record.commission
        viewHolder.referenceText.text = record.reference
        viewHolder.balanceText.text = record.balance
        viewHolder.remarksText.text = record.remarks

        // The comparison is case-sensitive: "Success" shows the action button, while "success" or
        // "SUCCESS" hides it. Both branches set visibility, so a recycled row never keeps the
        // previous row's button state.
        if (record.status.equals("Success", false)) {
            viewHolder.actionButton.visibility = View.VISIBLE
        } else {
            viewHolder.actionButton.visibility = View.GONE
        }

        // A new listener is attached on every bind, replacing the previous one, so a recycled
        // row's button always carries the record now shown rather than an earlier one.
        viewHolder.actionButton.setOnClickListener(ClickDispatchListener(this, 2, record))

        // The icon listener is given the holder and this adapter instead of the record, with 3 as
        // its mode argument.
        viewHolder.iconImage.setOnClickListener(
            ClickDispatchListener(viewHolder, 3, this)
        )
    }

    /**
     * Builds one row view and its holder; viewType is not read, so every row uses the same layout.
     */
    override fun e(
        parent: ViewGroup,
        viewType: Int
    ): V_2 {
        val layoutInflater = LayoutInflater.from(context)
        // attachToRoot is false, so the parent's layout params apply to the view but the view is
        // not added to parent here.
        val view = layoutInflater.inflate(R.layout.bill_receipt_row, parent, false)
        val holder = ReportViewHolder(view)

        // Lookups happen once per created view rather than once per bind, so d() only reads fields
        // already stored on the holder.
        holder.nameText = view.findViewById<TextView>(R.id.nameText)
        holder.numberText = view.findViewById<TextView>(R.id.numberText)
        holder.amountText = view.findViewById<TextView>(R.id.amountText)
        holder.statusText = view.findViewById<TextView>(R.id.v_36d)
        holder.dateText = view.findViewById<TextView>(R.id.dateText)
        holder.typeText = view.findViewById<TextView>(R.id.typeText)
        holder.referenceText = view.findViewById<TextView>(R.id.referenceText)
        holder.balanceText = view.findViewById<TextView>(R.id.v_378)
        holder.commissionText = view.findViewById<TextView>(R.id.commissionText)
        holder.totalText = view.findViewById<TextView>(R.id.totalText)
        holder.remarksText = view.findViewById<TextView>(R.id.remarksText)
        holder.actionButton = view.findViewById<Button>(R.id.actionButton)
        holder.iconImage = view.findViewById<ImageView>(R.id.v_37a)

        return holder
    }

    /**
     * Takes the customer number and bill amount from record and every other receipt value from the
     * parameters. A fresh WebView is created on each call, so each call loads its own independent
     * page.
     */
    fun showReceipt(
        record: BillRecord,
        totalAmount: String?,
        firmName: String?,
        transactionDateTime: String?,
        billerId: String?,
        transactionId: String?,
        paymentMode: String?,
        customerName: String?,
        billPeriod: String?,
        billNumber: String?,
        billDate: String?,
        dueDate: String?,
        convenienceFee: String?,
        billerName: String?,
        initiatingChannel: String?,
        approvalNumber: String?,
        transactionStatus: String?,
        mobileNumber: String?
    ) {
        // The web view is not attached to any layout; ReceiptWebViewClient handles the loaded page
        val webView = WebView(context)
        // The client is set before loadDataWithBaseURL so that it is already in place for the
        // callbacks of this page's load.
        webView.webViewClient = WebPrintClient(1, this)

        val html = StringBuilder()
        // The head and its inline style block are written first; every later append adds body
        // markup in the order it appears on the receipt.
        html.append("<!DOCTYPE html><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title></title><style type=\"text/css\">\n body {font-family: 'Gill Sans', 'Gill Sans MT', Calibri, 'Trebuchet MS', sans-serif \n }\n")
        html.append(".auto-style2 { text-align: justify; }\n")
        html.append(".auto-style4 {text-align: right;height: 2px;margin-top: 0px; }\n")
        html.append("tr { border-bottom: 1px solid black;border-collapse: collapse; }\n")
        html.append("\u200b.newStyle1 {font-family: Georgia, \"Times New Roman\", Times, serif \n}\n")
        html.append(".newStyle2 {\nborder-collapse: collapse;\n }\n")
        html.append("</style><script type=\"text/javascript\"></script>\n</head>\n<body onload=\"gotoHtml()\">\n")
        html.append("<table style=\"width: 400px; margin: 0px auto auto auto; border: none; height: 100px;\">\n<tr>\n<td style=\"border-bottom: none\">\n")
        html.append("<table style=\"border-bottom: none;width:100%;\">\n<tr>\n<td class=\"auto-style2\">&nbsp;</td>\n<td class=\"auto-style2\" id=\"baLogo\" style=\"text-align:right;\">\n")
        html.append("<img alt=\"logo\" longdesc=\"logo comp\" src=\"file:///android_asset/images/bbps.png\" style=\"width:100px; height:34px;\" />\n</td>\n</tr>\n</table>\n</td>\n</tr>\n<tr>\n<td>\n")
        html.append("<table style=\"width: 100%; padding: 2px 2px 2px 2px; border-top: none;margin-bottom: auto; border-radius: 10px 10px; height: 100px; align:center;\">\n")
        html.append("<tr>\n<td colspan=\"4\">\n<hr style=\" height : - 6 px \" />\n</td>\n</tr>\n")
        // Each field repeats one pattern: a label cell, a colon cell and a value cell filled
        // through htmlText, followed by a full-width row holding a horizontal rule as a separator.
        html.append("<tr>\n<td class=\" newStyle2 \" colspan=\"1\" style=\"font-family:7px;\">Firm Name</td>\n<td class=\" auto -style2\">:</td>\n<td id=\" txtfirmname \"  style=\"font-family:7px;\">")
        // Because htmlText runs on every value, a null firmName prints as the text null, and a
        // name such as A&B stays literal text instead of starting an entity.
        html.append(htmlText(firmName)).append("</td>\n</tr>\n<tr>\n<td colspan=\"4\">\n<hr style=\" height : - 6 px\" />\n</td>\n</tr>\n")
        html.append("<tr>\n<td class=\" newStyle2 \" colspan=\"1\" style=\"font-family:7px;\">Biller Name</td>\n<td class=\" auto -style2\">:</td>\n<td id=\" txtBillerName\" style=\"font-family:7px;\">")
        html.append(htmlText(billerName)).append("</td>\n</tr>\n<tr>\n<td colspan=\"4\">\n<hr style=\" height : - 6 px\" />\n</td>\n</tr>\n")
        html.append("<tr>\n<td class=\" newStyle2\" colspan=\"1\" style=\"font-family:7px;\">Biller ID</td>\n<td class=\" auto -style2\">:</td>\n<td id=\" txtBillerId \" style=\"font-family:7px;\">")
        html.append(htmlText(billerId)).append("</td>\n</tr>\n<tr>\n<td colspan=\"4\">\n<hr style=\" height : - 6 px \" />\n</td>\n</tr>\n")
        html.append("<tr>\n<tr>\n<td class=\" newStyle2\" colspan=\"1\" style=\"font-family:7px;\">Customer No</td>\n<td class=\" auto -style2\">:</td>\n<td id=\" txtcusmob\" style=\"font-family:7px;\">")
        // Customer number comes from the record itself rather than from a parameter.
        html.append(htmlText(record.customerNo)).append("</td>\n</tr>\n<tr>\n<td colspan=\"4\">\n<hr style=\" height : - 6 px \" />\n</td>\n</tr>\n")
        html.append("<tr>\n<tr>\n<td class=\" newStyle2\" colspan=\"1\" style=\"font-family:7px;\">Transaction ID</td>\n<td class=\" auto -style2\">:</td>\n<td id=\" txttrnId \" style=\"font-family:7px;\">")
        html.append(htmlText(transactionId)).append("</td>\n</tr>\n<tr>\n<td colspan=\"4\">\n<hr style=\" height : - 6 px \" />\n</td>\n</tr>\n")
        html.append("<tr>\n<td class=\" newStyle2\" colspan=\"1\" style=\"font-family:7px;\">Customer Name</td>\n<td class=\" auto -style2\">:</td>\n<td id=\" trCustName \" style=\"font-family:7px;\">")
        html.append(htmlText(customerName)).append("</td>\n</tr>\n<tr>\n<td colspan=\"4\">\n<hr style=\" height : - 6 px \" />\n</td>\n</tr>\n")
        html.append("<tr>\n<td class=\" newStyle2\" colspan=\"1\" style=\"font-family:7px;\">Mobile Number</td>\n<td class=\" auto -style2\">:</td>\n<td id=\" txtMobileNo \" style=\"font-family:7px;\">")
        html.append(htmlText(mobileNumber)).append("</td>\n</tr>\n<tr>\n<td colspan=\"4\">\n<hr style=\" height : - 6 px \" />\n</td>\n</tr>\n")
        html.append("<tr>\n<tr id=\" trBillDate \">\n<td class=\" newStyle2 \" colspan=\"1\" style=\"font-family:7px;\">Bill Date</td>\n<td class=\" auto -style2\">:</td>\n<td id=\" txtBillDate \" style=\"font-family:7px;\">")
        html.append(htmlText(billDate)).append("</td>\n</tr>\n<tr id=\" lineBillperiod \">\n<td colspan=\"4\">\n<hr style=\" height : - 6 px \" />\n</td>\n</tr>\n")
        html.append("<tr id=\" trBillPeriod \">\n<td class=\" newStyle2 \" colspan=\"1\" style=\"font-family:7px;\">Bill Period</td>\n<td class=\" auto -style2\">:</td>\n<td id=\" txtBillPeriod \" style=\"font-family:7px;\">")
        html.append(htmlText(billPeriod)).append("</td>\n</tr>\n<tr>\n<td colspan=\"4\">\n</td>\n</tr>\n")
        html.append("<tr>\n<td class=\" newStyle2 \" colspan=\"1\" style=\"font-family:7px;\">Bill Number</td>\n<td class=\" auto -style2\">:</td>\n<td id=\" txtBillNo \" style=\"font-family:7px;\">")
        html.append(htmlText(billNumber)).append("</td>\n</tr>\n<tr id=\" tdDD \">\n<td colspan=\"4\">\n<hr style=\" height : - 6 px \" />\n</td>\n</tr>\n")
        html.append("<tr id=\" trDueDate \">\n<td class=\" newStyle2 \" colspan=\"1\" style=\"font-family:7px;\">Due Date</td>\n<td class=\" auto -style2\">:</td>\n<td id=\" txtDueDate \"style=\"font-family:7px;\">")
        html.append(htmlText(dueDate)).append("</td>\n</tr>\n<tr>\n<td colspan=\"4\">\n<hr style=\" height : - 6 px \" />\n</td>\n</tr>\n")
        html.append("<tr>\n<td class=\" newStyle2 \" colspan=\"1\" style=\"font-family:7px;\">Bill Amount</td>\n<td class=\" auto -style2\">:</td>\n<td id=\" txtBillAmount \"style=\"font-family:7px;\">")
        // Bill amount is also read from the record, while the convenience fee and total below come
        // from parameters.
        html.append(htmlText(record.billAmount)).append("</td>\n</tr>\n<tr>\n<td colspan=\"4\">\n<hr style=\" height : - 6 px \" />\n</td>\n</tr>\n")
        html.append("<tr>\n<td class=\" newStyle2 \" colspan=\"1\" style=\"font-family:7px;\">Customer Convenience Fees</td>\n<td class=\" auto -style2\">:</td>\n<td id=\" txtSCharge \"style=\"font-family:7px;\">")
        html.append(htmlText(convenienceFee)).append("</td>\n</tr>\n<tr>\n<td colspan=\"4\">\n<hr style=\" height : - 6 px \" />\n</td>\n</tr>\n")
        html.append("<tr>\n<td class=\" newStyle2 \" colspan=\"1\" style=\"font-family:7px;\">Total amount</td>\n<td class=\" auto -style2\">:</td>\n<td id=\" txtTotalAmount \" style=\"font-family:7px;\">")
        // Total is printed exactly as passed; nothing here adds bill amount and fee, so a bill of
        // 100 with a fee of 5 appears beside whatever totalAmount holds.
        html.append(htmlText(totalAmount)).append("</td>\n</tr>\n<tr>\n<td colspan=\"4\">\n<hr style=\" height : - 6 px \" />\n</td>\n</tr>\n")
        html.append("<tr>\n<td class=\" newStyle2 \" colspan=\"1\" style=\"font-family:7px;\">Transaction Date And Time</td>\n<td class=\" auto -style2\">:</td>\n<td id=\" txtTrnDate \" style=\"font-family:7px;\">")
        html.append(htmlText(transactionDateTime)).append("</td>\n</tr>\n<tr>\n<td colspan=\"4\">\n<hr style=\" height : - 6 px \" />\n</td>\n</tr>\n")
        html.append("<tr>\n<td class=\" newStyle2 \" colspan=\"1\" style=\"font-family:7px;\">Initiating Channel</td>\n<td class=\" auto -style2\">:</td>\n<td id=\" txtInitChannel \" style=\"font-family:7px;\">")
        html.append(htmlText(initiatingChannel)).append("</td>\n</tr>\n<tr>\n<td colspan=\"4\">\n<hr style=\" height : - 6 px \" />\n</td>\n</tr>\n")
        html.append("<tr>\n<td class=\" newStyle2 \" colspan=\"1\" style=\"font-family:7px;\">Payment Mode</td>\n<td class=\" auto -style2\">:</td>\n<td id=\"txtTrnMode\" style=\"font-family:7px;\">")
        // The payment mode row closes without a separator in this append; its rule row is appended
        // separately on the next line.
        html.append(htmlText(paymentMode)).append("</td>\n</tr>\n")
        html.append("<tr>\n</td>\n<td colspan=\"4\">\n<hr style=\"height : - 6 px \" />\n</td>\n</tr>\n")
        html.append("<tr>\n<td class=\" newStyle2\" colspan=\"1\" style=\"font-family:7px;\">Transaction Status</td>\n<td class=\"auto -style2\">:</td>\n<td id=\" txtStatus\" style=\"font-family:7px;\">")
        html.append(htmlText(transactionStatus)).append("</td>\n</tr>\n")
        html.append("<tr>\n<td colspan=\"4\">\n<hr style=\" height : - 6 px\"/>\n</td>\n</tr>\n")
        html.append("<tr>\n<td class=\" newStyle2\" colspan=\"1\" style=\"font-family:7px;\">Approval Number</td>\n<td class=\" auto -style2\">:</td>\n<td id=\" txtApprovalNo \" style=\"font-family:7px;\">")
        // Closes the inner details table and its enclosing cell and row, leaving the outer table
        // open for the footer.
        html.append(htmlText(approvalNumber)).append("</td>\n</tr>\n</table>\n</td>\n</tr>\n        </tr>\n")
        // The footer cell and the closing body and html tags finish the document, so nothing may
        // be appended after this line.
        html.append("<td style=\" text -align: center\" id=\"txtFooter\"><font name=\"Times new Roman\"> <span class=\"newStyle1\">Thanks for your Business !</span> </font></td>\n        </tr>\n    </table>\n</body>\n</html>")

        // Passes the page as a string with UTF-8 encoding and no base or history URL. Loading is
        // asynchronous, so this method returns before the page finishes, and any work on the
        // finished page happens in the client set above.
        webView.loadDataWithBaseURL(null, html.toString(), "text/HTML", "UTF-8", null)
    }

    /**
     * Escapes markup characters so a field value shows as text instead of changing the page. For
     * example, "A&B <x>" becomes "A&amp;B &lt;x&gt;". Kotlin's Any?.toString() turns null into
     * "null" before escaping.
     */
    private fun htmlText(value: Any?): String = TextUtils.htmlEncode(value.toString())
}
