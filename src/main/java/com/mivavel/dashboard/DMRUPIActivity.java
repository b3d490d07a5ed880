/*
 * Sets up a UPI transfer screen whose views are bound in onCreate and whose clicks and text
 * changes go to listener objects built with this activity. onCreate copies the SPTP extra into the
 * shared static c2_2.b and branches on it: "15" and "8" both hide the scan label, "15" also
 * attaches a UpiIdTextWatcher, and any other value attaches a DispatchingTextWatcher and a
 * scan-label click listener. Camera permission is always in the requested set, and location
 * permissions are added when no coordinates are stored in AppConfig. loadBankSpinner fills the
 * static spinnerItems list and shows the bank-detail fields, and restoreSelections reads that list
 * and AppConfig back into the form, so its spinner selection takes effect only after
 * loadBankSpinner has run. scanTask, when set, is stopped in onStop and also released in
 * onDestroy.
 */
package com.mivavel.dashboard;

import scanner.HomeAdapter;

import app.billpay.ItemAdapter;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Html;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import models.BankTypeItem;

import com.norvalia.BasePage;
import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.gms.internal.measurement.c2_2;

import app.dashboard.click.DispatchingTextWatcher;

import helpers.DialogHelper;
import permission.PermissionChecker;
import factory.PermissionDialogFactory;

import app.notify.ui.DataHolder;

import database.DatabaseHelper;

import app.dashboard.listeners.UpiIdTextWatcher;
import app.dashboard.listeners.DmrUpiClickListener;

import java.util.ArrayList;

import config.AppConfig;

import dialogs.PermissionDialogBuilder;

import v4.PermissionCallback;

public class DMRUPIActivity extends BasePage implements PermissionCallback {
    public AlertDialog.Builder dialogBuilder;
    /**
     * Chosen in onCreate and possibly narrowed there to fine location only. onPermissionsResult
     * compares its length with the size of the result list, so that narrowing changes which result
     * sizes cause a second request.
     */
    public String[] requiredPermissions;
    public String lastResponse = "";
    /**
     * Null until other code assigns it, and both onStop and onDestroy check for null before
     * touching it.
     */
    public HomeAdapter scanTask = null;
    public Button proceedButton;
    public SurfaceView surfaceView;
    /**
     * Bound in onCreate. loadBankSpinner makes the bank-detail group from bankNameInput to
     * pinCodeInput visible, and restoreSelections refills the account, beneficiary and PIN-code
     * values.
     */
    public EditText amountInput, remarkInput, upiIdInput, confirmNumberInput, numberInput, pinInput, bankNameInput, ifscInput, accountInput, confirmAccountInput, beneficiaryInput, pinCodeInput;
    public TextView statusText;
    public double amount;
    public String selectedType = "";
    public String scanResult = "";

    public CheckBox termsCheckBox;
    public TextView scanLabel;
    public LinearLayout galleryLayout, cameraLayout;
    public ImageView qrImage;

    public Spinner bankSpinner;

    /**
     * Read once in onCreate. While true, scanLabel is marked clickable after its listeners are
     * attached.
     */
    public Boolean clickableFlag = true;
    // Sender form (service "15") cleared by DialogActionListener 5.
    public EditText senderNameInput, senderMobileInput, senderAddressInput, senderCityInput, senderPincodeInput, senderIdInput;
    public CheckBox senderConsentCheck;

    /**
     * Selects the first spinner entry whose id equals AppConfig.bankTypeId and stops at that
     * match. If nothing matches, or the list is empty, the selection is left as it was. The + ""
     * turns each AppConfig value into text, so a null field shows as "null".
     */
    public final void restoreSelections() {

        boolean bankTypefound = false;
        // Bank Type
        for (int i = 0; i < spinnerItems.size(); i++) {
            if (spinnerItems.get(i).id == AppConfig.bankTypeId) {
                bankSpinner.setSelection(i);
                bankTypefound = true;
            }
            if (bankTypefound) break;
        }

        accountInput.setText(AppConfig.accountNumber + "");
        confirmAccountInput.setText(AppConfig.accountNumber + "");
        beneficiaryInput.setText(AppConfig.beneficiaryName + "");
        pinCodeInput.setText(AppConfig.pinCode + "");

    }

    /**
     * Static, so this list outlives the activity and is shared by every instance. loadBankSpinner
     * replaces it, and restoreSelections reads it.
     */
    public static ArrayList<BankTypeItem> spinnerItems = new ArrayList<>();

    /**
     * Replaces spinnerItems with the result of loadStates and wraps it in an ItemAdapter built
     * with mode 1. It then shows the whole bank-detail group together with the terms checkbox.
     */
    public final void loadBankSpinner() {

        String tableName = DatabaseHelper.tableName;

        spinnerItems = loadStates(this);

        ItemAdapter itemAdapter = new ItemAdapter(this, spinnerItems, 1);

        itemAdapter.notifyDataSetChanged();

        bankSpinner.setAdapter(itemAdapter);

        bankNameInput.setVisibility(View.VISIBLE);
        ifscInput.setVisibility(View.VISIBLE);
        accountInput.setVisibility(View.VISIBLE);
        confirmAccountInput.setVisibility(View.VISIBLE);
        bankSpinner.setVisibility(View.VISIBLE);
        pinCodeInput.setVisibility(View.VISIBLE);
        beneficiaryInput.setVisibility(View.VISIBLE);
        termsCheckBox.setVisibility(View.VISIBLE);
    }

    /**
     * Returns at once when every given permission is already held. Otherwise it shows a dialog
     * built with timeout 5000, mode 4 and this activity as callback, so the outcome comes back
     * through onPermissionsResult.
     */
    public final void askPermissions(String[] permissions) {
        if (!hasPermissions(this, permissions)) {
            PermissionDialogBuilder builder = PermissionDialogFactory.create();
            builder.context = this;
            builder.activity = this;
            builder.timeout = 5000;

            builder.callback = this;

            builder.setMode(4);

            builder.message = "Permissions are required for app to work properly";
            builder.build().show();
        }
    }


    @Override
    public final void onPermissionsResult(ArrayList v) {
        if (requiredPermissions.length == v.size())
            askPermissions(requiredPermissions);
    }

    @Override
    public final void onCreate(Bundle bundle) {

        Intent intent;

        super.onCreate(bundle);
        setContentView(R.layout.activity_dmrupi);

        intent = getIntent();

        // The extra must be present, because c2_2.b.equals is called on it further down.
        c2_2.b = intent.getStringExtra("SPTP");

        String homeHeadername = intent.getStringExtra("type");

        E1_2 actionbar = C();

        final ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.whitecolorupdated));
        actionbar.K(colorDrawable);
        actionbar.V(Html.fromHtml("<font color='#FFFFFF'>" + homeHeadername + "</font>"));

        // AppConfig.longitude and latitude must be non-null for isEmpty. When both are non-empty,
        // only the camera permission is requested; otherwise both location permissions are added
        // and a last known location is read once they are held.
        if (!AppConfig.longitude.isEmpty() && !AppConfig.latitude.isEmpty()) {

            requiredPermissions = new String[]{
                    Manifest.permission.CAMERA
            };
            if (!BasePage.hasPermissions(DMRUPIActivity.this, requiredPermissions))
                DialogHelper.requestPermissions(DMRUPIActivity.this, requiredPermissions, 1);

        } else {
            requiredPermissions = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.CAMERA
            };

            if (!BasePage.hasPermissions(DMRUPIActivity.this, requiredPermissions))
                DialogHelper.requestPermissions(DMRUPIActivity.this, requiredPermissions, 1);
            else {

                String permission = Manifest.permission.ACCESS_FINE_LOCATION;
                int res = PermissionChecker.check(DMRUPIActivity.this, permission);
                permission = Manifest.permission.ACCESS_COARSE_LOCATION;
                int res2 = PermissionChecker.check(DMRUPIActivity.this, permission);

                // Both location permissions must be granted before any LocationManager call is
                // made.
                if ((res == PackageManager.PERMISSION_GRANTED) && (res2 == PackageManager.PERMISSION_GRANTED)) {

                    LocationManager locationManager = (LocationManager) DMRUPIActivity.this.getSystemService(Context.LOCATION_SERVICE);
                    Criteria criteria = new Criteria();

                    // Coarse accuracy with no cost allowed. Passing false to getBestProvider lets
                    // it pick a provider that is currently disabled.
                    criteria.setAccuracy(Criteria.ACCURACY_COARSE);
                    criteria.setCostAllowed(false);
                    String providerName = locationManager.getBestProvider(criteria, false);

                    Location location = locationManager.getLastKnownLocation(providerName);

                    if (location != null) {

                        // A cached fix is copied into AppConfig as text. The chained assignment
                        // puts the same accuracy string into gac, gaCode and accuracy.
                        AppConfig.latitude = location.getLatitude() + "";
                        AppConfig.longitude = location.getLongitude() + "";
                        AppConfig.gac = AppConfig.gaCode = AppConfig.accuracy = location.getAccuracy() + "";

                    } else {
                        // With no cached fix, requiredPermissions is narrowed to fine location and
                        // the dialog path runs, returning at once if that permission is held. A
                        // one-off update is then requested for AppConfig.FIX_LISTENER; the null
                        // looper means the calling thread's looper is used.
                        DataHolder dh = new DataHolder(this);

                        requiredPermissions = new String[]{
                                Manifest.permission.ACCESS_FINE_LOCATION
                        };
                        askPermissions(requiredPermissions);
                        locationManager.requestSingleUpdate(providerName, AppConfig.FIX_LISTENER, null);
                    }
                }
            }
        }

        dialogBuilder = new AlertDialog.Builder(this);
        surfaceView = findViewById(R.id.camera_surface_view);
        amountInput = findViewById(R.id.amount);
        remarkInput = findViewById(R.id.remarks);
        upiIdInput = findViewById(R.id.upiId);
        confirmNumberInput = findViewById(R.id.confirmNumber);
        scanLabel = findViewById(R.id.scanLabel);
        numberInput = findViewById(R.id.number);
        statusText = findViewById(R.id.statusText);
        proceedButton = findViewById(R.id.proceed);
        galleryLayout = findViewById(R.id.galleryLayout);
        cameraLayout = findViewById(R.id.cameraLayout);
        qrImage = findViewById(R.id.qrImage);
        pinInput = findViewById(R.id.edt_otp);

        termsCheckBox = findViewById(R.id.termsCheckBox);

        bankNameInput = (EditText) findViewById(R.id.accountNameNpci);
        ifscInput = (EditText) findViewById(R.id.npciIfsc);
        accountInput = (EditText) findViewById(R.id.npciAccount);
        confirmAccountInput = (EditText) findViewById(R.id.confirmnpciAccount);
        bankSpinner = (Spinner) findViewById(R.id.bankSpinner);
        pinCodeInput = (EditText) findViewById(R.id.npciPinCode);
        beneficiaryInput = (EditText) findViewById(R.id.npciBeneficiary);

        // Each DmrUpiClickListener is built with a distinct number: 0 for the scan label, 1 for
        // the camera layout, 2 for the QR image and 3 for proceed.
        if (c2_2.b.equals("15")) {

            scanLabel.setVisibility(View.GONE);

            upiIdInput.addTextChangedListener(new UpiIdTextWatcher(DMRUPIActivity.this));

        } else if (c2_2.b.equals("8")) {
            scanLabel.setVisibility(View.GONE);
        } else {
            upiIdInput.addTextChangedListener(new DispatchingTextWatcher(DMRUPIActivity.this, 1));
            scanLabel.setOnClickListener(new DmrUpiClickListener(this, 0));
        }

        cameraLayout.setOnClickListener(new DmrUpiClickListener(this, 1));
        qrImage.setOnClickListener(new DmrUpiClickListener(this, 2));
        if (clickableFlag) {
            scanLabel.setClickable(true);
        }

        final RecyclerView upiList = findViewById(R.id.upiList);

        proceedButton.setOnClickListener(new DmrUpiClickListener(this, 3));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (scanTask != null) {
            synchronized (scanTask.lock) {
                scanTask.stop();
                scanTask.processor.release();
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (scanTask != null)
            scanTask.stop();
    }
}
