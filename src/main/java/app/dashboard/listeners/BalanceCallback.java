/*
 * Answers the AEPS settlement screen twice. onResponse fills the bank spinner from the settlement
 * bank list, and onMessage shows the refreshed wallet balance. Both read only status and data that
 * the request code has already parsed.
 */
package app.dashboard.listeners;

import com.mivavel.R;
import android.widget.ArrayAdapter;

import com.mivavel.dashboard.AEPSSettlement;
import com.norvalia.BasePage;

import java.util.ArrayList;

import org.json.JSONObject;

import app.callbacks.MessageReceiver;
import app.model.OperatorEntry;
import app.recharge.ServiceRequest;
import config.AppConfig;

/**
 * AEPS settlement screen callbacks: the settlement bank list reply (BANKID, BANKNAME rows into
 * bankList and the bank spinner, position 0 a placeholder) and the balance refresh after a
 * settlement (GetBalance).
 */
public final class BalanceCallback implements listener.ResponseListener, MessageReceiver {
    public final AEPSSettlement screen;

    public BalanceCallback(AEPSSettlement screen) { this.screen = screen; }

    /**
     * On a failed status the screen keeps its previous bankList and spinner, and only the shared
     * AppConfig.message is shown.
     */
    @Override
    public void onResponse(String response) {
        BasePage.dismissProgressDialog();
        JSONObject r = ServiceRequest.status(response);
        if (r == null || !"0".equals(r.optString("STCODE"))) {
            BasePage.showAlertDialog(screen, R.drawable.ic_alert, AppConfig.message);
            return;
        }
        ArrayList list = new ArrayList();
        ArrayList<String> names = new ArrayList<>();
        // The placeholder sits at index 0 of both lists, so spinner position n matches
        // bankList.get(n), and a chosen position 0 has id "0".
        OperatorEntry first = new OperatorEntry();
        first.id = "0";
        first.name = "Select Bank";
        list.add(first);
        names.add(first.name);
        for (JSONObject o : ServiceRequest.rows(r)) {
            OperatorEntry e = new OperatorEntry();
            e.id = o.optString("BANKID");
            e.name = o.optString("BANKNAME");
            // ACNO is kept on each entry but not shown; the spinner lists only names.
            e.accountNo = o.optString("ACNO");
            list.add(e);
            names.add(e.name);
        }
        screen.bankList = list;
        screen.bankSpinner.setAdapter(new ArrayAdapter<>(screen, android.R.layout.simple_spinner_dropdown_item, names));
    }

    /** Balance refreshed after a settlement. */
    @Override
    public void onMessage(String status) {
        // Keeps the text after the first "|": "10|250.00" gives "250.00", and with no "|" indexOf
        // is -1, so the whole string is shown.
        if ("0".equals(AppConfig.statusCode)) screen.walletBalanceInput.setText(AppConfig.walletBalance.substring(AppConfig.walletBalance.indexOf("|") + 1)); // as onCreate shows it
    }
}
