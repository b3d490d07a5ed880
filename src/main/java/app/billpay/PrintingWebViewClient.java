/*
 * Sends each page the WebView finishes loading to the system print service, then closes the shared
 * progress dialog. The mode does not change any behaviour. shouldOverrideUrlLoading returns false,
 * so the WebView loads links itself.
 */
package app.billpay;

import android.content.Context;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norvalia.BasePage;

// WebViewClient that prints the loaded page via a PrintManager when it finishes loading
public final class PrintingWebViewClient extends WebViewClient {

    public final int mode;
    public final BasePage page;
    public final Context context;

    @Override
    public final boolean shouldOverrideUrlLoading(
            WebView view, String url) {
        switch (mode) {
            default:
                return false;
        }
    }

    @Override
    public final void onPageFinished(
            WebView view, String url) {
        switch (mode) {
            default:
                ((PrintManager) context.getSystemService("print"))
                        .print("Document",
                                view.createPrintDocumentAdapter("Document"),
                                new PrintAttributes.Builder().build());
                // The progress dialog closes as soon as the print job is handed to PrintManager,
                // not when printing finishes.
                BasePage.dismissProgressDialog();
                return;
        }
    }

    public PrintingWebViewClient(BasePage basePage, Context context, int mode) {
        this.mode = mode;
        this.page = basePage;
        this.context = context;
    }
}
