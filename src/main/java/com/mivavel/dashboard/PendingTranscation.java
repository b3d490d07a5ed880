/*
 * Lists the rows returned by the inherited loadTransactions in a RecyclerView, and shows an
 * empty-state text when there are none. onCreate and navigate use the same show-or-hide logic: the
 * list and the button under it appear only when at least one row exists. navigate, the
 * HomeNavigator callback, first deletes the OfflinTRN rows whose KeyID matches AppConfig.keyId and
 * then reloads, so the screen then shows what is left in the table. sendSoapRequest is a static
 * helper that posts a SOAP message and passes the reply to a CallbackHandler that holds the given
 * activity.
 */
package com.mivavel.dashboard;

import androidx.core.view.GravityCompat;
import app.billpay.ButtonClickListener;

import app.callbacks.CallbackHandler;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import navigation.HomeNavigator;

import com.norvalia.BasePage;
import com.google.android.gms.internal.clearcut.X;
import com.google.android.gms.internal.measurement.E1_2;

import crash.CrashHandler;

import database.DatabaseHelper;

import app.network.ServiceClient;

import app.network.soap.SoapRequest;

import config.AppConfig;

import reportui.DialogHolder;

import java.util.ArrayList;

public class PendingTranscation extends BaseActivity  implements HomeNavigator {
    public Button retryButton;
    public RecyclerView transactionList;
    public DialogHolder transactionAdapter;
    public TextView emptyView;
    public ArrayList transactions;
    public  String requestXml;
    public AlertDialog.Builder dialogBuilder;
    /**
     * Builds the envelope with BasePage.buildSoapEnvelope, queues the request and returns at once,
     * so the reply arrives later through the CallbackHandler. Any exception while building or
     * queuing is only printed, so the caller gets no signal that nothing was sent.
     */
    public static void sendSoapRequest(PendingTranscation activity, String soapAction, String methodName) {

        try {
            String requestBody = BasePage.buildSoapEnvelope(methodName, soapAction);
            SoapRequest request = ServiceClient.create("https://www.rechargeservice.example/mRechargewsa/Service.asmx");
            // application/soap+xml is the SOAP 1.2 media type, and the action is also set on the
            // request as its own field.
            request.contentType = "application/soap+xml";
            // getBytes() with no argument encodes the envelope in the platform default charset.
            request.body = requestBody.getBytes();

            request.soapAction = soapAction;
            request.retryCount = 3;
            request.build().enqueue(new CallbackHandler(23, activity));

        } catch (Exception e) {
            e.printStackTrace();

        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.offline_layout);

        // The instanceof check installs a CrashHandler only when the current default handler is
        // not already one, so each new onCreate does not replace an installed handler with a fresh
        // one.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
        E1_2 actionBar = C();
        actionBar.K(new ColorDrawable(getColor(R.color.colorPrimaryDark)));
        X.o("<font color='#FFFFFF'>", getResources().getString(R.string.title_activity_assistance), "</font>", actionBar);
        transactionList = (RecyclerView) findViewById(R.id.trnlist);
        emptyView = (TextView) findViewById(R.id.emptyElement);
        retryButton = (Button) findViewById(R.id.btnrefresh);

        transactions = new ArrayList();
        // The empty list from the line above is replaced by the loaded one. The size check below
        // relies on loadTransactions returning a non-null list.
        transactions = loadTransactions();


        // With zero rows only the empty-state text is visible, and both the list and the button
        // are hidden.
        if (transactions.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            retryButton.setVisibility(View.GONE);
            transactionList.setVisibility(View.GONE);
        } else {
            retryButton.setVisibility(View.VISIBLE);
            // The adapter and layout manager are created only in this branch, so with no rows
            // transactionAdapter stays null.
            transactionAdapter = new DialogHolder(transactions, PendingTranscation.this);
            transactionList.setVisibility(View.VISIBLE);
            transactionList.setHasFixedSize(true);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(PendingTranscation.this);
            transactionList.setLayoutManager(mLayoutManager);

            transactionList.setAdapter(transactionAdapter);
        }

        // The listener is attached in both branches, but when the list is empty the button is GONE
        // and cannot be tapped.
        retryButton.setOnClickListener(new ButtonClickListener(20, this));

    }

    /**
     * An open navigation drawer is closed first. Otherwise HomePage is started with
     * FLAG_ACTIVITY_CLEAR_TOP, which removes activities stacked above an existing HomePage
     * instance, and this screen finishes.
     */
    @Override
    public void onBackPressed()   { if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) { drawerLayout.closeDrawer(GravityCompat.START); }
    else {
        Intent intent = new Intent(PendingTranscation.this,
                HomePage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        PendingTranscation.this.finish();
    }
    }
    /**
     * Ignores its code argument and does nothing on this screen.
     */
    @Override
    public void openPage(int code) {

    }

    @Override
    public void navigate() {
        PendingTranscation activity = PendingTranscation.this;
        DatabaseHelper db = new DatabaseHelper(activity);
        // Integer.parseInt throws NumberFormatException before the database is opened if
        // AppConfig.keyId is not a whole number. Only the parsed int reaches the where clause: for
        // example, keyId "42" gives KeyID=42.
        int keyId = Integer.parseInt(AppConfig.keyId);
        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        String deleteTable = "OfflinTRN";
        sqLiteDatabase.delete(deleteTable, "KeyID=" + keyId, null);
        // The writable handle is closed before the reload, and loadTransactions is not given it.
        sqLiteDatabase.close();
        transactions = loadTransactions();
        // Same branching as in onCreate. A new adapter is built from the reloaded list instead of
        // updating the old one.
        if (transactions.size() == 0) {
            transactionList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            retryButton.setVisibility(View.GONE);
        } else {
            retryButton.setVisibility(View.VISIBLE);
            transactionAdapter = new DialogHolder(transactions, activity);
            transactionList.setHasFixedSize(true);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity);
            transactionList.setLayoutManager(mLayoutManager);
            transactionList.setAdapter(transactionAdapter);
            transactionList.setVisibility(View.VISIBLE);
        }
    }
}
