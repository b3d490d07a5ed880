/*
 * Handles taps on the KYC upload screen's buttons, and the action code fixed at construction
 * decides what a tap does. Action 0 checks the typed document numbers and the PAN image, and only
 * then calls submitKyc. Every other code requests storage permission, shows the image source
 * dialog and records in the static New_KYCUpload.docType which document the next image belongs to.
 */
package app.dashboard.listeners;

import com.mivavel.R;
import android.view.View;

import com.norvalia.BasePage;
import com.mivavel.dashboard.New_KYCUpload;

/**
 * Each button gets its own listener holding the screen and an action code, and the listener keeps
 * no other state.
 */
public final class KycClickListener implements View.OnClickListener {
    public final int action;
    public final New_KYCUpload activity;

    public KycClickListener(New_KYCUpload upload, int action) {
        this.action = action;
        this.activity = upload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                New_KYCUpload upload = this.activity;
                try {
                    // All five numbers are read as typed, without trimming, so a field holding
                    // only spaces counts as filled.
                    String panNumber = upload.panNumberEdit.getText().toString();
                    String aadhaarNumber = upload.aadhaarNumberEdit.getText().toString();
                    String electionNumber = upload.electionNumberEdit.getText().toString();
                    String gstNumber = upload.gstNumberEdit.getText().toString();
                    String drivingNumber = upload.drivingNumberEdit.getText().toString();
                    // Rules are checked in order: the PAN number, then at least one of Aadhaar,
                    // election, GST or driving numbers, then the PAN image. The first rule that
                    // fails shows an alert and moves focus. For example, a PAN number and an
                    // Aadhaar number with no PAN image stop at the image check.
                    if (panNumber.length() <= 0) {
                        BasePage.showAlertDialog(upload, R.drawable.ic_alert, "Enter Pan Number");
                        upload.panNumberEdit.requestFocus();
                        return;
                    } else if (aadhaarNumber.length() > 0 || electionNumber.length() > 0 || gstNumber.length() > 0 || drivingNumber.length() > 0) {
                        // panImageBase64 must be non-empty. A null value throws here and ends in
                        // the catch below.
                        if (upload.panImageBase64.equals("")) {
                            BasePage.showAlertDialog(upload, R.drawable.ic_alert, "Please Select Pan Card Image");
                            upload.panImageView.requestFocus();
                            return;
                        }
                        // submitKyc is static and receives the screen followed by the five numbers
                        // in this fixed order.
                        New_KYCUpload.submitKyc(this.activity, panNumber, aadhaarNumber, electionNumber, gstNumber, drivingNumber);
                        return;
                    } else {
                        BasePage.showAlertDialog(upload, R.drawable.ic_alert, "Please Enter Details Of Aadhaar Card OR Driving License OR Election Card OR GST No.");
                        upload.aadhaarNumberEdit.requestFocus();
                        return;
                    }
                } catch (Exception e) {
                    // Any exception during the checks or the submission is printed, and the tap
                    // does nothing more.
                    e.printStackTrace();
                    return;
                }
            case 1:
                New_KYCUpload upload2 = this.activity;
                // Each document button runs the same three steps and differs only in the docType
                // string it stores.
                upload2.requestStoragePermissions();
                New_KYCUpload.showImageSourceDialog(upload2);
                // docType is static and shared by all document buttons. It holds whichever
                // document was tapped last.
                New_KYCUpload.docType = "pancard";
                return;
            case 2:
                New_KYCUpload upload3 = this.activity;
                upload3.requestStoragePermissions();
                New_KYCUpload.showImageSourceDialog(upload3);
                New_KYCUpload.docType = "aadhar";
                return;
            case 3:
                New_KYCUpload upload4 = this.activity;
                upload4.requestStoragePermissions();
                New_KYCUpload.showImageSourceDialog(upload4);
                New_KYCUpload.docType = "aadharback";
                return;
            case 4:
                New_KYCUpload upload5 = this.activity;
                upload5.requestStoragePermissions();
                New_KYCUpload.showImageSourceDialog(upload5);
                New_KYCUpload.docType = "driving";
                return;
            case 5:
                New_KYCUpload upload6 = this.activity;
                upload6.requestStoragePermissions();
                New_KYCUpload.showImageSourceDialog(upload6);
                New_KYCUpload.docType = "election";
                return;
            // Action 6 and any other code not listed pick the GST document.
            default:
                New_KYCUpload upload7 = this.activity;
                upload7.requestStoragePermissions();
                New_KYCUpload.showImageSourceDialog(upload7);
                New_KYCUpload.docType = "gst";
                return;
        }
    }
}
