/*
 * Builds the complaint form. It has a spinner filled from the Complaint string array, a mobile
 * number field, and an order-number field shown only when AppConfig.smsPinEnabled is set.
 * complaintMap and complaintList are filled together in array order, and complaintAdapter shows
 * that list in the spinner. Submission goes to an ActionClickListener given the activity, the
 * spinner and both fields. Back returns to HomePage.
 */
package com.mivavel.dashboard;

import androidx.core.view.GravityCompat;
import crash.CrashHandler;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.norvalia.BasePage;
import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.gms.internal.measurement.c2_2;
import com.google.android.material.textfield.TextInputLayout;

import reportui.StateListAdapter;

import app.dashboard.listeners.ActionClickListener;

import java.util.ArrayList;
import java.util.HashMap;

import config.AppConfig;

public class ComplaintRegister extends BaseActivity {
    /**
     * Raw map from complaint text to its array index as a String; options A, B, C give A to "0"
     * and C to "2".
     */
    public final HashMap complaintMap = new HashMap();
    /**
     * Holds the same texts in array order; the spinner shows this list, so spinner positions match
     * the indices stored in complaintMap.
     */
    public final ArrayList<String> complaintList = new ArrayList<>();
    public StateListAdapter complaintAdapter;
    public String selectedComplaint;
    public String selectedValue;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complaintregister);

        E1_2 actionBar = getActionBarCompat();
        actionBar.K(new ColorDrawable(getColor(R.color.colorPrimaryDark)));
        String title = "<font color='#FFFFFF'>" + getResources().getString(R.string.complaint_register) + "</font>";
        actionBar.V(Html.fromHtml(title));

        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }

        // Emptied before the loop below refills it from the string array.
        complaintMap.clear();
        Spinner complaintSpinner = findViewById(R.id.complaintspinner);
        EditText mobileNumberEdit = findViewById(R.id.c_mobile);
        EditText orderNumberEdit = findViewById(R.id.optid);
        TextInputLayout orderNumberLayout = findViewById(R.id.til_mobile);

        // Visibility follows the SMS PIN setting
        if (AppConfig.smsPinEnabled) {
            // The order-number field follows the SMS PIN flag rather than a setting of its own.
            // GONE also removes the space its layout would take.
            orderNumberLayout.setVisibility(View.VISIBLE);
            orderNumberEdit.setVisibility(View.VISIBLE);
        } else {
            orderNumberLayout.setVisibility(View.GONE);
            orderNumberEdit.setVisibility(View.GONE);
        }

        // Populate complaint spinner
        String[] complaintOptions = getResources().getStringArray(R.array.Complaint);
        // With duplicate texts the map keeps the later index while the list holds both entries, so
        // a spinner position and a map lookup can give different numbers.
        for (int i = 0; i < complaintOptions.length; i++) {
            complaintMap.put(complaintOptions[i], String.valueOf(i));
            complaintList.add(complaintOptions[i]);
        }

        // The adapter receives complaintList itself, so the spinner shows exactly the entries
        // added above.
        complaintAdapter = new StateListAdapter(this, complaintList, 0);
        complaintSpinner.setAdapter(complaintAdapter);
        complaintSpinner.setClickable(true);

        Button submitButton = findViewById(R.id.cmpsubmit);
        // The listener gets the widgets rather than their values, so it sees the selection and
        // text as they are when the button is pressed.
        submitButton.setOnClickListener(new ActionClickListener(ComplaintRegister.this, complaintSpinner, mobileNumberEdit,orderNumberEdit));
    }

    @Override
    public final void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START))
            drawerLayout.closeDrawer(GravityCompat.START);
        else
        {
            finish();
            // Back from here goes to HomePage, not settingList, closing any activities above it in
            // the task.
            Intent in = new Intent(ComplaintRegister.this, HomePage.class);
            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(in);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Chooses homepage when c2_2.u is at least c2_2.v and homepage1 otherwise.
        if (c2_2.u >= c2_2.v)
            inflater.inflate(R.menu.homepage, menu);
        else
            inflater.inflate(R.menu.homepage1, menu);

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.logout) {
            BaseActivity.logout(this);
        } else if (item.getItemId() == R.id.homepage) {
            openPaymentScreen(this);
        }
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Clears any progress dialog held by BasePage when this screen leaves the foreground.
        BasePage.dismissProgressDialog();
    }
}
