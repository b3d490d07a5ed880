/*
 * Shows the data-entry form for one utility service and records the device location. onCreate
 * reads the service id and name from the intent and titles the toolbar. It then either asks for
 * location permissions or reads the location at once, and posts a SOAP "UB_GetFieldList" request
 * whose response is handled by DataHolder(27, this). Location is kept in static strings that stay
 * empty until a fix is read. updateLocation runs again after permission results and on each
 * resume. Back returns to the OSerDynamicOpt tab page.
 */
package com.norvalia;

import B.ActivityPermissions;

import permission.PermissionChecker;

import factory.PermissionDialogFactory;

import Y0.IndexedClickListener;
import app.billpay.MasterArrayHolder;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.internal.measurement.E1_2;

import app.network.ServiceClient;

import java.util.ArrayList;

import app.network.soap.SoapRequest;

import k2.ParamBuilder;

import dialog.PermissionDialog;

import app.notify.ui.DataHolder;

import broadcast.LocalBroadcaster;

import v4.PermissionCallback;

import logging.ErrorLogger;

public class OSerDynamicDetail extends BasePage implements PermissionCallback {
    /**
     * These three fields are static, so they are shared by all instances and keep their last
     * values after the page closes; they stay "" until the first fix.
     */
    public static String longitude = "";
    public static String latitude = "";
    public static String accuracy = "";
    public String serviceId;
    public String serviceName;
    public LinearLayout formContainer;
    public Button primaryButton;
    public Button secondaryButton;
    public FrameLayout contentFrame;
    public MasterArrayHolder listHolder;
    public String serviceKey;
    public String soapRequest;
    public String responseText;
    public ArrayList<fields.FieldInfo> fieldList;
    public Object responseData;
    public AlertDialog.Builder dialogBuilder;
    public String[] locationPermissions;
    public String[] requestedPermissions;
    public BasePage basePage;
    public boolean permissionsRequested = false;
    // Form-building state set by DataHolder 27 and BillPayClickListener.
    public LinearLayout buttonLayout;
    public boolean verifyEnabled;
    public String requestXml, serviceTag;

    /**
     * Does nothing unless both fine and coarse location are granted. Otherwise it takes the best
     * provider's cached fix, or asks for one new fix when none is cached.
     */
    public final void updateLocation() {

        int locationCoarse =    PermissionChecker.checkPermission(this,Manifest.permission.ACCESS_COARSE_LOCATION);
        int locationFine =      PermissionChecker.checkPermission(this,Manifest.permission.ACCESS_FINE_LOCATION);
        if (locationFine == PackageManager.PERMISSION_GRANTED && locationCoarse == PackageManager.PERMISSION_GRANTED) {

            android.location.LocationManager locationManager = (android.location.LocationManager) getSystemService(Context.LOCATION_SERVICE);
            Criteria criteria = new Criteria();

            criteria.setAccuracy(Criteria.ACCURACY_COARSE);
            criteria.setCostAllowed(false);
            // Passing false lets getBestProvider choose from all providers, including disabled
            // ones.
            String provider = locationManager.getBestProvider(criteria, false);

            // Returns null when the provider has no cached fix, which is what sends control to the
            // single-update branch.
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                // Concatenating with "" gives the default string form of the number, for example a
                // latitude of 12.97 becomes "12.97".
                latitude = location.getLatitude() + "";
                longitude   = location.getLongitude() + "";
                accuracy    = location.getAccuracy() + "";

            }
            else {
                // With no cached fix, fine location is asked for again and a single update is
                // requested; it fills the fields when it arrives.
                requestedPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
                new DataHolder(OSerDynamicDetail.this);
                ensurePermissions(requestedPermissions);
                // With a null looper the update is delivered on the calling thread's looper, and
                // the listener is used once only.
                locationManager.requestSingleUpdate(provider, new LocationListener() {
                    @Override
                    public void onLocationChanged(Location fix) {
                        // Overwrites the shared static strings, so any reader sees the new fix
                        // from here on.
                        latitude = fix.getLatitude() + "";
                        longitude   = fix.getLongitude() + "";
                        accuracy    = fix.getAccuracy() + "";
                    }

                    @Override
                    public void onStatusChanged(String p, int status, Bundle extras) {
                    }

                    @Override
                    public void onProviderEnabled(String p) {
                    }

                    @Override
                    public void onProviderDisabled(String p) {
                    }
                }, null);
            }
        }
    }

    /**
     * Shows the dialog only when at least one listed permission is missing. This page is set as
     * the dialog's activity, listener and callback.
     */
    public final void ensurePermissions(String[] permissions) {
        if (!hasPermissions(this, permissions)) {
            PermissionDialog dialog = PermissionDialogFactory.create();
            dialog.activity = OSerDynamicDetail.this;
            dialog.listener = OSerDynamicDetail.this;
            dialog.duration = 5000;
            dialog.callback = this;
            dialog.setStyle(4);
            dialog.message = "Permissions are required for app to work properly";
            dialog.build().show();
        }
    }

    @Override
    public final void onPermissionsResult(ArrayList permissions) {
        // Counts as all granted when the granted list is as long as the requested array; for
        // example, 1 requested fine permission and a list of size 1 runs updateLocation again.
        boolean allPermissionGranted = requestedPermissions.length == permissions.size();
        if (allPermissionGranted) updateLocation();
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dynamic_oser_form);

        E1_2 toolbar = C();
        toolbar.K(new ColorDrawable(getColor(R.color.colorPrimary)));

        Intent myintent = getIntent();
        serviceId = myintent.getStringExtra("ServiceId");
        serviceName = myintent.getStringExtra("ServiceName");

        // The service name is wrapped in a white font tag for the toolbar; a missing extra is
        // concatenated as the text "null".
        Spanned sp = Html
                .fromHtml("<font color='#FFFFFF'>" + serviceName + "</font>");
        toolbar.V(sp);

        locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // Request code 1; the answer arrives in onRequestPermissionsResult, which reads the
        // location once both permissions are held.
        if (!hasPermissions(this, locationPermissions)){

            ActivityPermissions.requestPermissions(
                    this,
                    locationPermissions,
                    1
            );
        }
        else
            updateLocation();


        formContainer = findViewById(R.id.dormFormContainer);
        primaryButton = findViewById(R.id.btnDormSave);
        secondaryButton = findViewById(R.id.btnDormState);
        // The button row is the primary button's parent, and the cast requires that parent to be a
        // LinearLayout.
        buttonLayout = (LinearLayout) primaryButton.getParent();
        contentFrame = findViewById(R.id.dormContentFrame);
        listHolder = new MasterArrayHolder();
        listHolder.items = new ArrayList<>();
        basePage = new BasePage();

        try {
            showProgressDialog(this);

            // The service id is turned into the parameter string that goes into the SOAP envelope
            // for the "UB_GetFieldList" method.
            serviceKey = ParamBuilder.serviceParams(serviceId);
            soapRequest = buildSoapEnvelope(serviceKey, "UB_GetFieldList");

            SoapRequest requestBuilder = ServiceClient.post(ServiceClient.baseUrl + "service.asmx");
            requestBuilder.contentType = "application/soap+xml";
            // getBytes uses the platform default charset to encode the envelope.
            requestBuilder.body = soapRequest.getBytes();
            requestBuilder.tag = "UB_GetFieldList";
            requestBuilder.priority = 3;

            requestBuilder.build()
                    .execute(new DataHolder(27, OSerDynamicDetail.this));
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }

        // Each button gets an IndexedClickListener with its own index, 0 for the secondary button
        // and 1 for the primary button.
        secondaryButton.setOnClickListener(new IndexedClickListener(0));
        primaryButton.setOnClickListener(new IndexedClickListener(1));
    }

    /**
     * Full width and content height, for views stacked vertically in a LinearLayout.
     */
    public final LinearLayout.LayoutParams createLayoutParams() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        Intent i3 = new Intent(OSerDynamicDetail.this, OSerDynamicOpt.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses an OSerDynamicOpt already in the back stack and removes
        // the activities above it, instead of stacking a second copy.
        i3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i3);
        overridePendingTransition(R.anim.frombottom, R.anim.totop);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_other_service_detail, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.btn_adapter) {
            // The dashboard is opened by a local "drawer_menu" broadcast carrying the dashboard
            // menu name, not by starting an activity.
            Intent in = new Intent("drawer_menu");
            in.putExtra("menu_name", getResources().getString(R.string.Menu_dashboard));
            LocalBroadcaster.getInstance(this).sendBroadcast(in);
            return true;
        }
        if (id == R.id.menu_payment) {
            basePage.openPaymentScreen(this);
        }

        // Returns true for every item, including ids that match neither branch.
        return true;
    }
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Ignores the request code and grant results and checks both location permissions again,
        // so a partial grant does nothing.
        if (hasPermissions(this,locationPermissions)){
            updateLocation();
        }
    }

    @Override
    public final void onResume() {
        // Refreshes the location before super.onResume on every return to the page while
        // permission is held.
        if (hasPermissions(this,locationPermissions))
            updateLocation();

        super.onResume();
    }
}
