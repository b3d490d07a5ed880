/*
 * Runs the member debit form. The user picks a member through autocomplete and enters amount,
 * remark, reference number and PIN, and ButtonClickListener with code 25 handles the OK button.
 * openPage sets the dialog title and balance label from the wallet number, then requestDebit sends
 * a LedgerRequest for memberName. The reply goes to ResponseHandler2 with code 3.
 * AppConfig.showAmountLayout decides whether the amount field is shown at all.
 */
package com.mivavel.dashboard;

import androidx.core.view.GravityCompat;
import requests.LedgerRequest;

import app.billpay.ButtonClickListener;

import app.dashboard.click.ItemClickDispatcher;

import app.adapters.TransactionListAdapter;

import app.dashboard.listeners.ResponseHandler2;

import navigation.HomeNavigator;

import database.DatabaseHelper;

import crash.CrashHandler;

import config.AppConfig;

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
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public class memberdebit extends BaseActivity implements HomeNavigator {
    public AutoCompleteTextView memberSearch;
    public Button okButton;
    public EditText amountInput, remarkInput, refNoInput;
    public TextInputLayout amountLayout;
    public TransactionListAdapter suggestionAdapter;
    /**
     * memberName starts empty and is the value requestDebit sends; openPage sets dialogTitle and
     * balanceLabel together.
     */
    public String dialogTitle, requestType, memberCode, memberName = "";
    /**
     * Both builders are created in onCreate and bound to this activity.
     */
    public android.app.AlertDialog.Builder confirmDialog, errorDialog;
    public TextView nameView, firmView, refView, balanceView, amountView, memberView;
    public double balance;
    public LinearLayout detailPanel;
    public ArrayList memberList = null;
    public boolean panelVisible = false;
    // Read by ButtonClickListener 25 and DialogClickListener2 (debit form).
    public EditText pinInput;
    public String balanceLabel;

    /**
     * With no network only a check-internet alert is shown and nothing is sent.
     */
    public final void requestDebit(int selectedWallet) {
        if (BasePage.isNetworkAvailable(memberdebit.this)) {
            new LedgerRequest(this,new ResponseHandler2(3,memberdebit.this), memberName, selectedWallet).execute();
        } else {
            BasePage.showAlertDialog(memberdebit.this, R.drawable.ic_cross, getResources().getString(R.string.checkinternet));
        }
    }

    @Override
    public final void navigate() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate with the enter and stay animations for this screen's
        // opening transition.
        overridePendingTransition(R.anim.enter, R.anim.stay);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_debit);

        // The crash handler is installed only if the current default handler is not already a
        // CrashHandler.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(memberdebit.this));
        }

        E1_2 actionBar = getActionBarCompat();

        actionBar.K(new ColorDrawable(getColor(R.color.menu_bar)));
        X.o("<font color='#FFFFFF'>", getResources().getString(R.string.debitbalance), "</font>", actionBar);

        detailPanel = findViewById(R.id.ll_detail);
        // INVISIBLE keeps the detail panel's space in the layout while it is hidden.
        detailPanel.setVisibility(View.INVISIBLE);
        okButton = findViewById(R.id.btn_ok);
        memberSearch = findViewById(R.id.edt_search);
        amountInput = findViewById(R.id.edt_amount);
        remarkInput = findViewById(R.id.edt_remark);
        refNoInput = findViewById(R.id.edt_refno);
        pinInput = findViewById(R.id.edt_pin);
        amountLayout = findViewById(R.id.amount_layout);
        memberList = new ArrayList<>();
        new DatabaseHelper(memberdebit.this);
        nameView = findViewById(R.id.tv_balance);
        firmView = findViewById(R.id.tv_amount);
        refView = findViewById(R.id.tv_ref);
        balanceView = findViewById(R.id.tv_name);
        amountView = findViewById(R.id.tv_firm);
        memberView = findViewById(R.id.tv_members);

        memberSearch.requestFocus();
        confirmDialog = new android.app.AlertDialog.Builder(memberdebit.this);
        errorDialog = new android.app.AlertDialog.Builder(memberdebit.this);

        // One flag drives both the TextInputLayout and its EditText, so they are shown or removed
        // together, and GONE also frees their space.
        int visibility = AppConfig.showAmountLayout ? View.VISIBLE : View.GONE;
        amountLayout.setVisibility(visibility);
        amountInput.setVisibility(visibility);

        // Suggestions come from searchChildUsers with an empty query and replace the empty list
        // created earlier.
        memberList = searchChildUsers(memberdebit.this, "");
        suggestionAdapter = new TransactionListAdapter(memberdebit.this, memberList, 1);

        // Suggestions open after three typed characters, and a chosen member goes to
        // ItemClickDispatcher with code 13.
        memberSearch.setThreshold(3);
        memberSearch.setAdapter(suggestionAdapter);
        memberSearch.setOnItemClickListener(new ItemClickDispatcher(13, memberdebit.this));
        okButton.setOnClickListener(new ButtonClickListener(25, memberdebit.this));
    }

    @Override
    public final void onBackPressed() {
// DrawerLayout: ténylegesen nyitva van-e? Ha igen, csak becsukjuk.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return; // ne csináljunk semmi mást
        }

// Ha nincs megnyitott menü, megyünk vissza a HomePage-re.
        finish();
        // finish has already run when the HomePage intent starts, and CLEAR_TOP removes activities
        // above an existing HomePage.
        Intent intent = new Intent(this, HomePage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The same c2_2 comparison as the other screens picks the modern or plain logged-in menu.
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
            logout(memberdebit.this);
        } else if (item.getItemId() == R.id.mnu_settings) {
            openPaymentScreen(memberdebit.this);
        }
        // Every item returns true, including unmatched ones, so none reach the superclass.
        return true;
    }

    @Override
    public final void openPage(int option) {
        try {
            // Wallet 2 picks the debit-member title and any other value picks fund-transfer. The
            // title is set before the request is sent; the confirmation labels the balance with it.
            balanceLabel = dialogTitle = selectedWallet == 2 ? getResources().getString(R.string.debitmember) : getResources().getString(R.string.fundtransfer);
            // The request uses the same selectedWallet value that chose the title just above.
            requestDebit(selectedWallet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
