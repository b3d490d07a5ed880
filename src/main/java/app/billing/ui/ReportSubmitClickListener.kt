/*
 * Handles a click on a report form by checking the status choice, storing the filter values on the
 * hosting report activity and sending a tag-delimited request through that activity's
 * callWebService. The mode given at construction picks the activity type: 0 casts to NPAEPSReport
 * and takes the transaction type from its typeSpinner, and any other value casts to
 * NPAdharPayReport and fixes the type to AadharPay. Spinner labels become codes through the
 * activity's optionCodes map, so that map and both spinners must be set before a click.
 */
package app.billing.ui

import com.mivavel.R
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.dashboard.listeners.ResponseHandler
import app.dashboard.listeners.ResponseHandler2
import com.nornenix.MainActivity
import com.nornenix.NPAEPSReport
import com.nornenix.NPAdharPayReport

/**
 * The views are captured once, and each click reads their current text, so edits made after
 * construction are the ones sent.
 */
class ReportSubmitClickListener(
    private val activity: MainActivity,
    private val startDateView: TextView,
    private val endDateView: TextView,
    private val mobileInput: EditText,
    private val uidInput: EditText,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: android.view.View) {
        when (mode) {
            0 -> {
                val nPAEPSReport = activity as NPAEPSReport
                // A selectedItemPosition below zero means nothing is selected; the error shows on
                // the spinner's first child view, and no request is sent.
                if (nPAEPSReport.statusSpinner!!.selectedItemPosition < 0) {
                    val selectedView = nPAEPSReport.statusSpinner!!.getChildAt(0) as TextView
                    selectedView.error = nPAEPSReport.resources.getString(R.string.val_status)
                    nPAEPSReport.statusSpinner!!.requestFocus()
                } else {
                    val selectedText = nPAEPSReport.statusSpinner!!.selectedItem.toString()
                    // A label missing from optionCodes yields null, and StringBuilder.append then
                    // writes the text null inside the ST tag.
                    nPAEPSReport.statusCode = nPAEPSReport.optionCodes!![selectedText] as String?
                    nPAEPSReport.fromDate = startDateView.text.toString()
                    nPAEPSReport.toDate = endDateView.text.toString()
                    val mobile = mobileInput.text.toString()
                    val customerId = uidInput.text.toString()

                    val ttText = nPAEPSReport.typeSpinner!!.selectedItem.toString()
                    nPAEPSReport.typeCode = nPAEPSReport.optionCodes!![ttText] as String?

                    val sb = StringBuilder()
                    // Tags follow a fixed order: REQTYPE, FDT, TDT, UIDVID, CMOBNO, TT, ST. Values
                    // go in as typed, so an empty mobile field gives <CMOBNO></CMOBNO>.
                    sb.append("<REQTYPE>NPWAAEPSTR</REQTYPE>")
                    sb.append("<FDT>").append(nPAEPSReport.fromDate).append("</FDT>")
                    sb.append("<TDT>").append(nPAEPSReport.toDate).append("</TDT>")
                    sb.append("<UIDVID>").append(customerId).append("</UIDVID>")
                    sb.append("<CMOBNO>").append(mobile).append("</CMOBNO>")
                    sb.append("<TT>").append(nPAEPSReport.typeCode).append("</TT>")
                    sb.append("<ST>").append(nPAEPSReport.statusCode).append("</ST>")
                    // The request uses NPWA_AEPSTransactionRep with the same activity as its
                    // caller and a ResponseHandler built with mode 8.
                    nPAEPSReport.callWebService(sb.toString(), "NPWA_AEPSTransactionRep", nPAEPSReport, ResponseHandler(8, nPAEPSReport))
                }
            }
            else -> {
                // This local shadows the constructor property, so inside this branch activity
                // means the cast NPAdharPayReport.
                val activity = activity as NPAdharPayReport
                if (activity.statusSpinner!!.selectedItemPosition < 0) {
                    val selectedView = activity.statusSpinner!!.getChildAt(0) as TextView
                    selectedView.error = activity.resources.getString(R.string.val_status)
                    activity.statusSpinner!!.requestFocus()
                } else {
                    val selectedText = activity.statusSpinner!!.selectedItem.toString()
                    activity.statusCode = activity.optionCodes!![selectedText] as String?
                    activity.fromDate = startDateView.text.toString()
                    activity.toDate = endDateView.text.toString()
                    val mobile = mobileInput.text.toString()
                    val customerId = uidInput.text.toString()
                    val sb = StringBuilder()
                    sb.append("<REQTYPE>NPWAAEPSTR</REQTYPE>")
                    sb.append("<FDT>").append(activity.fromDate).append("</FDT>")
                    sb.append("<TDT>").append(activity.toDate).append("</TDT>")
                    sb.append("<UIDVID>").append(customerId).append("</UIDVID>")
                    sb.append("<CMOBNO>").append(mobile).append("</CMOBNO>")
                    // The type is fixed here rather than read from a spinner, so this branch reads
                    // no typeSpinner and stores no typeCode.
                    sb.append("<TT>").append("AadharPay").append("</TT>")
                    sb.append("<ST>").append(activity.statusCode).append("</ST>")
                    // Same service name and request type as mode 0; only the TT value and the
                    // handler class differ.
                    activity.callWebService(sb.toString(), "NPWA_AEPSTransactionRep", activity, ResponseHandler2(8, activity))
                }
            }
        }
    }
}
