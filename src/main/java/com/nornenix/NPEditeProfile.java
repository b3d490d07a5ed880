/*
 * Holds the agent profile form together with the state ProfileClickListener reads and writes.
 * onCreate sets the date-of-birth default, maps state names to codes and wires the listener kinds
 * to their views. Gallery results are Base64-encoded into the image slot named by docType. A
 * successful biometric result dismisses detailDialog and submits. The text and image fields are
 * public and shared with that listener.
 */
package com.nornenix;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.HashMap;

import app.billing.ui.ProfileClickListener;
import config.AppConfig;

/**
 * NP agent profile / KYC: the form ProfileClickListener reads (kinds 0 documents dialog, 5 preview
 * with biometric confirmation, 6 date of birth, 7 submit NPWA_UpdateAgentInfo); document images are
 * picked from the gallery and sent as Base64.
 */
public class NPEditeProfile extends MainActivity {
    /**
     * Request code for the gallery pick, kept apart from the biometric codes 41 and 42.
     */
    public static final int IMAGE_CODE = 31;
    public ImageView pancardImage, aadharImage, aadharBackImage, shopImage;
    public TextView pancardLabel, aadharLabel, aadharBackLabel, shopLabel;
    public Dialog detailDialog;
    /**
     * docType selects which image slot the next gallery result fills. The *ImageData fields hold
     * NO_WRAP Base64 of the picked files.
     */
    public String docType = "", firmName = "", firstName = "", lastName = "", firmAddress = "", address = "", city = "", aadhaarNo = "",
            panNo = "", pinCode = "", emailId = "", panCardName = "", dob = "", panImageData = "", aadharFrontImageData = "",
            aadharBackImageData = "", shopImageData = "", rdServicePackage = "", wadh = "";
    /**
     * Date-of-birth picker start: today's day and month, eighteen years back, with month stored
     * 1-based, e.g. a current year Y gives Y-18.
     */
    public int year, month, day;
    public final int fingerprintRequestCode = 41, faceRequestCode = 42;
    /**
     * Maps each state_list name to the state_code at the same index.
     */
    public final HashMap<String, String> stateIds = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.np_edit_profile);
        if (C() != null) C().K(new ColorDrawable(Color.parseColor(AppConfig.themeColor)));
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR) - 18;
        month = now.get(Calendar.MONTH) + 1;
        day = now.get(Calendar.DAY_OF_MONTH);
        String[] names = getResources().getStringArray(R.array.state_list), codes = getResources().getStringArray(R.array.state_code);
        // Bounded by both lengths, so if the arrays differ the extra entries are left out.
        for (int i = 0; i < names.length && i < codes.length; i++) stateIds.put(names[i], codes[i]);
        ((Spinner) findViewById(R.id.stateSpin)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
        findViewById(R.id.np_documents).setOnClickListener(new ProfileClickListener(this, 0));
        findViewById(R.id.txtDob).setOnClickListener(new ProfileClickListener(this, 6));
        findViewById(R.id.np_preview).setOnClickListener(new ProfileClickListener(this, 5));
        findViewById(R.id.btnSubmit).setOnClickListener(v -> submit());
    }

    /** Address and city are read here; ProfileClickListener kind 7 checks and sends the rest. */
    void submit() {
        address = ((TextView) findViewById(R.id.adress)).getText().toString().trim();
        city = ((TextView) findViewById(R.id.np_city)).getText().toString().trim();
        // Calls the kind 7 listener directly so the submit checks run with the freshly read
        // address and city.
        new ProfileClickListener(this, 7).onClick(findViewById(R.id.btnSubmit));
    }

    /**
     * With docType empty, a later gallery result matches no case and is dropped.
     */
    public void clearSelection() { docType = ""; }

    public void openImagePicker() {
        // The chooser title is the current docType.
        startActivityForResult(Intent.createChooser(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), docType), IMAGE_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results, for both images and biometrics, are ignored.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == IMAGE_CODE && data.getData() != null) {
            Uri uri = data.getData();
            // try-with-resources closes the stream even when reading fails.
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                String b64 = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
                // An unrecognised docType keeps the encoded data nowhere.
                switch (docType) {
                    case "pancard": panImageData = b64; show(pancardImage, pancardLabel, uri); break;
                    case "aadhar": aadharFrontImageData = b64; show(aadharImage, aadharLabel, uri); break;
                    case "aadharback": aadharBackImageData = b64; show(aadharBackImage, aadharBackLabel, uri); break;
                    case "shop": shopImageData = b64; show(shopImage, shopLabel, uri); break;
                }
            } catch (Exception e) {
                // Any failure, including an unreadable stream, shows one generic alert.
                showAlert(this, R.drawable.ic_np_error, getString(R.string.np_image_failed));
            }
        } else if ((requestCode == fingerprintRequestCode || requestCode == faceRequestCode)
                && String.valueOf(data.getStringExtra("PID_DATA")).contains("errCode=\"0\"")) {
            // The biometric confirmation passed: the details are submitted.
            if (detailDialog != null) detailDialog.dismiss();
            // Goes through submit again, so address and city are re-read before sending.
            submit();
        }
    }

    void show(ImageView image, TextView label, Uri uri) {
        // Either view may be null; the Base64 data is stored regardless.
        if (image != null) image.setImageURI(uri);
        if (label != null) label.setText(R.string.np_image_selected);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, NPHomePage.class));
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
        finish();
    }
}
