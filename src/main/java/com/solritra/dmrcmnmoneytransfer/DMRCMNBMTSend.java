/*
 * Runs the money-transfer screen for one sender, who is identified by mobile number. It builds XML
 * requests, wraps them in SOAP envelopes and posts them to AppService.asmx. Replies go to callback
 * objects (CustomerCallback, OtpCallback, EnrollCallback), which call back into the static helpers
 * here to show the beneficiary list, enrolment and OTP dialogs. Buttons hand their work to
 * DmrSendClickListener through numeric action codes, and that listener reads and writes the public
 * fields of this activity as shared state. Device location and fingerprint capture results arrive
 * through permission and activity-result callbacks. They are stored in AppConfig and pidData
 * before the requests use them.
 */
package com.solritra.dmrcmnmoneytransfer;

import app.adapters.ItemListAdapter;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import models.BankTypeItem;

import com.norvalia.BasePage;
import com.dx.dxloadingbutton.lib.LoadingButton;
import com.google.android.gms.internal.measurement.c2_2;

import spinners.ModeSelectedListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import dialog.PermissionDialog;
import factory.PermissionDialogFactory;

import app.ui.DmrSendClickListener;
import app.ui.OtpCallback;
import app.ui.CustomerCallback;
import handlers.SpinnerItemListener;
import handlers.BeneficiaryOtpClickListener;
import app.ui.SenderPreferences;
import handlers.RefreshListener;

import model.Beneficiary;

import beneficiary.BeneficiaryCallback;

import recycler.BeneficiaryAdapter;

import http.ClientBuilder;
import http.HttpClient;

import v4.PermissionCallback;

import app.network.ServiceClient;
import app.network.soap.SoapRequest;
import config.AppConfig;
import dialogs.DialogBuilder;
import app.versioning.ComponentHolder;
import app.notify.ui.DataHolder;
import common.ResultPair;
import xml.XmlParser;
import compat.PermissionUtils;
import helpers.DialogHelper;
import database.DatabaseHelper;
import gateway.BankGatewayCallback;
import callbacks.EnrollCallback;
import app.billpay.ItemAdapter;

/**
 * Serves as the beneficiary list's callback, through onBeneficiarySelected and onDeleteResult. It
 * also serves as the permission dialog's callback, through onPermissionsResult. Most fields are
 * public because listeners and callbacks in other classes read and assign them directly.
 */
public class DMRCMNBMTSend extends DMRCMNBasePage implements BeneficiaryCallback, PermissionCallback {

    public final String TAG = "DMRCMNBMTSend";
    /**
     * Sent as BNKPP in the gateway-list, transaction and customer-login requests built here. It is
     * static, so a value outlives this activity, but onCreate resets it to "" unless c2_2.a equals
     * "2".
     */
    public static String bankCode = "";
    public static int selectedType;
    /**
     * Request code for the capture whose result comes back in the "response" extra and, on
     * success, shows secondCaptureIcon.
     */
    public final int androidCaptureCode = 100;
    public String[] permissionsList;
    /**
     * Source list for the beneficiary adapter. The position passed to onBeneficiarySelected
     * indexes this list, so it must stay in the same order as the adapter rows.
     */
    public ArrayList<Beneficiary> beneficiaries;
    public TextView sendingText, titleText, walletText, addRecipientText;
    public EditText mobileEdit, nameEdit, firstNameEdit,confirmEdit, addressEdit, cityEdit, pincodeEdit, stateEdit, limitEdit, mobileFormEdit, bankEdit;
    public Button confirmButton;
    public LoadingButton submitButton;
    public BasePage basePage;
    public SenderPreferences prefsStore;
    public DMRCMNBasePage basePageHelper;
    public LinearLayout customerLayout, beneficiaryLayout;
    public ArrayList bankTypeList;
    public ItemListAdapter dropDownAdapter;
    public int selectedPosition = 0;
    public String transactionKind = "";
    public int retryCount = 0;
    public HashMap transactionTypes, modeMap;
    public RadioButton neftRadio, impsRadio;
    public Spinner bankSpinner, bankGatewaySpinner, transactionSpinner, modeSpinner;
    public TextView emptyView;
    public ArrayList pendingList;
    public SwipeRefreshLayout swipeRefresh;
    public BeneficiaryAdapter beneficiaryAdapter;
    public ComponentHolder reportHolder;
    /**
     * While true, onCreateOptionsMenu hides every item of the inflated menu.
     */
    public boolean hideMenu = true;
    public String responseMessage;
    /**
     * Set to 2 while the delete-beneficiary OTP dialog is open, and back to 0 once a deletion
     * succeeds.
     */
    public int actionState = 0;
    /**
     * otpDialog points at whichever OTP dialog is current: the one from showOtpDialog or the
     * delete-OTP dialog from onDeleteResult.
     */
    public Dialog otpDialog,infoDialog;
    public TextView dialogTitleText;
    public EditText dialogInputEdit;
    public TextView dialogInfoText;
    /**
     * permissionRequestCode tags the location permission request. serviceDiscoveryCode and
     * captureCode tag the two steps of fingerprint capture that onActivityResult dispatches on.
     */
    public final int permissionRequestCode = 1, serviceDiscoveryCode = 7006, captureCode = 7000;
    public TextView accountText, recipientText,otpResendText;
    public EditText amountEdit, feeEdit,deleteOtpEdit;
    /**
     * pidData first holds the raw capture XML and, after a successful parse, its Base64 form. It
     * is cleared whenever a transaction dialog opens and on any capture error. otpReference is
     * sent as OTPREF with each transfer.
     */
    public String pidData = "", rdServicePackage = "",otpReference = "";
    public String encryptionKey = "mtDVz0PM/HvMAWSkCkjcxW+KhNWk2nfbUhfZwLl2faw=";
    /**
     * Inserted as the wadh attribute of the capture options built in onActivityResult.
     */
    public String wadhValue = "18f4CEiXeXcfGXvgWA/blxD+w2pw7hfQPY45JMytkPw=";
    public View deleteView;
    public View transferView, beneficiaryFormView;
    public Beneficiary selectedBeneficiary;
    /**
     * otpHolder holds the transfer-confirmation dialog from onBeneficiarySelected. deleteOtpHolder
     * holds the delete-OTP dialog.
     */
    public ComponentHolder otpHolder,deleteOtpHolder;
    public ImageView firstCaptureIcon,secondCaptureIcon;
    public LinearLayout firstOptionLayout,secondOptionLayout;
    // KYC, enrolment, transfer and OTP dialog state read and set by DmrSendClickListener.
    public static int bankType;
    public EditText aadhaarInput, kycMobileInput, senderOtpInput, smsPinInput, otpInput, enrollMobileInput, enrollFirstNameInput,
            enrollLastNameInput, enrollAddress1Input, enrollAddress2Input, enrollAddress3Input, enrollPincodeInput, enrollCityInput,
            enrollCanoInput;
    public TextView chargeText, totalText;
    public View kycInfoView, kycStatusView;
    public Spinner deviceTypeSpinner, kycTypeSpinner, enrollStateSpinner;
    public HashMap kycTypeMap;
    public ArrayList stateList;
    public android.widget.CheckBox modeCheckBox;
    public Button otpSubmitButton;
    public Dialog kycDialog, enrollDialog, transferDialog;
    public int otpMode, senderState;
    public String recipientId;

    /**
     * Builds and shows the transaction/KYC dialog. Each call creates a fresh dialog, reassigns the
     * shared view fields to that dialog's widgets and rebuilds the type and mode maps, so
     * listeners always read the newest dialog.
     */
    public static void showTransactionDialog(DMRCMNBMTSend send, String title) {
        // Cleared first so a fingerprint captured for an earlier dialog cannot be submitted with
        // this one.
        send.pidData = "";
        send.infoDialog = new Dialog(send, R.style.InfoDialog);
        send.infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        send.infoDialog.setContentView(R.layout.dmr_info_dialog);
        send.infoDialog.setCancelable(true);
        SharedPreferences preferences = send.getPreferences(MODE_PRIVATE);
        send.dialogTitleText = (TextView) send.infoDialog.findViewById(R.id.dialogTitleText);
        send.dialogInputEdit = (EditText) send.infoDialog.findViewById(R.id.dmr_cmn_bene_confirm_edit);
        send.confirmButton = (Button) send.infoDialog.findViewById(R.id.confirmButton);
        // The transactionSpinner and modeSpinner fields now refer to widgets inside this dialog,
        // replacing any earlier ones.
        send.transactionSpinner = (Spinner) send.infoDialog.findViewById(R.id.transactionSpinner);
        TextView labelText = (TextView) send.infoDialog.findViewById(R.id.labelText);
        LinearLayout optionLayout = (LinearLayout) send.infoDialog.findViewById(R.id.optionLayout);
        send.modeSpinner = (Spinner) send.infoDialog.findViewById(R.id.modeSpinner);
        send.firstCaptureIcon = (ImageView) send.infoDialog.findViewById(R.id.firstCaptureIcon);
        send.secondCaptureIcon = (ImageView) send.infoDialog.findViewById(R.id.secondCaptureIcon);
        send.dialogInfoText = (TextView) send.infoDialog.findViewById(R.id.dialogInfoText);
        send.firstOptionLayout = (LinearLayout) send.infoDialog.findViewById(R.id.firstOptionLayout);
        send.secondOptionLayout = (LinearLayout) send.infoDialog.findViewById(R.id.secondOptionLayout);
        send.transactionTypes = new HashMap<>();
        // DmrSendClickListener (actions 1 to 3) reads this dialog's views under its e-KYC names.
        send.aadhaarInput = send.dialogInputEdit;
        // Unlike the other aliases, this points at the activity's own mobile field, not at a
        // widget in the dialog.
        send.kycMobileInput = send.mobileEdit;
        send.kycTypeSpinner = send.transactionSpinner;
        send.kycTypeMap = send.transactionTypes;
        send.deviceTypeSpinner = send.modeSpinner;
        send.kycInfoView = send.dialogInfoText;
        send.kycStatusView = labelText;
        send.dialogTitleText.setText(title);
        String[] transactionNames = send.getResources().getStringArray(R.array.dmr_txn_names);
        String[] transactionValues = send.getResources().getStringArray(R.array.dmr_txn_values);
        // Names and values are paired by index. For example, names {"A","B"} and values {"x","y"}
        // give A→x and B→y. A value array shorter than the name array throws
        // ArrayIndexOutOfBoundsException here.
        for (int i = 0; i < transactionNames.length; i++) {
            send.transactionTypes.put(transactionNames[i], transactionValues[i]);
        }
        send.modeMap = new HashMap<>();
        String[] modeNames = send.getResources().getStringArray(R.array.dmr_mode_names);
        String[] modeValues = send.getResources().getStringArray(R.array.dmr_mode_values);
        for (int i = 0; i < modeNames.length; i++) {
            send.modeMap.put(modeNames[i], modeValues[i]);
        }
        // The spinners show only the names. Listeners look up the matching value in modeMap or
        // transactionTypes.
        ArrayAdapter<String> modeAdapter = new ArrayAdapter<>(send, android.R.layout.simple_spinner_dropdown_item, modeNames);
        send.modeSpinner.setAdapter(modeAdapter);
        send.modeSpinner.setOnItemSelectedListener(new ModeSelectedListener(send, preferences));
        ArrayAdapter<String> transactionAdapter = new ArrayAdapter<>(send, android.R.layout.simple_spinner_dropdown_item, transactionNames);
        send.transactionSpinner.setAdapter(transactionAdapter);
        // Preselects the third entry, so dmr_txn_names needs at least three items.
        send.transactionSpinner.setSelection(2);
        send.transactionSpinner.setOnItemSelectedListener(new SpinnerItemListener(send, 0));
        // Action codes 1 and 2 are the two option rows, and action 3 is the confirm button. All
        // are handled by DmrSendClickListener.
        send.firstOptionLayout.setOnClickListener(new DmrSendClickListener(send, 1));
        send.secondOptionLayout.setOnClickListener(new DmrSendClickListener(send, 2));
        send.confirmButton.setOnClickListener(new DmrSendClickListener(send, 3));
        send.infoDialog.show();
    }

    /**
     * Posts an already-built SOAP body with SOAP 1.2 content type and up to 3 retries. The reply
     * goes to OtpCallback in mode 0. An exception thrown while building or sending closes the
     * progress dialog and shows the generic technical-error message.
     */
    public static void sendSoapRequest(DMRCMNBMTSend send, String request, String soapAction) {
        try {
            SoapRequest soapRequest = ServiceClient.createRequest(ServiceClient.baseUrl + "AppService.asmx");
            soapRequest.contentType = "application/soap+xml";
            soapRequest.body = request.getBytes();
            soapRequest.soapAction = soapAction;
            soapRequest.retryCount = 3;
            soapRequest.prepare().execute(new OtpCallback(send, 0));
        } catch (Exception ex) {
            ex.printStackTrace();
            BasePage.dismissProgressDialog();
            send.basePageHelper.showStatusMessage(send, send.getResources().getString(R.string.TechnicalError));
        }
    }

    /**
     * Shows the beneficiary list and hides the empty-state text. A new adapter is created on each
     * call, so rows from an earlier call are dropped.
     */
    public static void showBeneficiaryList(DMRCMNBMTSend send) {
        send.emptyView.setVisibility(View.GONE);
        send.swipeRefresh.setVisibility(View.VISIBLE);
        RecyclerView recyclerView = (RecyclerView) send.findViewById(R.id.v_43b);
        DisplayMetrics displayMetrics = send.getResources().getDisplayMetrics();
        LinearLayoutManager layoutManager;
        // Grid columns depend on the screen width in dp
        if ((int) (displayMetrics.widthPixels / displayMetrics.density) >= 1200) {
            layoutManager = new GridLayoutManager(send, 3);
        } else {
            DisplayMetrics metrics = send.getResources().getDisplayMetrics();
            // Examples: 1600 px at density 2.0 is 800 dp, giving 2 columns. 1080 px at density 3.0
            // is 360 dp, giving a single-column list. 1280 px at density 1.0 reaches the 1200 dp
            // branch above and gets 3 columns.
            layoutManager = (int) (metrics.widthPixels / metrics.density) >= 800 ? new GridLayoutManager(send, 2)
                    : new LinearLayoutManager(send);
        }
        recyclerView.setLayoutManager(layoutManager);
        send.beneficiaryAdapter = new BeneficiaryAdapter(send);
        recyclerView.setAdapter(send.beneficiaryAdapter);
        // Copies the current beneficiaries into the adapter's own list. Later changes to
        // beneficiaries must be copied again, as onDeleteResult does.
        send.beneficiaryAdapter.items.addAll(send.beneficiaries);
        send.beneficiaryAdapter.notifyDataSetChanged();
        // Adds the loading footer and removes it again
        send.beneficiaryAdapter.items.add(send.beneficiaryAdapter.loadingItem);
        send.beneficiaryAdapter.notifyItemInserted(send.beneficiaryAdapter.items.size() - 1);
        send.beneficiaryAdapter.items.remove(send.beneficiaryAdapter.items.size() - 1);
        // After the removal, size() equals the footer's old index. With 5 beneficiaries the footer
        // sits at index 5, size drops back to 5, and notifyItemRemoved(5) is called.
        send.beneficiaryAdapter.notifyItemRemoved(send.beneficiaryAdapter.items.size());
        // Looks the refresh layout up again and attaches colours and a RefreshListener in mode 2.
        // Each call re-registers these on the same view.
        send.swipeRefresh = (SwipeRefreshLayout) send.findViewById(R.id.dmr_bmt_send_swipe_refresh);
        send.swipeRefresh.setColorSchemeResources(R.color.swipe_1, R.color.swipe_2, R.color.swipe_3, R.color.swipe_4);
        send.swipeRefresh.setOnRefreshListener(new RefreshListener(2, send));
    }

    /** Enrolment form of a sender the service does not know: Register enrols (action 13), Cancel clears it (action 0). */
    public static void showEnrollDialog(DMRCMNBMTSend send, String mobile) {
        send.enrollDialog = new Dialog(send);
        send.enrollDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        send.enrollDialog.setContentView(R.layout.dmr_cmn_enroll_dialog);
        send.enrollMobileInput = (EditText) send.enrollDialog.findViewById(R.id.dmr_enroll_mobile);
        send.enrollFirstNameInput = (EditText) send.enrollDialog.findViewById(R.id.dmr_enroll_first_name);
        send.enrollLastNameInput = (EditText) send.enrollDialog.findViewById(R.id.dmr_enroll_last_name);
        send.enrollAddress1Input = (EditText) send.enrollDialog.findViewById(R.id.dmr_enroll_address1);
        send.enrollAddress2Input = (EditText) send.enrollDialog.findViewById(R.id.dmr_enroll_address2);
        send.enrollAddress3Input = (EditText) send.enrollDialog.findViewById(R.id.dmr_enroll_address3);
        send.enrollPincodeInput = (EditText) send.enrollDialog.findViewById(R.id.dmr_enroll_pincode);
        send.enrollCityInput = (EditText) send.enrollDialog.findViewById(R.id.dmr_enroll_city);
        send.enrollCanoInput = (EditText) send.enrollDialog.findViewById(R.id.dmr_enroll_cano);
        send.enrollStateSpinner = (Spinner) send.enrollDialog.findViewById(R.id.dmr_enroll_state);
        // Uses the same loadStates loader that onCreate uses for the bank list. ItemAdapter in
        // mode 1 renders the items.
        send.stateList = send.basePage.loadStates(send);
        send.enrollStateSpinner.setAdapter(new ItemAdapter(send, send.stateList, 1));
        // Prefills the mobile number the customer lookup was made with.
        send.enrollMobileInput.setText(mobile);
        send.enrollDialog.findViewById(R.id.dmr_enroll_submit).setOnClickListener(new DmrSendClickListener(send, 13));
        send.enrollDialog.findViewById(R.id.dmr_enroll_cancel).setOnClickListener(new DmrSendClickListener(send, 0));
        send.enrollDialog.show();
    }

    /**
     * Shows an OTP prompt. Submit goes to BeneficiaryOtpClickListener with the dialog's own OTP
     * field plus data and type. Resend is action 4 and Cancel is action 5.
     */
    public static void showOtpDialog(DMRCMNBMTSend send, String message, String data, int type) {
        try {
            if (send.otpDialog != null) send.otpDialog.dismiss(); // one OTP dialog at a time
            send.otpDialog = new Dialog(send);
            send.kycDialog = send.otpDialog; // its Cancel (action 5) closes kycDialog
            send.otpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            send.otpDialog.setContentView(R.layout.dmr_otp_dialog);
            Button submitOtpButton = (Button) send.otpDialog.findViewById(R.id.submitOtpButton);
            Button cancelOtpButton = (Button) send.otpDialog.findViewById(R.id.cancelOtpButton);
            EditText otpEdit = (EditText) send.otpDialog.findViewById(R.id.otpEdit);
            TextView messageText = (TextView) send.otpDialog.findViewById(R.id.messageText);
            TextView resendText = (TextView) send.otpDialog.findViewById(R.id.resendText);
            messageText.setText(message);
            resendText.setOnClickListener(new DmrSendClickListener(send, 4));
            // This listener gets its inputs passed in directly, unlike the action-code listeners,
            // which read activity fields.
            submitOtpButton.setOnClickListener(new BeneficiaryOtpClickListener(send, otpEdit, data, type));
            cancelOtpButton.setVisibility(View.VISIBLE);
            cancelOtpButton.setOnClickListener(new DmrSendClickListener(send, 5));
            send.otpDialog.setCancelable(true);
            send.otpDialog.show();
        } catch (ClassCastException ex) {
            ex.printStackTrace();
            DMRCMNBasePage.showStatusMessage(send, send.getResources().getString(R.string.err_unknown));
        }
    }

    /**
     * Sends a DMRTR transfer to the selected beneficiary. selectedBeneficiary must already be set
     * by onBeneficiarySelected. If it is null, the NullPointerException is caught below, the
     * progress dialog closes and the technical-error message is shown.
     */
    public static void sendTransactionRequest(DMRCMNBMTSend send, String amount, int transferType, String otp, int kycType) {
        try {
            BasePage.showProgressDialog(send);
            String mobileNumber = AppConfig.mobileNumber;
            String smsPassword = AppConfig.smsPassword;
            // CM is the sender mobile stored in preferences ("" if absent), and RNO comes from the
            // selected beneficiary. Location comes from AppConfig. The GI and PID elements are
            // sent empty, and BNKPP carries the static bankCode.
            String request = "<MRREQ><REQTYPE>DMRTR</REQTYPE><MOBILENO>" + mobileNumber + "</MOBILENO><SMSPWD>" + smsPassword + "</SMSPWD><CM>"
                    + send.prefsStore.preferences.getString(SenderPreferences.senderMobNoKey, "") + "</CM><RNO>" + send.selectedBeneficiary.rno
                    + "</RNO><AMT>" + amount + "</AMT><TTYP>" + transferType
                    + "</TTYP><LG>" + AppConfig.longitude + "</LG><LT>" + AppConfig.latitude + "</LT><GAC>" + AppConfig.accuracy
                    + "</GAC><GI></GI><TMOD>APP</TMOD><SPTP>" + c2_2.a + "</SPTP><OTP>" + otp + "</OTP><OTPREF>"
                    + send.otpReference + "</OTPREF><PID></PID><KYCTYPE>" + kycType + "</KYCTYPE><BNKPP>" + bankCode + "</BNKPP></MRREQ>";
            String dmrRequest = send.basePage.buildSoapEnvelope(request, "DMRCMN_TransactionRequest");
            // A client with 3-minute connect, read and write timeouts is built just for this
            // request and attached through dmrrequest.client. The other requests here use the
            // default client from createRequest.
            HttpClient baseClient = new HttpClient();
            ClientBuilder clientBuilder = new ClientBuilder(baseClient);
            TimeUnit unit = TimeUnit.MINUTES;
            clientBuilder.connectTimeout(3L, unit);
            clientBuilder.readTimeout(3L, unit);
            clientBuilder.writeTimeout(3L, unit);
            HttpClient client = new HttpClient(clientBuilder);
            SoapRequest dmrrequest = ServiceClient.createRequest(ServiceClient.baseUrl + "AppService.asmx");
            dmrrequest.contentType = "application/soap+xml";
            dmrrequest.body = dmrRequest.getBytes();
            dmrrequest.soapAction = "DMRCMN_TransactionRequest";
            dmrrequest.retryCount = 3;
            dmrrequest.client = client;
            // OtpCallback mode 1 handles the transfer reply, while sendSoapRequest uses mode 0.
            dmrrequest.prepare().execute(new OtpCallback(send, 1));
        } catch (Exception ex) {
            ex.printStackTrace();
            BasePage.dismissProgressDialog();
            send.basePageHelper.showStatusMessage(send, send.getResources().getString(R.string.TechnicalError));
        }
    }

    /**
     * Sets up the screen. It finds the main views, fetches the bank-gateway list when needed,
     * starts the location lookup, and inflates the transfer, add-beneficiary and delete-OTP views
     * once so later dialogs can reuse them.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dmr_cmn_activity_bmt_send);

        mobileEdit = (EditText) findViewById(R.id.dmr_bmt_send_mobile);
        customerLayout = (LinearLayout) findViewById(R.id.dmr_bmt_send_customer_layout);
        beneficiaryLayout = (LinearLayout) findViewById(R.id.dmr_bmt_send_beneficiary_layout);
        submitButton = (LoadingButton) findViewById(R.id.dmr_bmt_send_submit);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.dmr_bmt_send_swipe_refresh);
        bankGatewaySpinner = (Spinner) findViewById(R.id.dmr_bmt_bank_gateway_spinner);
        titleText = (TextView) findViewById(R.id.dmr_bmt_send_title);
        sendingText = (TextView) findViewById(R.id.dmr_bmt_send_sending);
        walletText = (TextView) findViewById(R.id.dmr_bmt_send_wallet);
        emptyView = (TextView) findViewById(R.id.dmr_bmt_empty_data);
        nameEdit = (EditText) findViewById(R.id.dmr_bmt_send_name);
        addRecipientText = (TextView) findViewById(R.id.dmr_bmt_send_recipient);
        // Helper instances used for SOAP envelopes, list loading and status messages throughout
        // this class.
        basePage = new BasePage();
        prefsStore = new SenderPreferences(this);
        beneficiaries = new ArrayList<Beneficiary>();
        basePageHelper = new DMRCMNBasePage();
        bankTypeList = new ArrayList<BankTypeItem>();
        pendingList = new ArrayList<String>();

        // Only when c2_2.a equals "2" is the gateway spinner shown and the DMRBGL gateway list
        // requested. The reply goes to EnrollCallback in mode 7 with a BankGatewayCallback.
        // Without a network the request is skipped, but the spinner listener is still attached.
        if (c2_2.a.equals("2")) {
            bankGatewaySpinner.setVisibility(View.VISIBLE);
            BankGatewayCallback bankGatewayCallback = new BankGatewayCallback(this);
            if (BasePage.isNetworkAvailable(this)) {
                BasePage.showProgressDialog(this);
                String strURl = ServiceClient.baseUrl + "AppService.asmx";
                String request = "<MRREQ><REQTYPE>DMRBGL</REQTYPE>" +
                        "<MOBILENO>" + AppConfig.mobileNumber + "</MOBILENO>" +
                        "<SMSPWD>" + AppConfig.smsPassword + "</SMSPWD>" +
                        "<SPTP>" + c2_2.a + "</SPTP>" +
                        "<BNKPP>" + bankCode + "</BNKPP></MRREQ>";
                String dmrRequest = basePage.buildSoapEnvelope(request, "DMRCMN_BankGatewayList");
                SoapRequest dmrrequest = ServiceClient.createRequest(strURl);
                dmrrequest.contentType = "application/soap+xml";
                dmrrequest.body = dmrRequest.getBytes();
                dmrrequest.soapAction = "DMRCMN_BankGatewayList";
                dmrrequest.retryCount = 3;
                dmrrequest.prepare().execute(new EnrollCallback(7, this, bankGatewayCallback, false));
            }
            bankGatewaySpinner.setOnItemSelectedListener(new SpinnerItemListener(this, 1));
        } else {
            // Clears any gateway code left in the static field, so BNKPP is sent empty.
            bankCode = "";
        }

        String dbData = DatabaseHelper.dbName;
        // This one list backs both bankTypeList and the bank spinner adapter below.
        ArrayList bankList = basePage.loadStates(this);
        bankTypeList = bankList;

        // Location is looked up only if any stored coordinate is empty. The lookup goes through
        // the permission prompt first when either location permission is missing.
        if (AppConfig.longitude.isEmpty() || AppConfig.latitude.isEmpty() || AppConfig.accuracy.isEmpty()) {
            permissionsList = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            if (!BasePage.hasPermissions(this, permissionsList)) {
                DialogHelper.requestPermissions(this, permissionsList, permissionRequestCode);
            } else {
                requestLocation();
            }
        }

        // Action 6 is the submit button and action 7 is the add-recipient text.
        submitButton.setOnClickListener(new DmrSendClickListener(this, 6));
        addRecipientText.setOnClickListener(new DmrSendClickListener(this, 7));

        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent and kept in transferView. onBeneficiarySelected sets it as
            // the custom view of each transfer dialog. Confirm is action 8 and cancel is action 9.
            transferView = inflater.inflate(R.layout.dmr_cmn_transfer_dialog, null);
            Button buttonConfirm = (Button) transferView.findViewById(R.id.firstButton);
            Button buttonCancel = (Button) transferView.findViewById(R.id.dmr_cmn_dr_transfer_cancel);
            amountEdit = (EditText) transferView.findViewById(R.id.dmr_cmn_dr_bmt_money_dialog_edittext);
            feeEdit = (EditText) transferView.findViewById(R.id.dmr_cmn_dr_bmt_money_fee_edittext);
            neftRadio = (RadioButton) transferView.findViewById(R.id.dmr_cmn_dmr_money_neft_mode);
            impsRadio = (RadioButton) transferView.findViewById(R.id.dmr_cmn_dmr_money_imps_mode);
            recipientText = (TextView) transferView.findViewById(R.id.dmr_cmn_dmr_bmt_money_send_receipient_details);
            accountText = (TextView) transferView.findViewById(R.id.dmr_cmn_dmr_bmt_money_send_account_details);

            smsPinInput = (EditText) transferView.findViewById(R.id.dmr_cmn_dr_bmt_money_sms_pin);
            buttonCancel.setOnClickListener(new DmrSendClickListener(this, 9));
            buttonConfirm.setOnClickListener(new DmrSendClickListener(this, 8));

        } catch (Exception ex) {
            ex.printStackTrace();
            basePageHelper.showStatusMessage(this, getResources().getString(R.string.TechnicalError));
        }

        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            beneficiaryFormView = inflater.inflate(R.layout.dmr_cmn_add_beneficiary, null);
            Button buttonConfirm = (Button) beneficiaryFormView.findViewById(R.id.firstButton);
            Button buttonCancel = (Button) beneficiaryFormView.findViewById(R.id.dmr_cmn_add_recipient_cancel);
            firstNameEdit = (EditText) beneficiaryFormView.findViewById(R.id.dmr_cmn_bene_first_name_edit);
            confirmEdit = (EditText) beneficiaryFormView.findViewById(R.id.dmr_cmn_bene_confirm_edit);

            // The confirm field on the add-beneficiary form is shown only under the same c2_2.a
            // "2" condition that enables gateways.
            if (c2_2.a.equals("2")) {
                confirmEdit.setVisibility(View.VISIBLE);
            } else {
                confirmEdit.setVisibility(View.GONE);
            }

            addressEdit = (EditText) beneficiaryFormView.findViewById(R.id.dmr_cmn_bene_address_edit);
            cityEdit = (EditText) beneficiaryFormView.findViewById(R.id.dmr_cmn_bene_city_edit);
            pincodeEdit = (EditText) beneficiaryFormView.findViewById(R.id.dmr_cmn_bene_pincode_edit);
            stateEdit = (EditText) beneficiaryFormView.findViewById(R.id.dmr_cmn_bene_state_edit);
            bankEdit = (EditText) beneficiaryFormView.findViewById(R.id.dmr_cmn_bene_bank_edit);
            limitEdit = (EditText) beneficiaryFormView.findViewById(R.id.dmr_cmn_bene_limit_edit);
            mobileFormEdit = (EditText) beneficiaryFormView.findViewById(R.id.dmr_cmn_bene_mobile_edit);
            bankSpinner = (Spinner) beneficiaryFormView.findViewById(R.id.dmr_cmn_bene_bank_spinner);

            ItemAdapter bankAdapter = new ItemAdapter(this, bankList, 1);
            bankAdapter.notifyDataSetChanged();
            bankSpinner.setAdapter(bankAdapter);

            // Selects the first bank whose id equals AppConfig.selectedBankTypeId and copies its
            // state text into bankEdit. For ids {4,7,7} with 7 selected, index 1 is chosen and the
            // loop stops. With no match, the spinner stays on its default item and bankEdit is
            // left as is.
            Boolean selected = false;
            for (int i = 0; i < bankList.size(); i++) {
                if (((BankTypeItem) bankList.get(i)).id == AppConfig.selectedBankTypeId) {
                    bankEdit.setText(((BankTypeItem) bankList.get(i)).state);
                    bankSpinner.setSelection(i);
                    selected = true;
                }
                if (selected)
                    break;
            }

            pincodeEdit.setText(AppConfig.emptyValue);
            stateEdit.setText(AppConfig.emptyValue);
            mobileFormEdit.setText(AppConfig.emptyValue);
            limitEdit.setText(AppConfig.defaultValue);

            // These reuse action codes 0 and 13, the same ones the enrolment dialog's cancel and
            // register buttons use.
            buttonCancel.setOnClickListener(new DmrSendClickListener(this, 0));
            buttonConfirm.setOnClickListener(new DmrSendClickListener(this, 13));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View deviewView = inflater.inflate(R.layout.dmr_cmn_delete_beneficiary_dialog, null);
            deleteView = deviewView;
            Button buttonConfirm = (Button) deleteView.findViewById(R.id.firstButton);
            Button buttonCancel = (Button) deleteView.findViewById(R.id.dmr_cmn_delete_beneficiary_submit);
            deleteOtpEdit = (EditText) deleteView.findViewById(R.id.dmr_cmn_delete_beneficiary_otp);
            otpResendText = (TextView) deleteView.findViewById(R.id.dmr_bmt_resend_otp);

            // The button with id firstButton gets action 10, the one with id
            // dmr_cmn_delete_beneficiary_submit gets action 11, and the resend text gets action
            // 12.
            buttonConfirm.setOnClickListener(new DmrSendClickListener(this, 10));
            buttonCancel.setOnClickListener(new DmrSendClickListener(this, 11));
            otpResendText.setOnClickListener(new DmrSendClickListener(this, 12));

        } catch (Exception ex) {
            ex.printStackTrace();
            BasePage.dismissProgressDialog();
            basePageHelper.showStatusMessage(this, getResources().getString(R.string.TechnicalError));
        }
    }

    /**
     * Inflates the menu and, while hideMenu is true, hides every item in it. It always returns
     * true, so the menu is created.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.dmr_money_send, menu);

        if (hideMenu) {
            for (int i = 0; i < menu.size(); i++) {
                menu.getItem(i).setVisible(false);
            }
        }

        return true;
    }

    /**
     * Only the add-recipient item is handled. It opens DMRCMNAddRecipient with request code 2,
     * which onActivityResult uses to reload the list. Every item returns true.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_add_recipient) {
            Intent i = new Intent(this, DMRCMNAddRecipient.class);
            startActivityForResult(i, 2);
        }

        return true;
    }

    /**
     * Opens the transfer dialog for the tapped row. The IMPS and NEFT status flags in preferences
     * default to 0, meaning off. If both are 0, the radios are cleared, a message is shown and no
     * beneficiary is selected.
     */
    @Override
    public final void onBeneficiarySelected(int position) {
        if (prefsStore.preferences.getInt(SenderPreferences.impsStatusKey, 0) == 0 && prefsStore.preferences.getInt(SenderPreferences.neftStatusKey, 0) == 0) {
            impsRadio.setChecked(false);
            neftRadio.setChecked(false);
            basePageHelper.showStatusMessage(this, "Temporary Services Not Available");
            return;
        }
        if (prefsStore.preferences.getInt(SenderPreferences.neftStatusKey, 0) == 0) {
            // impsRadio's visibility follows the NEFT flag, and neftRadio's visibility follows the
            // IMPS flag.
            impsRadio.setVisibility(View.GONE);
        } else {
            impsRadio.setVisibility(View.VISIBLE);
        }
        if (prefsStore.preferences.getInt(SenderPreferences.impsStatusKey, 0) == 0) {
            neftRadio.setVisibility(View.GONE);
        } else {
            neftRadio.setVisibility(View.VISIBLE);
        }
        // Traced: imps=1 and neft=0 checks neftRadio. imps=0 and neft=1 checks impsRadio. imps=1
        // and neft=1 also checks impsRadio.
        if (prefsStore.preferences.getInt(SenderPreferences.impsStatusKey, 0) == 0
                || prefsStore.preferences.getInt(SenderPreferences.neftStatusKey, 0) != 0) {
            impsRadio.setChecked(true);
        } else {
            neftRadio.setChecked(true);
        }
        // position must be a valid index into beneficiaries, or get throws.
        selectedBeneficiary = beneficiaries.get(position);
        recipientText.setText(selectedBeneficiary.name + " - " + selectedBeneficiary.mobile);
        accountText.setText(selectedBeneficiary.bankName + " - " + selectedBeneficiary.accountNo);
        DialogBuilder dialogBuilder = new DialogBuilder(this);
        dialogBuilder.title = getResources().getString(R.string.dmr_transfer_this_money);
        dialogBuilder.setIcon(ServiceClient.iconResId);
        dialogBuilder.cancellable = false;
        // The dialog reuses the transferView inflated once in onCreate. It cannot be cancelled by
        // tapping outside, so only the view's buttons close it.
        dialogBuilder.customView = transferView;

        otpHolder = new ComponentHolder(dialogBuilder);
        otpHolder.requestFocusSafely();
    }

    /**
     * Ignores requestCode and re-checks the whole permissionsList, fetching location only once all
     * of it is granted.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (BasePage.hasPermissions(this, permissionsList)) {
            requestLocation();
        }
    }

    /**
     * Needs both fine and coarse location permission; without them it does nothing. The provider
     * is picked with coarse accuracy and no cost, and enabledOnly is false, so it may be a
     * disabled provider.
     */
    public final void requestLocation() {

        if (PermissionUtils.checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && PermissionUtils.checkPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_COARSE);
            criteria.setCostAllowed(false);
            String provider = locationManager.getBestProvider(criteria, false);
            Location location = locationManager.getLastKnownLocation(provider);

            if (location != null) {
                // Coordinates are kept as strings: a longitude of 77.5 becomes "77.5". Without a
                // cached fix, a single update is requested below.
                AppConfig.longitude = "" + location.getLongitude();
                AppConfig.latitude = "" + location.getLatitude();
                // gac, gaCode and accuracy all receive the same accuracy text.
                AppConfig.gac = AppConfig.gaCode = AppConfig.accuracy = "" + location.getAccuracy();
            } else {
                new DataHolder(this);
                // Replaces permissionsList with only the fine-location permission.
                // onPermissionsResult then compares grants against this one-entry list.
                requestPermissions(permissionsList = new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
                // A null looper delivers the single fix to AppConfig.FIX_LISTENER on the calling
                // thread's looper.
                locationManager.requestSingleUpdate(provider, AppConfig.FIX_LISTENER, null);
            }
        }
    }

    /**
     * Prompts only for permissions not yet held. The result reaches onPermissionsResult through
     * the callback, under request code 5000.
     */
    public final void requestPermissions(String[] permissions) {
        if (!BasePage.hasPermissions(this, permissions)) {
            PermissionDialog permissionDialog = PermissionDialogFactory.create();
            permissionDialog.activity = this;
            permissionDialog.context = this;
            permissionDialog.requestCode = 5000;
            permissionDialog.callback = this;
            permissionDialog.setMode(4);
            permissionDialog.rationale = "Permissions are required for app to work properly";
            permissionDialog.build().request();
        }
    }

    /**
     * With RESULT_OK, it dispatches on the request code. Code 2 reloads beneficiaries through a
     * customer login. serviceDiscoveryCode starts fingerprint capture. captureCode and
     * androidCaptureCode store the captured data. When the result is not OK, only discovery and
     * capture failures show a message, and any other code is ignored.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {
                // The list is emptied before the login reply refills it, so rows are not
                // duplicated.
                beneficiaries.clear();
                requestCustomerLogin(mobileEdit.getText().toString());
            } else if (requestCode == serviceDiscoveryCode) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        Log.i("", "onRDServiceInfoResponse: Device Info: \nDevice = " + bundle.getString("DEVICE_INFO", "") + "\nRDService = " + bundle.getString("RD_SERVICE_INFO", ""));
                        String rdServiceInfo = bundle.getString("RD_SERVICE_INFO", "");
                        // An RD service that reports NOTREADY stops the flow before any capture is
                        // launched.
                        if (rdServiceInfo != null && rdServiceInfo.contains("NOTREADY")) {
                            showStatusMessage(this, getString(R.string.device_not_ready_pid));
                        } else {
                            String rdServicePid = bundle.getString("RD_SERVICE_INFO", "");
                            if (rdServicePid != null && !rdServicePid.isEmpty()) {
                                try {
                                    // Uses the standard RD-service fingerprint capture action,
                                    // aimed at rdServicePackage.
                                    Intent rCloudIntent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
                                    rCloudIntent.setPackage(rdServicePackage);
                                    getPackageManager().queryIntentActivities(rCloudIntent, PackageManager.MATCH_DEFAULT_ONLY);
                                    try {
                                        String deviceInfo1 = bundle.getString("DEVICE_INFO", "");
                                        if (deviceInfo1.contains("<additional_info>")) {
                                            // 17 is the length of "<additional_info>", so the text
                                            // starts just after the opening tag. If the closing
                                            // tag is missing, indexOf returns -1, substring
                                            // throws, and the inner catch absorbs it.
                                            deviceInfo1 = deviceInfo1.substring(deviceInfo1.indexOf("<additional_info>") + 17);
                                            deviceInfo1 = deviceInfo1.substring(0, deviceInfo1.indexOf("</additional_info>"));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // The RD-service info string goes into CustOpts, and wadhValue
                                    // goes into the wadh attribute.
                                    String pidOptions = "<PidOptions ver=\"1.0\"><Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" wadh=\"" + wadhValue + "\"  posh=\"UNKNOWN\" env=\"P\" />" + "<CustOpts>" + rdServicePid + "</CustOpts></PidOptions>";
                                    try {
                                        rCloudIntent.putExtra("PID_OPTIONS", pidOptions);
                                        rCloudIntent.setPackage(rdServicePackage);
                                        // The result returns under captureCode. A missing capture
                                        // app shows "Device not found".
                                        startActivityForResult(rCloudIntent, captureCode);
                                    } catch (ActivityNotFoundException e1) {
                                        e1.printStackTrace();
                                        showStatusMessage(this, "Device not found");
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            } else {
                                showStatusMessage(this, getString(R.string.empty_pid));
                            }
                        }

                    }
                }
            } else if (requestCode == captureCode) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        pidData = "";
                        pidData = bundle.getString("PID_DATA", "");
                        String errorMsg = "";
                        if (!pidData.isEmpty()) {
                            // The parser returns an error code and message. Only code "0" counts
                            // as success; any other code clears pidData and shows the message.
                            ResultPair result = XmlParser.parsePidData(pidData);

                            if (result != null) {
                                String errCode = (String) result.first;
                                String errInfo = (String) result.second;
                                if (!"0".equals(errCode)) {
                                    pidData = "";
                                    showStatusMessage(this, errInfo);
                                } else {
                                    if (AppConfig.latitude.equals("") || AppConfig.longitude.equals("")) {
                                        // Location is refreshed when coordinates are missing, so
                                        // they are present for a later request.
                                        requestLocation();
                                    }

                                    // UTF-8 is a charset every Java platform must support, so the
                                    // empty fallback is not reached in practice.
                                    byte[] bytesEncoded = new byte[0];
                                    try {
                                        bytesEncoded = pidData.getBytes("UTF-8");
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                    // pidData is replaced by its Base64 form, with NO_WRAP giving
                                    // a single line. For example, "abc" becomes "YWJj".
                                    this.pidData = Base64.encodeToString(bytesEncoded, Base64.NO_WRAP);
                                    if (!this.pidData.isEmpty())
                                    {
                                        firstCaptureIcon.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                pidData = "";
                                errorMsg = "Failed to parse XML Data";
                                showStatusMessage(this, errorMsg);
                            }
                        } else {
                            errorMsg = "Empty data capture , please try again";
                            showStatusMessage(this, errorMsg);
                        }
                    }
                }
            } else if (requestCode == androidCaptureCode) {
                // Works like the captureCode branch, but reads the "response" extra and marks
                // secondCaptureIcon instead.
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        pidData = "";
                        pidData = bundle.getString("response", "");
                        String errorMsg = "";
                        if (!pidData.isEmpty()) {
                            ResultPair result = XmlParser.parsePidData(pidData);

                            if (result != null) {
                                String errCode = (String) result.first;
                                String errInfo = (String) result.second;
                                if (!"0".equals(errCode)) {
                                    pidData = "";
                                    showStatusMessage(this, errInfo);
                                } else {
                                    if (AppConfig.latitude.isEmpty() || AppConfig.longitude.isEmpty()) {
                                        requestLocation();
                                    }
                                    byte[] bytesEncoded = new byte[0];
                                    try {
                                        bytesEncoded = pidData.getBytes("UTF-8");
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                    this.pidData = Base64.encodeToString(bytesEncoded, Base64.NO_WRAP);
                                    secondCaptureIcon.setVisibility(View.VISIBLE);
                                }
                            } else {
                                pidData = "";
                                errorMsg = "Failed to parse XML Data";
                                showStatusMessage(this, errorMsg);
                            }
                        } else {
                            errorMsg = "Empty data capture , please try again";
                            showStatusMessage(this, errorMsg);
                        }
                    }
                }
            }
        } else {
            // The message is chosen by which step failed.
            String msg = "";
            if (requestCode == serviceDiscoveryCode) {
                msg = "Service Discovery Failed! , please try again";
            } else if (requestCode == captureCode) {
                msg = "Data capture failed! , please try again";
            } else {
                return;
            }
            showStatusMessage(this, msg);
        }

    }

        /**
         * Sends a DMRCL customer login for the given sender mobile, with the current location and
         * bankCode. CustomerCallback in mode 0 receives the mobile to handle the reply. There is
         * no progress dialog and no try/catch, so exceptions reach the caller.
         */
        public final void requestCustomerLogin (String mobileNumber){
            StringBuilder request = new StringBuilder();
            request.append("<MRREQ><REQTYPE>DMRCL</REQTYPE>");
            request.append("<MOBILENO>").append(AppConfig.mobileNumber).append("</MOBILENO>");
            request.append("<SMSPWD>").append(AppConfig.smsPassword).append("</SMSPWD>");
            request.append("<CM>").append(mobileNumber).append("</CM>");
            request.append("<SPTP>").append(c2_2.a).append("</SPTP>");
            request.append("<LT>").append(AppConfig.latitude).append("</LT>");
            request.append("<LG>").append(AppConfig.longitude).append("</LG>");
            request.append("<GAC>").append(AppConfig.accuracy).append("</GAC>");
            request.append("<BNKPP>").append(bankCode).append("</BNKPP>");
            request.append("</MRREQ>");
            String dmrRequest = basePage.buildSoapEnvelope(request.toString(), "DMRCMN_CustomerLogin");
            SoapRequest dmrrequest = ServiceClient.createRequest(ServiceClient.baseUrl + "AppService.asmx");
            dmrrequest.contentType = "application/soap+xml";
            dmrrequest.body = dmrRequest.getBytes();
            dmrrequest.soapAction = "DMRCMN_CustomerLogin";
            dmrrequest.retryCount = 3;
            dmrrequest.prepare().execute(new CustomerCallback(0, this, mobileNumber));
        }

        /**
         * All requested permissions count as granted when the counts match. After requestLocation
         * narrows permissionsList to one entry, a single grant (1 == 1) retries the lookup.
         */
        @Override
        public final void onPermissionsResult (ArrayList grantedList){
            if (permissionsList.length == grantedList.size()) {
                requestLocation();
            }
        }

        /**
         * Handles both stages of deleting a beneficiary. With actionFlag 1, the OTP dialog is
         * shown with the received name text prefilled. Any other flag means the deletion succeeded
         * and the list is replaced with beneficiariesList.
         */
        @Override
        public final void onDeleteResult (String bank_id, int actionFlag, String
        name, ArrayList beneficiariesList){
            try {

                // bank_id is stored as responseMessage for the listeners to read.
                responseMessage = bank_id;
                if (actionFlag == 1) {
                    actionState = 2;
                    deleteOtpEdit.setText(name);
                    // actions 10 and 11 of the dialog's buttons read the OTP views under these names
                    otpInput = deleteOtpEdit;
                    otpSubmitButton = (Button) deleteView.findViewById(R.id.dmr_cmn_delete_beneficiary_submit);
                    DialogBuilder dialogBuilder = new DialogBuilder(this);
                    dialogBuilder.title = "Delete Beneficiary OTP";
                    dialogBuilder.setIcon(ServiceClient.iconResId);
                    dialogBuilder.cancellable = false;
                    dialogBuilder.customView = deleteView;

                    deleteOtpHolder = new ComponentHolder(dialogBuilder);
                    // otpDialog now refers to this delete dialog, so the action listeners close
                    // this one.
                    otpDialog = dialogBuilder.dialog;
                    deleteOtpHolder.requestFocusSafely();
                } else {
                    actionState = 0;
                    basePageHelper.showMessage(this, "Beneficiary Deleted Successfully");
                    // An empty reply only swaps visibility, showing the empty view. The local list
                    // and the adapter keep their earlier rows.
                    if (beneficiariesList.size() <= 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        swipeRefresh.setVisibility(View.GONE);
                    } else {
                        beneficiaries.clear();
                        beneficiaries.addAll(beneficiariesList);
                        // The adapter list is cleared and refilled from the updated beneficiaries,
                        // so positions stay aligned with onBeneficiarySelected.
                        beneficiaryAdapter.items.clear();
                        beneficiaryAdapter.notifyDataSetChanged();
                        beneficiaryAdapter.items.addAll(beneficiaries);
                        beneficiaryAdapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception ex) {

            }
        }
    }
