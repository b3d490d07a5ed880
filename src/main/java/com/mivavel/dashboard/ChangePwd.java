/*
 * Builds the change-password screen: it inflates the layout, finds the old, new, confirm and
 * optional SMS PIN fields, and hands submission to a ButtonClickListener built with code 7 and
 * this activity. The view fields are public so that listener and the two PasswordTextWatcher
 * instances, which receive the activity rather than the views, can reach them. Back closes an open
 * navigation drawer first, otherwise it returns to settingList. The options menu offers logout and
 * the payment screen.
 */
package com.mivavel.dashboard;

import androidx.core.view.GravityCompat;
import app.billpay.ButtonClickListener;

import crash.CrashHandler;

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

import com.norvalia.BasePage;
import com.google.android.gms.internal.clearcut.X;
import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.gms.internal.measurement.c2_2;
import com.google.android.material.textfield.TextInputLayout;

import app.dashboard.listeners.PasswordTextWatcher;

import config.AppConfig;

import logging.ErrorLogger;

public class ChangePwd extends BaseActivity {

    public EditText newPasswordEdit; // For new password
    public EditText confirmPasswordEdit; // For confirm password
    public Button submitButton; // Button for submitting
    public EditText smsPinEdit; // For SMS PIN (if active)
    public EditText oldPasswordInput; // old password, read by ButtonClickListener 7
    public String newPassword;
    public String oldPassword;
    // Define forbidden characters
    public final char[] forbiddenChars = {'\'', '"', ' '};

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changepwd_2);
        // Set up a crash handler if not already set
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            // Installed only when the current default handler is not already a CrashHandler, so
            // whichever screen installs it first keeps it and later screens leave it in place.
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }

        // Custom action bar setup
        E1_2 actionBar = getActionBarCompat();
        actionBar.K(new ColorDrawable(getColor(R.color.colorPrimaryDark)));
        X.o("<font color='#FFFFFF'>", getResources().getString(R.string.change_password), "</font>", actionBar);

        // Initialize views
        oldPasswordInput = findViewById(R.id.old_passwd);
        newPasswordEdit = findViewById(R.id.new_passwd);
        confirmPasswordEdit = findViewById(R.id.con_new_passwd);
        submitButton = findViewById(R.id.updatepwd);
        smsPinEdit = findViewById(R.id.smspinpwd);

        // Show the SMS PIN field only when it is enabled
        int visibility = AppConfig.smsPinEnabled ? View.VISIBLE : View.GONE;
        // The label layout and the field get the same value, VISIBLE when AppConfig.smsPinEnabled
        // is true and GONE otherwise, so a disabled PIN field takes no space on screen.
        TextInputLayout smsPinLayout = findViewById(R.id.til_sms_pin_edit);
        smsPinLayout.setVisibility(visibility);
        smsPinEdit.setVisibility(visibility);

        // Code 0 marks the new-password field and code 1 the confirm field, so one watcher class
        // can tell the two apart.
        newPasswordEdit.addTextChangedListener(new PasswordTextWatcher(ChangePwd.this, 0));
        confirmPasswordEdit.addTextChangedListener(new PasswordTextWatcher(ChangePwd.this, 1));

        // Passing the activity rather than the typed values gives the listener the public fields
        // above, so it reads whatever they hold when the button is pressed.
        submitButton.setOnClickListener(new ButtonClickListener(7,this));

    }
    @Override
    public final void onBackPressed() {
        // The drawer check comes first: with the drawer open, back only closes it. The null check
        // covers screens where no drawer was set.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            finish();
            // FLAG_ACTIVITY_CLEAR_TOP closes the activities above settingList if it is already in
            // the task, instead of stacking a second copy.
            Intent in = new Intent(ChangePwd.this, settingList.class);
            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(in);
        }
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {
            MenuInflater inflater = getMenuInflater();
            // Chooses homepage when c2_2.u is at least c2_2.v and homepage1 otherwise, so equal
            // values also get homepage.
            if (c2_2.u >= c2_2.v)
                inflater.inflate(R.menu.homepage, menu);

            else
                inflater.inflate(R.menu.homepage1, menu);

        } catch (NumberFormatException e) {
            Toast.makeText(ChangePwd.this, ChangePwd.this.getResources().getString(R.string.version_err), Toast.LENGTH_LONG).show();
            ErrorLogger.log(e);
            return true;
        }


        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only logout and homepage act, but returning true reports every item as handled,
        // including unmatched ones.
        if (item.getItemId() == R.id.logout)
            BaseActivity.logout(ChangePwd.this);
        else if (item.getItemId() == R.id.homepage)
            openPaymentScreen(this);

        return true;
    }
    @Override
    public final void onPause() {
        super.onPause();
        // Clears any progress dialog held by BasePage whenever this screen leaves the foreground.
        BasePage.dismissProgressDialog();
    }
}
