/*
 * Shows contact details read from AppConfig: each value is copied into a field and then written
 * into its TextView. The address view gets street, city and state joined by line breaks, and both
 * the phone and support views show contactSupport. Back returns to HomePage, the menu offers
 * logout or the payment screen, and pausing clears any BasePage progress dialog.
 */
package com.mivavel.dashboard;

import androidx.core.view.GravityCompat;
import crash.CrashHandler;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.google.android.gms.internal.clearcut.X;
import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.gms.internal.measurement.c2_2;

import config.AppConfig;

public class ContactUs extends BaseActivity {

    public TextView nameView;
    public TextView emailView;
    public TextView phoneView;
    public TextView addressView;
    public TextView websiteView;
    public TextView supportView;

    public String contactName;
    public String contactEmail;
    public String contactSupport;
    public String contactWebsite;
    public String contactState;
    public String contactCity;
    public String contactStreet;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contactus);

        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }

        E1_2 actionBar = getActionBarCompat();
        actionBar.K(new ColorDrawable(getColor(R.color.colorPrimaryDark)));
        X.o("<font color='#FFFFFF'>", getResources().getString(R.string.contact_us), "</font>", actionBar);

        nameView = findViewById(R.id.contactName);
        emailView = findViewById(R.id.contactEmail);
        phoneView = findViewById(R.id.contactPhone);
        addressView = findViewById(R.id.contactAddress);
        websiteView = findViewById(R.id.contactWebsite);
        supportView = findViewById(R.id.contactSupport);

        // Fetch and process contact details
        String sitename = AppConfig.siteName;
        // Values are read once at creation, so later changes to AppConfig reach the views only
        // when the screen is created again.
        contactName = AppConfig.contactName;
        contactEmail = AppConfig.contactEmail;
        contactStreet = AppConfig.contactStreet;
        contactCity = AppConfig.contactCity;
        contactState = AppConfig.contactState;
        contactWebsite = AppConfig.contactWebsite;
        contactSupport = AppConfig.contactSupport;

        // Set the data to the respective views
        nameView.setText(contactName);
        emailView.setText(contactEmail);
        // Phone shows the support value; this screen reads no separate phone setting from
        // AppConfig.
        phoneView.setText(contactSupport);
        // Format complete address
        String completeAddress = contactStreet + "\n" + contactCity + "\n" + contactState;
        // String concatenation turns a null part into the text "null", so a missing city shows as
        // that word on the middle line.
        addressView.setText(completeAddress);
        websiteView.setText(contactWebsite);
        supportView.setText(contactSupport);
    }

    @Override
    public final void onBackPressed() {
        // With the drawer open, back only closes it; the null check covers screens where no drawer
        // was set.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            finish();
            Intent in = new Intent(ContactUs.this, HomePage.class);
            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(in);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Equal values choose homepage; only c2_2.u below c2_2.v gives homepage1.
        int menuResId = c2_2.u >= c2_2.v ? R.menu.homepage : R.menu.homepage1;
        inflater.inflate(menuResId, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only logout and homepage act; returning true marks every item as handled.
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
