/*
 * Acts the same as HomePageCallback. Whatever the reply holds, it opens HomePage with
 * FLAG_ACTIVITY_CLEAR_TOP and finishes the page that received the reply.
 */
package app.billing.ui;

import android.app.Activity;
import android.content.Intent;

import com.mivavel.dashboard.HomePage;

import org.json.JSONObject;

import callback.SearchResponseCallback;

/** NP session closed (NPWASC): back to the main app's home page. */
public final class HomePageTestCallback implements SearchResponseCallback {
    public final Activity page;
    public final int kind;

    public HomePageTestCallback(Activity page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void onResponse(JSONObject response) {
        page.startActivity(new Intent(page, HomePage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        // kind is stored but never read by this method.
        page.finish();
    }
}
