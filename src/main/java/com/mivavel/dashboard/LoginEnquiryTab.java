/*
 * Hosts a two-tab screen: the first tab runs LoginActivity and the second runs Enquiry, both
 * inside this activity through a LocalActivityManager. Before building the tabs it installs a
 * crash handler and checks storage and location permissions much as LoginActivity does. onResume
 * and onPause forward the lifecycle to the embedded activities. A full denial of the current
 * permission list opens the permission dialog again.
 */
package com.mivavel.dashboard;

import helpers.DialogHelper;

import permission.PermissionChecker;

import android.Manifest;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.TabHost;

import crash.CrashHandler;

import app.notify.ui.DataHolder;

import com.norvalia.BasePage;

import java.util.ArrayList;

import dialog.PermissionDialog;

import v4.PermissionCallback;

import factory.PermissionDialogFactory;

public class LoginEnquiryTab extends TabActivity implements TabHost.OnTabChangeListener, PermissionCallback {

    public Intent intent;
    public TabHost tabHost;
    /**
     * Starts as the storage and location set and is narrowed to fine location only when no cached
     * location exists. onPermissionsDenied compares denials against this field.
     */
    public String[] permissions;
    public LocalActivityManager localActivityManager;
    public TabHost.TabSpec enquiryTabSpec;
    public TabHost.TabSpec loginTabSpec;

    /**
     * Shows the PermissionDialog, with this activity as callback and listener, only while some of
     * the given permissions are missing.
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
     * Prompts again only when every permission in the current list was denied. For example, two of
     * two denied shows the dialog, while one of two denied does not.
     */
    @Override
    public final void onPermissionsDenied(ArrayList deniedPermissions) {
        if (permissions.length == deniedPermissions.size()) {
            requestPermissionsOrExit(permissions);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loginenquirytab);

        Thread.UncaughtExceptionHandler currentHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (!(currentHandler instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }

        String[] strPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        permissions = strPermissions;
        boolean hasAllPermissions = BasePage.hasPermissions(this, permissions);
        // Missing permissions are requested with code 1. This class defines no
        // onRequestPermissionsResult, so a later grant does not lead to a location read here.
        if (!hasAllPermissions) {
            DialogHelper.requestPermissions(this, strPermissions, 1);
        } else if (PermissionChecker.checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && PermissionChecker.checkPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager lm = (LocationManager) this.getSystemService(LOCATION_SERVICE);
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_COARSE);
            criteria.setCostAllowed(false);
            String provider = lm.getBestProvider(criteria, false);
            Location l = lm.getLastKnownLocation(provider);
            if (l != null) {
                l.getLatitude();
                l.getLongitude();
                l.getAccuracy();
            } else {
                // With no cached fix, permissions is narrowed to fine location and the dialog is
                // shown if that permission is missing.
                new DataHolder(this);
                String[] strPermissions1 = {Manifest.permission.ACCESS_FINE_LOCATION};
                permissions = strPermissions1;
                requestPermissionsOrExit(permissions);
            }
        }
        // The false argument turns off single mode so both tab activities can stay alive.
        // dispatchCreate hands them the saved state.
        localActivityManager = new LocalActivityManager(this, false);
        localActivityManager.dispatchCreate(savedInstanceState);
        tabHost = findViewById(android.R.id.tabhost);
        // The tags tab1 and tab2 identify the login and enquiry tabs.
        loginTabSpec = tabHost.newTabSpec("tab1");
        enquiryTabSpec = tabHost.newTabSpec("tab2");
        intent = new Intent().setClass(this, LoginActivity.class);

        loginTabSpec.setIndicator(getResources().getString(R.string.lblLogin));
        loginTabSpec.setContent(intent);
        tabHost.addTab(loginTabSpec);

        // The intent field is reused; the login tab was already added with the first intent, so
        // only the enquiry tab gets this one.
        intent = new Intent().setClass(this, Enquiry.class);
        enquiryTabSpec.setIndicator(getResources().getString(R.string.lblenquiry));
        enquiryTabSpec.setContent(intent);
        tabHost.addTab(enquiryTabSpec);
        // Opens on the login tab.
        tabHost.setCurrentTab(0);

    }

    /**
     * Prints the tag of the newly selected tab.
     */
    @Override
    public final void onTabChanged(String tabId) {
        System.out.println(tabId);

    }

    /**
     * Forwards the resume to the embedded tab activities.
     */
    @Override
    public final void onResume() {
        super.onResume();
        localActivityManager.dispatchResume();
    }

    /**
     * Forwards the pause to the embedded activities. isFinishing tells them whether this host is
     * closing.
     */
    @Override
    public final void onPause() {
        super.onPause();
        localActivityManager.dispatchPause(isFinishing());

    }
}
