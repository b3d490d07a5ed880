/*
 * A form for an offline service request within the service type given by the "ServiceId" intent
 * extra. onCreate binds the input fields and shows the reference-id pair only when
 * AppConfig.referenceIdEnabled is set. It reads the matching operators from the OperatorList table
 * into serviceList, which backs the service spinner through an ItemListAdapter. Spinner selection
 * goes to SpinnerSelectionListener code 5 and submit to ButtonClickListener code 17, and both work
 * on this activity's public fields. Back closes an open drawer or returns to
 * OfflineServicesOption.
 */
package com.mivavel.dashboard;

import androidx.core.view.GravityCompat;
import app.billpay.ButtonClickListener;
import app.billpay.SpinnerSelectionListener;

import app.adapters.ItemListAdapter;

import android.content.Intent;
import android.database.Cursor;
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

import models.OperatorInfo;

import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.gms.internal.measurement.c2_2;
import com.google.android.material.textfield.TextInputLayout;

import database.DatabaseHelper;

import java.util.ArrayList;

import config.AppConfig;

public class OServicesInput extends BaseActivity {

    public Spinner spMSelection;
    public EditText edMobile;
    public EditText edAmount, edRemark, edCustomerName, edEmailId, edAddress, edReferencData;
    public String selServicId;
    public Button btnSubmit;
    public TextInputLayout edReferenEditText;
    public ItemListAdapter sType;
    public ArrayList<OperatorInfo> serviceList;
    public int selPos;
    // Form state read and set by ButtonClickListener 17 and DialogClickListener2 15.
    public EditText billDetailInput, dateInput, pinInput;
    public int amount;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ofline_services_input);

        E1_2 actionBar = getTitleBar();
        actionBar.K(new ColorDrawable(getColor(R.color.header_color)));
        actionBar.V(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.title_mode_settings) + "</font>"));

        // This is null when the extra is absent. String.valueOf then passes the text "null" as the
        // query argument, which matches only a row whose ServiceType is literally that text.
        selServicId = getIntent().getStringExtra("ServiceId");

        spMSelection = (Spinner) findViewById(R.id.spService);
        edMobile = (EditText) findViewById(R.id.edMobile);
        edAmount = (EditText) findViewById(R.id.edamount);
        edRemark = (EditText) findViewById(R.id.edRemark);
        edCustomerName = (EditText) findViewById(R.id.edCustomerName);
        edEmailId = (EditText) findViewById(R.id.edEmailId);
        edAddress = (EditText) findViewById(R.id.edAddress);
        edReferencData = (EditText) findViewById(R.id.edReferencData);
        edReferenEditText = (TextInputLayout) findViewById(R.id.reference_id);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        // The PIN is typed into the remark field and the bill detail into the address field (the
        // success dialog clears them under these names).
        pinInput = edRemark;
        billDetailInput = dateInput = edAddress;

        serviceList = new ArrayList<OperatorInfo>();
        // GONE also frees the layout space the two hidden views would take, which INVISIBLE would
        // not.
        if (AppConfig.referenceIdEnabled) {
            edReferenEditText.setVisibility(View.VISIBLE);
            edReferencData.setVisibility(View.VISIBLE);
        } else {
            edReferenEditText.setVisibility(View.GONE);
            edReferencData.setVisibility(View.GONE);
        }

        DatabaseHelper db = dbHelper;
        String tableName = DatabaseHelper.tableName;
        // The readable database is stored in db.database before the query runs. Only rows of the
        // given service type with ServiceMode '0' are returned.
        Cursor cursor = (db.database = db.getReadableDatabase())
                .rawQuery("select * from OperatorList where ServiceType = ? and ServiceMode = '0'",
                        new String[]{String.valueOf(selServicId)});
        ArrayList<OperatorInfo> list = new ArrayList<>();
        int i = 0;
        // When rows exist, a "Select Service" placeholder sits at position 0 followed by one entry
        // per row, so spinner position p holds row p-1; for example, 3 rows give 4 entries. With
        // no rows or a null cursor, the only entry is "No Service Available" with an empty id and
        // SMS code.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                // Placeholder entry shown before the first service
                if (i == 0) {
                    OperatorInfo header = new OperatorInfo();
                    header.serviceId = "";
                    header.serviceName = "Select Service";
                    header.smsCode = "";
                    list.add(header);
                }
                // The query result must contain the columns ServiceID, ServiceName and SMSCode.
                // getColumnIndex returns -1 for a name it cannot find.
                String serviceId = cursor.getString(cursor.getColumnIndex("ServiceID"));
                String serviceName = cursor.getString(cursor.getColumnIndex("ServiceName"));
                String smsCode = cursor.getString(cursor.getColumnIndex("SMSCode"));
                OperatorInfo info = new OperatorInfo();
                info.serviceId = serviceId;
                info.serviceName = serviceName;
                info.smsCode = smsCode;
                list.add(info);
                i++;
            } while (cursor.moveToNext());
        } else {
            OperatorInfo empty = new OperatorInfo();
            empty.serviceId = "";
            empty.serviceName = "No Service Available";
            empty.smsCode = "";
            list.add(empty);
        }
        // The cursor is closed only after every row has been copied into an OperatorInfo, so the
        // spinner data no longer depends on it.
        if (cursor != null) {
            cursor.close();
        }
        serviceList = list;

        // The context, list and layout passed to the constructor are also assigned to the
        // adapter's public fields just below.
        sType = new ItemListAdapter(this, R.layout.spinner_item, serviceList);
        sType.context = this;
        sType.items = serviceList;
        sType.layoutResId = R.layout.spinner_item;

        spMSelection.setAdapter(sType);
        spMSelection.setOnItemSelectedListener(new SpinnerSelectionListener(5, this));

        btnSubmit.setOnClickListener(new ButtonClickListener(17, this));
    }

    @Override
    public final void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // Here the target screen is started before finish. CLEAR_TOP closes any activities
            // above an existing OfflineServicesOption in the task.
            Intent back = new Intent(this, OfflineServicesOption.class);
            back.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(back);
            finish();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater mInflater = getMenuInflater();
            // menu_home is used when c2_2.u is at least c2_2.v, and menu_home_xl otherwise.
            if (c2_2.u >= c2_2.v)
            mInflater.inflate(R.menu.menu_home, menu);
        else
            mInflater.inflate(R.menu.menu_home_xl, menu);

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_refresh) {
            // Refresh logs out through the inherited logout, and payment opens the payment screen.
            // Any other item is ignored but still reported as handled.
            logout(this);
        }
        else if(item.getItemId() == R.id.menu_payment) {
            openPaymentScreen(this);
        }
        return true;
    }
}
