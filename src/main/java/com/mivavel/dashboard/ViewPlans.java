/*
 * Shows the page named by the intent's "link" extra in a WebView, with JavaScript enabled and a
 * UrlOverrideWebViewClient, after ServiceClient.init. The only menu action, action_close, finishes
 * the screen, and every other item is still reported as handled.
 */
package com.mivavel.dashboard;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import app.dashboard.listeners.UrlOverrideWebViewClient;

import app.base.HostActivity;

import app.network.ServiceClient;

public class ViewPlans extends HostActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_view_plans);
        ServiceClient.init(this);
        String stringExtra = getIntent().getStringExtra("link");
        WebView webView = (WebView) findViewById(R.id.wvLink);
        webView.getSettings().setJavaScriptEnabled(true);
        // The client is set before loadUrl, so it already applies to the first page load.
        webView.setWebViewClient(new UrlOverrideWebViewClient());
        webView.loadUrl(stringExtra);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_close) {
            finish();
        }
        return true;
    }
}
