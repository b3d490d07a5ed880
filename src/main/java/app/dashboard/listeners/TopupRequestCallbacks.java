/*
 * Feeds the TopupRequest screen from a list load and reports load errors. onListLoaded stores the
 * list as paymentModes and shows it in paymentModeSpinner through a StateListAdapter. onError logs
 * the VolleyError under the TopupRequest tag and shows an alert built by
 * BasePage.buildStatusMessage from the same error.
 */
package app.dashboard.listeners;

import com.mivavel.R;
import com.norvalia.BasePage;
import com.mivavel.dashboard.TopupRequest;

import java.util.ArrayList;

import reportui.StateListAdapter;
import f1.ListCallback;
import com.android.volley.VolleyError;
import app.network.errors.ErrorListener;
import logging.ApiLogger;

/**
 * List and error callbacks for {@link TopupRequest}.
 *
 * <ul>
 *   <li>{@link #onListLoaded} — binds the loaded list to the payment-mode spinner.</li>
 *   <li>{@link #onError} — logs the error and shows an alert dialog.</li>
 * </ul>
 */
public final class TopupRequestCallbacks implements
        ListCallback, ErrorListener {

    public final TopupRequest topupRequest;

    public TopupRequestCallbacks(TopupRequest topupRequest) {
        this.topupRequest = topupRequest;
    }

    /* ---- ListCallback ---- */
    @Override
    public void onListLoaded(ArrayList element) {
        // paymentModes is replaced, not added to, so each load shows only the latest list.
        topupRequest.paymentModes = element;
        StateListAdapter walletType = new StateListAdapter(
                topupRequest, topupRequest.paymentModes, 0);
        topupRequest.paymentModeAdapter = walletType;
        // paymentModeAdapter is read through the class, so it is static. The adapter assigned just
        // above is the one given to the spinner, and it is shared by every TopupRequest.
        topupRequest.paymentModeSpinner.setAdapter(TopupRequest.paymentModeAdapter);
    }

    /* ---- ErrorListener ---- */
    @Override
    public void onError(VolleyError offlineSettlementObj) {
        ApiLogger.logWarning("TopupRequest",
                    new Object[]{ApiLogger.describe(offlineSettlementObj, new StringBuilder("Error: "))},
                    offlineSettlementObj);
        String message = BasePage.buildStatusMessage(
                topupRequest, "TopupRequest", offlineSettlementObj);
        BasePage.showAlertDialog(
                topupRequest, R.drawable.ic_alert, message);
    }
}
