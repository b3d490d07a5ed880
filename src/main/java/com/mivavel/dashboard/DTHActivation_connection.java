/*
 * Drives a DTH activation form made of an operator spinner and plan, region, duration and package
 * spinners, which report selections to DthActivationItemSelectListener with modes 0 to 4. A
 * payment-type radio group and a proceed button handled by ButtonClickListener mode 10 complete
 * the form. Form state is held in static c2_2 fields that clearSession resets and that
 * sendActivationRequest reads when it builds a DthRequest with a CallbackHandler in mode 8. Both
 * onActivityResult and the back button reset through clearSession; onActivityResult also rewinds
 * the operator spinner and empties the four dependent spinners.
 */
package com.mivavel.dashboard;

import androidx.core.view.GravityCompat;
import app.billpay.ButtonClickListener;
import app.billpay.ItemAdapter;

import app.adapters.ImageListAdapter;

import app.recharge.DthRequest;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import models.ListItem;
import models.DthOfferItem;

import com.norvalia.BasePage;
import com.google.android.gms.internal.clearcut.X;
import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.gms.internal.measurement.c2_2;

import app.dashboard.listeners.DthActivationItemSelectListener;
import app.dashboard.listeners.PaymentTypeRadioListener;

import app.callbacks.CallbackHandler;

import java.util.ArrayList;

public class DTHActivation_connection extends BaseActivity {
    public TextView tvName;
    public TextView tvPrice;
    public TextView tvValidity;
    public DthOfferItem smsReceiver;
    public ItemAdapter statusAdapter, regionAdapterView, planAdapterView, durationAdapter;
    public ListItem regionAdapter, planAdapter, packageAdapter;
    public Spinner regionSpinner, planSpinner, packageSpinner, durationSpinner, operatorSpinner;
    public RadioGroup paymentTypeRadioGroup;
    public Button proceedButton;
    public LinearLayout llTermCondition;
    public ImageListAdapter lbAdapter;
    public String header;
    /**
     * Prefix for the contact-admin error shown when reloadOperatorList throws after a permission
     * grant.
     */
    public final String ERROR_MSG = "855";
    public static final int DEFAULT_CODE = 0;
    /**
     * The request code that onActivityResult matches; results under any other code are ignored.
     */
    public final int MY_ACTIVITY_REQUEST_CODE = 89;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == MY_ACTIVITY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {

                clearSession();
                operatorSpinner.setSelection(0);
                planSpinner.setAdapter(null);
                regionSpinner.setAdapter(null);
                durationSpinner.setAdapter(null);
                packageSpinner.setAdapter(null);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dth_connection_activation);

        E1_2 actionBar = C();
        actionBar.K(new ColorDrawable(getColor(R.color.whitecolorupdated)));
        X.o("<font color='#FFFFFF'>", getResources().getString(R.string.esdsactiavation_title), "</font>", actionBar);

        planSpinner =  findViewById(R.id.plans);
        regionSpinner =  findViewById(R.id.Region);
        packageSpinner =  findViewById(R.id.package_type);
        durationSpinner =  findViewById(R.id.duration);
        paymentTypeRadioGroup =  findViewById(R.id.rgPaymentType);
        proceedButton =  findViewById(R.id.btnProceed);
        llTermCondition = findViewById(R.id.ll_termsCondition);
        tvName = findViewById(R.id.name);
        tvPrice = findViewById(R.id.price);
        tvValidity = findViewById(R.id.validity);
        operatorSpinner = findViewById(R.id.operator);

        BaseActivity dts = new BaseActivity();

        // The terms section starts hidden, and clearSession hides it again.
        llTermCondition.setVisibility(View.GONE);

        header = getResources().getString(R.string.headername);

        reloadOperatorList();

        operatorSpinner.setOnItemSelectedListener(new DthActivationItemSelectListener(DTHActivation_connection.this, 0));

        planSpinner.setOnItemSelectedListener(new DthActivationItemSelectListener(DTHActivation_connection.this, 1));

        regionSpinner.setOnItemSelectedListener(new DthActivationItemSelectListener(DTHActivation_connection.this, 2));

        durationSpinner.setOnItemSelectedListener(new DthActivationItemSelectListener(DTHActivation_connection.this, 3));

        packageSpinner.setOnItemSelectedListener(new DthActivationItemSelectListener(DTHActivation_connection.this, 4));

        paymentTypeRadioGroup.setOnCheckedChangeListener(new PaymentTypeRadioListener());

        proceedButton.setOnClickListener(new ButtonClickListener(10, DTHActivation_connection.this));

    }

    @Override
    public final void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            clearSession();
            Intent intent = new Intent(DTHActivation_connection.this, HomePage.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Does nothing when no network is available. Any exception thrown while building or fetching
     * is caught and printed, and nothing is returned to the caller.
     */
    public static void sendActivationRequest(DTHActivation_connection dthActivation) {
        try {
            if (BasePage.isNetworkAvailable(dthActivation)) {

                final CallbackHandler callbackHandler = new CallbackHandler(8, dthActivation);
                // The tokens are read from c2_2.k, l and m when the request is sent. After
                // clearSession they are empty strings. payload is always empty.
                final String sessionId = c2_2.k;
                final String btId = c2_2.l;
                final String ctId = c2_2.m;

                DthRequest dth = new DthRequest(1);
                dth.payload = "";
                dth.context = dthActivation;
                dth.extra = callbackHandler;
                dth.sessionId = sessionId;
                dth.btId = btId;
                dth.ctId = ctId;
                dth.fetch();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs onCreate to have bound paymentTypeRadioGroup and llTermCondition. Because the c2_2
     * fields are static, this reset is also seen by any other screen that reads them.
     */
    public final void clearSession() {
        c2_2.q = null;
        c2_2.s_3 = null;
        c2_2.r = null;
        c2_2.t = null;
        paymentTypeRadioGroup.clearCheck();
        c2_2.k = "";
        c2_2.l = "";
        c2_2.m = "";
        c2_2.n = "";
        c2_2.o = "";
        c2_2.p = "";


        llTermCondition.setVisibility(View.GONE);
    }

    public ArrayList operatorItems;

    /**
     * Empties any earlier list before loadServiceList supplies a new one, then puts a fresh "d"
     * ImageListAdapter on the spinner in place of the old one. A null or empty list skips the
     * clear.
     */
    public final void reloadOperatorList() {

        if (operatorItems != null && operatorItems.size() > 0) {
            operatorItems.clear();
        }

        operatorItems = loadServiceList(this, header);

        lbAdapter = new ImageListAdapter(DTHActivation_connection.this, operatorItems, "d");

        operatorSpinner.setAdapter(lbAdapter);


    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        if (c2_2.u >= c2_2.v) {
            getMenuInflater().inflate(R.menu.home, menu);
        } else {
            getMenuInflater().inflate(R.menu.payment_home, menu);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.logout) {
            BaseActivity.logout(DTHActivation_connection.this);
        } else if (item.getItemId() == R.id.action_load_wallet) {
            openPaymentScreen(DTHActivation_connection.this);
        }
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        BasePage.dismissProgressDialog();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    try {
                        reloadOperatorList();

                    } catch (Exception e) {
                        showAlertDialog(DTHActivation_connection.this, R.drawable.error, ERROR_MSG + " - " + getResources().getString(R.string.error_contact_admin));
                        e.printStackTrace();
                    }
                } else {
                    showAlertDialog(DTHActivation_connection.this, R.drawable.error, "Permission Compulsary for Image Save");

                }
                break;
        }
    }
}
