/*
 * Runs the top-up transfer screen. onCreate binds the form and fills a member autocomplete. When
 * the launching intent names a member, it also preselects that member and starts a ledger lookup
 * for a wallet. The wallet choice travels through the static BaseActivity.selectedWallet, which
 * onCreate sets to 1 before any path reads it. openPage turns that value into a wallet label and
 * passes it to submitTransfer, which sends memberCode and the wallet index in a LedgerRequest
 * whose reply goes to CallbackHandler 29. Submitting the form is left to ButtonClickListener 23,
 * which is attached last.
 */
package com.mivavel.dashboard;

import androidx.core.view.GravityCompat;
import requests.LedgerRequest;

import app.adapters.TransactionListAdapter;
import app.billpay.ButtonClickListener;
import app.callbacks.CallbackHandler;
import app.dashboard.click.ItemClickDispatcher;

import crash.CrashHandler;
import navigation.HomeNavigator;
import database.DatabaseHelper;
import config.AppConfig;
import logging.ErrorLogger;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.gms.internal.measurement.c2_2;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class TopupTransfer extends BaseActivity implements HomeNavigator {

    public AutoCompleteTextView memberSearch;
    public TransactionListAdapter memberAdapter;
    public ArrayList memberList = null;
    public AlertDialog.Builder confirmDialogBuilder;
    public AlertDialog.Builder errorDialogBuilder;
    public boolean autoSelectWallet = false;
    public double walletBalance;
    public LinearLayout loaderLayout;
    /**
     * memberCode starts as an empty string, but onCreate overwrites it with the intent extra,
     * which is null when the screen was opened without one; remark keeps its empty default.
     */
    public String  memberCode = "", memberName, memberMobile, walletName2, remark = "";
    public Button submitButton;
    public EditText amountField, confirmField;
    public TextInputLayout inputLayout;
    public TextView walletText, amountText, memberNameText, mobileText, statusText, limitText;
    public CheckBox confirmCheckBox;
    // Transfer form state read and set by ButtonClickListener 23 and DialogClickListener2 21.
    public EditText pinInput;
    public CheckBox creditCheckBox;
    public TextView balanceView;
    public LinearLayout memberDetailsLayout;
    public String creditFlag, balanceLabel;
    public boolean memberVerified;


    /**
     * The order matters here. Views must be bound before the intent check, because
     * openPage can run during onCreate and reads memberCode.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_topup);

        // Uncaught Exception Handling
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }

        // Setting Action Bar Color and Title
        E1_2 actionBar = getSupportActionBar();
        actionBar.K(new ColorDrawable(getColor(R.color.color_orange)));
        actionBar.V(Html.fromHtml("<font color='#FFFFFF'>" + getResources().getString(R.string.txt_topup_transfer) + "</font>"));

        // Initializing Database Helper
        new DatabaseHelper(this);

        // Default wallet selection
        BaseActivity.selectedWallet = 1;

        // Initializing Views
        loaderLayout = (LinearLayout) findViewById(R.id.lytloader);
        loaderLayout.setVisibility(View.INVISIBLE);

        memberSearch = (AutoCompleteTextView) findViewById(R.id.tvMemberSearch);
        memberSearch.requestFocus();
        memberList = new ArrayList();
        HashMap<String, String> userDetailsHashMap = new HashMap<>();
        amountField = (EditText) findViewById(R.id.etAmount);
        submitButton = (Button) findViewById(R.id.btnsubmit);
        confirmField = (EditText) findViewById(R.id.etConfirmamount);
        inputLayout = (TextInputLayout) findViewById(R.id.ilconfirm);
        confirmDialogBuilder = new AlertDialog.Builder(this);
        errorDialogBuilder = new AlertDialog.Builder(this);
        walletText = (TextView) findViewById(R.id.tvwallet);
        amountText = (TextView) findViewById(R.id.tvamount);
        memberNameText = (TextView) findViewById(R.id.tvmemname);
        mobileText = (TextView) findViewById(R.id.tvmobile);
        statusText = (TextView) findViewById(R.id.tvstatus);
        limitText = (TextView) findViewById(R.id.tvlimit);
        confirmCheckBox = (CheckBox) findViewById(R.id.cbConfirm);
        // pinInput, creditCheckBox and balanceView are set to the same view objects as
        // confirmField, confirmCheckBox and amountText, so code using either name reads and
        // changes the one view.
        pinInput = confirmField;
        creditCheckBox = confirmCheckBox;
        balanceView = amountText;
        memberDetailsLayout = (LinearLayout) findViewById(R.id.lytmemberdetails);

        //Hiding Confirm Amount TextField if Required
        if (AppConfig.showConfirmation) {
            inputLayout.setVisibility(View.VISIBLE);
            confirmField.setVisibility(View.VISIBLE);
        } else {
            inputLayout.setVisibility(View.GONE);
            confirmField.setVisibility(View.GONE);
        }

        // Member Data Loading
        memberList = searchChildUsers(this, "");
        memberAdapter = new TransactionListAdapter(this, memberList, 1);

        // Setting Up Member Suggestions
        memberSearch.setThreshold(3);
        memberSearch.setAdapter(memberAdapter);

        // Retrieving Member Details from Intent
        Intent i = getIntent();
        memberCode = i.getStringExtra("membercode");
        memberMobile = i.getStringExtra("membermob");
        memberName = i.getStringExtra("membername");
        // Picks from the suggestion list go to ItemClickDispatcher 9 with this activity; the
        // branch below covers only a member passed in by the caller.
        memberSearch.setOnItemClickListener(new ItemClickDispatcher(9, this));

        // Handling Member Selection and Wallet Choice
        if (memberCode != null) {
            // Any exception in this block is caught, and a fresh CrashHandler is installed instead
            // of rethrowing, so onCreate still goes on to attach the submit listener.
            try {
                memberSearch.setText(memberName);
                if (AppConfig.userType == 2) {
                    // Showing Wallet Selection Dialog for Users
                    CharSequence[] walletOptions = {"Regular Wallet", "DMR Wallet"};
                    BaseActivity.showWalletSelection(this,walletOptions);
                } else {
                    // Auto-selecting Regular Wallet for Other Users
                    BaseActivity.selectedWallet = 1;
                    // The argument is not read. openPage uses BaseActivity.selectedWallet,
                    // so the static must be set before this call.
                    openPage(1);
                }
            } catch (Exception e) {
                // Handling Exceptions with Crash Handler
                Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
            }
        }

        // Setting OnClickListener for Submit Button
        submitButton.setOnClickListener(new ButtonClickListener(23,this));
    }


    @Override
    public final void openPage(int walletIndex) {
        // A failure in the label lookup or in submitTransfer is only printed, and nothing is shown
        // to the user.
        try {
            // Logging the selected wallet index
            Log.d("Selected Wallet", BaseActivity.selectedWallet + "");
            // Index 2 maps to the DMR wallet label; any other value, including the default 1, maps
            // to the regular wallet label.
            walletName2 = BaseActivity.selectedWallet == 2
                    ? getResources().getString(R.string.txt_dmr_wallet)
                    : getResources().getString(R.string.txt_regular_wallet);

            // Proceed with the transfer based on the selected wallet
            submitTransfer(BaseActivity.selectedWallet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * navigate does nothing on this screen.
     */
    @Override
    public final void navigate() {
    }


    @Override
    public final void onBackPressed() {
        // An open navigation drawer takes the back press first, and the screen stays.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        // Without the memberlist extra, back returns to HomePage and finishes this screen. With
        // the extra, MemberList is started with CLEAR_TOP but finish is not called, so this screen
        // is removed only if CLEAR_TOP finds a MemberList below it in the task.
        if (getIntent().getStringExtra("memberlist") == null) {
            Intent intent = new Intent(this, HomePage.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(this, MemberList.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {
            MenuInflater menuInflater = getMenuInflater();
            // Inflates menu_home when c2_2.u is at least c2_2.v and the update menu otherwise,
            // using whatever values were last stored; returning true makes the menu show.
            int i = c2_2.u;
            if (i >= c2_2.v) {
                menuInflater.inflate(R.menu.menu_home, menu);
            } else {
                menuInflater.inflate(R.menu.update, menu);
            }
        } catch (NumberFormatException e) {
            ErrorLogger.log(e);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // Only logout and payment are acted on, but true is returned for every item, so each
        // selection is reported as consumed.
        if (item.getItemId() == R.id.action_logout) {
            BaseActivity.logout(this);
        } else if (item.getItemId() == R.id.action_payment) {
            openPaymentScreen(this);
        }
        return true;
    }

    /**
     * The ledger request is sent only when BasePage reports a network. Otherwise an alert with the
     * server-error icon and the no_internet text is shown and nothing is sent. memberCode is read
     * at call time, and i is the wallet index.
     */
    public final void submitTransfer(int i) {
        if (BasePage.isNetworkAvailable(this)) {
            new LedgerRequest(this, new CallbackHandler(29,this), memberCode, i).execute();
        } else {
            BasePage.showAlertDialog(this,R.drawable.server_error_icon, getResources().getString(R.string.no_internet));
        }
    }

}
