package app.dashboard.listeners;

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

/**
 * Receives the discount matrix result for the DiscountMatrix screen.
 */
public final class DiscountMatrixCallback
implements DiscountMatrixListener,
ErrorListener {
    public final DiscountMatrix matrix;

    public DiscountMatrixCallback(DiscountMatrix discountMatrix) {
        this.matrix = discountMatrix;
    }

    @Override
    public void onSuccess(ArrayList arrayList) {
        DiscountMatrix discountMatrix = this.matrix;
        // The new list replaces the screen's data before the adapter is rebuilt. The progress
        // dialog is dismissed only on success.
        discountMatrix.discountList = arrayList;
        discountMatrix.populateAdapter();
        BasePage.dismissProgressDialog();
    }

    @Override
    public void onError(VolleyError error) {
        // Every failure is logged before a message is picked.
        ApiLogger.logError("DiscountMatrix", new Object[]{ApiLogger.appendMessage(error, new StringBuilder("Error: "))}, error);
        HostActivity host = this.matrix;
        String message;
        // Each message starts with the screen name. The first matching instanceof wins, so
        // reordering can change which text a subclass gets.
        if (error instanceof NoConnectionError) {
            message = "DiscountMatrix  " + host.getResources().getString(2131886833) + " " + host.getResources().getString(2131886846);
        } else if (error instanceof ServerError) {
            // This case shows only the second message, without the common suffix
            message = "DiscountMatrix  " + host.getResources().getString(2131886215);
        } else if (error instanceof AuthFailureError) {
            message = "DiscountMatrix  " + host.getResources().getString(2131886552) + " " + host.getResources().getString(2131886846);
        } else if (error instanceof ParseError) {
            message = "DiscountMatrix  " + host.getResources().getString(2131886802) + " " + host.getResources().getString(2131886846);
        } else if (error instanceof NetworkError) {
            message = "DiscountMatrix  " + host.getResources().getString(2131886553) + " " + host.getResources().getString(2131886846);
        } else {
            // Any other VolleyError gets the generic text.
            message = "DiscountMatrix  " + host.getResources().getString(2131886321) + " " + host.getResources().getString(2131886846);
        }
        BasePage.showAlertDialog(host, 2131230943, message);
    }
}
