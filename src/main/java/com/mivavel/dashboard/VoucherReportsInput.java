/*
 * Lets the user pick a member and a from/to date range, then requests the voucher report from the
 * SOAP service. fetchVoucherReport copies the range and member code into AppData's static fields
 * and names the report fields. It then builds an MRREQ XML body, wraps it in a SOAP envelope and
 * queues a Volley request; the response and error handlers both receive the same AppData object.
 * Both date views are static and start at today's date, and onDestroy clears them only when they
 * belong to this instance. The back button returns to the screen named by the activity_name extra.
 */
package com.mivavel.dashboard;

import androidx.core.view.GravityCompat;
import data.AppData;

import app.network.retry.RetryPolicy;

import app.dashboard.click.ItemClickDispatcher;

import actions.ActionCallback;

import app.adapters.TransactionListAdapter;

import app.recharge.SoapRequest;
import app.recharge.RequestCallbacks;

import app.api.ResponseHandler;

import app.network.volley.VolleyRequest;

import app.network.ServiceClient;

import config.AppConfig;

import logging.ErrorLogger;

import crash.CrashHandler;

import logging.ApiLogger;

import navigation.HomeNavigator;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.google.android.gms.internal.clearcut.X;
import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.gms.internal.measurement.c2_2;

import app.dashboard.listeners.VoucherReportsClickListener;

import java.util.ArrayList;
import java.util.Calendar;

public class VoucherReportsInput extends BaseActivity implements HomeNavigator {
    /**
     * Static, so all instances share one pair of views; each onCreate rebinds them to its own
     * layout.
     */
    public static TextView fromDateView, toDateView;
    public DatePickerDialog toDatePicker, fromDatePicker;
    public Calendar calendar;
    public static int currentYear, currentMonth, currentDay, selectedYear, selectedMonth, selectedDay;
    /**
     * fromDate and toDate are what the request sends, while dateRange only holds today's date text
     * for the first display.
     */
    public String fromDate, toDate, dateRange;
    public Button searchButton;
    public String activityName = null;
    public AutoCompleteTextView memberSearch;
    public ArrayList memberList = null;
    public String memberCode = "";
    public TransactionListAdapter suggestionAdapter;

    /**
     * Without a connection only a check-internet alert is shown and nothing is sent.
     */
    public final void fetchVoucherReport(VoucherReportsInput context, int selectedWallet) {
        if (BasePage.isNetworkAvailable(context)) {
            String from = fromDate;
            String to = toDate;
            // The ActionCallback with code 25 is attached to reportData, which both the response
            // handler and the error callbacks receive.
            ActionCallback callback = new ActionCallback(25, this, context, false);
            String member = memberCode;
            AppData reportData = new AppData(6);
            reportData.activity = context;
            // These static fields are written first because the XML below reads the dates and
            // member code back from AppData, not from the local copies.
            AppData.fromDate = from;
            AppData.toDate = to;
            AppData.memberCode = member;
            // Element names for the voucher number, member code, firm name, date, reference
            // number, amount and remarks, kept as static values on AppData with the request.
            AppData.voucherNoTag = "VOUCHERNO";
            AppData.memberCodeTag = "MEMBERCODE";
            AppData.firmNameTag = "FIRMNAME";
            AppData.voucherDateTag = "VOUCHERDATE";
            AppData.refNoTag = "REFNO";
            AppData.amountTag = "AMOUNT";
            AppData.remarksTag = "REMARKS";
            reportData.callback = callback;
            AppData.methodName = "GetVoucherReport";
            reportData.basePage = new BasePage();
            // A new list replaces the previous results before each request; VoucherReports reads
            // this same static field.
            AppData.reportList = new ArrayList<>();
            // onPause dismisses this progress dialog when the screen leaves the foreground.
            BasePage.showProgressDialog(context);
            String requestFrom = AppData.fromDate;
            String requestTo = AppData.toDate;
            String requestMember = AppData.memberCode;
            // Voucher report request body, wrapped in a SOAP envelope below
            StringBuilder builder = new StringBuilder("<MRREQ><REQTYPE>VREP</REQTYPE><MOBILENO>");
            // The body is built in a fixed order: mobile number, trimmed SMS password, member
            // code, from date, to date and wallet number, each closed by its own tag.
            ApiLogger.appendPair(AppConfig.mobileNo, "</MOBILENO><SMSPWD>", builder);
            builder.append(AppConfig.smsPassword.trim());
            builder.append("</SMSPWD><MEMBERCODE>");
            builder.append(requestMember);
            builder.append("</MEMBERCODE><FDT>");
            ApiLogger.appendTwoPairs(requestFrom, "</FDT><TDT>", requestTo, "</TDT><WT>", builder);
            String requestXml = X.j(builder, selectedWallet, "</WT></MRREQ>");
            // The same envelope, built with method name GetVoucherReport, is stored in two static
            // fields of AppData.
            AppData.METHOD_NAME_5 = AppData.soapRequest = BasePage.buildSoapEnvelope(requestXml, AppData.methodName);
            try {
                // The endpoint is service.asmx under ServiceClient.baseUrl, and the request is
                // queued on AppController's queue with the tag Voucher_Req.
                String url = ServiceClient.baseUrl + "service.asmx";
                ResponseHandler responseHandler = new ResponseHandler(24, reportData);
                RequestCallbacks errorCallbacks = new RequestCallbacks(22, reportData);
                VolleyRequest request = new SoapRequest(1, url, responseHandler, errorCallbacks, 18);
                request.retryPolicy = new RetryPolicy(0);
                AppController.getInstance().addToRequestQueue(request, "Voucher_Req");
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.logError(e);
            }
        } else {
            BasePage.showAlertDialog(context, R.drawable.ic_cross, getResources().getString(R.string.checkinternet));
        }
    }

    @Override
    public final void navigate() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher_report_search);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(VoucherReportsInput.this));
        }

        E1_2 actionBar = getActionBarCompat();
        actionBar.K(new ColorDrawable(getResources().getColor(R.color.menu_bar)));
        X.o("<font color='#FFFFFF'>", getResources().getString(R.string.vouchereport), "</font>", actionBar);

        // Wallet 1 is the starting value sent in WT until selectedWallet is changed.
        selectedWallet = 1;

        memberList = new ArrayList<>();

        Intent i = getIntent();
        activityName = i.getStringExtra("activity_name");

        fromDateView = findViewById(R.id.tv_from);
        toDateView = findViewById(R.id.tv_to);
        searchButton = findViewById(R.id.btn_SearchPayin);

        // Get current date from calendar
        calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to get the month number shown to the user.
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        selectedYear = currentYear;
        selectedMonth = currentMonth;
        selectedDay = currentDay;
        // Both ends of the range start at today's date, in day/month/year form without zero
        // padding.
        dateRange = currentDay + "/" + currentMonth + "/" + currentYear;
        fromDateView.setText(dateRange);
        toDateView.setText(dateRange);

        memberSearch = findViewById(R.id.edt_search);
        // Suggestions come from searchChildUsers with an empty query and replace the empty list
        // made earlier in onCreate.
        memberList = searchChildUsers(VoucherReportsInput.this, "");
        suggestionAdapter = new TransactionListAdapter(VoucherReportsInput.this, memberList, 1);

        // Member suggestions appear after three typed characters; a chosen item goes to
        // ItemClickDispatcher with code 12.
        memberSearch.setThreshold(3);
        memberSearch.setAdapter(suggestionAdapter);
        memberSearch.setOnItemClickListener(new ItemClickDispatcher(12, VoucherReportsInput.this));
        // The from view, to view and search button share VoucherReportsClickListener, constructed
        // with codes 0, 1 and 2.
        fromDateView.setOnClickListener(new VoucherReportsClickListener(VoucherReportsInput.this, 0));
        toDateView.setOnClickListener(new VoucherReportsClickListener(VoucherReportsInput.this, 1));
        searchButton.setOnClickListener(new VoucherReportsClickListener(VoucherReportsInput.this, 2));
    }

    @Override
    public final void onBackPressed() {
// DrawerLayout: ténylegesen nyitva van-e? Ha igen, csak becsukjuk.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return; // ne csináljunk semmi mást
        }

        Intent intent;
        // Only Homepage and VoucherEntry are handled. For any other value the method returns
        // without finishing, so back leaves this screen open.
        if (activityName.equals("Homepage")) {
            // In both handled cases finish runs first, and the chosen screen is then started with
            // CLEAR_TOP.
            finish();
            intent = new Intent(this, HomePage.class);
        } else if (activityName.equals("VoucherEntry")) {
            finish();
            intent = new Intent(this, VoucherEntry.class);
        } else {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        boolean isModern = c2_2.u >= c2_2.v;
        int menuRes = isModern
                ? R.menu.home_page_logged_in_modern
                : R.menu.home_page_logged_in;

        getMenuInflater().inflate(menuRes, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.mnu_logout) {
            logout(VoucherReportsInput.this);
        } else if (item.getItemId() == R.id.mnu_settings) openPaymentScreen(VoucherReportsInput.this);
        return true;
    }

    @Override
    public final void openPage(int option) {
        try {
            // The option argument is ignored; each call fetches the report for the current wallet
            // and prints any exception.
            fetchVoucherReport(VoucherReportsInput.this, selectedWallet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Dismissing here keeps the progress dialog from staying on screen while the activity is
        // in the background.
        BasePage.dismissProgressDialog();
    }

    @Override
    public void onDestroy() {
        // The static views are cleared only while they still belong to this screen.
        if (fromDateView != null && fromDateView.getContext() == this) fromDateView = toDateView = null;
        super.onDestroy();
    }
}
