/*
 * Shows the discount matrix. When c2_2.u is at least c2_2.v, it requests the matrix for index 0
 * straight away through loadDiscountMatrix. Otherwise it shows an operator spinner and its label,
 * fetches a pattern list with PatternListRequest when the network is up, and lets
 * SpinnerSelectionListener 4 react to picks. Replies on both paths go to DiscountMatrixCallback,
 * which receives this activity. populateAdapter puts discountList into the spinner.
 */
package com.mivavel.dashboard;


import app.billpay.SpinnerSelectionListener;
import app.billpay.StringRequest;
import app.recharge.PatternListRequest;
import app.response.ResultDispatcher;
import app.dashboard.listeners.DiscountMatrixCallback;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.google.android.gms.internal.clearcut.X;
import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.gms.internal.measurement.c2_2;

import reportui.ReportAdapter;

import java.util.ArrayList;

import config.AppConfig;

import logging.ErrorLogger;

public class DiscountMatrix extends BaseActivity{

    public ListView discountListView;
    /**
     * Created empty in onCreate. populateAdapter shows its contents in the spinner.
     */
    public ArrayList discountList;
    public TextView spinnerLabel;
    public Spinner operatorSpinner;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dmx_list);
        E1_2 mActionBar = C();
        mActionBar.K(new ColorDrawable(this.getColor(R.color.theme_red)));
        X.o("<font color='#FFFFFF'>", getResources().getString(R.string.discount_matrix), "</font>", mActionBar);

        discountListView = (ListView) findViewById(R.id.discount_matrix_list);
        discountList = new ArrayList<>();
        operatorSpinner = (Spinner) findViewById(R.id.discount_spinner);
        spinnerLabel = (TextView) findViewById(R.id.operator_txt);

        // The c2_2.u/c2_2.v comparison decides between a direct load and the spinner-driven path.
        // The spinner and label are made visible only on the second path.
        if (c2_2.u >= c2_2.v) {

            loadDiscountMatrix(0);
        }
        else
        {
            BasePage.showProgressDialog(this);
            operatorSpinner.setVisibility(View.VISIBLE);
            spinnerLabel.setVisibility(View.VISIBLE);

            // discountList was created empty just above, so on a fresh create this takes the else
            // branch and fetches from the network.
            if (!discountList.isEmpty() && discountList.size() > 0) {
                populateAdapter();
                BasePage.dismissProgressDialog();
            } else {
                if (BasePage.isNetworkAvailable(this)) {


                    PatternListRequest request;
                    try {
                        request = new PatternListRequest(this,new DiscountMatrixCallback(this));
                        // A failure creating or starting the request dismisses the progress dialog
                        // and is logged.
                        request.fetchPatterns(1);

                    } catch (Exception e) {
                        e.printStackTrace();
                        BasePage.dismissProgressDialog();
                        ErrorLogger.logException(e);
                    }
                } else {
                    BasePage.showAlertDialog(this, R.drawable.error, getResources().getString(R.string.nonetwork));

                }
            }

            // The selection listener is attached only on the spinner path.
            operatorSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(4, this));
        }

    }

    @Override
    public final void onBackPressed() {

        // -1 is RESULT_OK, so a caller waiting for a result sees success even on back.
        setResult(-1);
        super.onBackPressed();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Uses the same c2_2.u/c2_2.v comparison as onCreate to pick the menu.
        if (c2_2.u >= c2_2.v)
            getMenuInflater().inflate(R.menu.menu_refreshscreen, menu);
        else
            getMenuInflater().inflate(R.menu.menu_refresh, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Items other than logout and pending_pay are still reported as handled.
        if (item.getItemId() == R.id.logout) {
            logout(DiscountMatrix.this);
        }
        else if (item.getItemId() == R.id.pending_pay) {
            openPaymentScreen(DiscountMatrix.this);
        }
        return true;
    }

    /**
     * Sends the discount matrix request for selectedIndex. AppConfig.buildDiscountRequest builds
     * the body, which is wrapped in a SOAP envelope for GetDiscountMatrix. Success goes to
     * DiscountMatrixCallback and errors go to ResultDispatcher 13. The request is added to
     * AppController's queue under the tag DiscountMatrix_Req.
     */
    public final void loadDiscountMatrix(int selectedIndex) {

        try {
            BasePage.showProgressDialog(this);

            String request=AppConfig.buildDiscountRequest(selectedIndex);

            String finalRequest=BasePage.buildSoapEnvelope(request,"GetDiscountMatrix");

            ResultDispatcher error = new ResultDispatcher(13,this);
            DiscountMatrixCallback listener = new DiscountMatrixCallback(this);

            app.network.volley.VolleyRequest discountMatrixRequest = new StringRequest(5, listener, error, finalRequest);

            discountMatrixRequest.retryPolicy = new app.network.retry.RetryPolicy(60000);
            String REQ_TAG="DiscountMatrix_Req";
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(discountMatrixRequest, REQ_TAG);

        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.logException(e);
        }
    }

    /**
     * Wraps discountList in a StateListAdapter with mode 0 and sets it on operatorSpinner. A null
     * list leaves the spinner as it was, and exceptions are logged.
     */
    public final void populateAdapter() {
        try {

            if (discountList != null) {
                reportui.StateListAdapter adapter = new reportui.StateListAdapter(this, discountList, 0);
                adapter.notifyDataSetChanged();
                operatorSpinner.setAdapter(adapter);
            }

        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.logException(e);
        }
    }
}
