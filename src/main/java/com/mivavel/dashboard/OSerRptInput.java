/*
 * Collects the inputs for a service report: a transaction type, an operator service and a from/to
 * date range. onCreate pairs each transaction type label with its code in map, fills one spinner
 * with those labels and fills the other with the serviceName of each OperatorInfo from
 * loadOperatorList. Both dates start as today. Clicks on the two date views and on submit all go
 * to OSerRptInputClickListener, told apart by the codes 0, 1 and 2, and it works on this
 * activity's public fields. Back either closes an open drawer or returns to ReportList.
 */
package com.mivavel.dashboard;

import androidx.core.view.GravityCompat;
import crash.CrashHandler;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import models.OperatorInfo;

import com.norvalia.BasePage;
import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.gms.internal.measurement.c2_2;

import reportui.StateListAdapter;

import app.dashboard.listeners.OSerRptInputClickListener;

import logging.ErrorLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

public class OSerRptInput extends BaseActivity {

    public Spinner sp, sp2;
    public Button btn;
    /**
     * Replaced in onCreate by the result of loadOperatorList. Entry i is the operator shown at
     * position i of sp2.
     */
    public ArrayList<OperatorInfo> lst = null;
    /**
     * Maps a transaction type label to its code by position, so the label at index 2 of
     * transaction_type maps to the entry at index 2 of transaction_typeCode.
     */
    public HashMap<String, String> map;

    /**
     * The date views and values are static, so every instance shares them; the views are cleared
     * when the screen that set them is destroyed. The most recently created screen overwrites them.
     */
    public static TextView tvFrom;
    public static TextView tvTo;
    /**
     * fYear, fMonth and fDay are set to today in onCreate, with a 1-based month, so January is 1.
     */
    public static int fYear;
    public static int fMonth;
    public static int fDay;
    public DatePickerDialog fromDatePickerDialog;
    public DatePickerDialog toDatePickerDialog;
    public static int year;
    public static int month;
    public static int day;
    public Calendar c;
    public String todaysDate;
    public String oCode, oName, mCode, mType;
    // Report inputs set by OSerRptInputClickListener.
    public String typeCode, fromDate, toDate;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ofline_servicereport);

        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }

        E1_2 actionBar = getTitleBar();
        actionBar.K(new ColorDrawable(getColor(R.color.header_color)));
        actionBar.V(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.title_activity_report) + "</font>"));

        btn = (Button) findViewById(R.id.btnSubmitRD);
        lst = new ArrayList<OperatorInfo>();
        map = new HashMap<>();
        tvFrom = (TextView) findViewById(R.id.txtFromDate);
        tvTo = (TextView) findViewById(R.id.txtToDate);

        sp =  findViewById(R.id.spTransType);
        sp2 =  findViewById(R.id.spMobile);
        String[] lstSerType, lstSerTypeCode;
        Resources res = getResources();
        lstSerType = res.getStringArray(R.array.transaction_type);
        lstSerTypeCode = res.getStringArray(R.array.transaction_typeCode);

        ArrayList<String> lstDropDown = new ArrayList<String>(Arrays.asList(lstSerType));
        // The loop runs to lstSerType.length, so transaction_typeCode needs at least as many
        // entries or an ArrayIndexOutOfBoundsException is thrown. A repeated label keeps the code
        // from its last index.
        for (int i = 0; i < lstSerType.length; i++) {
            map.put(lstSerType[i], lstSerTypeCode[i]);
        }

        StateListAdapter adb = new StateListAdapter(this, lstDropDown, 0);
        sp.setAdapter(adb);

        // Spinner Drop down elements
        ArrayList<String> lstDropDown2;
        try {
            // If this throws IndexOutOfBounds or NullPointer (for example a null list failing at
            // lst.size()), the error is printed and logged and a server-error alert is shown. In
            // that case sp2 gets no adapter.
            lst = loadOperatorList(this);
            String[] lstTv = new String[lst.size()];

            for (int i = 0; i < lst.size(); i++) {
                OperatorInfo opInfo = lst.get(i);
                lstTv[i] = opInfo.serviceName;
            }
            lstDropDown2 = new ArrayList<>(Arrays.asList(lstTv));
            StateListAdapter adb2 = new StateListAdapter(this, lstDropDown2, 0);
            sp2.setAdapter(adb2);
        }
        catch (IndexOutOfBoundsException | NullPointerException e)
        {
            e.printStackTrace();
            ErrorLogger.log(e);
            BasePage.showAlertDialog(this, R.drawable.error, getResources().getString(R.string.title_server_error));
        }

        c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added. todaysDate has no zero padding: day 5 and
        // month 3 give "5/3/" followed by the year.
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);

        fYear = year;
        fMonth = month;
        fDay = day;

        todaysDate = day + "/" + month + "/" + year;
        tvFrom.setText(todaysDate);
        tvTo.setText(todaysDate);

        // The code tells the shared listener which view fired: 0 is attached to the from date, 1
        // to the to date and 2 to submit.
        tvFrom.setOnClickListener(new OSerRptInputClickListener(this, 0));
        tvTo.setOnClickListener(new OSerRptInputClickListener(this, 1));
        btn.setOnClickListener(new OSerRptInputClickListener(this, 2));
    }

    @Override
    public final void onBackPressed()
    {
        // Back leaves the screen only when there is no drawerLayout or its drawer is closed.
        // Otherwise it closes the drawer and stays.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // finish runs before ReportList is started. If a ReportList is already in the task,
            // CLEAR_TOP closes the activities above it.
            finish();
            Intent back = new Intent(OSerRptInput.this, ReportList.class);
            back.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(back);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {
            MenuInflater mInflater = getMenuInflater();
                // Same menu choice as the other report screens: menu_home when c2_2.u is at least
                // c2_2.v, otherwise menu_home_xl.
                if (c2_2.u >= c2_2.v)
                mInflater.inflate(R.menu.menu_home, menu);
            else
                mInflater.inflate(R.menu.menu_home_xl, menu);
        }
        catch(NumberFormatException e)
        {
            ErrorLogger.log(e);
        }

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_refresh) {
            // On this screen refresh calls the inherited logout with this activity rather than
            // reloading anything.
            logout(OSerRptInput.this);
        }
        else if(item.getItemId() == R.id.menu_payment)
            openPaymentScreen(this);

        return true;
    }

    @Override
    public void onDestroy() {
        // The static views are cleared only while they still belong to this screen.
        if (tvFrom != null && tvFrom.getContext() == this) tvFrom = tvTo = null;
        super.onDestroy();
    }
}
