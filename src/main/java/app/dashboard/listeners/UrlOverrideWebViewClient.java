package app.dashboard.listeners;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Keeps every link of the plans page inside the WebView. */
public final class UrlOverrideWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
