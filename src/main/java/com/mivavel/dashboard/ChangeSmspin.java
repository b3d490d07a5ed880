/*
 * Shows the change-SMS-PIN screen, whose only wired control is the submit button. A
 * ButtonClickListener built with code 8 and this activity handles the press. Back closes an open
 * drawer or returns to settingList, and the menu offers logout or the payment screen.
 */
package com.mivavel.dashboard;

import androidx.core.view.GravityCompat;
import app.billpay.ButtonClickListener;

import crash.CrashHandler;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Button;

import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.gms.internal.measurement.c2_2;

public class ChangeSmspin extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changesmspin);

        // Customize the action bar
        E1_2 actionBar = getActionBarCompat();
        actionBar.K(new ColorDrawable(getColor(R.color.colorPrimaryDark)));
        String originalTitle = "<font color='#FFFFFF'>" + getResources().getString(R.string.change_sms_pin) + "</font>";
        // Html.fromHtml turns the font tag into styled text, so the title appears in white rather
        // than as raw markup.
        actionBar.V(Html.fromHtml(originalTitle));

        // Skips installation when a CrashHandler is already the default, so repeat launches keep
        // the first one.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }

        // Button for submitting
        Button submitButton = findViewById(R.id.submitsmspin);
        // Code 8 selects the SMS PIN handling inside the shared listener class.
        submitButton.setOnClickListener(new ButtonClickListener(8,this));
    }

    @Override
    public final void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            finish();
            Intent in = new Intent(ChangeSmspin.this, settingList.class);
            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(in);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // Equal values choose homepage; only c2_2.u below c2_2.v gives homepage1.
        int menuResId = c2_2.u >= c2_2.v ? R.menu.homepage : R.menu.homepage1;
        menuInflater.inflate(menuResId, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.logout) {
            BaseActivity.logout(this);
        } else if (menuItem.getItemId() == R.id.homepage) {
            openPaymentScreen(this);
        }
        // Returns true for every item, so items other than logout and homepage are treated as
        // consumed too.
        return true;
    }
}
