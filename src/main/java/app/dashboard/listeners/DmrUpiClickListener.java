/*
 * Handles clicks on the UPI screen, and the mode given to the constructor fixes which of four
 * actions a listener instance performs. Mode 0 checks the sender fields and the UPI ID, then posts
 * a UPI verification SOAP request. Mode 1 builds the scanner objects on the first click, calls
 * scanTask.a on later clicks, and then swaps the two layouts. Mode 2 calls scanTask.b() and swaps
 * the layouts back. Any other mode runs the full form checks and posts a transaction-charge
 * request. Every value read or written lives on the shared DMRUPIActivity, and network replies are
 * handled later by the callbacks that were enqueued.
 */
package app.dashboard.listeners;

import com.mivavel.R;
import android.text.TextUtils;
import android.view.View;

import com.norvalia.BasePage;
import com.google.android.gms.internal.clearcut.X;
import com.google.android.gms.internal.measurement.c2_2;
import com.google.android.gms.internal.vision.U0_2;
import com.google.android.gms.internal.vision.y0_2;
import com.mivavel.dashboard.DMRUPIActivity;
import app.callback.NewsState;
import app.network.ServiceClient;
import app.network.soap.SoapRequest;
import config.AppConfig;
import helpers.DialogHelper;
import C.f_2;
import complaint.ComplaintRequest;
import E2.d;
import E2.a_2;

import java.io.IOException;

/**
 * Both fields are final, so a listener's mode and target activity never change after construction;
 * one activity can be shared by several listeners that have different modes.
 */
public final class DmrUpiClickListener implements View.OnClickListener {
    public final int mode;
    public final DMRUPIActivity activity;

    public DmrUpiClickListener(DMRUPIActivity dMRUPIActivity, int i) {
        this.mode = i;
        this.activity = dMRUPIActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                DMRUPIActivity dmrupiActivity = this.activity;
                String upiid = dmrupiActivity.upiIdInput.getText().toString();
                String remarks = dmrupiActivity.remarkInput.getText().toString();
                String remarks2 = dmrupiActivity.amountInput.getText().toString();
                // The checks run in a fixed order and stop at the first failure, which shows an
                // alert and focuses that field. Here an empty amountInput prompts for the sender
                // mobile number, and its text is later sent as CUMOB.
                if (remarks2.isEmpty()) {
                    BasePage.showAlertDialog(dmrupiActivity, R.drawable.ic_alert, "Please Enter Sender Mobile No");
                    dmrupiActivity.amountInput.requestFocus(0);
                    return;
                } else if (remarks.isEmpty()) {
                    BasePage.showAlertDialog(dmrupiActivity, R.drawable.ic_alert, "Please Enter Sender Name");
                    dmrupiActivity.remarkInput.requestFocus(0);
                    return;
                } else if (upiid.isEmpty()) {
                    BasePage.showAlertDialog(dmrupiActivity, R.drawable.ic_alert, "Please Enter UPI ID");
                    dmrupiActivity.upiIdInput.requestFocus(0);
                    return;
                } else if (!upiid.contains("@")) {
                    BasePage.showAlertDialog(dmrupiActivity, R.drawable.ic_alert, "Please Enter Valid UPI ID");
                    dmrupiActivity.upiIdInput.requestFocus(0);
                    return;
                } else {
                    try {
                        // Without a connection no request is built: the err_no_internet alert is
                        // shown and the progress dialog is never opened.
                        if (BasePage.isNetworkAvailable(dmrupiActivity)) {
                            // User-typed values pass through TextUtils.htmlEncode so that
                            // characters such as & or < cannot break the XML; for example, a name
                            // "A&B" is sent as "A&amp;B". The stored mobile number and SMS
                            // password are trimmed, while latitude, longitude and gac are appended
                            // as they stand.
                            String str = "<MRREQ><REQTYPE>UPIVR</REQTYPE><MOBILENO>" + AppConfig.mobileNo.trim() + "</MOBILENO><SMSPWD>" + AppConfig.smsPassword.trim() + "</SMSPWD><CUMOB>" + TextUtils.htmlEncode(remarks2) + "</CUMOB><CUNM>" + TextUtils.htmlEncode(remarks) + "</CUNM><UPIID>" + TextUtils.htmlEncode(upiid) + "</UPIID><LT>" + AppConfig.latitude + "</LT><LG>" + AppConfig.longitude + "</LG><GAC>" + AppConfig.gac + "</GAC><TMOD>APP</TMOD><SPTP>" + c2_2.b + "</SPTP></MRREQ>";
                            new BasePage();
                            // The MRREQ payload is wrapped in a SOAP envelope for the
                            // DMRCMN_UPIVerify operation, and the same name is used as the request
                            // tag.
                            String xmldata = BasePage.buildSoapEnvelope(str, "DMRCMN_UPIVerify");
                            // The dialog is opened before enqueue so that it is already showing
                            // while the request is in flight.
                            BasePage.showProgressDialog(dmrupiActivity);
                            SoapRequest request = ServiceClient.post("https://www.service-host.example/mRechargewsa/AppService.asmx");
                            request.contentType = "application/soap+xml";
                            request.body = xmldata.getBytes();
                            request.tag = "DMRCMN_UPIVerify";
                            request.priority = 3;
                            // enqueue returns at once, so the verify result is handled by
                            // DmrUpiVerifyCallback, built with this activity and the value 0, and
                            // not by this method.
                            request.build().enqueue(new DmrUpiVerifyCallback(dmrupiActivity, 0));
                            return;
                        }
                        BasePage.showAlertDialog(dmrupiActivity, R.drawable.ic_alert, dmrupiActivity.getResources().getString(R.string.err_no_internet));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
            case 1:
                DMRUPIActivity dmrupiActivity2 = this.activity;
                // A null scanTask means this is the first mode 1 click. This branch only creates
                // and wires the scanner objects and stores them in scanTask, and scanTask.a is
                // reached only on later clicks through the else branch.
                if (dmrupiActivity2.scanTask == null) {
                    y0_2 builder = new y0_2();
                    builder.s = 0;
                    U0_2 objDetector = new U0_2();
                    objDetector.d = new Object();
                    objDetector.a = false;
                    objDetector.b = false;
                    objDetector.c = dmrupiActivity2;
                    objDetector.e = "com.google.android.gms.vision.dynamite.".concat("barcode");
                    objDetector.f = "barcode";
                    objDetector.h = builder;
                    objDetector.j();
                    // The configured detector is wrapped in a ComplaintRequest, and that same
                    // object receives the response handler further down.
                    ComplaintRequest complaintRequest = new ComplaintRequest(objDetector);
                    d cameraSource = new d();
                    cameraSource.a = dmrupiActivity2;
                    cameraSource.f = 1920;
                    cameraSource.g = 1080;
                    cameraSource.h = true;
                    cameraSource.k = new a_2(cameraSource, complaintRequest);
                    // Storing the object here sends later mode 1 clicks to the else branch. It
                    // must also be set before any mode 2 click, because mode 2 calls scanTask.b()
                    // without a null check.
                    dmrupiActivity2.scanTask = cameraSource;
                    // The surface callback is registered only once, on this first click, because
                    // every later click takes the else branch.
                    dmrupiActivity2.surfaceView.getHolder().addCallback(new CameraSurfaceCallback(dmrupiActivity2));
                    DmrUpiResponseHandler responseHandler = new DmrUpiResponseHandler(dmrupiActivity2);
                    // processor is assigned inside a synchronized block on complaintRequest.lock,
                    // so code that reads it under the same lock sees the handler once this block
                    // ends.
                    synchronized (complaintRequest.lock) {
                        complaintRequest.processor = responseHandler;
                    }
                } else {
                    try {
                        // A nonzero result from the CAMERA check leads to a permission request,
                        // made only when BasePage.hasPermissions also reports the permission
                        // missing. scanTask.a is called only when the check returns 0.
                        if (f_2.b(dmrupiActivity2, "android.permission.CAMERA") != 0) {
                            String[] permissions = {"android.permission.CAMERA"};
                            if (!BasePage.hasPermissions(dmrupiActivity2, permissions)) {
                                DialogHelper.requestPermissions(dmrupiActivity2, permissions, 1);
                            }
                        } else {
                            dmrupiActivity2.scanTask.a(dmrupiActivity2.surfaceView.getHolder());
                        }
                    } catch (IOException e2) {
                        e2.printStackTrace();
                        BasePage.showAlertDialog(dmrupiActivity2, R.drawable.ic_alert, "Unable to start camera");
                        return;
                    }
                }
                // This runs on every path of mode 1 except an IOException, including after a
                // permission request. 0 is View.VISIBLE and 8 is View.GONE.
                this.activity.galleryLayout.setVisibility(View.VISIBLE);
                this.activity.cameraLayout.setVisibility(View.GONE);
                return;
            case 2:
                DMRUPIActivity dmrupiActivity3 = this.activity;
                // Precondition: scanTask must already have been set by a mode 1 click, because it
                // is used here without a null check. The layout swap is the reverse of the one in
                // mode 1.
                dmrupiActivity3.scanTask.b();
                dmrupiActivity3.galleryLayout.setVisibility(View.GONE);
                dmrupiActivity3.cameraLayout.setVisibility(View.VISIBLE);
                return;
            default:
                // Every mode other than 0, 1 and 2 lands here. It repeats the sender and UPI ID
                // checks from mode 0, then adds name, amount and PIN checks. When c2_2.b equals
                // "15" it also checks email, Aadhaar, PAN, address, city, state and pin code.
                DMRUPIActivity dmrupiActivity4 = this.activity;
                String remarks3 = dmrupiActivity4.remarkInput.getText().toString();
                String remarks4 = dmrupiActivity4.amountInput.getText().toString();
                String upiid2 = dmrupiActivity4.upiIdInput.getText().toString();
                String name = dmrupiActivity4.numberInput.getText().toString();
                // These six trimmed values are only validated below; neither charge request built
                // in this mode includes them.
                String aadhaar = dmrupiActivity4.bankNameInput.getText().toString().trim();
                String panno = dmrupiActivity4.ifscInput.getText().toString().trim();
                String address = dmrupiActivity4.accountInput.getText().toString().trim();
                String city = dmrupiActivity4.confirmAccountInput.getText().toString().trim();
                String email = dmrupiActivity4.beneficiaryInput.getText().toString().trim();
                String pincode = dmrupiActivity4.pinCodeInput.getText().toString().trim();
                // amount is refreshed from confirmNumberInput whenever that field has text, so it
                // holds the latest entry even if a later check fails; it is read from the field
                // again at the amount check.
                if (!dmrupiActivity4.confirmNumberInput.getText().toString().isEmpty()) {
                    dmrupiActivity4.amount = X.c(dmrupiActivity4.confirmNumberInput);
                }
                if (remarks4.isEmpty()) {
                    BasePage.showAlertDialog(dmrupiActivity4, R.drawable.ic_alert, "Please Enter Sender Mobile No");
                    dmrupiActivity4.amountInput.requestFocus(0);
                    return;
                } else if (remarks3.isEmpty()) {
                    BasePage.showAlertDialog(dmrupiActivity4, R.drawable.ic_alert, "Please Enter Sender Name");
                    dmrupiActivity4.remarkInput.requestFocus(0);
                    return;
                } else if (upiid2.isEmpty()) {
                    BasePage.showAlertDialog(dmrupiActivity4, R.drawable.ic_alert, "Please Enter UPI ID");
                    dmrupiActivity4.upiIdInput.requestFocus(0);
                    return;
                } else if (!upiid2.contains("@")) {
                    BasePage.showAlertDialog(dmrupiActivity4, R.drawable.ic_alert, "Please Enter Valid UPI ID");
                    dmrupiActivity4.upiIdInput.requestFocus(0);
                    return;
                } else if (name.isEmpty() || name.length() < 3) {
                    BasePage.showAlertDialog(dmrupiActivity4, R.drawable.ic_alert, "Please Enter Name");
                    dmrupiActivity4.numberInput.requestFocus(0);
                    return;
                } else if (dmrupiActivity4.confirmNumberInput.getText().toString().isEmpty()) {
                    BasePage.showAlertDialog(dmrupiActivity4, R.drawable.ic_alert, dmrupiActivity4.getResources().getString(R.string.val_amount));
                    dmrupiActivity4.confirmNumberInput.requestFocus(0);
                    return;
                } else {
                    dmrupiActivity4.amount = X.c(dmrupiActivity4.confirmNumberInput);
                    // Zero and negative amounts are both rejected; for example, an amount of 0
                    // shows val_amount_positive.
                    if (dmrupiActivity4.amount <= 0.0d) {
                        BasePage.showAlertDialog(dmrupiActivity4, R.drawable.ic_alert, dmrupiActivity4.getResources().getString(R.string.val_amount_positive));
                        dmrupiActivity4.confirmNumberInput.requestFocus(0);
                        return;
                    } else if (!BasePage.validatePin(dmrupiActivity4, dmrupiActivity4.pinInput.getText().toString())) {
                        BasePage.showAlertDialog(dmrupiActivity4, R.drawable.ic_alert, BasePage.errorMessage);
                        dmrupiActivity4.pinInput.requestFocus();
                        return;
                    } else if (!c2_2.b.equals("15")) {
                        try {
                            BasePage.showProgressDialog(dmrupiActivity4);
                            // AMT is the double amount turned into text by string concatenation,
                            // so an amount of 100 is sent as "100.0". CM carries the htmlEncoded
                            // amountInput text.
                            String str5 = BasePage.buildSoapEnvelope("<MRREQ><REQTYPE>DMRGTC</REQTYPE><MOBILENO>" + AppConfig.mobileNo + "</MOBILENO><SMSPWD>" + AppConfig.smsPassword + "</SMSPWD><CM>" + TextUtils.htmlEncode(dmrupiActivity4.amountInput.getText().toString()) + "</CM><RNO>0</RNO><AMT>" + dmrupiActivity4.amount + "</AMT><MODE>6</MODE><SPTP>" + c2_2.b + "</SPTP></MRREQ>", "DMRCMN_GetTransactionCharge");
                            SoapRequest request = ServiceClient.post(ServiceClient.baseUrl + "AppService.asmx");
                            request.contentType = "application/soap+xml";
                            request.body = str5.getBytes();
                            request.tag = "DMRCMN_GetTransactionCharge";
                            request.priority = 3;
                            // NewsState receives this listener together with the UPI ID, the name,
                            // the amountInput text and the remarkInput text, so those values are
                            // at hand when the charge reply arrives after this method has
                            // returned.
                            request.build().enqueue(new NewsState(this, upiid2, name, remarks4, remarks3));
                            return;
                        } catch (Exception e3) {
                            // The progress dialog opened above is dismissed here, so a failure
                            // while building or queuing the request does not leave it showing.
                            BasePage.dismissProgressDialog();
                            e3.printStackTrace();
                            return;
                        }
                    } else if (email.isEmpty()) {
                        BasePage.showAlertDialog(dmrupiActivity4, R.drawable.ic_alert, "Please Enter Email");
                        dmrupiActivity4.beneficiaryInput.requestFocus();
                        return;
                    } else if (aadhaar.length() != 4) {
                        BasePage.showAlertDialog(dmrupiActivity4, R.drawable.ic_alert, "Please Enter Last 4 Digits of Aadhaar No");
                        dmrupiActivity4.bankNameInput.requestFocus();
                        return;
                    } else if (panno.isEmpty()) {
                        BasePage.showAlertDialog(dmrupiActivity4, R.drawable.ic_alert, "Please Enter PAN No");
                        dmrupiActivity4.ifscInput.requestFocus();
                        return;
                    } else if (address.isEmpty()) {
                        BasePage.showAlertDialog(dmrupiActivity4, R.drawable.ic_alert, "Please Enter Address");
                        dmrupiActivity4.accountInput.requestFocus();
                        return;
                    } else if (city.isEmpty()) {
                        BasePage.showAlertDialog(dmrupiActivity4, R.drawable.ic_alert, "Please Enter City");
                        dmrupiActivity4.confirmAccountInput.requestFocus();
                        return;
                    } else if (dmrupiActivity4.bankSpinner.getSelectedItemPosition() == 0) {
                        BasePage.showAlertDialog(dmrupiActivity4, R.drawable.ic_alert, "Please Select State");
                        dmrupiActivity4.bankSpinner.requestFocus();
                        return;
                    } else if (pincode.isEmpty()) {
                        BasePage.showAlertDialog(dmrupiActivity4, R.drawable.ic_alert, "Please Enter Pin Code");
                        dmrupiActivity4.pinCodeInput.requestFocus();
                        return;
                    } else {
                        try {
                            BasePage.showProgressDialog(dmrupiActivity4);
                            // This is the same request as in the branch above; the extra fields
                            // validated on this path are not added to it.
                            String str9 = BasePage.buildSoapEnvelope("<MRREQ><REQTYPE>DMRGTC</REQTYPE><MOBILENO>" + AppConfig.mobileNo + "</MOBILENO><SMSPWD>" + AppConfig.smsPassword + "</SMSPWD><CM>" + TextUtils.htmlEncode(dmrupiActivity4.amountInput.getText().toString()) + "</CM><RNO>0</RNO><AMT>" + dmrupiActivity4.amount + "</AMT><MODE>6</MODE><SPTP>" + c2_2.b + "</SPTP></MRREQ>", "DMRCMN_GetTransactionCharge");
                            SoapRequest request = ServiceClient.post(ServiceClient.baseUrl + "AppService.asmx");
                            request.contentType = "application/soap+xml";
                            request.body = str9.getBytes();
                            request.tag = "DMRCMN_GetTransactionCharge";
                            request.priority = 3;
                            request.build().enqueue(new NewsState(this, upiid2, name, remarks4, remarks3));
                            return;
                        } catch (Exception e4) {
                            BasePage.dismissProgressDialog();
                            e4.printStackTrace();
                            return;
                        }
                    }
                }
        }
    }
}
