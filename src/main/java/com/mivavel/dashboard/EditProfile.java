/*
 * Shows the user's profile from AppConfig values: name, id, mobile, email, address, city, pin code
 * and group in text views, and the registered mobile in an editable field. A bank spinner is
 * disabled and preselected to the entry matching AppConfig.selectedBankId. Submitting goes to
 * ButtonClickListener 12. Back, when no drawer is open, finishes and starts MyProfile.
 */
package com.mivavel.dashboard;

import androidx.core.view.GravityCompat;
import app.billpay.ButtonClickListener;
import app.billpay.ItemAdapter;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import models.BankTypeItem;

import com.google.android.gms.internal.clearcut.X;
import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.gms.internal.measurement.c2_2;

import database.DatabaseHelper;

import java.util.ArrayList;

import config.AppConfig;

import logging.ErrorLogger;

public class EditProfile extends BaseActivity {

    public TextView nameView, idView, mobileView, emailView, cityView, addressView, pincodeView, groupView;
    public EditText mobileInput;
    public String nameValue, idValue, mobileValue, emailValue, addressValue, cityValue, pincodeValue, groupValue;
    public String registeredMobileValue;
    public ItemAdapter bankAdapter;
    public Spinner bankSpinner;
    public ArrayList bankTypes;
    // Profile form state read and set by ButtonClickListener 12.
    public EditText firmNameInput, firstNameInput, lastNameInput, districtInput, panInput, aadhaarInput;
    public String firmName, firstName, lastName, pinCode, address, email, district, pan, aadhaar;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        E1_2 mActionBar = C();
        mActionBar.K(new ColorDrawable(this.getColor(R.color.theme_red)));
        X.o("<font color='#FFFFFF'>", getResources().getString(R.string.edit_profile), "</font>", mActionBar);

        nameView = (TextView) findViewById(R.id.name);
        idView = (TextView) findViewById(R.id.identification);
        mobileView = (TextView) findViewById(R.id.mobile_no);
        emailView = (TextView) findViewById(R.id.email_id);
        // cityView, pincodeView and groupView are bound to first_op6_edittext, five_edittext and
        // seven_edittext, so their view ids do not follow the field names.
        cityView = (TextView) findViewById(R.id.first_op6_edittext);
        addressView = (TextView) findViewById(R.id.address_line);
        pincodeView = (TextView) findViewById(R.id.five_edittext);
        groupView = (TextView) findViewById(R.id.seven_edittext);
        // Holds the registered mobile number, not mobileValue.
        mobileInput = (EditText) findViewById(R.id.op6_truck_edittext);
         bankSpinner=(Spinner) findViewById(R.id.bank_spiiner);
        firmNameInput = (EditText) findViewById(R.id.edt_firm_name);
        firstNameInput = (EditText) findViewById(R.id.edt_first_name);
        lastNameInput = (EditText) findViewById(R.id.edt_last_name);
        districtInput = (EditText) findViewById(R.id.edt_district);
        panInput = (EditText) findViewById(R.id.edt_pan);
        aadhaarInput = (EditText) findViewById(R.id.edt_aadhaar);
        Button submitButton = (Button) findViewById(R.id.first_submit_button);

        // Values are read from AppConfig once, during onCreate.
        nameValue = AppConfig.userName;
        idValue = AppConfig.userId;
        mobileValue = AppConfig.mobileNumber;
        emailValue = AppConfig.emailAddress;
        addressValue = AppConfig.addressLine;
        cityValue = AppConfig.cityName;
        pincodeValue = AppConfig.pinCode;
        groupValue = AppConfig.groupName;
        registeredMobileValue = AppConfig.registeredMobile;


        // The spinner only shows the current bank and cannot be changed here.
        bankSpinner.setEnabled(false);

        nameView.setText(nameValue);
        idView.setText(idValue);
        mobileView.setText(mobileValue);
        emailView.setText(emailValue);
        addressView.setText(addressValue);
        cityView.setText(cityValue);
        pincodeView.setText(pincodeValue);
        groupView.setText(groupValue);

        mobileInput.setText(registeredMobileValue);

        int indexVal=0;
        boolean isMatched=false;
        bankTypes= new ArrayList();
        String tableName = DatabaseHelper.tableName;
        // loadStates supplies the items. Each one is cast to BankTypeItem below, so any other
        // element type throws ClassCastException in the loop.
        bankTypes=loadStates(this);

        try {

            // If the adapter setup throws, the error is logged and the selection loop below still
            // runs.
            bankAdapter = new ItemAdapter(this, bankTypes, 1);
            bankAdapter.notifyDataSetChanged();
            bankSpinner.setAdapter(bankAdapter);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.logException(e);
        }

        // Picks the first item whose id equals AppConfig.selectedBankId using ==. Example: ids [3,
        // 7, 9] with selectedBankId 7 give index 1. With no match, indexVal stays 0 and the first
        // item is selected.
        for(int i=0;i<bankTypes.size();i++)
        {
            BankTypeItem bankType=(BankTypeItem) bankTypes.get(i);

            if(bankType.id== AppConfig.selectedBankId)
            {
                indexVal=i;
                isMatched=true;
            }

            if(isMatched) {
                break;
            }

        }

        bankSpinner.setSelection(indexVal);


        submitButton.setOnClickListener(new ButtonClickListener(12,this));
    }

    @Override
    public final void onBackPressed() {
        // An open drawer is closed first. Otherwise the screen finishes and MyProfile is started
        // with FLAG_ACTIVITY_CLEAR_TOP.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            finish();
            Intent nextScreen = new Intent(EditProfile.this, MyProfile.class);
            nextScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(nextScreen);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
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
            logout(EditProfile.this);
        }
        else if (item.getItemId() == R.id.pending_pay) {
            openPaymentScreen(EditProfile.this);
        }
        return true;
    }
}
