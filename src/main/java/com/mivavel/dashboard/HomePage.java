/*
 * The main dashboard screen. onCreate puts the user name and balance in the toolbar, enables
 * NetworkStateReceiver and asks for storage and location permissions. It then parses AppConfig's
 * current and latest versions into c2_2.u and c2_2.v, and their comparison picks one of two
 * startup paths and the menu to inflate. It finishes by binding c2_2.f to the grid. The static
 * actionBar and scrollingTitle let showHeaderBalance rewrite the header from any context until
 * onDestroy clears them. The permissions field records the last requested set; both permission
 * callbacks re-check it before fetchLocation writes coordinates into AppConfig.
 */
package com.mivavel.dashboard;

import androidx.core.view.GravityCompat;
import app.callback.AlertDialogBuilder;

import app.dialogs.DialogParams;

import api.ApiTask;

import receivers.BalanceUpdateReceiver;

import app.billpay.ButtonClickListener;
import app.billpay.DismissClickListener;
import app.billpay.ThemeMenuPage;

import app.adapters.TransactionListAdapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.emoji2.text.z_2;
import androidx.fragment.app.C_2;

import com.norvalia.BasePage;
import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.gms.internal.measurement.c2_2;

import callbacks.HomeCallback;

import navigation.HomeNavigator;

import v4.PermissionCallback;

import java.util.ArrayList;

import config.AppConfig;

import tasks.Constants;
import dialog.PermissionDialog;

import factory.PermissionDialogFactory;

import helpers.DialogHelper;

import checks.PermissionHelper;

import app.notify.ui.DataHolder;

import crash.CrashHandler;

import database.DatabaseHelper;

import logging.ErrorLogger;

import listeners.ExitClickListener;

import app.network.ServiceClient;

import app.network.soap.SoapRequest;

public class HomePage extends BaseActivity implements HomeCallback, HomeNavigator, PermissionCallback, app.contracts.ParentCallback {
    public String accountNumber;
    /**
     * Static, and set to 1 in onCreate before it is passed to checkAppVersion.
     */
    public static int pageMode;
    public TransactionListAdapter gridAdapter;
    /**
     * Static so that showHeaderBalance can reach it without an activity reference. It is null
     * before onCreate and after onDestroy.
     */
    public static E1_2 actionBar;

    public GridView gridView;
    public Integer statusBarColor;
    /**
     * Static. onDestroy compares it with this activity's own R.id.title view to decide whether to
     * clear the static fields.
     */
    public static TextView scrollingTitle;

    public DatabaseHelper dbHelper;
    public String accountType;
    public String accessKey;
    /**
     * Copy of AppConfig.balance taken at the last header refresh.
     */
    public static String currentBalance;
    /**
     * The most recently requested set. onPermissionsResult compares its length with the returned
     * list.
     */
    public String[] permissions;

    public RelativeLayout balanceLayout;

    /**
     * A single final instance, so the receiver that onResume registers is the same object onPause
     * unregisters.
     */
    public final BalanceUpdateReceiver balanceUpdateListener = new BalanceUpdateReceiver(1, this);

    /**
     * Does nothing while actionBar is unset, i.e. before onCreate or after onDestroy. Re-reads AppConfig.balance on every call, so
     * callers only need to update AppConfig first. Any exception is printed and swallowed, leaving
     * the previous header text in place.
     */
    public static void showHeaderBalance(Context context) {
        try {
            if (actionBar != null) {
                currentBalance = AppConfig.balance;
                actionBar.U(Html.fromHtml(("<font color='#FFFFFF'>" + context.getResources().getString(R.string.balance) + ": " + currentBalance)
                        + "</font>"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("MissingPermission")
    public final void fetchLocation() {
        if (PermissionHelper.checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                PermissionHelper.checkPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_COARSE);
            criteria.setCostAllowed(false);
            String provider = locationManager
                    .getBestProvider(criteria, false);
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                // Latitude, longitude and accuracy are stored as strings built by appending "".
                AppConfig.latitude = location.getLatitude() + "";
                AppConfig.longitude = location.getLongitude() + "";
                // The one accuracy string is written to three AppConfig fields through a chained
                // assignment.
                AppConfig.gac = AppConfig.gaCode = AppConfig.accuracy = location.getAccuracy() + "";
            } else {
                new DataHolder(this);
                permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
                requestPermissions(permissions);
                locationManager.requestSingleUpdate(provider, AppConfig.FIX_LISTENER, null);
            }
        }
    }

    /**
     * Shows the custom PermissionDialog only when hasPermissions reports that some entry is not
     * granted. The dialog is given mode 4, a timeout of 5000, and this activity as callback, so
     * its outcome returns through onPermissionsResult.
     */
    public final void requestPermissions(String[] permissions) {
        if (!hasPermissions(this, permissions)) {
            PermissionDialog dialog = PermissionDialogFactory.create();
            dialog.context = this;
            dialog.callback = this;
            dialog.timeout = 5000;
            dialog.activity = this;
            dialog.setMode(4);
            dialog.message = "Permissions are required for app to work properly";
            dialog.build().show();
        }
    }

    @Override
    public final void onPermissionsResult(ArrayList permissions) {
        if (this.permissions.length == permissions.size()) {
            fetchLocation();
        }
    }

    @Override
    public final void navigate() {
    }

    /** After a redeem the header shows the new balances. */
    @Override
    public final void refresh() {
        BasePage.refreshBalanceViews(this);
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_page);

        // The instanceof check installs CrashHandler only once, so recreating the activity does
        // not replace an existing handler.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(
                    new CrashHandler(HomePage.this));
        }

        int color;
        // actionBar must be assigned before showHeaderBalance is called, because that method
        // returns early while actionBar is null.
        actionBar = supportBar();

        color = getColor(R.color.toolbar_color);
        actionBar.K(new ColorDrawable(color));

        String userName = AppConfig.userName;

        currentBalance = AppConfig.balance;
        actionBar.V(Html.fromHtml("<font color='#FFFFFF'>" + userName + "</font>"));

        showHeaderBalance(this);

        // Enable the network state receiver when the app opens
        ComponentName receiver = new ComponentName(this, NetworkStateReceiver.class);
        PackageManager pm = getPackageManager();
        // DONT_KILL_APP enables the receiver component without restarting the app process.
        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        this.dbHelper = new DatabaseHelper(this);


        pageMode = 1;

        gridView = findViewById(R.id.gridView1);
        balanceLayout = findViewById(R.id.layout);
        scrollingTitle = findViewById(R.id.title);
        // setSelected(true) together with single-line mode lets a marquee-ellipsized title scroll.
        scrollingTitle.setSelected(true);
        scrollingTitle.setSingleLine(true);
        scrollingTitle.setText(pageTitle);

        // This array is what onRequestPermissionsResult checks, until fetchLocation or
        // openPage replaces it.
        permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // Request code 1 is used. When everything is already granted, the location is read
        // immediately.
        if (!hasPermissions(this, permissions)) {
            DialogHelper.requestPermissions(this, permissions, 1);
        } else {
            fetchLocation();
        }
        try {
            // Both versions are parsed only when both are non-empty. For "12" and "14", u is 12
            // and v is 14, so the else branch below runs. If currentVersion parses but
            // latestVersion does not, u takes the new value while v keeps its previous value, and
            // the toast is shown.
            if (!AppConfig.currentVersion.equalsIgnoreCase("") && !AppConfig.latestVersion.equalsIgnoreCase("")) {
                c2_2.u = Integer.parseInt(AppConfig.currentVersion);
                c2_2.v = Integer.parseInt(AppConfig.latestVersion);
            }
        } catch (NumberFormatException ne) {
            ne.printStackTrace();
            ErrorLogger.log(ne);
            Toast.makeText(HomePage.this, getResources().getString(R.string.version_error), Toast.LENGTH_LONG).show();
        }

        try {
            // When u is at least v, startup is gated by connectionAvailable and checks the
            // operator table. Otherwise it is gated by sessionActive and starts a Constants task.
            // Each flag is reset to false after its work, so a later onCreate skips that work
            // until something sets the flag again.
            if (c2_2.u >= c2_2.v) {
                if (BaseActivity.connectionAvailable) {

                    loadNewsList(HomePage.this);
                    String databaseName = DatabaseHelper.databaseName;
                    dbHelper.createTable("OperatorList");
                    // ApiTask is started only when the query returns null or an empty cursor. The
                    // cursor is closed in either case.
                    Cursor c = dbHelper.query("OperatorList");
                    if (c == null || c.getCount() <= 0) {
               new ApiTask(HomePage.this, new z_2(5), true).start();
                    }
                    if (c != null) {
                        c.close();
                    }

                    checkAppVersion(HomePage.this, pageMode);

                    connectionAvailable = false;
                }
                // ThemeMenuPage is constructed before its static initItemMaps and
                // loadSelectedItems run, and only while c2_2.f is still null.
                if (c2_2.f == null) {
                    new ThemeMenuPage(HomePage.this);
                    ThemeMenuPage.initItemMaps();
                    ThemeMenuPage.loadSelectedItems();
                }

            } else {
                if (BaseActivity.sessionActive) {
                    loadNewsList(HomePage.this);
                    try {
                        // A failure here is logged, and the version check below still runs.
                        new Constants(HomePage.this, new C_2(5)).start();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ErrorLogger.log(e);
                    }

                    checkAppVersion(HomePage.this, pageMode);

                    sessionActive = false;
                }
                if (c2_2.f == null) {
                    new ThemeMenuPage(HomePage.this);
                    ThemeMenuPage.initItemMaps();
                    ThemeMenuPage.loadSelectedItems();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLogger.log(ex);
        }

        // Whatever c2_2.f holds at this point is handed to the adapter, null included. The
        // adapter's fields are then reassigned directly after construction.
        ArrayList arrayOfMenuItems = c2_2.f;
        TransactionListAdapter adapter = new TransactionListAdapter(this, R.layout.grid_item_single, arrayOfMenuItems);
        adapter.data = null;
        adapter.layoutResId = R.layout.grid_item_single;
        adapter.context = this;
        adapter.items = arrayOfMenuItems;
        adapter.host = balanceLayout;
        gridAdapter = adapter;
        gridAdapter.notifyDataSetChanged();
        gridView.setAdapter(gridAdapter);

        try {
            // Fetches the state list when the local StateInfo table is empty; a failure is only printed.
            fetchStates(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        scrollingTitle.setOnClickListener(new ButtonClickListener(14, this));

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.

        if (c2_2.u >= c2_2.v) {
            getMenuInflater().inflate(R.menu.menu3strip, menu);

        } else {
            getMenuInflater().inflate(R.menu.menu4strip, menu);


        }

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.action_logout) {

            BaseActivity.logout(HomePage.this);
            return true;

        } else if (id == R.id.addAcc) {
            openPaymentScreen(this);
            return true;
        }
        return true;
    }

    @Override
    public final void onPause() {
        BasePage.unregisterActionReceiver(this, balanceUpdateListener);
        dismissProgressDialog();
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // Clear the static header references only if they still belong to this activity.
        if (scrollingTitle != null && scrollingTitle == findViewById(R.id.title)) {
            actionBar = null;
            scrollingTitle = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, perms, grantResults);
        if (hasPermissions(this, permissions)) {
            fetchLocation();
        }
    }

    @Override
    public final void onResume() {
        // Pairs with the unregister call in onPause, using the action name "home_bal_update".
        BasePage.registerActionReceiver(this, balanceUpdateListener, "home_bal_update");

        super.onResume();
    }




    @Override
    public final void openPage(int pageMode) {
        new DataHolder(this);
        permissions = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
        if (!hasPermissions(this, permissions)) {
            DialogHelper.requestPermissions(this, permissions, 1);
        } else {
            fetchLocation();
        }
        statusBarColor = this.getColor(R.color.colorSecondary);

        try {
            if (isNetworkAvailable(HomePage.this)) {
                String deviceId = AppConfig.deviceId;
                // Only doubled hyphens are collapsed. "ab--cd" becomes "ab-cd", but "a---b"
                // becomes "a--b", because replace works left to right without overlap.
                deviceId = deviceId.replace("--", "-");
                // Shown before the request is queued. onPause dismisses it if it is still visible.
                BasePage.showProgressDialog(HomePage.this);

                StringBuilder sb = new StringBuilder();
                sb.append("<MRREQ><REQTYPE>NWGAK</REQTYPE><MOBILENO>").append(AppConfig.mobileNo).append("</MOBILENO><SMSPWD>")
                        .append(AppConfig.smsPassword).append("</SMSPWD><DID>").append(deviceId).append("</DID></MRREQ>");
                // The NWGAK request XML carries the mobile number, SMS password and cleaned device
                // id, and is wrapped in a SOAP envelope for the NWLA_GetAccessKey action.
                String xmldata = BasePage.buildSoapEnvelope(sb.toString(), "NWLA_GetAccessKey");

                SoapRequest request = ServiceClient.createRequest(ServiceClient.baseUrl + "OtherService.asmx");
                request.contentType = "application/soap+xml";
                request.body = xmldata.getBytes();
                request.soapAction = "NWLA_GetAccessKey";
                // The request is posted to OtherService.asmx under ServiceClient.baseUrl, with 3
                // attempts.
                request.attempts = 3;

                // Fire the request
                request.build().enqueue(new AlertDialogBuilder(pageMode, this));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void showStatusAlert() {
        if (AppConfig.statusCode.equals("0")) {
            AlertDialogBuilder dialog = new AlertDialogBuilder(this);
            dialog.setTitle(R.string.app_name);
            dialog.params.message = AppConfig.statusMessage;
            dialog.setPositiveButton("OK", new DismissClickListener(8));
            refreshBalanceViews(HomePage.this);
            dialog.show();

        } else {
            showAlertDialog(this, R.drawable.failed, AppConfig.statusMessage);
        }
    }

    @Override
    public final void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            AlertDialogBuilder dialog = new AlertDialogBuilder(this);
            dialog.setTitle(R.string.app_name);
            DialogParams params = dialog.params;
            params.message = "Do you want to exit?";
            params.negativeText = params.context.getText(android.R.string.no);
            params.negativeListener = null;
            ExitClickListener exitListener = new ExitClickListener(11, this);
            params.positiveText = params.context.getText(android.R.string.yes);
            params.positiveListener = exitListener;
            dialog.create().show();
        }
    }

}
