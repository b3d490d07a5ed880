/*
 * Shows the DTH activation form for a customer: seven text inputs, a state spinner and a submit
 * button whose click goes to ButtonClickListener with id 11. onCreate pairs the state name and
 * state code string arrays by index into stateCodeMap and fills the spinner with the names. The
 * options menu depends on how c2_2.u compares with c2_2.v. Back closes the drawer or leaves with
 * result 0, and pausing dismisses BasePage's progress dialog.
 */
package com.mivavel.dashboard;

import androidx.core.view.GravityCompat;
import app.billpay.ButtonClickListener;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.norvalia.BasePage;
import com.google.android.gms.internal.clearcut.X;
import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.gms.internal.measurement.c2_2;

import java.util.HashMap;

public class DTHActivation_customer extends BaseActivity {

    public EditText firstInput, secondInput, thirdInput, fourthInput, fifthInput,sixthInput,seventhInput;
    public Button submitButton;
    public Spinner stateSpinner;
    public String firstValue,secondValue,thirdValue,fourthValue,fifthValue,sixthValue,seventhValue,eighthValue;
    public String[] stateNames,stateCodes;
    /**
     * Maps each state name to the code at the same index of state_code. It stays empty when the
     * two arrays differ in length.
     */
    public HashMap stateCodeMap;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dth_activation_customer);
        E1_2 mActionBar = C();
        mActionBar.K(new ColorDrawable(this.getColor(R.color.theme_red)));
        X.o("<font color='#FFFFFF'>", getResources().getString(R.string.dth_actv), "</font>", mActionBar);

        firstInput = (EditText) findViewById(R.id.first_truck_edittext);
        secondInput = (EditText) findViewById(R.id.second_truck_edittext);
        // thirdInput is bound to op6_truck_edittext and fourthInput to third_truck_edittext, so
        // the field number does not follow the view id order.
        thirdInput = (EditText) findViewById(R.id.op6_truck_edittext);
        fourthInput = (EditText) findViewById(R.id.third_truck_edittext);
        fifthInput = (EditText) findViewById(R.id.five_edittext);
        sixthInput = (EditText) findViewById(R.id.activation_six_edittext);
        seventhInput = (EditText) findViewById(R.id.seven_edittext);

        stateSpinner=(Spinner)findViewById(R.id.seven_spinner);
        submitButton = (Button) findViewById(R.id.six_submit_button);

        stateNames = this.getResources().getStringArray(R.array.state_list);
        stateCodes = this.getResources().getStringArray(R.array.state_code);

        stateCodeMap=new HashMap();

        // The map is filled only when both arrays have the same length. Example: names {A, B} and
        // codes {x, y} give A→x and B→y. A repeated name keeps the code of its last position,
        // because put overwrites.
        if (stateNames.length == stateCodes.length) {
            for (int i = 0; i < stateNames.length; i++) {
                stateCodeMap.put(stateNames[i], stateCodes[i]);
            }
        } else {
            // On a length mismatch the map stays empty, but the spinner below is still filled with
            // stateNames.
            BasePage.showAlertDialog(this, R.drawable.error, "Error in State List");
        }

        // The adapter takes stateNames directly, so a spinner position equals the index into
        // stateNames.
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter(this,
                android.R.layout.simple_list_item_1, stateNames);
        stateSpinner.setAdapter(adapter);


        // ButtonClickListener gets this activity, so it can read the public input fields and the
        // map when submit is pressed.
        submitButton.setOnClickListener(new ButtonClickListener(11,this));
    }

    @Override
    public final void onBackPressed() {
        // Back closes the drawer first. The screen only leaves when drawerLayout is null or the
        // drawer is closed.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // Result 0 is RESULT_CANCELED, so a caller waiting for a result sees a cancel when the
            // user backs out.
            setResult(0);
            super.onBackPressed();
            finish();
        }
    }

    /**
     * Inflates menu_refreshscreen when c2_2.u is at least c2_2.v, and menu_refresh otherwise.
     * Returning true lets the menu be shown.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if (c2_2.u >= c2_2.v)
            getMenuInflater().inflate(R.menu.menu_refreshscreen, menu);
        else
            getMenuInflater().inflate(R.menu.menu_refresh, menu);
        return true;
    }

    /**
     * Only logout and pending_pay trigger an action. Every other item is still reported as
     * handled, because the method always returns true.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.logout) {
            logout(DTHActivation_customer.this);
        }
        else if (item.getItemId() == R.id.pending_pay) {
            openPaymentScreen(DTHActivation_customer.this);
        }
        return true;
    }

    @Override
    public final void onPause() {
        // BasePage's progress dialog is dismissed each time this screen pauses.
        super.onPause();
        BasePage.dismissProgressDialog();
    }
}
