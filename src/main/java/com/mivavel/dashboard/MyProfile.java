/*
 * Shows a member profile as read-only text and offers a statement button. onCreate copies each
 * value from the static AppConfig fields into a String field and then into its TextView. It also
 * hides the floating action button and gives the statement button a ButtonClickListener with 16.
 * Back returns to settingList, and the menu offers logout and payment.
 */
package com.mivavel.dashboard;

import androidx.core.view.GravityCompat;
import app.billpay.ButtonClickListener;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.internal.clearcut.X;
import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.gms.internal.measurement.c2_2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import config.AppConfig;

public class MyProfile extends BaseActivity {
    /**
     * One TextView per profile value, each paired with the String field of the same name below.
     */
    public TextView name;
    public TextView username;
    public TextView mobile;
    public TextView email;
    public TextView address;
    public TextView city;
    public TextView pincode;
    public TextView status;
    public TextView group;
    public TextView balance;
    public TextView joining_date;
    public TextView sponsor;
    public TextView category;

    /**
     * Snapshots of AppConfig taken once in onCreate; they do not follow later changes to
     * AppConfig.
     */
    public String Name;
    public String Username;
    public String Mobile;
    public String Email;
    public String Address;
    public String City;
    public String Pincode;
    public String Status;
    public String Group;
    public String Balance;
    public String Joining_date;
    public String Sponsor;
    public String Category;
    public Button btn_statement;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the report screens, this screen installs no crash handler.
        setContentView(R.layout.activity_member_profile);

        // **** setup action bar
        E1_2 actionBar = getSupportActionBar();
        ColorDrawable colorDrawable
                = new ColorDrawable(getColor(R.color.blue_color));
        actionBar.K(colorDrawable);
        X.o("<font color='#FFFFFF'>", getResources().getString(R.string.member_profile), "</font>", actionBar);

        name = (TextView) findViewById(R.id.txtname);
        username = (TextView) findViewById(R.id.txtusername);
        mobile = (TextView) findViewById(R.id.txtmobile);
        email = (TextView) findViewById(R.id.txtemail);
        address = (TextView) findViewById(R.id.txtaddress);
        city = (TextView) findViewById(R.id.txtcity);
        pincode = (TextView) findViewById(R.id.txtpincode);
        status = (TextView) findViewById(R.id.txtstatus);
        group = (TextView) findViewById(R.id.txtgroup);
        balance = (TextView) findViewById(R.id.txtbalance);
        joining_date = (TextView) findViewById(R.id.txtjoining_date);
        sponsor = (TextView) findViewById(R.id.txtsponser);
        category = (TextView) findViewById(R.id.txtcategory);
        btn_statement = (Button) findViewById(R.id.btnstatment);

        Name = AppConfig.name;
        Username = AppConfig.id;
        Mobile = AppConfig.mobile;
        // The email is stored in two parts and joined here. If either part is null, Java string
        // concatenation writes the word null into the text.
        Email = AppConfig.emailUser+AppConfig.emailDomain;
        Address = AppConfig.address;
        City = AppConfig.city;
        Pincode = AppConfig.pincode;
        Status = AppConfig.status;
        Group = AppConfig.group;
        Balance = AppConfig.balance;
        Sponsor = AppConfig.sponsor;
        Joining_date = AppConfig.joinDate;
        Category = AppConfig.category;

        // A TextView shows an empty string for a null value instead of throwing, so a missing
        // AppConfig field leaves its row blank.
        name.setText(Name);
        username.setText(Username);
        mobile.setText(Mobile);
        email.setText(Email);
        city.setText(City);
        pincode.setText(Pincode);
        balance.setText(Balance);
        joining_date.setText(Joining_date);
        sponsor.setText(Sponsor);
        address.setText(Address);
        status.setText(Status);
        group.setText(Group);
        category.setText(Category);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        // The layout's floating action button is not used here. GONE hides it and also frees the
        // space it would take.
        fab.setVisibility(View.GONE);
        // The statement button shares the ButtonClickListener type with the registration form,
        // with 16 here instead of 15.
        btn_statement.setOnClickListener(new ButtonClickListener(16,this));
    }

    @Override
    public final void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // Back goes to settingList, not ReportList. FLAG_ACTIVITY_CLEAR_TOP removes any
            // screens above an existing settingList.
            finish();
            Intent intReport = new Intent(MyProfile.this, settingList.class);
            intReport.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intReport);
        }
    }

    /**
     * Menu resource choice: menu_contain_logout when c2_2.u is at least c2_2.v, otherwise
     * menu_items.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(c2_2.u >= c2_2.v ? R.menu.menu_contain_logout : R.menu.menu_items, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.logout) {
            BaseActivity.logout(this);
        } else if (item.getItemId() == R.id.payment) {
            this.openPaymentScreen(this);
        }
        // Every item reports as handled, including ones that match neither branch.
        return true;
    }
}
