/*
 * Sends a WebView's page to the system print service once the page has finished loading, then
 * closes the shared progress dialog. Links keep loading inside the same WebView because
 * shouldOverrideUrlLoading returns false.
 */
package reportui;

import android.content.Context;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.norvalia.BasePage;

/** Prints a receipt page rendered off screen once it has loaded, then drops the progress dialog. */
public final class ReceiptWebViewClient extends WebViewClient {
    public final int mode;
    public final Context context;
    public final ReportAdapter adapter;

    public ReceiptWebViewClient(int mode, Context context, ReportAdapter adapter) {
        this.mode = mode;
        this.context = context;
        this.adapter = adapter;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) { return false; }

    @Override
    public void onPageFinished(WebView view, String url) {
        PrintManager pm = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
        // The print job and its document adapter are both named "Document", and default print
        // attributes are used.
        pm.print("Document", view.createPrintDocumentAdapter("Document"), new PrintAttributes.Builder().build());
        // The dialog closes after the print call hands the job to the system print UI.
        BasePage.dismissProgressDialog();
    }
}
