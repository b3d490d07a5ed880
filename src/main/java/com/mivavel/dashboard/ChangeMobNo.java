/*
 * Shows the form for changing the registered mobile number. onCreate binds the number, code and
 * PIN fields, and shows or hides the new number field and its layout according to
 * AppConfig.showMobileField. It hands the submit button to ButtonClickListener mode 6 with this
 * activity. Back closes an open drawer first and otherwise opens settingList. The options menu
 * follows the same rules as the other dashboard screens.
 */
package com.mivavel.dashboard;

import androidx.core.view.GravityCompat;
import app.billpay.ButtonClickListener;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.internal.clearcut.X;
import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.gms.internal.measurement.c2_2;
import com.google.android.material.textfield.TextInputLayout;

import database.DatabaseHelper;

import config.AppConfig;

import logging.ErrorLogger;

import crash.CrashHandler;

public class ChangeMobNo extends BaseActivity
{
    public EditText newMobileInput;
    public Button submitButton;
    public EditText passwordInput;
    public EditText confirmMobileInput;
    public EditText oldMobileInput; // read by ButtonClickListener 6
    public TextInputLayout mobileInputLayout;
    /**
     * Created anew in each onCreate with this activity.
     */
    public DatabaseHelper mobileValidator;


    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changemobileno);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(ChangeMobNo.this, 0));
        }

        E1_2 actionBar = getSupportActionBar();
        final ColorDrawable colorDrawable
                = new ColorDrawable(getColor(R.color.colorAccent));
        actionBar.K(colorDrawable);
        X.o("<font color='#FFFFFF'>", this.getResources().getString(R.string.mob_number), "</font>", actionBar);

        this.submitButton = (Button) findViewById(R.id.submit_ChMn);
        this.newMobileInput = (EditText) findViewById(R.id.et_newchmn_NewNo);
        this.confirmMobileInput = (EditText) findViewById(R.id.et_newchmn_OtpCode);
        this.oldMobileInput = this.confirmMobileInput; // the old number, as CallbackHandler 4 reads it
        this.passwordInput = (EditText) findViewById(R.id.et_newchmn_Pin);
        this.mobileInputLayout = (TextInputLayout) findViewById(R.id.input_layout_newchmn_new_no);
        this.mobileValidator = new DatabaseHelper(this);

        // GONE also frees the space the field would take, so the form closes up when the field is
        // hidden.
        if (AppConfig.showMobileField) {
            mobileInputLayout.setVisibility(View.VISIBLE);
            newMobileInput.setVisibility(View.VISIBLE);
        } else {
            mobileInputLayout.setVisibility(View.GONE);
            newMobileInput.setVisibility(View.GONE);
        }


        // ButtonClickListener mode 6 gets the activity and works from the fields bound above.
        this.submitButton.setOnClickListener(new ButtonClickListener(6, this));

    }

    /**
     * When the drawer is open, back only closes it and returns. Otherwise settingList is started
     * and super.onBackPressed finishes this screen.
     */
    @Override
    public final void onBackPressed() {
        if (this.drawerLayout != null && this.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            this.drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        Intent intent = new Intent(this, settingList.class);
        startActivity(intent);
        super.onBackPressed();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        int toolbarSelected, toolbarActive;
        try {
            MenuInflater inflater = getMenuInflater();
            toolbarSelected = c2_2.u;
            toolbarActive = c2_2.v;
            if (toolbarActive <= toolbarSelected) {
                inflater.inflate(R.menu.united_menu_withpost, menu);
            } else {
                inflater.inflate(R.menu.united_menu_withoutpost, menu);
            }
        } catch (NumberFormatException e) {
            Toast.makeText(this,
                    this.getResources().getString(R.string.code_loopup_message_4), Toast.LENGTH_LONG).show();
            ErrorLogger.logException(e);

        }
        return true;

    }

    /**
     * Only logout and payment act. Any other item is still consumed by returning true.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {

            case R.id.nav_Logout: {
                logout(this);
                break;
            }

            case R.id.nav_Payment: {
                openPaymentScreen(this);
                break;
            }

        }
        return true;
    }
}
