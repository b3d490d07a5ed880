/*
 * Turns a parsed reply into a pick list on PrepaidOperatorCheck, and the progress dialog closes
 * first in both callbacks. ServiceRequest.rows supplies the rows. An empty result shows the
 * server's STMSG, or the generic error when parsing gave null.
 */
package app.dashboard.listeners;

import com.mivavel.R;
import android.app.AlertDialog;
import android.content.Intent;

import com.mivavel.dashboard.PrepaidOperatorCheck;
import com.mivavel.dashboard.ViewPlans;
import com.norvalia.BasePage;

import java.util.ArrayList;

import org.json.JSONObject;

import app.recharge.ServiceRequest;
import app.requests.ApiResponseListener;
import app.responses.ApiResponse;

/**
 * Prepaid plan replies: the circle list (rows CIRCLE, LINK: the pick opens the plans page) or the
 * R-offers of the number (rows RS, DESC: the pick fills the amount).
 */
public final class PrepaidResponseListener implements ApiResponseListener, listener.ResponseListener {
    public final PrepaidOperatorCheck screen;

    public PrepaidResponseListener(PrepaidOperatorCheck screen) { this.screen = screen; }

    @Override
    public void onResponse(String response) {
        BasePage.dismissProgressDialog();
        JSONObject r = ServiceRequest.mrresp(response);
        ArrayList<JSONObject> rows = ServiceRequest.rows(r);
        if (rows.isEmpty()) {
            BasePage.showAlertDialog(screen, R.drawable.ic_alert, r == null ? screen.getResources().getString(R.string.err_unknown) : r.optString("STMSG"));
            return;
        }
        // Only the first row decides the kind. If it has CIRCLE, every row shows as a circle;
        // otherwise every row shows as an offer, so RS "199" with DESC "text" reads "Rs 199
        // text".
        boolean circles = rows.get(0).has("CIRCLE");
        String[] items = new String[rows.size()];
        for (int i = 0; i < items.length; i++) {
            JSONObject o = rows.get(i);
            items[i] = circles ? o.optString("CIRCLE") : "Rs " + o.optString("RS") + "  " + o.optString("DESC");
        }
        // The picked index w points into both items and rows, which share one order. A circle
        // opens ViewPlans with its LINK, and an offer writes its RS into amountField.
        new AlertDialog.Builder(screen).setTitle(circles ? "Select Circle" : "Offers").setItems(items, (d, w) -> {
            if (circles) screen.startActivity(new Intent(screen, ViewPlans.class).putExtra("link", rows.get(w).optString("LINK")));
            else screen.amountField.setText(rows.get(w).optString("RS"));
        }).setNegativeButton("CLOSE", null).show();
    }

    @Override
    public void onErrorResponse(ApiResponse error) {
        BasePage.dismissProgressDialog();
        BasePage.showAlertDialog(screen, R.drawable.ic_alert, screen.getResources().getString(R.string.err_unknown));
    }
}
