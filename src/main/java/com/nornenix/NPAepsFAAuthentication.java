/*
 * Runs the agent's daily two-factor check in two steps. Submit validates the Aadhaar field and
 * launches a biometric capture app. onActivityResult takes the returned PID block and packs it
 * with session keys, location and the Aadhaar number into JSON. That JSON is Base64-encoded and
 * posted form-encoded to NPWA_AEPSAgent2FA. The Aadhaar field is read again on result, so editing
 * it during capture changes what is sent.
 */
package com.nornenix;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import app.billpay.SpinnerSelectionListener;
import app.dashboard.listeners.ResponseHandler;
import app.network.ServiceClient;
import app.network.soap.SoapRequest;
import com.nornenix.customEditTextView.NPCustomEditText;
import config.AppConfig;

/**
 * Daily AEPS agent authentication (2FA): the agent's Aadhaar number and fingerprint or face (RD-service
 * app, device picked in optionalView) go as a Base64 JSON request to NPWA_AEPSAgent2FA; the raw
 * {"Success"|"Error"} reply is shown by ResponseHandler kind 9.
 */
public class NPAepsFAAuthentication extends MainActivity {
    /**
     * Distinguishes the capture result from other results arriving in onActivityResult.
     */
    public static final int CAPTURE_CODE = 22;
    public View optionalView;
    public String message = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.np_aeps_auth);
        if (C() != null) C().K(new ColorDrawable(Color.parseColor(AppConfig.themeColor)));
        optionalView = findViewById(R.id.v_379);
        ((Spinner) optionalView).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.NPRDserviceType)));
        Spinner type = findViewById(R.id.kyc_spinner);
        type.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.npkyctypeoption)));
        type.setOnItemSelectedListener(new SpinnerSelectionListener(12, this));
        findViewById(R.id.btnSubmit).setOnClickListener(v -> {
            // Exactly twelve digits after trimming; spaces or dashes inside the number fail the
            // check.
            if (!((NPCustomEditText) findViewById(R.id.aadhaar_input)).getText().toString().trim().matches("\\d{12}")) {
                showAlert(this, R.drawable.ic_np_error, getString(R.string.np_enter_aadhaar));
                return;
            }
            try {
                // The boolean is true only when the second KYC option is selected.
                startActivityForResult(NPAdharpay.captureIntent(type.getSelectedItemPosition() == 1), CAPTURE_CODE);
            } catch (android.content.ActivityNotFoundException e) {
                // Thrown when no installed app answers the capture intent.
                showAlert(this, R.drawable.ic_np_error, getString(R.string.np_no_rd_service));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String pid = NPAdharpay.pidOf(data);
        // Other request codes and results without PID data, such as a cancelled capture, end here
        // without a message.
        if (requestCode != CAPTURE_CODE || pid == null) return;
        // Only a PID block reporting errCode="0" is sent; any other code shows the capture-failed
        // alert.
        if (!pid.contains("errCode=\"0\"")) { showAlert(this, R.drawable.ic_np_error, getString(R.string.np_capture_failed)); return; }
        JSONObject j = new JSONObject();
        try {
            // A missing "service" extra becomes the text "null" through String.valueOf.
            j.put("SSNID", AppConfig.ssnId).put("ASKEY", AppConfig.askey).put("Method", "7")
                    .put("UID", ((NPCustomEditText) findViewById(R.id.aadhaar_input)).getText().toString().trim())
                    .put("LAT", AppConfig.latitude).put("LNG", AppConfig.longitude).put("RDCI", pid.trim())
                    .put("SERVICE", String.valueOf(getIntent().getStringExtra("service")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // NO_WRAP keeps the Base64 on one line so it stays a single form value.
        String b64 = Base64.encodeToString(j.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        SoapRequest request = ServiceClient.createRequest(ServiceClient.baseUrl + "OtherService.asmx/NPWA_AEPSAgent2FA");
        request.contentType = "application/x-www-form-urlencoded";
        // URL-encoding is needed because Base64 uses '+', '/' and '=', which form decoding would
        // otherwise alter.
        request.body = ("sRequest=" + URLEncoder.encode(b64, StandardCharsets.UTF_8) + "&Method=7").getBytes(StandardCharsets.UTF_8);
        request.soapAction = "NPWA_AEPSAgent2FA";
        // The progress indicator is shown before enqueueing; the reply is handled asynchronously
        // by the handler.
        showProgress();
        request.build().enqueue(new ResponseHandler(9, this));
    }

    @Override
    public void onBackPressed() {
        // Back always returns to the NP home page rather than the previous screen.
        startActivity(new Intent(this, NPHomePage.class));
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
        finish();
    }
}
