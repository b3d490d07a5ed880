/*
 * Handles clicks for a bill-payment field and for several transaction report screens, with kind
 * choosing the action and the three untyped fields cast to whatever that action needs. Kind 0, set
 * by the bill constructor, adds the entered amount to the bill's amount and sends a receipt-data
 * request through the adapter's activity. Every other kind comes from the report constructor. It
 * checks that a status is chosen, stores the dates and status code on the owning activity, then
 * sends a tagged request built from those values with a response handler. Passing an owner of the
 * wrong class for the kind throws ClassCastException on click.
 */
package app.billing.ui

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import callbacks.ReportStatusListener
import app.dashboard.listeners.ResponseHandler2
import com.nornenix.MainActivity
import com.nornenix.NPOtherUtilitytransactionReport
import com.nornenix.NPPaytmUPIReport
import com.nornenix.NPUtilitytransactionReport
import com.nornenix.NPWalletReport
import com.nornenix.NP_IPCreditcardReport
import com.nornenix.R
import handlers.OtpState
import kotlin.jvm.internal.Ref
import model.BillRecord

/**
 * Single click handler class for different transaction report pages. Instead of creating a separate listener
 * for each report, one class is used to control and execute different logics.
 */
class ReportClickListener private constructor(
    /** Selects which report or bill action a click runs. */
    private val kind: Int,
    private val inputView: TextView,
    private val owner: Any,
    private val related: Any,
    private val extra: Any?
) : View.OnClickListener {
    /**
     * inputView is the bill amount field for kind 0 and the from-date view for the report kinds;
     * related and extra are reused the same way, holding the adapter and context, or the to-date
     * view and the mobile field.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val billRecord = owner as BillRecord
                val billReceiptAdapter = related as BillReceiptAdapter
                val context = extra as Context
                // The entered amount goes into a Ref.ObjectRef so that OtpState holds the same box
                // and sees the "0" written below when the field is empty.
                val shareLink = Ref.ObjectRef<String>()
                shareLink.element = inputView.text.toString()
                val shareLink1 = shareLink.element

                // Non-empty input is parsed and added to the bill amount, so "50" with an amount
                // of "120" gives "170.0"; input that does not parse as a number throws
                // NumberFormatException, and a null amount throws on !! in either branch.
                val totDue: String = if (shareLink1 != "") {
                    val amounts = billRecord.amount!!
                    val newTot = amounts.toDouble()
                    val tot = shareLink.element
                    val dou = tot.toDouble()
                    (dou + newTot).toString()
                } else {
                    shareLink.element = "0"
                    billRecord.amount!!
                }

                val activity = billReceiptAdapter.activity
                // The request carries only the transaction number, while the computed total and
                // the shared box go to OtpState for handling the response.
                activity.sendRequest("<REQTYPE>NPWAUBTRD</REQTYPE><TNO>" + billRecord.trnNo + "</TNO>",
                        "NPWA_UBTrnRecData", context, OtpState(billReceiptAdapter, billRecord, totDue, shareLink))
            }

            1 -> {
                val i2 = owner as NPOtherUtilitytransactionReport
                // A position below zero means no status is selected, so the error is shown on the
                // spinner's first child view and no request is sent.
                if (i2.statusSpinner!!.selectedItemPosition < 0) {
                    (i2.statusSpinner!!.getChildAt(0) as TextView).error = i2.resources.getString(R.string.error_statussel)
                    i2.statusSpinner!!.requestFocus()
                } else {
                    val l2 = i2.statusSpinner!!.selectedItem.toString()
                    // The spinner label is mapped to its code through statusMap; a label missing
                    // from the map stores null, which string concatenation writes into the request
                    // as the text null.
                    i2.selectedOperatorId = i2.statusMap!![l2]
                    i2.fromDate = inputView.text.toString()
                    i2.toDate = (related as TextView).text.toString()

                    //Unnecessary unused variable
                    val newindex = (extra as EditText).text.toString()
                    i2.sendRequest("<REQTYPE>NPWAUBTR</REQTYPE><FDT>" + i2.fromDate
                            + "</FDT><TDT>" + i2.toDate
                            + "</TDT><ST>" + i2.selectedOperatorId
                            + "</ST><SERCODE>" + i2.selectedServiceCode
                            + "</SERCODE><OU>" + i2.pageType + "</OU>",
                            "NPWA_UBTransactionRep", i2, ReportStatusListener(12, i2))
                }
            }

            2 -> {
                val o1 = owner as NPPaytmUPIReport
                if (o1.statusSpinner!!.selectedItemPosition < 0) {
                    (o1.statusSpinner!!.getChildAt(0) as TextView).error = o1.resources.getString(R.string.error_statussel)
                    o1.statusSpinner!!.requestFocus()
                } else {
                    val l3 = o1.statusSpinner!!.selectedItem.toString()
                    o1.selectedOperatorId = o1.statusMap!![l3]
                    o1.fromDate = inputView.text.toString()
                    o1.toDate = (related as TextView).text.toString()
                    // The mobile field text is sent as CMOBNO and is empty if nothing was typed.
                    val pendingStatus = (extra as EditText).text.toString()
                    o1.sendRequest("<REQTYPE>NPWAPTUTR</REQTYPE><FDT>" + o1.fromDate +
                            "</FDT><TDT>" + o1.toDate + "</TDT><CMOBNO>" +
                            pendingStatus + "</CMOBNO><ST>" + o1.selectedOperatorId +
                            "</ST>", "NPWA_PayTMUPITransactionRep",
                            o1, ResponseHandler2(13, o1)
                    )
                }
            }

            3 -> {
                val k2 = owner as NPUtilitytransactionReport
                if (k2.statusSpinner!!.selectedItemPosition < 0) {
                    (k2.statusSpinner!!.getChildAt(0) as TextView).error = k2.resources.getString(R.string.error_statussel)
                    k2.statusSpinner!!.requestFocus()
                } else {
                    val l4 = k2.statusSpinner!!.selectedItem.toString()
                    // Kind 3 builds the same NPWAUBTR request as kind 1 but answers through
                    // listener 15 instead of 12.
                    k2.selectedOperatorId = k2.statusMap!![l4]
                    k2.fromDate = inputView.text.toString()
                    k2.toDate = (related as TextView).text.toString()
                    val pendingStatus = (extra as EditText).text.toString()
                    k2.sendRequest("<REQTYPE>NPWAUBTR</REQTYPE><FDT>" + k2.fromDate +
                            "</FDT><TDT>" + k2.toDate + "</TDT><ST>" +
                            k2.selectedOperatorId + "</ST><SERCODE>" +
                            k2.selectedServiceCode + "</SERCODE><OU>" +
                            k2.pageType + "</OU>", "NPWA_UBTransactionRep",
                            k2, ReportStatusListener(15, k2))
                }
            }

            4 -> {
                val m2 = owner as NPWalletReport
                if (m2.statusSpinner!!.selectedItemPosition < 0) {
                    (m2.statusSpinner!!.getChildAt(0) as TextView).error = m2.resources.getString(R.string.error_statussel)
                    m2.statusSpinner!!.requestFocus()
                } else {
                    val l5 = m2.statusSpinner!!.selectedItem.toString()
                    // The wallet report keeps the status code in pendingDate and the to-date in
                    // toDateText, and both go into the request string below.
                    m2.pendingDate = m2.statusMap!![l5]
                    m2.fromDate = inputView.text.toString()
                    m2.toDateText = (related as TextView).text.toString()
                    val u3 = (extra as EditText).text.toString()
                    val l6 = "<REQTYPE>NPWAEPPWTR</REQTYPE><FDT>" + m2.fromDate +
                            "</FDT><TDT>" + m2.toDateText + "</TDT><ST>" +
                            m2.pendingDate + "</ST><CMOBNO>" + u3 + "</CMOBNO>"
                    m2.sendRequest(l6, "NPWA_EPPWTransactionRep", m2,
                            ResponseHandler2(18, m2))
                }
            }

            else -> {
                val p2 = owner as NP_IPCreditcardReport
                // Unlike kinds 1 to 4, the dates are stored before the status check, so they stay
                // on the activity even when the click stops at the missing-status error.
                p2.fromDate = inputView.text.toString()
                p2.toDateText = (related as TextView).text.toString()
                if (p2.statusSpinner!!.selectedItemPosition < 0) {
                    (p2.statusSpinner!!.getChildAt(0) as TextView).error = p2.resources.getString(R.string.error_statussel)
                    p2.statusSpinner!!.requestFocus()
                } else {
                    val l7 = p2.statusSpinner!!.selectedItem.toString()
                    p2.pendingDate = p2.statusMap!![l7]
                    p2.sendRequest("<REQTYPE>NPWAIPCCBPTR</REQTYPE><FDT>" +
                            p2.fromDate + "</FDT><TDT>" + p2.toDateText +
                            "</TDT><CMOBNO>" + (extra as EditText?)!!.text + "</CMOBNO><ST>" +
                            p2.pendingDate + "</ST>", "NPWA_IPCCBPTransactionRep",
                            p2, ReportStatusListener(17, p2) )
                }
            }
        }
    }

    //For the bill payments
    constructor(etamt: EditText, list: BillRecord, adapter: BillReceiptAdapter, context: Context) :
            this(0, etamt, list, adapter, context)

    // For the report pages; kind selects the report
    constructor(activity: MainActivity, fromDateView: TextView, toDateView: TextView, mobileField: EditText?, kind: Int) :
            this(kind, fromDateView, activity, toDateView, mobileField)
}
