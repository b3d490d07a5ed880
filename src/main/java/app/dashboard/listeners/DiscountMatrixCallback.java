/*
 * Receives the outcome of a discount-matrix request for the DiscountMatrix screen. On success it
 * stores the returned list on the screen, rebuilds its adapter and closes the shared progress
 * dialog. On failure it logs the error and shows an alert whose text depends on the Volley error
 * subclass.
 */
package app.dashboard.listeners;

import com.mivavel.R;
import com.norvalia.BasePage;
import com.mivavel.dashboard.DiscountMatrix;

import app.base.HostActivity;
import app.contracts.DiscountMatrixListener;
import logging.ApiLogger;
import com.android.volley.VolleyError;
import com.android.volley.AuthFailureError;
import app.network.errors.ErrorListener;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;

import java.util.ArrayList;

public final class DiscountMatrixCallback
implements DiscountMatrixListener,
ErrorListener {
    /**
     * The screen that receives results and also supplies resources and context for alerts, since
     * onError uses it as a HostActivity.
     */
    public final DiscountMatrix matrix;

    public DiscountMatrixCallback(DiscountMatrix discountMatrix) {
        this.matrix = discountMatrix;
    }

    @Override
    public void onSuccess(ArrayList arrayList) {
        DiscountMatrix discountMatrix = this.matrix;
        // The list is assigned before populateAdapter so that the adapter is built from the new
        // data.
        discountMatrix.discountList = arrayList;
        discountMatrix.populateAdapter();
        BasePage.dismissProgressDialog();
    }

    @Override
    public void onError(VolleyError error) {
        ApiLogger.logError("DiscountMatrix", new Object[]{ApiLogger.appendMessage(error, new StringBuilder("Error: "))}, error);
        HostActivity host = this.matrix;
        String message;
        // Order matters: in Volley, NoConnectionError extends NetworkError, so it must be tested
        // before the NetworkError branch or it would get the network text.
        if (error instanceof NoConnectionError) {
            message = "DiscountMatrix  " + host.getResources().getString(R.string.err_timeout) + " " + host.getResources().getString(R.string.err_try_again);
        } else if (error instanceof ServerError) {
            // This case shows only the second message, without the common suffix
            message = "DiscountMatrix  " + host.getResources().getString(R.string.err_no_internet);
        } else if (error instanceof AuthFailureError) {
            message = "DiscountMatrix  " + host.getResources().getString(R.string.err_auth) + " " + host.getResources().getString(R.string.err_try_again);
        } else if (error instanceof ParseError) {
            message = "DiscountMatrix  " + host.getResources().getString(R.string.err_parse) + " " + host.getResources().getString(R.string.err_try_again);
        } else if (error instanceof NetworkError) {
            message = "DiscountMatrix  " + host.getResources().getString(R.string.err_network) + " " + host.getResources().getString(R.string.err_try_again);
        } else {
            // Any other VolleyError gets the generic text.
            message = "DiscountMatrix  " + host.getResources().getString(R.string.err_unknown) + " " + host.getResources().getString(R.string.err_try_again);
        }
        // Every message starts with the same tag and two spaces; for example, a ParseError gives
        // the tag, the parse text, a space and the try-again text.
        BasePage.showAlertDialog(host, R.drawable.ic_alert, message);
    }
}
