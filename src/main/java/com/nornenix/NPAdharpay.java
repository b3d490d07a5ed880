/*
 * Runs an Aadhaar Pay transaction in steps. onCreate loads the bank list into the autocomplete
 * adapter. capture checks the form and launches the RD-service intent. onActivityResult keeps the
 * PID block and, when it reports success, starts AdharpayActionHandler mode 0; submitRequest then
 * posts the request and showResult shows the outcome. bankName starts empty and is not assigned in
 * this class, and capture does not go on while it is empty. webMethod, titleId and needsAmount are
 * hooks that a subclass can override.
 */
package com.nornenix;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import app.billing.ui.AdharpayActionHandler;
import app.billing.ui.BankItemClickListener;
import app.billing.ui.WebPrintClient;
import app.billpay.SpinnerSelectionListener;
import app.network.ServiceClient;
import app.network.soap.SoapRequest;
import app.requests.ApiResponseListener;
import app.responses.ApiResponse;
import bank.BankItem;
import com.nornenix.customEditTextView.NPCustomEditText;
import config.AppConfig;
import reportui.BankListAdapter;

/**
 * Aadhaar Pay: Aadhaar number, customer mobile, bank (NPWA_AEPSBankList) and amount; the customer's
 * fingerprint is captured by the external RD-service app (in.gov.uidai.rdservice.fp.CAPTURE), and the
 * PID XML it returns goes out in the Base64 JSON request of AdharpayActionHandler (submitRequest).
 */
public class NPAdharpay extends MainActivity {
    /**
     * Request code that onActivityResult checks; a result with any other code is ignored.
     */
    public static final int CAPTURE_CODE = 21;
    /**
     * pidData holds the last capture's PID XML for the submit step.
     */
    public String paymentMethod = "5", bankName = "", pidData = "";
    public long bankId;
    /**
     * Set by capture from the amount field; it is 0 when the field is empty and needsAmount allows
     * that.
     */
    public int amount;
    public ArrayList kycTypes;
    public Spinner kycSpinner;
    public BankListAdapter bankAdapter;
    /**
     * The same list object the adapter holds, so showBanks refills it in place and then notifies
     * the adapter.
     */
    public final ArrayList banks = new ArrayList();

    /** The web method the Base64 request is posted to. */
    String webMethod() { return "NPWA_AadharPay"; }

    int titleId() { return R.string.np_aadhaar_pay; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.np_aadharpay);
        // Guarded because C() can return null; in that case the theme colour is skipped.
        if (C() != null) C().K(new ColorDrawable(Color.parseColor(AppConfig.themeColor)));
        setTitle(titleId());
        kycSpinner = (Spinner) findView(R.id.kyc_spinner);
        // The ids and the spinner labels come from two separate arrays, so a spinner position
        // matches an id only if both arrays list their entries in the same order.
        kycTypes = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.npkyctypeid)));
        kycSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.npkyctypeoption)));
        kycSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(11, this));
        ((Spinner) findView(R.id.v_379)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.NPRDserviceType)));
        bankAdapter = new BankListAdapter(this, banks, 0);
        AutoCompleteTextView bank = (AutoCompleteTextView) findView(R.id.ifsc_code);
        bank.setAdapter(bankAdapter);
        // Listener mode 1 for an NPAeps instance, 0 otherwise.
        bank.setOnItemClickListener(new BankItemClickListener(this, this instanceof NPAeps ? 1 : 0));
        findView(R.id.btnSubmit).setOnClickListener(v -> capture());
        findView(R.id.btnReset).setOnClickListener(v -> new AdharpayActionHandler(this, 2).execute());
        // The bank list is requested again each time onCreate runs, including when the screen is
        // recreated.
        sendRequest("<REQTYPE>NPWAGBL</REQTYPE>", "NPWA_AEPSBankList", this, this::showBanks);
    }

    void showBanks(JSONObject reply) {
        Object m = reply.opt("STMSG");
        // A missing STCODE defaults to 1 and counts as failure; STMSG then becomes the alert text.
        if (reply.optInt("STCODE", 1) != 0) { showAlert(this, R.drawable.ic_np_error, String.valueOf(m)); return; }
        // STMSG may be a single bank object or an array of them; a single object is wrapped so
        // both shapes go through one loop.
        JSONArray rows = m instanceof JSONArray ? (JSONArray) m : new JSONArray().put(m);
        banks.clear();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject r = rows.optJSONObject(i);
            // Entries that are not JSON objects are skipped.
            if (r == null) continue;
            BankItem b = new BankItem();
            // optLong gives 0 and optString gives "" for a missing key, so an incomplete row still
            // becomes an item.
            b.id = r.optLong("BANKID");
            b.name = r.optString("BANKNAME");
            banks.add(b);
        }
        bankAdapter.notifyDataSetChanged();
    }

    public TextView resultView() { return (TextView) findView(R.id.np_result); }

    /** Checks the form, then asks the RD-service app for the PID block (fingerprint or face, as picked). */
    void capture() {
        String uid = ((NPCustomEditText) findView(R.id.aadhaar_input)).getText().toString().trim();
        String amt = ((NPCustomEditText) findView(R.id.np_amount)).getText().toString().trim();
        // Requires exactly twelve digits, so "1234 5678 9012" with spaces is rejected.
        if (!uid.matches("\\d{12}")) { showAlert(this, R.drawable.ic_np_error, getString(R.string.np_enter_aadhaar)); return; }
        if (bankName.isEmpty()) { showAlert(this, R.drawable.ic_np_error, getString(R.string.np_select_bank)); return; }
        if (needsAmount() && (amt.isEmpty() || Integer.parseInt(amt) <= 0)) { showAlert(this, R.drawable.ic_np_error, getString(R.string.lbl_enter_amount)); return; }
        // When needsAmount is false, an empty field becomes 0.
        amount = amt.isEmpty() ? 0 : Integer.parseInt(amt);
        try {
            // Position 1 of the KYC spinner picks face capture; any other position picks
            // fingerprint.
            startActivityForResult(captureIntent(kycSpinner.getSelectedItemPosition() == 1), CAPTURE_CODE);
        } catch (android.content.ActivityNotFoundException e) {
            showAlert(this, R.drawable.ic_np_error, getString(R.string.np_no_rd_service));
        }
    }

    boolean needsAmount() { return true; }

    /** The RD-service capture: UIDAI's face app (options in "request") or a fingerprint device's (PID_OPTIONS). */
    static Intent captureIntent(boolean face) {
        String options = "<PidOptions ver=\"1.0\"><Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\"/></PidOptions>";
        // The face intent is bound to one package through setPackage. The fingerprint intent stays
        // implicit, so any installed app that handles the action can answer.
        return face ? new Intent("in.gov.uidai.rdservice.face.CAPTURE").setPackage("in.gov.uidai.facerd").putExtra("request", options)
                : new Intent("in.gov.uidai.rdservice.fp.CAPTURE").putExtra("PID_OPTIONS", options);
    }

    /** The PID block of a capture: PID_DATA from a fingerprint device, "response" from the face app. */
    static String pidOf(Intent data) {
        // Null data, or a reply with neither extra, gives null, which onActivityResult treats as
        // no capture.
        return data == null ? null : data.hasExtra("PID_DATA") ? data.getStringExtra("PID_DATA") : data.getStringExtra("response");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String pid = pidOf(data);
        // super runs for every result; only a CAPTURE_CODE result with a PID block goes on.
        if (requestCode != CAPTURE_CODE || pid == null) return;
        pidData = pid;
        // Success is read as the literal text errCode="0" anywhere in the PID XML. Any other text
        // shows the capture-failed alert, and nothing is sent.
        if (!pidData.contains("errCode=\"0\"")) { showAlert(this, R.drawable.ic_np_error, getString(R.string.np_capture_failed)); return; }
        new AdharpayActionHandler(this, 0).execute();
    }

    /** Posts the Base64 JSON request (form value sRequest plus the "&Method=" query) and shows the outcome. */
    public void submitRequest(String methodQuery, String base64) {
        SoapRequest request = ServiceClient.createRequest(ServiceClient.baseUrl + "OtherService.asmx/" + webMethod());
        request.contentType = "application/x-www-form-urlencoded";
        // The trimmed Base64 text is URL-encoded because '+', '/' and '=' have special meaning in
        // a form body. methodQuery is appended unencoded, so it must already be in form-encoded
        // shape.
        request.body = ("sRequest=" + URLEncoder.encode(base64.trim(), StandardCharsets.UTF_8) + methodQuery).getBytes(StandardCharsets.UTF_8);
        request.soapAction = webMethod();
        showProgress();
        request.build().enqueue(new ApiResponseListener() {
            @Override
            public void onResponse(String response) {
                hideProgress();
                try {
                    JSONObject r = new JSONObject(response.substring(response.indexOf('{'), response.lastIndexOf('}') + 1)).getJSONObject("MRRESP");
                    // Unlike sendRequest, STCODE is checked here: a missing or nonzero code ends
                    // in an alert showing STMSG.
                    if (r.optInt("STCODE", 1) != 0) { showAlert(NPAdharpay.this, R.drawable.ic_np_error, r.optString("STMSG")); return; }
                    showResult(r);
                } catch (Exception e) {
                    showAlert(NPAdharpay.this, R.drawable.ic_np_error, getString(R.string.np_bad_reply));
                }
            }

            @Override
            public void onErrorResponse(ApiResponse error) {
                hideProgress();
                showAlert(NPAdharpay.this, R.drawable.ic_np_error, getString(R.string.np_no_connection));
            }
        });
    }

    /** Shows the outcome, swaps Submit for Reset and offers the receipt for printing. */
    void showResult(JSONObject r) {
        // With STMSG "Done", TRNID "T1", BRNO "R9" and bankName "B" the text is three lines:
        // "Done", "Txn T1  Ref R9" and "B".
        String text = r.optString("STMSG") + "\nTxn " + r.optString("TRNID") + "  Ref " + r.optString("BRNO") + "\n" + bankName;
        resultView().setText(text);
        findView(R.id.btnSubmit).setVisibility(View.GONE);
        findView(R.id.btnReset).setVisibility(View.VISIBLE);
        // The WebView is never added to the layout; it only loads the receipt page, and
        // WebPrintClient kind 2 receives that page's events.
        WebView web = new WebView(this);
        web.setWebViewClient(new WebPrintClient(2, this));
        // The title and the text are HTML-escaped so that reply content cannot add markup to the
        // receipt page.
        web.loadDataWithBaseURL(null, "<html><body><h4>" + android.text.TextUtils.htmlEncode(getString(titleId())) + "</h4><pre>"
                + android.text.TextUtils.htmlEncode(text) + "</pre></body></html>", "text/HTML", "UTF-8", null);
    }

    @Override
    public void onBackPressed() {
        // Back always opens NPHomePage and finishes this screen, instead of returning to whatever
        // screen opened it.
        startActivity(new Intent(this, NPHomePage.class));
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
        finish();
    }
}
