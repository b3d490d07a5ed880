/*
 * Prints a receipt page loaded into a WebView. When the page finishes loading, onPageFinished
 * names the job by kind, "MATM Receipt" for 1 and "AEPS Receipt" for any other value. It then
 * hands the WebView's print adapter to the PrintManager taken from the adapter's context.
 * shouldOverrideUrlLoading returns false, so links load inside the same WebView.
 */
package com.nornenix.adpter;

import android.content.Context;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Prints an AEPS (kind 0) or MATM (kind 1) receipt page once the off-screen WebView has loaded it. */
public class ReportWebViewClient extends WebViewClient {
    public final TransactionAdapter adapter;
    public final int kind;

    public ReportWebViewClient(TransactionAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        String name = kind == 1 ? "MATM Receipt" : "AEPS Receipt";
        PrintManager pm = (PrintManager) adapter.context.getSystemService(Context.PRINT_SERVICE);
        pm.print(name, view.createPrintDocumentAdapter(name), new PrintAttributes.Builder().build());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) { return false; }
}
