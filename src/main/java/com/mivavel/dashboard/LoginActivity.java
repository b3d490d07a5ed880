/*
 * Runs the login screen. On creation it installs a crash handler and fills shared static settings
 * in AppConfig and ServiceClient. It also deletes chat rows older than a day, asks for storage and
 * location permissions, and prefills the user ID and password from the first UserInfo row.
 * Location is read by requestLocation, either straight from onCreate when every permission is
 * already held or later from onRequestPermissionsResult. The permissions field is shared state:
 * onCreate sets four permissions, requestLocation may narrow it to fine location only, and both
 * permission callbacks test against whatever it holds at that moment.
 */
package com.mivavel.dashboard;

import permission.PermissionChecker;

import helpers.DialogHelper;

import app.callback.AlertDialogBuilder;

import app.dashboard.click.DispatchingTextWatcher;

import app.dashboard.listeners.ClickHandler;
import app.dashboard.listeners.DialogClickListener2;
import app.dashboard.listeners.MultiTouchListener;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import crash.CrashHandler;

import app.notify.ui.DataHolder;

import com.norvalia.BasePage;
import com.google.android.gms.internal.measurement.c2_2;

import database.DatabaseHelper;
import storage.PrefsStore;

import base.AlertParams;
import app.base.HostActivity;

import app.network.ServiceClient;

import config.AppConfig;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import dialog.PermissionDialog;

import v4.PermissionCallback;

import factory.PermissionDialogFactory;

public class LoginActivity extends HostActivity implements PermissionCallback {
    public BaseActivity baseActivity;
    public final String emptyText = "";
    public final char[] invalidChars = {'\'', '\"', ' '};
    public String osVersion;
    public String appVersion;
    public String deviceModel;
    /**
     * Permission list that the result callbacks check against. It starts as the storage and
     * location set and is replaced by a fine-location-only list when no cached location exists.
     */
    public String[] permissions;
    public String password;
    public String userId;

    public TextView versionText;

    public File storageDir;

    public EditText userIdInput;
    public EditText passwordInput;
    public TextView helpText;
    public CheckBox rememberCheckBox;
    public Button loginButton, forgotButton, registerButton;

    /**
     * Static, so other classes can reach these cursors. Both are closed at the end of onCreate and
     * cannot be read after that.
     */
    public static Cursor userCursor;

    public View progressView, contentView;

    public LinearLayout optionOneLayout;
    public LinearLayout optionTwoLayout;
    public static Cursor themeCursor;


    public DatabaseHelper dbHelper = null;
    public PrefsStore syncHelper;

    /**
     * Dismisses any progress dialog held by BasePage when this screen is paused.
     */
    @Override
    public final void onPause() {
        super.onPause();
        BasePage.dismissProgressDialog();
    }


    /**
     * Order matters here: the static settings are written before DatabaseHelper and the network
     * fields are used, and the views are looked up before listeners and saved credentials are
     * applied to them.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);

        // The crash handler is installed only when the current default handler is not already a
        // CrashHandler, so recreating the screen leaves an existing one in place.
        Thread.UncaughtExceptionHandler currentHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (!(currentHandler instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this, 0));
        }

        // Each chained assignment copies one value into every listed static field, so AppConfig
        // and ServiceClient agree on the database version, database name and app title.
        AppConfig.dbVersion = AppConfig.databaseVersion = ServiceClient.dbVersion = 23;
        AppConfig.dbNameSuffix = AppConfig.databaseSuffix = ServiceClient.dbName = "HeroPay_DB";
        AppConfig.appTitle = AppConfig.dialogStyle = ServiceClient.appName = getResources().getString(R.string.app_name);
        // The mivavel.baseUrl system property overrides the base URL when it is set; otherwise the
        // built-in default is used.
        ServiceClient.baseUrl = System.getProperty("mivavel.baseUrl", "https://www.heropay.in/mRechargewsa/");
        ServiceClient.iconResId = R.drawable.logo;
        ServiceClient.versionName = "1.0";

        dbHelper = new DatabaseHelper(LoginActivity.this);

        // A writable database is opened only when the OldChat table exists, and it is closed right
        // after the delete.
        if (dbHelper.tableExists("OldChat")) {

            // drop chat messages older than 24 hours
            dbHelper.database = dbHelper.getWritableDatabase();
            // The cutoff is now minus 24 hours in a fixed-width, largest-unit-first format, so
            // comparing the text orders rows by time as long as MsgTime is stored the same way.
            // For example, a run at 10:15:00 deletes rows stamped before 10:15:00 of the previous
            // day.
            SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());
            cal.add(Calendar.HOUR_OF_DAY, -24);
            Date yesterdayDate = cal.getTime();

            String SQL = "DELETE from OldChat WHERE MsgTime < '" + output.format(yesterdayDate) + "'";
            dbHelper.database.execSQL(SQL);
            dbHelper.database.close();

        }

        // Both cursors are read further down in this method and closed there.
        userCursor = dbHelper.queryTable("UserInfo");
        themeCursor = dbHelper.queryTable("ThemeInfo");

        baseActivity = new BaseActivity();
        baseActivity = new BaseActivity();
        deviceModel = Build.MODEL;
        osVersion = Build.VERSION.RELEASE;
        appVersion = "1.0";
        String[] strPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        permissions = strPermissions;
        boolean hasAllPermissions = BasePage.hasPermissions(this, permissions);

        // When any permission is missing, a request is sent with code 1 and location is read later
        // in onRequestPermissionsResult. Otherwise location is read now.
        if (!hasAllPermissions) {
            DialogHelper.requestPermissions(this, strPermissions, 1);
        } else {
            requestLocation();
        }


        loginButton = findViewById(R.id.loginButton);
        forgotButton = findViewById(R.id.btnForgetPwd);
        registerButton = findViewById(R.id.btnRegister);

        userIdInput = findViewById(R.id.edtUserName);

        passwordInput = findViewById(R.id.edtPassword);
        helpText = findViewById(R.id.txtHelp);
        rememberCheckBox = findViewById(R.id.checkbox);
        versionText = findViewById(R.id.txtVersion);
        optionOneLayout = findViewById(R.id.option_one_layout);
        optionTwoLayout = findViewById(R.id.option_two_layout);


        progressView = findViewById(R.id.progress_view);
        contentView = findViewById(R.id.linemaintable);

        // Each view gets a ClickHandler with its own code, 0 to 6 across this method, and that
        // code selects the action inside ClickHandler.
        forgotButton.setOnClickListener(new ClickHandler(LoginActivity.this, 0));
        optionOneLayout.setOnClickListener(new ClickHandler(LoginActivity.this, 1));
        optionTwoLayout.setOnClickListener(new ClickHandler(LoginActivity.this, 2));

        versionText.setText("Version : " + ServiceClient.versionName);

        String url = ServiceClient.baseUrl;
        // If the base URL contains any of these hosts, throw null raises a NullPointerException
        // and onCreate stops here.
        if (url.toLowerCase().contains("www.easypayrecharge.net") || url.toLowerCase().contains("www.myitncash.in") || url.toLowerCase().contains("www.xpmoney.co.in")) {
            throw null;
        }
        Boolean aBoolean = Boolean.TRUE;
        // Sets the static session and connection flags on BaseActivity to true.
        BaseActivity.sessionActive = aBoolean;
        BaseActivity.connectionAvailable = aBoolean;
        syncHelper = new PrefsStore(this);

        // The watcher is attached before the saved password is written into this field below, so
        // prefilling the field also goes through it.
        passwordInput.addTextChangedListener(new DispatchingTextWatcher(this, 3));
        baseActivity.getClass();
        storageDir = BasePage.getStorageDirectory();
        // The app folder under the storage directory is named after ServiceClient.appName. If the
        // first mkdirs returns false, it is tried once more.
        File mFolder = new File(storageDir.getAbsoluteFile() + "/" + ServiceClient.appName);
        if (!mFolder.exists()) {
            boolean mCreatedFolder = mFolder.mkdirs();
            if (!mCreatedFolder) {
                mFolder.mkdirs();
            }
        }
        // Only the first UserInfo row is used. When that row exists, its ID and password fill the
        // inputs and the remember box is ticked.
        if (userCursor != null) {
            if (userCursor.getCount() > 0) {
                userCursor.moveToFirst();


                userId = userCursor.getString(userCursor.getColumnIndex("UserID"));
                password = userCursor.getString(userCursor.getColumnIndex("Password"));
                userIdInput.setText(userId);
                passwordInput.setText(password);
                rememberCheckBox.setChecked(true);
            }
        }

        userCursor.close();
        if (themeCursor != null) {
            // When ThemeInfo has a row, the Themename of the first row is written to c2_2.e.
            if (themeCursor.moveToFirst()) {
                String themename = themeCursor.getString(themeCursor.getColumnIndex("Themename"));
                c2_2.e = themename;
            }
        }

        themeCursor.close();

        passwordInput.setOnTouchListener(new MultiTouchListener(1, this));
        loginButton.setOnClickListener(new ClickHandler(LoginActivity.this, 3));
        registerButton.setOnClickListener(new ClickHandler(LoginActivity.this, 4));
        helpText.setOnClickListener(new ClickHandler(LoginActivity.this, 5));
        versionText.setOnClickListener(new ClickHandler(LoginActivity.this, 6));

    }

    /**
     * Shows the PermissionDialog only while some of the given permissions are still missing. This
     * activity is set as the dialog's callback and listener, which is the PermissionCallback role
     * it implements.
     */
    public final void requestPermissionsOrExit(String[] permissions) {
        boolean hasAllPermissions = BasePage.hasPermissions(this, permissions);
        if (!hasAllPermissions) {
            PermissionDialog dialog = PermissionDialogFactory.create();
            dialog.context = this;
            dialog.callback = this;
            dialog.timeout = 5000;
            dialog.listener = this;
            dialog.setStyle(4);
            dialog.message = "Permissions are required for app to work properly";
            dialog.build().show();
        }
    }

    /**
     * Prompts again only when every permission in the current list was denied. For example, four
     * of four denied shows the dialog again, while three of four denied does nothing.
     */
    @Override
    public final void onPermissionsDenied(ArrayList deniedPermissions) {
        if (permissions.length == deniedPermissions.size()) {
            requestPermissionsOrExit(permissions);
        }
    }

    /**
     * Asks before leaving. No gets no listener, and Yes runs DialogClickListener2 with code 12.
     */
    @Override
    public final void onBackPressed() {
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.setTitle(R.string.app_name);
        AlertParams params = (AlertParams) builder.params;
        params.message = "Do you want to exit?";
        params.negativeButtonText = params.context.getText(android.R.string.no);
        params.negativeButtonListener = null;
        DialogClickListener2 exitListener = new DialogClickListener2(12, this);
        params.positiveButtonText = params.context.getText(android.R.string.yes);
        params.positiveButtonListener = exitListener;
        builder.create().show();
    }

    /**
     * Does nothing unless both fine and coarse location are granted.
     */
    public final void requestLocation() {
        if (PermissionChecker.checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && PermissionChecker.checkPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager lm = (LocationManager) this.getSystemService(LOCATION_SERVICE);
            Criteria criteria = new Criteria();
            // Asks for the best coarse, no-cost provider. Passing false to getBestProvider allows
            // a provider that is currently disabled.
            criteria.setAccuracy(Criteria.ACCURACY_COARSE);
            criteria.setCostAllowed(false);
            String provider = lm.getBestProvider(criteria, false);
            Location l = lm.getLastKnownLocation(provider);
            // A cached fix is stored as strings in AppConfig, and its accuracy goes into three
            // fields at once.
            if (l != null) {
                AppConfig.latitude = l.getLatitude() + "";
                AppConfig.longitude = l.getLongitude() + "";
                AppConfig.gac = AppConfig.gaCode = AppConfig.accuracy = l.getAccuracy() + "";
            } else {
                new DataHolder(this);
                // With no cached fix, permissions is narrowed to fine location, the dialog appears
                // if that permission is missing, and a single update is requested with
                // AppConfig.FIX_LISTENER as the receiver.
                String[] strPermissions = {Manifest.permission.ACCESS_FINE_LOCATION};
                permissions = strPermissions;
                requestPermissionsOrExit(permissions);
                lm.requestSingleUpdate(provider, AppConfig.FIX_LISTENER, null);

            }
        }
    }

    /**
     * Ignores requestCode and the passed arrays and checks the permissions field instead. Location
     * is read only when every permission in that current list is granted.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean hasAllPermissions = BasePage.hasPermissions(this, this.permissions);
        if (hasAllPermissions) {
            requestLocation();
        }
    }
}
