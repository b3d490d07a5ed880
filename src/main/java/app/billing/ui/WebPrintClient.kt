/*
 * Sends a WebView page to the Android print service as soon as it finishes loading, taking the
 * Context from the owner object. The kind chosen at construction decides how owner is cast: 0 for
 * a ReportAdapter, 1 for a BillReceiptAdapter, and any other value for the NPAdharpay activity.
 * Each branch builds a print adapter from the finished WebView and starts a job named "Document".
 */
package app.billing.ui

import android.content.Context
import android.print.PrintAttributes
import android.print.PrintManager
import android.webkit.WebView
import android.webkit.WebViewClient
import com.nornenix.NPAdharpay
import reportui.ReportAdapter

// Prints the loaded page once it has finished; kind tells what owner holds the context.
public class WebPrintClient(val kind: Int, val owner: Any) : WebViewClient()
{
    override fun onPageFinished(view: WebView, url: String)
    {
        // A kind that does not match the owner's real type makes the cast throw
        // ClassCastException.
        when (kind)
        {
            0 -> {
                val adapter = owner as ReportAdapter
                val context = adapter.context as Context?
                val printManager = context?.getSystemService(Context.PRINT_SERVICE) as PrintManager
                // The adapter is made from the WebView whose load has just finished, so the print
                // captures that page.
                val printAdapter = view.createPrintDocumentAdapter("Document")
                // Default PrintAttributes leave paper size and other settings to the system print
                // dialog.
                printManager.print("Document", printAdapter!!, PrintAttributes.Builder().build())
            }
            1 -> {
                val adapter = owner as BillReceiptAdapter
                val printManager = adapter.context?.getSystemService(Context.PRINT_SERVICE) as PrintManager
                val printAdapter = view.createPrintDocumentAdapter("Document")
                printManager.print("Document", printAdapter!!, PrintAttributes.Builder().build())
            }
            else -> {
                val activity = owner as NPAdharpay
                val printManager = activity.getSystemService(Context.PRINT_SERVICE) as PrintManager
                val printAdapter = view.createPrintDocumentAdapter("Document")
                printManager.print("Document", printAdapter!!, PrintAttributes.Builder().build())
            }
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean
    {
        // Returning false lets the WebView load each requested URL itself.
        return false
    }
}
