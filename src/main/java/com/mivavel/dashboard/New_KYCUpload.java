/*
 * Collects a member's identity-document numbers and photos and uploads them in one SOAP request.
 * Tapping a document's image view stores a document token in the static docType and opens a
 * Camera/Gallery chooser. When an image result arrives in onActivityResult with request code 100,
 * docType picks which image view to refresh and which Base64 and extension fields to fill. The
 * submit button reads the five number fields at click time and passes them to submitKyc, which
 * adds the stored image fields and memberCode, builds the envelope and enqueues it. docType must
 * be set before the result arrives, because it is the only link between the tap and the result.
 */
package com.mivavel.dashboard;

import androidx.core.view.GravityCompat;
import app.adapters.TransactionListAdapter;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.fragment.app.E_2;
import models.ChildUserItem;
import model.MemberItem;

import app.response.ResultDispatcher;

import launcher.ResultLauncher;

import com.norvalia.BasePage;
import com.google.android.gms.internal.clearcut.X;
import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.gms.internal.measurement.c2_2;

import app.dashboard.listeners.DialogClickListener2;
import listeners.LauncherResultCallback;

import helpers.DialogHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Objects;

import config.AppConfig;

import app.network.soap.SoapRequest;

import app.network.ServiceClient;

import crash.CrashHandler;

import v4.PermissionCallback;

/**
 * The activity is its own permission callback and list-result listener; the member suggestions are
 * not fed through onListLoaded but come back directly from searchChildUsers.
 */
public class New_KYCUpload extends BaseActivity implements PermissionCallback, app.callbacks.ListResultListener {

    /**
     * Number inputs for the five document kinds; they are read only when submit is tapped, so
     * whatever text they hold at that moment is what gets sent.
     */
    public EditText panNumberEdit;
    public EditText aadhaarNumberEdit;
    public EditText drivingNumberEdit;
    public EditText electionNumberEdit;
    public EditText gstNumberEdit;

    /**
     * Each image view is both the tap target that starts image selection for its document and the
     * place the processed image is shown afterwards; Aadhaar has separate front and back views.
     */
    public ImageView panImageView;
    public ImageView aadhaarFrontImageView;
    public ImageView drivingImageView;
    public ImageView electionImageView;
    public ImageView gstImageView;
    public ImageView aadhaarBackImageView;

    public Uri imageUri;

    public Button submitButton;

    public AutoCompleteTextView searchAutoComplete;

    public RadioButton verifyRadio;


    /**
     * Filled only when the search section is shown; otherwise this list and suggestionAdapter stay
     * null, so code outside that branch must not touch them.
     */
    public ArrayList suggestionList = null;
    public TransactionListAdapter suggestionAdapter;

    public LinearLayout searchLayout;

    /**
     * Member the KYC is filed for; it starts as AppConfig.memberCode in onCreate and is
     * overwritten each time a suggestion is picked, so the last selection wins at submit time.
     */
    public String memberCode="";


    /**
     * Static, so its value is shared by every instance and lasts until the next tap overwrites it;
     * it holds one of pancard, aadhar, aadharback, driving, election or gst and decides which
     * branch of onActivityResult runs.
     */
    public static String docType = "";

    /**
     * Base64 text of each processed image; an empty string means no image was processed for that
     * document, and submitKyc sends the empty value as is.
     */
    public String panImageBase64 = "";
    public String aadhaarFrontBase64 = "";
    public String drivingImageBase64 = "";
    public String electionImageBase64 = "";
    public String gstImageBase64 = "";
    public String aadhaarBackImageBase64 = "";


    /**
     * File type label paired with each Base64 field and set to png or jpg in the same step; it
     * stays empty while its image field is empty.
     */
    public String panImageExtension = "";
    public String aadhaarFrontExtension = "";
    public String drivingImageExtension = "";
    public String electionImageExtension = "";
    public String gstImageExtension = "";
    public String aadhaarBackExtension = "";

    /**
     * Each launcher pairs a LauncherResultCallback tagged 0, 1 or 2 with a different E_2 argument
     * and is created as a field initialiser, before onCreate runs; within this class only
     * pickImageLauncher is launched, from onRequestPermissionsResult.
     */
    public final ResultLauncher pickImageLauncher =
            v(
                    new LauncherResultCallback(this, 0),
                    new E_2(3));

    public final ResultLauncher cropLauncher =
            v(
                    new LauncherResultCallback(this, 1),
                    new E_2(4));

    public final ResultLauncher captureLauncher =
            v(
                    new LauncherResultCallback(this, 2),
                    new E_2(5));

    /**
     * Runs the same storage and camera check that onCreate makes, asking only when
     * BasePage.hasPermissions reports the set as not held; the request goes out with code 1.
     */
    public final void requestStoragePermissions() {

        String[] permissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };

        if (!BasePage.hasPermissions(New_KYCUpload.this, permissions)) {

            DialogHelper.requestPermissions(New_KYCUpload.this, permissions, 1);
        }
    }
        /**
         * Required by the list listener interface; the delivered list is ignored.
         */
        @Override
    public final void onListLoaded(ArrayList list) {
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kyc_upload);

        // The instanceof check installs CrashHandler only once per process, so recreating the
        // activity does not replace a handler that is already in place with a new one built for
        // this instance.
        if(!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)){
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }



        E1_2 actionBar = C();
        actionBar.K(new ColorDrawable(getColor(R.color.kyc_bar)));
        X.o("<font color='#FFFFFF'>", getResources().getString(R.string.menu_kyc), "</font>", actionBar);

        // Same permission check as requestStoragePermissions, made as soon as the layout is set
        // and before any view is wired.
        String[] permissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };

        if (!BasePage.hasPermissions(this, permissions)) {
            DialogHelper.requestPermissions(this, permissions, 1);
        }

        // These lookups depend on setContentView having run first; the ids belong to the
        // kyc_upload layout, and a missing id would leave a null field that fails when its
        // listener is attached below.
        panNumberEdit = (EditText)findViewById(R.id.panNumberEditText);
        aadhaarNumberEdit = (EditText)findViewById(R.id.aadhaarNumberEditText);
        drivingNumberEdit = (EditText)findViewById(R.id.drivingNumberEditText);
        electionNumberEdit = (EditText)findViewById(R.id.electionNumberEditText);
        gstNumberEdit = (EditText)findViewById(R.id.gstNumberEditText);

        aadhaarBackImageView = (ImageView)findViewById(R.id.aadhaarBackImageView);
        panImageView = findViewById(R.id.panCardImageView);
        aadhaarFrontImageView = findViewById(R.id.aadhaarImageView);
        drivingImageView = findViewById(R.id.drivingImageView);
        electionImageView = findViewById(R.id.electionImageView);
        gstImageView = findViewById(R.id.gstImageView);

        verifyRadio = (RadioButton)findViewById(R.id.verifyRadio);
        searchAutoComplete = (AutoCompleteTextView)findViewById(R.id.searchAutoComplete);
        searchLayout = (LinearLayout)findViewById(R.id.searchLayout);
        submitButton = (Button)findViewById(R.id.submitButton);


        // When AppConfig.kycStatus is exactly "1", the stored status message is shown and the
        // submit button removed, so images can still be picked but nothing can be sent;
        // Objects.equals also copes with a null status, which simply leaves the button visible.
        if (Objects.equals(AppConfig.kycStatus, "1")) {
            BasePage.showAlertDialog(New_KYCUpload.this, R.drawable.ic_alert, AppConfig.kycStatusMessage);
            submitButton.setVisibility(View.GONE);
        }






        memberCode = AppConfig.memberCode;

        // The member search is shown only when this condition on c2_2 holds; otherwise the section
        // is hidden, memberCode keeps its configured value and none of the search listeners are
        // attached.
        if (c2_2.u == c2_2.v - 1) {
            searchLayout.setVisibility(View.VISIBLE);

            // The first suggestions come from an empty query, so the adapter starts with that
            // result before the user types anything.
            suggestionList = searchChildUsers(this, "");

            suggestionAdapter = new TransactionListAdapter(this, suggestionList, 1);

            searchAutoComplete.setThreshold(3); // минимум 3 символа
            searchAutoComplete.setAdapter(suggestionAdapter);

            // Checking the radio reruns the search with whatever is typed and swaps the adapter's
            // data; unchecking does nothing, so the list keeps the last results. For example,
            // typing 9876 and then checking the radio reloads the suggestions for 9876.
            verifyRadio.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    String enteredText = searchAutoComplete.getText().toString();


                    ArrayList<ChildUserItem> newList =
                            searchChildUsers(New_KYCUpload.this, enteredText);

                    suggestionAdapter.updateList(newList);
                }
            });

            // Choosing a suggestion retargets the upload: memberCode becomes that member's code,
            // and the box shows the mobile number, a comma and a space, then the name.
            searchAutoComplete.setOnItemClickListener((parent, view, position, id) -> {
                MemberItem selectedMember = (MemberItem) parent.getItemAtPosition(position);
                memberCode = selectedMember.code;
                searchAutoComplete.setText(selectedMember.mobile+", "+selectedMember.name);
            });

        } else {
            searchLayout.setVisibility(View.GONE);
        }

        // Argument order is pan, aadhaar, election, gst, driving, which matches submitKyc's
        // parameter list; swapping two here would file a number under the wrong document. The
        // images are not passed but read from the activity's fields.
        submitButton.setOnClickListener(v -> {
            String panNumber = panNumberEdit.getText().toString();
            String adhaarNumber = aadhaarNumberEdit.getText().toString();
            String electionNumber = electionNumberEdit.getText().toString();
            String gstNumber = gstNumberEdit.getText().toString();
            String drivingNumber = drivingNumberEdit.getText().toString();
            submitKyc(New_KYCUpload.this,panNumber,adhaarNumber,electionNumber,gstNumber,drivingNumber);
        });

        // Each image tap sets its token before opening the chooser; the token must equal one of
        // the strings onActivityResult compares against, or a returned image is dropped without
        // notice.
        panImageView.setOnClickListener(v -> {
            docType = "pancard";

            showImageSourceDialog(New_KYCUpload.this);


        });

        aadhaarFrontImageView.setOnClickListener(v -> {
            docType = "aadhar";

            showImageSourceDialog(New_KYCUpload.this);

        });

        // The back of the Aadhaar card has its own token, aadharback, distinct from the front's
        // aadhar; equals compares whole strings, so the two never match each other.
        aadhaarBackImageView.setOnClickListener(v -> {
            docType = "aadharback";

            showImageSourceDialog(New_KYCUpload.this);


        });


        // Driving licence images land in the driving fields through the driving branch of
        // onActivityResult.
        drivingImageView.setOnClickListener(v -> {
            docType = "driving";
            showImageSourceDialog(New_KYCUpload.this);


        });

        // Election card images land in the election fields through the election branch.
        electionImageView.setOnClickListener(v -> {
            docType = "election";
            showImageSourceDialog(New_KYCUpload.this);


        });

        // GST images land in the gst fields through the last branch of onActivityResult.
        gstImageView.setOnClickListener(v -> {
            docType = "gst";
            showImageSourceDialog(New_KYCUpload.this);

        });

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        // Only request codes 100 and 200 are acted on; any other code, or an empty grant array,
        // leaves the screen as it is.
        switch (requestCode) {
            // Code 100 looks at the first two grants, and only when both are granted is the
            // gallery picker started; otherwise a long toast asks the user to enable them.
            case 100:

                if (grantResults.length > 0) {
                    boolean cameraAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean storageAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    if (cameraAccepted && storageAccepted) {
                        // ACTION_PICK on the external images collection asks for a gallery
                        // chooser, and the intent is handed to pickImageLauncher.
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        pickImageLauncher.launch(intent);


                    } else {
                        Toast.makeText(New_KYCUpload.this, "Please Enable Camera and Storage Permissions"
                                , Toast.LENGTH_LONG).show();
                    }
                }
                break;
            // Code 200 checks only the first grant before starting the same gallery pick.
            case 200:
                if (grantResults.length > 0) {
                    boolean storageAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (storageAccepted) {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        pickImageLauncher.launch(intent);


                    } else {
                        Toast.makeText(New_KYCUpload.this, "Please Enable Storage Permissions"
                                , Toast.LENGTH_LONG).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bitmap;

        // Only request code 100 is processed; inside it the branches are separate if statements,
        // but docType holds a single value during the call, so at most one of them runs per
        // result.
        switch (requestCode) {
            case 100:

                // The pan branch shows the returned bitmap right away, then replaces it with the
                // re-decoded copy further down once the file round trip succeeds.
                if (docType.equals("pancard")) {
                    try {
                        // The image is read as a Bitmap from the result's "data" extra; a missing
                        // intent or extra throws inside this try and lands in the outer catch,
                        // which leaves the pan fields unchanged.
                        bitmap = (Bitmap) data.getExtras().get("data");

                        panImageView.setImageBitmap(bitmap);
                        Bitmap bm = (Bitmap) data.getExtras().get("data");
                        File file = null;
                        try {
                            // The temp file goes in a .temp folder under the app cache; mkdir just
                            // returns false when the folder already exists, and createTempFile
                            // puts a generated number between prefix and suffix, e.g.
                            // topup12345.jpg.
                            File tempDir = new File(getCacheDir(), ".temp");
                            tempDir.mkdir();
                            file = File.createTempFile("topup", ".jpg", tempDir);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // The bitmap is written as a quality-100 JPEG, so the temp file holds JPEG
                        // data whatever the source was.
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        bm.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                        byte[] bitmapdata = bytes.toByteArray();

                        FileOutputStream fos = null;
                        try {
                            fos = new FileOutputStream(file);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        try {
                            fos.write(bitmapdata);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            fos.flush();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Uri.fromFile gives a file URI ending in the .jpg suffix chosen above, so
                        // the format check below is met by that suffix, and the jpg branch runs
                        // unless .png appears somewhere in the path.
                        Uri file_uri = Uri.fromFile(file);
                        BasePage.getFileName(New_KYCUpload.this, file_uri);
                        if (file_uri.toString().contains(".jpg") || file_uri.toString().contains(".jpeg") || file_uri.toString().contains(".png")) {


                            Bitmap realImage = null;
                            try {
                                // The copy is read back through the content resolver, which also
                                // opens file URIs; try-with-resources closes the stream before the
                                // temp file is deleted on the next line.
                                try (InputStream in = getContentResolver().openInputStream(file_uri)) {
                                    realImage = BitmapFactory.decodeStream(in);
                                }
                                file.delete();
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                realImage.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                                panImageView.setImageBitmap(realImage);
                                setThumbnailSize(panImageView);

                                // The extension field and the Base64 format are chosen by the same
                                // test, so the two always agree when submitKyc sends them.
                                if (file_uri.toString().contains(".png")) {

                                    panImageExtension = "png";
                                    panImageBase64 = BasePage.encodeBitmapBase64(realImage, Bitmap.CompressFormat.PNG);
                                } else {

                                    panImageExtension = "jpg";
                                    panImageBase64 = BasePage.encodeBitmapBase64(realImage, Bitmap.CompressFormat.JPEG);
                                }

                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }


                        } else {
                            BasePage.showAlertDialog(New_KYCUpload.this, R.drawable.ic_alert, "Support Only Image Formats(JPG,PNG)");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                // The front branch skips the immediate preview and updates aadhaarFrontImageView
                // only after the file round trip succeeds.
                if (docType.equals("aadhar")) {
                    try {
                        // If any step here throws, the catch only logs it, so the front fields
                        // keep their previous values and no message reaches the user.
                        Bitmap bm = (Bitmap) data.getExtras().get("data");

                        File file = null;
                        try {
                            File tempDir = new File(getCacheDir(), ".temp");
                            tempDir.mkdir();
                            file = File.createTempFile("topup", ".jpg", tempDir);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Same JPEG round trip as the pan branch: encode at quality 100, write to
                        // the temp file, reopen and decode.
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        bm.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                        byte[] bitmapdata = bytes.toByteArray();

                        FileOutputStream fos = null;
                        try {
                            fos = new FileOutputStream(file);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        try {
                            fos.write(bitmapdata);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            fos.flush();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Uri file_uri = Uri.fromFile(file);
                        BasePage.getFileName(New_KYCUpload.this, file_uri);
                        if (file_uri.toString().contains(".jpg") || file_uri.toString().contains(".jpeg") || file_uri.toString().contains(".png")) {


                            Bitmap realImage = null;
                            try {
                                try (InputStream in = getContentResolver().openInputStream(file_uri)) {
                                    realImage = BitmapFactory.decodeStream(in);
                                }
                                file.delete();
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                realImage.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                                aadhaarFrontImageView.setImageBitmap(realImage);
                                setThumbnailSize(aadhaarFrontImageView);

                                // Same rule as the pan branch: .png in the URI text selects PNG
                                // encoding, and anything else gives JPEG with extension jpg.
                                if (file_uri.toString().contains(".png")) {

                                    aadhaarFrontExtension = "png";
                                    aadhaarFrontBase64 = BasePage.encodeBitmapBase64(realImage, Bitmap.CompressFormat.PNG);
                                } else {

                                    aadhaarFrontExtension = "jpg";
                                    aadhaarFrontBase64 = BasePage.encodeBitmapBase64(realImage, Bitmap.CompressFormat.JPEG);
                                }

                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }


                        } else {
                            BasePage.showAlertDialog(New_KYCUpload.this, R.drawable.ic_alert, "Support Only Image Formats(JPG,PNG)");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                // Works like the pan branch, previewing the raw bitmap first, but writes the
                // Aadhaar back fields.
                if (docType.equals("aadharback")) {
                    try {
                        bitmap = (Bitmap) data.getExtras().get("data");

                        aadhaarBackImageView.setImageBitmap(bitmap);
                        Bitmap bm = (Bitmap) data.getExtras().get("data");
                        File file = null;
                        try {
                            File tempDir = new File(getCacheDir(), ".temp");
                            tempDir.mkdir();
                            file = File.createTempFile("topup", ".jpg", tempDir);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        bm.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                        byte[] bitmapdata = bytes.toByteArray();

                        FileOutputStream fos = null;
                        try {
                            fos = new FileOutputStream(file);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        try {
                            fos.write(bitmapdata);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            fos.flush();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Uri file_uri = Uri.fromFile(file);
                        BasePage.getFileName(New_KYCUpload.this, file_uri);
                        if (file_uri.toString().contains(".jpg") || file_uri.toString().contains(".jpeg") || file_uri.toString().contains(".png")) {


                            Bitmap realImage = null;
                            try {
                                try (InputStream in = getContentResolver().openInputStream(file_uri)) {
                                    realImage = BitmapFactory.decodeStream(in);
                                }
                                file.delete();
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                realImage.compress(Bitmap.CompressFormat.JPEG, 0, baos);
                                aadhaarBackImageView.setImageBitmap(realImage);
                                setThumbnailSize(aadhaarBackImageView);

                                // The back image's extension and Base64 text are set together here
                                // and are sent as their own pair, apart from the front image.
                                if (file_uri.toString().contains(".png")) {

                                    aadhaarBackExtension = "png";
                                    aadhaarBackImageBase64 = BasePage.encodeBitmapBase64(realImage, Bitmap.CompressFormat.PNG);
                                } else {

                                    aadhaarBackExtension = "jpg";
                                    aadhaarBackImageBase64 = BasePage.encodeBitmapBase64(realImage, Bitmap.CompressFormat.JPEG);
                                }

                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }


                        } else {
                            BasePage.showAlertDialog(New_KYCUpload.this, R.drawable.ic_alert, "Support Only Image Formats(JPG,PNG)");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                // Here the bitmap is read and previewed before the try, so only the later steps
                // fall into this branch's catch, which drops the exception without logging.
                if (docType.equals("driving")) {
                    bitmap = (Bitmap) data.getExtras().get("data");

                    drivingImageView.setImageBitmap(bitmap);
                    try {
                        Bitmap bm = (Bitmap) data.getExtras().get("data");
                        File file = null;
                        try {
                            File tempDir = new File(getCacheDir(), ".temp");
                            tempDir.mkdir();
                            file = File.createTempFile("topup", ".jpg", tempDir);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        bm.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                        byte[] bitmapdata = bytes.toByteArray();

                        FileOutputStream fos = null;
                        try {
                            fos = new FileOutputStream(file);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        try {
                            fos.write(bitmapdata);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            fos.flush();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Uri file_uri = Uri.fromFile(file);
                        BasePage.getFileName(New_KYCUpload.this, file_uri);
                        if (file_uri.toString().contains(".jpg") || file_uri.toString().contains(".jpeg") || file_uri.toString().contains(".png")) {


                            Bitmap realImage = null;
                            try {
                                try (InputStream in = getContentResolver().openInputStream(file_uri)) {
                                    realImage = BitmapFactory.decodeStream(in);
                                }
                                file.delete();
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                realImage.compress(Bitmap.CompressFormat.JPEG, 0, baos);
                                drivingImageView.setImageBitmap(realImage);
                                setThumbnailSize(drivingImageView);

                                // Fills the driving fields, picking PNG or JPEG by the same URI
                                // test as the other branches.
                                if (file_uri.toString().contains(".png")) {

                                    drivingImageExtension = "png";
                                    drivingImageBase64 = BasePage.encodeBitmapBase64(realImage, Bitmap.CompressFormat.PNG);
                                } else {

                                    drivingImageExtension = "jpg";
                                    drivingImageBase64 = BasePage.encodeBitmapBase64(realImage, Bitmap.CompressFormat.JPEG);
                                }

                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }


                        } else {
                            BasePage.showAlertDialog(New_KYCUpload.this, R.drawable.ic_alert, "Support Only Image Formats(JPG,PNG)");
                        }

                    } catch (Exception ignored) {
                    }

                }

                // Writes the election fields; its catch logs the exception, while the driving and
                // gst branches discard it.
                if (docType.equals("election")) {
                    bitmap = (Bitmap) data.getExtras().get("data");

                    electionImageView.setImageBitmap(bitmap);
                    try {
                        Bitmap bm = (Bitmap) data.getExtras().get("data");
                        File file = null;
                        try {
                            File tempDir = new File(getCacheDir(), ".temp");
                            tempDir.mkdir();
                            file = File.createTempFile("topup", ".jpg", tempDir);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        bm.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                        byte[] bitmapdata = bytes.toByteArray();

                        FileOutputStream fos = null;
                        try {
                            fos = new FileOutputStream(file);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        try {
                            fos.write(bitmapdata);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            fos.flush();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Uri file_uri = Uri.fromFile(file);
                        BasePage.getFileName(New_KYCUpload.this, file_uri);
                        if (file_uri.toString().contains(".jpg") || file_uri.toString().contains(".jpeg") || file_uri.toString().contains(".png")) {


                            Bitmap realImage = null;
                            try {
                                try (InputStream in = getContentResolver().openInputStream(file_uri)) {
                                    realImage = BitmapFactory.decodeStream(in);
                                }
                                file.delete();
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                realImage.compress(Bitmap.CompressFormat.JPEG, 0, baos);
                                electionImageView.setImageBitmap(realImage);
                                setThumbnailSize(electionImageView);

                                if (file_uri.toString().contains(".png")) {

                                    electionImageExtension = "png";
                                    electionImageBase64 = BasePage.encodeBitmapBase64(realImage, Bitmap.CompressFormat.PNG);
                                } else {

                                    electionImageExtension = "jpg";
                                    electionImageBase64 = BasePage.encodeBitmapBase64(realImage, Bitmap.CompressFormat.JPEG);
                                }

                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }


                        } else {
                            BasePage.showAlertDialog(New_KYCUpload.this, R.drawable.ic_alert, "Support Only Image Formats(JPG,PNG)");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                // Last branch, writing the gst fields; after it the case breaks, so a result whose
                // docType matches no token, such as the empty starting value, changes nothing.
                if (docType.equals("gst")) {
                    bitmap = (Bitmap) data.getExtras().get("data");

                    gstImageView.setImageBitmap(bitmap);
                    try {
                        Bitmap bm = (Bitmap) data.getExtras().get("data");
                        File file = null;
                        try {
                            File tempDir = new File(getCacheDir(), ".temp");
                            tempDir.mkdir();
                            file = File.createTempFile("topup", ".jpg", tempDir);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        bm.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                        byte[] bitmapdata = bytes.toByteArray();

                        FileOutputStream fos = null;
                        try {
                            fos = new FileOutputStream(file);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        try {
                            fos.write(bitmapdata);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            fos.flush();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Uri file_uri = Uri.fromFile(file);
                        BasePage.getFileName(New_KYCUpload.this, file_uri);
                        if (file_uri.toString().contains(".jpg") || file_uri.toString().contains(".jpeg") || file_uri.toString().contains(".png")) {

                            Bitmap realImage = null;
                            try {
                                try (InputStream in = getContentResolver().openInputStream(file_uri)) {
                                    realImage = BitmapFactory.decodeStream(in);
                                }
                                file.delete();
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                realImage.compress(Bitmap.CompressFormat.JPEG, 0, baos);
                                gstImageView.setImageBitmap(realImage);
                                setThumbnailSize(gstImageView);

                                // The gst extension and Base64 text are chosen together, as in
                                // every branch.
                                if(file_uri.toString().contains(".png")){
                                    gstImageExtension = "png";
                                    gstImageBase64 = BasePage.encodeBitmapBase64(realImage, Bitmap.CompressFormat.PNG);
                                } else {
                                    gstImageExtension = "jpg";
                                    gstImageBase64 = BasePage.encodeBitmapBase64(realImage, Bitmap.CompressFormat.JPEG);
                                }

                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }


                        } else {
                            BasePage.showAlertDialog(New_KYCUpload.this, R.drawable.ic_alert, "Support Only Image Formats(JPG,PNG)");
                        }

                    } catch (Exception ignored) {
                    }

                }

                break;
            default:
                break;
        }

    }


    // 🔹 Функция вызова диалога выбора изображения
    public static void showImageSourceDialog(New_KYCUpload ctx) {
        // Item order matters: index 0 is Camera and 1 is Gallery, and a tap is handled by
        // DialogClickListener2 created with 14 and this activity, which receives the chosen index.
        final CharSequence[] items = {"Camera", "Gallery"};
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctx);
        alertDialog.setTitle("Pick Image From");
        alertDialog.setItems(items, new DialogClickListener2(14, ctx));
        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    // 🔹 Функция кодирования Bitmap в Base64 JPEG
    public static String encodeJpegBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    // 🔹 Функция кодирования Bitmap в Base64 PNG
    public static String encodePngBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 40, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    // 🔹 Функция установки размеров миниатюры ImageView
    public static void setThumbnailSize(ImageView ivImage){
        ivImage.getLayoutParams().height = 200;
        ivImage.getLayoutParams().width = 150;
        ivImage.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public final void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            Intent homeIntent = new Intent(this, HomePage.class);
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(homeIntent);
            super.onBackPressed();
        }
    }



    // Submits the KYC form
    public static void submitKyc(New_KYCUpload ctx, String panNumber, String aadhaarNumber, String electionNumber, String gstNumber, String drivingLicenseNumber) {
        try {
            // Without a network the user sees only the no-internet alert and nothing is sent; the
            // progress dialog is shown only on the sending path.
            boolean isConnected = BasePage.isNetworkAvailable(ctx);
            if (!isConnected) {
                BasePage.showAlertDialog(ctx, R.drawable.ic_alert, ctx.getResources().getString(R.string.err_no_internet));
            } else {
                BasePage.showProgressDialog(ctx);

                // All documents go in one call, each as number, Base64 image and extension, with
                // Aadhaar sending one number plus front and back image pairs; empty strings pass
                // through for documents left blank, and the envelope is built for the
                // MemberKYCUpload operation.
                String soapBody = BasePage.buildSoapEnvelope(AppConfig.buildKycUploadRequest(ctx.memberCode, panNumber, ctx.panImageBase64, ctx.panImageExtension,
                        aadhaarNumber, ctx.aadhaarFrontBase64, ctx.aadhaarFrontExtension,
                        ctx.aadhaarBackImageBase64, ctx.aadhaarBackExtension,
                        drivingLicenseNumber, ctx.drivingImageBase64, ctx.drivingImageExtension,
                        electionNumber, ctx.electionImageBase64, ctx.electionImageExtension,
                        gstNumber, ctx.gstImageBase64, ctx.gstImageExtension
                ), "MemberKYCUpload");

                SoapRequest builder = ServiceClient.newRequest("https://www.rechargeportal.example/mRechargewsa/Service.asmx");
                // application/soap+xml is the SOAP 1.2 media type; the body is the envelope's
                // bytes in the platform default charset.
                builder.contentType = "application/soap+xml";
                builder.body = soapBody.getBytes();
                builder.tag = "MemberKYCUpload";
                builder.priority = 3;
                // The response is not returned here but delivered to a ResultDispatcher built with
                // 24 and this activity, so this method finishes as soon as the request is
                // enqueued.
                builder.build().enqueue(new ResultDispatcher(24, ctx));
            }


        } catch (Exception e) {
            // Any exception while building or enqueuing the request is only logged, and no message
            // reaches the user.
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
