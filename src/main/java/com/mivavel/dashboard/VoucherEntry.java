/*
 * Runs the voucher entry screen. Member search gets autocomplete suggestions, the date display
 * starts at today, and the date label, date view and submit button go to shared click listeners.
 * openPage triggers a ledger request through requestVouchers. That method checks connectivity
 * first and hands the reply to ResponseHandler2; without a connection it only shows an alert. The
 * date parts and the date view are static, so every instance of the screen shares them, and
 * onDestroy clears the static date view only when it still belongs to this instance.
 */
package com.mivavel.dashboard;

import androidx.core.view.GravityCompat;
import requests.LedgerRequest;

import app.adapters.TransactionListAdapter;

import app.dashboard.click.ItemClickDispatcher;

import app.dashboard.listeners.ResponseHandler2;
import app.dashboard.listeners.VoucherEntryClickListener;

import navigation.HomeNavigator;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norvalia.BasePage;
import com.google.android.gms.internal.clearcut.X;
import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.gms.internal.measurement.c2_2;

import java.util.ArrayList;
import java.util.Calendar;

public class VoucherEntry extends BaseActivity implements HomeNavigator {
    public AutoCompleteTextView searchField;
    /**
     * Replaced in onCreate by the result of searchChildUsers, and that list is what the suggestion
     * adapter shows.
     */
    public ArrayList voucherList = null;
    public String memberCode = "", firmName = "", voucherNo = "", remarks = "", voucherRequestData = "";
    public int selectedDay;
    public boolean panelVisible = false;

    public EditText nameInput, amountInput, refNoInput;
    /**
     * Static, so there is one value per process, shared by every instance and cleared when the
     * activity that set it is destroyed. Each onCreate overwrites it.
     */
    public static TextView dateView;
    public TextView dateLabel, memberView, balanceView, amountView, refNoView, firmView, nameView;
    public Calendar calendar;
    public static int currentYear, currentMonth, currentDay, selectedYear, selectedMonth, selectedDay2;
    public String voucherDate, voucherRemarks;
    public DatePickerDialog datePicker;
    public LinearLayout detailPanel;
    public Button submitButton;
    public TransactionListAdapter suggestionAdapter;

    /**
     * Sends voucherRequestData with the given wallet number as a LedgerRequest, and the reply goes
     * to a ResponseHandler2 built with code 2 and this activity. With no network nothing is sent
     * and a check-internet alert with a cross icon is shown instead.
     */
    public final void requestVouchers(int selectedWallet) {
        if (BasePage.isNetworkAvailable(VoucherEntry.this)) {
            new LedgerRequest(this, new ResponseHandler2(2,VoucherEntry.this), voucherRequestData, selectedWallet).execute();
        } else {
            BasePage.showAlertDialog(VoucherEntry.this, R.drawable.ic_cross, getResources().getString(R.string.checkinternet));
        }
    }

    /**
     * Left empty, so calling HomeNavigator's navigate on this screen does nothing.
     */
    @Override
    public final void navigate() {
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher_entry);
        E1_2 actionBar = getActionBarCompat();
        actionBar.K(new ColorDrawable(getColor(R.color.menu_bar)));
        X.o("<font color='#FFFFFF'>", getResources().getString(R.string.voucher_entry), "</font>", actionBar);
        // Wallet 1 is only the starting value; openPage passes whatever selectedWallet holds when
        // it runs.
        selectedWallet = 1;
        searchField = findViewById(R.id.edt_search);
        nameInput = findViewById(R.id.edt_name);
        amountInput = findViewById(R.id.edt_voucher_amount);
        refNoInput = findViewById(R.id.edt_voucher_refno);
        dateView = findViewById(R.id.tv_date);
        submitButton = findViewById(R.id.btn_submit);
        dateLabel = findViewById(R.id.tv_date_label);
        memberView = findViewById(R.id.tv_members);
        detailPanel = findViewById(R.id.ll_detail);
        // The detail panel starts hidden and, being GONE, takes no layout space until something
        // makes it visible.
        detailPanel.setVisibility(View.GONE);
        balanceView = findViewById(R.id.tv_balance);
        nameView = findViewById(R.id.tv_name);
        amountView = findViewById(R.id.tv_amount);
        refNoView = findViewById(R.id.tv_ref);
        firmView = findViewById(R.id.tv_firm);
        searchField.requestFocus();

        voucherList = new ArrayList<>();

        calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added: January is read as 0 and stored as 1.
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        selectedYear = currentYear;
        selectedMonth = currentMonth;
        selectedDay2 = currentDay;
        // Shown as day/month/year without zero padding, so a single-digit day or month appears as
        // one digit.
        dateView.setText(selectedDay2 + "/" + selectedMonth + "/" + selectedYear);
        // Replaces the empty list created just above with the result of searchChildUsers called
        // with an empty query.
        voucherList = searchChildUsers(VoucherEntry.this, "");

        suggestionAdapter = new TransactionListAdapter(VoucherEntry.this, voucherList, 1);

        // Suggestions open only after three characters have been typed.
        searchField.setThreshold(3);
        searchField.setAdapter(suggestionAdapter);

        // The date label, date view and submit button share VoucherEntryClickListener, each
        // constructed with its own code (0, 1 and 2).
        dateLabel.setOnClickListener(new VoucherEntryClickListener(VoucherEntry.this, 0));
        searchField.setOnItemClickListener(new ItemClickDispatcher(11, VoucherEntry.this));
        dateView.setOnClickListener(new VoucherEntryClickListener(VoucherEntry.this, 1));
        submitButton.setOnClickListener(new VoucherEntryClickListener(VoucherEntry.this, 2));

    }

    /**
     * The static dateView is cleared only if it equals this activity's own tv_date. If a newer
     * instance has already replaced it in its onCreate, that instance keeps its view.
     */
    @Override
    public void onDestroy() {
        if (dateView != null && dateView == findViewById(R.id.tv_date)) {
            dateView = null;
        }
        super.onDestroy();
    }


    @Override
    public final void onBackPressed() {
// DrawerLayout: ténylegesen nyitva van-e? Ha igen, csak becsukjuk.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return; // ne csináljunk semmi mást
        }

// Ha nincs megnyitott menü, megyünk vissza a HomePage-re.
        Intent intent = new Intent(this, HomePage.class);
        // With CLEAR_TOP, if HomePage is already in the task the activities above it are removed
        // rather than stacked under a new copy; finish then closes this screen as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The modern menu is used when c2_2.u is at least c2_2.v. settingList writes both from
        // AppConfig's version strings, so the choice can change after that screen has run.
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
            logout(VoucherEntry.this);
        } else if (item.getItemId() == R.id.mnu_settings) {
            openPaymentScreen(VoucherEntry.this);
        }
        // True is returned for every item, matched or not, so no selection reaches the superclass.
        return true;
    }

    @Override
    public final void openPage(int option) {
        // The option argument is ignored, and every call requests vouchers for the current wallet.
        // An exception is printed rather than passed to the caller.
        try {
            requestVouchers(selectedWallet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
