/*
 * Adds a beneficiary in three requests that share `send`. The submit button checks the form and
 * asks for an OTP reference. `showOtpDialog` then collects the OTP and passes it, with the values
 * saved at submit, to `addRecipient`. The verify button sends the account check on its own. Each
 * request posts a SOAP envelope to `AppService.asmx` and carries the sender mobile, read fresh
 * from `SenderPreferences` every time. Name, mobile and account are copied into fields at submit,
 * while IFSC and bank are read from their inputs only when `addRecipient` sends.
 */
package com.solritra.dmrcmnmoneytransfer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.c2_2;
import com.mivavel.R;
import com.norvalia.BasePage;

import java.util.ArrayList;

import app.callback.ActionHandler;
import app.dashboard.listeners.ResponseHandler;
import app.dashboard.listeners.ResponseHandler2;
import app.network.ServiceClient;
import app.network.soap.SoapRequest;
import app.recharge.ServiceRequest;
import app.requests.ApiResponseListener;
import app.ui.AddRecipientTask;
import app.ui.SenderPreferences;
import app.versioning.ComponentHolder;
import model.Beneficiary;

/**
 * Adds a beneficiary for the current sender: DMRARO asks for the OTP reference (ActionHandler),
 * DMRAR adds the beneficiary with the OTP (ResponseHandler, the list comes back), DMRVA verifies
 * the account and shows the bank's name for it (ResponseHandler2 kind 27).
 */
public class DMRCMNAddRecipient extends DMRCMNBasePage {
    public final String logTag = "DMRCMNAddRecipient";
    /**
     * `requestOtp` fills the last three, and the OTP dialog reads all four when it calls
     * `addRecipient`; nothing in this class writes `otpReference`, so it holds whatever a handler
     * given this page sets, or stays empty.
     */
    public String otpReference = "", mobileNumber = "", recipientName = "", recipientAccount = "";
    public EditText mobileInput, nameInput, accountInput, confirmAccountInput, ifscInput, bankInput;
    /**
     * `onCreate` binds `ifscEdit`, `mobileEdit` and `nameEdit` to the same views as `ifscInput`,
     * `mobileInput` and `nameInput`.
     */
    public EditText ifscEdit, mobileEdit, modeEdit, nameEdit;
    /**
     * Both names are bound to the one verified-name view in `onCreate`.
     */
    public TextView recipientNameView, nameText;
    public Button submitButton;
    /**
     * `Rows` is built on this very list, so adding to it and then calling `Rows.j` redraws the
     * list view; it is final so that reference cannot be swapped.
     */
    public final ArrayList<Beneficiary> beneficiaryList = new ArrayList<>();
    /**
     * `recipientList` starts as the same object as `recipients`, so both names reach one list
     * until one is reassigned.
     */
    public ArrayList recipients = new ArrayList(), recipientList = recipients;
    public String recipientId = "", selectedRecipientId = "";
    public Dialog recipientDialog;
    public ComponentHolder componentHolder;
    public Rows beneficiaryAdapter;

    /** The sender's beneficiaries below the form. */
    public static final class Rows extends ArrayAdapter<Beneficiary> {
        /**
         * The platform one-line row layout is a single `TextView`, which is what lets `getView`
         * cast the row.
         */
        Rows(DMRCMNAddRecipient page) { super(page, android.R.layout.simple_list_item_1, page.beneficiaryList); }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The superclass inflates or reuses the row; its default text is replaced right after.
            TextView row = (TextView) super.getView(position, convertView, parent);
            Beneficiary b = getItem(position);
            // A beneficiary named A at bank B with account 123 and IFSC X shows as "A", then a
            // line "B  123  X".
            row.setText(b.name + "\n" + b.bankName + "  " + b.accountNo + "  " + b.ifsc);
            return row;
        }

        /**
         * Callers change `beneficiaryList` first and then call this so the rows are redrawn.
         */
        public void j() { notifyDataSetChanged(); }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dmr_cmn_add_recipient);
        // The chained assignment binds both field names to the same view.
        mobileInput = mobileEdit = findViewById(R.id.recipientMobileInput);
        nameInput = nameEdit = findViewById(R.id.recipientNameInput);
        accountInput = findViewById(R.id.recipientAccountInput);
        confirmAccountInput = findViewById(R.id.recipientConfirmAccountInput);
        ifscInput = ifscEdit = findViewById(R.id.recipientIfscInput);
        bankInput = findViewById(R.id.recipientBankInput);
        recipientNameView = nameText = findViewById(R.id.recipientVerifiedName);
        submitButton = findViewById(R.id.recipientSubmitButton);
        // The adapter is made after `setContentView`, because it is attached to a list view that
        // only exists once the layout is set.
        beneficiaryAdapter = new Rows(this);
        ((ListView) findViewById(R.id.recipientList)).setAdapter(beneficiaryAdapter);
        // Verify sends straight away without checking any field, so it can run before the form is
        // complete.
        findViewById(R.id.recipientVerifyButton).setOnClickListener(v -> verifyAccount());
        submitButton.setOnClickListener(v -> requestOtp());
    }

    /**
     * Read on every call, defaulting to "" when nothing is stored, so a changed sender is picked
     * up by the next request.
     */
    String sender() {
        return new SenderPreferences(this).preferences.getString(SenderPreferences.senderMobNoKey, "");
    }

    void send(String xml, String method, ApiResponseListener listener) {
        // `send` itself never dismisses this dialog.
        BasePage.showProgressDialog(this);
        SoapRequest request = ServiceClient.createRequest(ServiceClient.baseUrl + "AppService.asmx");
        // SOAP 1.2 content type; the action below is set to the same method name that wraps the
        // body.
        request.contentType = "application/soap+xml";
        request.body = BasePage.buildSoapEnvelope(xml, method).getBytes();
        request.soapAction = method;
        // The call returns at once; the reply or error goes to the listener.
        request.build().getAsString(listener);
    }

    /** Checks the form, then asks the service whether an OTP is needed (OTPREF, OTPREQ). */
    void requestOtp() {
        // Trimmed values are kept in fields, so `addRecipient` later sends what was checked here
        // even if the inputs change.
        recipientName = nameInput.getText().toString().trim();
        mobileNumber = mobileInput.getText().toString().trim();
        recipientAccount = accountInput.getText().toString().trim();
        // Checks run in order and the first failure shows a toast and stops. Mobile is not
        // checked, so an empty mobile passes. Trimming means "123" and " 123 " count as matching
        // accounts.
        if (recipientName.isEmpty()) showMessage(this, "Kindly Enter Beneficiary Name");
        else if (recipientAccount.isEmpty()) showMessage(this, "Kindly Enter Account Number");
        else if (!recipientAccount.equals(confirmAccountInput.getText().toString().trim())) showMessage(this, "Account Numbers Do Not Match");
        else if (ifscInput.getText().toString().trim().isEmpty()) showMessage(this, "Kindly Enter IFSC");
        else sendOtpRequest(new ActionHandler(this));
    }

    /** DMRARO; a resend's handler (flag true) keeps the new OTPREF and only says the OTP went. */
    void sendOtpRequest(ActionHandler handler) {
        // Only the sender and bank settings are sent; no beneficiary data goes with this step.
        send(ServiceRequest.xml("DMRARO", "CM", sender(), "SPTP", c2_2.a, "BNKPP", DMRCMNBMTSend.bankCode),
                "DMRCMN_AddRecipientOTP", handler);
    }

    /** The OTP the sender received, then the beneficiary is added with it. */
    public void showOtpDialog() {
        View view = getLayoutInflater().inflate(R.layout.dmr_otp_dialog, null);
        // Not cancelable, so only Cancel or a valid Submit closes the dialog.
        Dialog dialog = new AlertDialog.Builder(this).setView(view).setCancelable(false).create();
        ((TextView) view.findViewById(R.id.messageText)).setText("OTP sent to " + sender());
        view.findViewById(R.id.cancelOtpButton).setOnClickListener(v -> dialog.dismiss());
        // A resend leaves the dialog open so the new OTP can be typed in.
        view.findViewById(R.id.resendText).setOnClickListener(v -> sendOtpRequest(new ActionHandler(this, true)));
        view.findViewById(R.id.submitOtpButton).setOnClickListener(v -> {
            String otp = ((EditText) view.findViewById(R.id.otpEdit)).getText().toString().trim();
            // An empty OTP only shows a toast and keeps the dialog open.
            if (otp.isEmpty()) {
                showMessage(this, "Kindly Enter OTP");
                return;
            }
            dialog.dismiss();
            // `otpReference` is read when Submit is pressed, so a reference stored by a resend is
            // the one sent.
            addRecipient(mobileNumber, recipientName, recipientAccount, otpReference, otp, "", 1);
        });
        dialog.show();
    }

    /** DMRAR: the beneficiary with the OTP reference (and OTP when one was asked for). */
    public void addRecipient(String mobile, String name, String account, String reference, String otp, String extra, int mode) {
        // IFSC and bank name are read from their inputs now, while name, mobile and account come
        // from the values captured at submit.
        send(ServiceRequest.xml("DMRAR", "CM", sender(), "RNM", name, "RMNO", mobile, "RACNO", account,
                        "RIFSC", ifscInput.getText().toString().trim(), "RBNM", bankInput.getText().toString().trim(),
                        "OTPREF", reference, "OTP", otp, "SPTP", c2_2.a, "BNKPP", DMRCMNBMTSend.bankCode),
                "DMRCMN_AddRecipient", new ResponseHandler(-1, new AddRecipientTask(this)));
    }

    /** DMRVA: the bank's name for the account fills the name field's label. */
    void verifyAccount() {
        // Account and IFSC are taken as typed, even when empty.
        send(ServiceRequest.xml("DMRVA", "CM", sender(), "RACNO", accountInput.getText().toString().trim(),
                        "RIFSC", ifscInput.getText().toString().trim(), "SPTP", c2_2.a, "BNKPP", DMRCMNBMTSend.bankCode),
                "DMRCMN_VerifyAccount", new ResponseHandler2(27, this));
    }
}
