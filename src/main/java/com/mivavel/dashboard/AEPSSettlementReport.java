/*
 * Lists AEPS settlement records for a date range and a status. onCreate fills statusCodeMap from
 * six labels to the codes "-1" to "4", sets both date views to today, and requests today's records
 * for every status at once. loadSettlementReport builds an ASRR request from AppConfig.mobileNo,
 * AppConfig.smsPwd, the two dates and the status code, wraps it in a SOAP envelope, and posts it
 * to OtherService.asmx. CallbackHandler mode 2 receives the string reply. The date fields and
 * report list are static, so every instance of the screen shares them.
 */
package com.mivavel.dashboard;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.google.android.gms.internal.measurement.E1_2;

import reportui.StateListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

import app.network.soap.SoapRequest;

import app.network.ServiceClient;

import config.AppConfig;

import app.callbacks.CallbackHandler;
import app.dashboard.listeners.AEPSSettlementReportClickListener;

import logging.ErrorLogger;

public class AEPSSettlementReport extends BaseActivity{
    /**
     * Static, so onDestroy clears them only when they still belong to the instance being
     * destroyed.
     */
    public static TextView fromDateView, toDateView;
    public TextView totalView;
    /**
     * Static list, shared by every instance of this screen.
     */
    public static ArrayList reportItems;
    public RecyclerView reportRecycler;
    public Spinner statusSpinner;
    public Button searchButton;
    public ImageView refresh;
    public Calendar calendar;
    public static int currentYear;
    /**
     * Holds the month from one to twelve, because onCreate adds 1 to Calendar.MONTH.
     */
    public static int currentMonth;
    public static int currentDay;
    /**
     * The from-date parts start equal to today's date in onCreate.
     */
    public static int fromYear;
    public static int fromMonth;
    public static int fromDay;
    public DatePickerDialog fromDatePicker;
    public DatePickerDialog toDatePicker;
    public String selectedDate, fromDateString, toDateString;
    public String statusCode;
    public LinearLayout resultsLayout;
    /**
     * Maps each spinner label to the status code sent in the ST element.
     */
    public HashMap<String, String> statusCodeMap;

    /**
     * str is a status code such as "-1" and is trimmed before sending; the dates are sent as
     * given. The call only starts the request and returns before the reply arrives. Without a
     * network it shows the no-internet alert instead and sends nothing.
     */
    public final void loadSettlementReport(String str, String fromDateString, String toDateString) {
        try {
            if (BasePage.isNetworkAvailable(this)) {
                showProgressDialog(this);
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("<MRREQ>");
                stringBuffer.append("<REQTYPE>ASRR</REQTYPE>");
                stringBuffer.append("<MOBILENO>" + AppConfig.mobileNo + "</MOBILENO>");
                stringBuffer.append("<SMSPWD>" + AppConfig.smsPwd + "</SMSPWD>");
                stringBuffer.append("<FDT>" + fromDateString + "</FDT>");
                stringBuffer.append("<TDT>" + toDateString + "</TDT>");
                // A null status throws here. The catch below prints and logs it, with the progress
                // dialog already shown.
                stringBuffer.append("<ST>" + str.trim() + "</ST>");
                stringBuffer.append("</MRREQ>");

                // The action name passed to buildSoapEnvelope matches the request tag set below.
                String envelope = buildSoapEnvelope(stringBuffer.toString(), "AEPSSettlementReport");
                SoapRequest request = ServiceClient.post(ServiceClient.baseUrl + "OtherService.asmx");
                request.contentType = "application/soap+xml";
                // The envelope is sent as bytes in the platform default charset.
                request.body = envelope.getBytes();
                request.tag = "AEPSSettlementReport";
                request.priority = 3;
                // The reply string is handled later by CallbackHandler mode 2, which gets this
                // activity.
                request.build().getAsString(new CallbackHandler(2, this));
                // Returning here skips the no-internet alert below.
                return;
            }
            showAlertDialog(this, R.drawable.failed, getResources().getString(R.string.error_no_internet_message));
        }
        catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.logException(e);
        }
    }

    /**
     * Starts HomePage with "backpage" set to "report", with CLEAR_TOP. super.onBackPressed then
     * finishes this screen.
     */
    @Override
    public final void onBackPressed() {
        Intent intent = new Intent(this, HomePage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("backpage", "report");
        startActivity(intent);
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_aepssettlementreport);

        E1_2 actionBar = getSupportActionBar();
        ColorDrawable colorDrawable = new ColorDrawable(getColor(R.color.colorAccent));
        actionBar.K(colorDrawable);
        String strActionBarColor = "<font color='#FFFFFF'>" + this.getResources().getString(R.string.sett_report) + "</font>";
        // The title is wrapped in a white font tag and parsed by Html.fromHtml before it goes to
        // the action bar.
        actionBar.V(Html.fromHtml(strActionBarColor));
        statusCodeMap = new HashMap<>();
        this.fromDateView = findViewById(R.id.tv_fr_date);
        this.toDateView = findViewById(R.id.tv_to_date);
        statusSpinner = findViewById(R.id.sp_status);
        ((Spinner) findViewById(R.id.sp_Provider)).setVisibility(View.GONE);
        this.searchButton = findViewById(R.id.btn_Submit);
        this.reportRecycler = findViewById(R.id.rv_eslab_list_view);
        this.totalView = findViewById(R.id.tv_total);
        this.refresh = findViewById(R.id.ivRefresh);
        this.resultsLayout = findViewById(R.id.ll_show_result);
        // The refresh icon uses mode 0 of AepsReportClickListener...
        refresh.setOnClickListener(new AEPSSettlementReportClickListener(this, 0));

        // The two arrays are paired by index, for example "Pending" to "0" and "Hold" to "4". Both
        // must keep the same order and length, because the loop reads codeArray[i] for every index
        // of stringArray.
        String[] stringArray = {"All Status", "Pending", "Success", "Reversed", "Failed", "Hold"};
        String[] codeArray = {"-1", "0", "1", "2", "3", "4"};
        // The spinner shows the labels in this array order, so "All Status" is the first entry.
        ArrayList arrayList = new ArrayList(Arrays.asList(stringArray));

        for (int i = 0; i < stringArray.length; i++) {
            statusCodeMap.put(stringArray[i], codeArray[i]);
        }


        StateListAdapter statusAdapter = new StateListAdapter(this, arrayList, 0);
        statusSpinner.setAdapter(statusAdapter);
        calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH);
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from zero, so January goes from 0 to 1 here.
        currentMonth = currentMonth + 1;
        fromYear = currentYear;
        fromMonth = currentMonth;
        fromDay = currentDay;
        // The date is day, month and year joined by slashes with no zero padding, so day 5 of
        // month 3 gives "5/3/" followed by the year.
        selectedDate = currentDay + "/" + currentMonth + "/" + currentYear;
        this.fromDateView.setText(selectedDate);
        this.toDateView.setText(selectedDate);

        // The first load asks for "-1", which statusCodeMap gives for "All Status". From and to
        // are the same day.
        loadSettlementReport("-1", selectedDate, selectedDate);
        this.fromDateView.setOnClickListener(new AEPSSettlementReportClickListener(this,1));
        this.toDateView.setOnClickListener(new AEPSSettlementReportClickListener(this,2));
        this.searchButton.setOnClickListener(new AEPSSettlementReportClickListener(this,3));
    }

    /**
     * A newer instance may assign the static views in its onCreate before an older one is
     * destroyed. The context check keeps the older instance from clearing the newer one's views.
     */
    @Override
    public void onDestroy() {
        if (fromDateView != null && fromDateView.getContext() == this) {
            fromDateView = null;
        }
        if (toDateView != null && toDateView.getContext() == this) {
            toDateView = null;
        }
        super.onDestroy();
    }

}
