/*
 * Collects a top-up request (amount, payment mode, reference, recipient and an optional attached
 * image or document) and sends it. onCreate fills the payment-mode spinner from the local
 * "PaymentMode" table, or asks the server through PaymentModeRequest when the table is empty. An
 * attachment arrives through onActivityResult in one of three ways: request code 632 reads the
 * picked file raw once the storage permission is granted, 236 decodes a gallery image, and 7
 * decodes with subsampling and rotation. Each way leaves its result in the static imageBase64,
 * imageName and imageType. sendTopupRequest sends those with the form values, and openPage shows
 * the confirmation dialog whose Confirm button is wired to a DialogClickListener2.
 */
package com.mivavel.dashboard;

import androidx.core.view.GravityCompat;
import complaint.ComplaintRequest;

import app.callback.AlertDialogBuilder;

import app.network.retry.RetryPolicy;

import app.billpay.DismissClickListener;
import app.billpay.SpinnerSelectionListener;
import app.billpay.StringRequest;

import app.recharge.PaymentModeRequest;

import crash.CrashHandler;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import navigation.HomeNavigator;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.google.android.gms.internal.clearcut.X;
import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.gms.internal.measurement.c2_2;

import reportui.StateListAdapter;

import app.dashboard.listeners.DialogClickListener2;
import app.dashboard.listeners.TopupRequestCallbacks;
import app.dashboard.listeners.TopupRequestCheckedListener;
import app.dashboard.listeners.TopupRequestClickListener;
import app.dashboard.listeners.TopupRequestResponseHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import database.DatabaseHelper;

import config.AppConfig;

import imageloader.ImageLoader;
import imageloader.ImageOptions;
import imageloader.ImageRequest;

import helpers.DialogHelper;
import permission.PermissionChecker;

import app.dialogs.DialogParams;

import logging.ErrorLogger;

public class TopupRequest extends BaseActivity implements HomeNavigator {

    /**
     * Sent as the topup reference argument of the ComplaintRequest in sendTopupRequest; starts
     * empty.
     */
    public String topupReference = "";
    public Spinner paymentModeSpinner, walletSpinner;
    public EditText amountInput, referenceInput;
    /**
     * Static, so it outlives the activity; onDestroy clears it only while this instance's spinner
     * still uses it, so a newer instance's adapter is not dropped.
     */
    public static StateListAdapter paymentModeAdapter;
    public DatabaseHelper dbHelper;
    public Button submitButton;
    public Cursor cursor = null;
    public String paymentModeName;
    /**
     * paymentModeId and paymentModeName end up holding the last row read in onCreate;
     * requestTypeId and amountTypeId are sent as the strings "0" and "1" unless changed elsewhere.
     */
    public int paymentModeId, requestTypeId = 0, amountTypeId = 1;
    public int bankId;
    public TextView hiddenLabel;
    public LinearLayout walletLayout;
    public RadioButton parentRadio;
    public RadioButton otherRadio;
    /**
     * requestTo is only the text shown in the confirmation dialog; requestToId is the value
     * actually sent.
     */
    public String walletType2, requestTo = "Parent";
    public ArrayList paymentModes;
    public ArrayList bankNames;
    public LinearLayout bankLayout;
    public LinearLayout chequeLayout, imageLayout; // reset by DialogClickListener2 20
    public RadioButton walletRadio;

    /**
     * 632 serves as both the activity request code for the file picker and the permission request
     * code, so onActivityResult and onRequestPermissionsResult can each lead to
     * encodeSelectedFile.
     */
    public final int STORAGE_PER = 632;
    public final int IMG_RESULT = 236;
    /**
     * Holds the picker result while the storage permission is requested, because
     * encodeSelectedFile reads its Uri later; it must be set before encodeSelectedFile runs.
     */
    public Intent resultIntent;
    public ImageView imgView;
    public TextView imgPath;
    /**
     * These three are static, so values from one selection stay until the next selection
     * overwrites them, even across activity instances; before any selection they are null.
     */
    public static String imageBase64;
    public static String imageName;
    public static String imageType;
    public String requestToId = "1";
    public double typedAmount;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.topup_request);
        // The handler is installed only when the current default is not already a CrashHandler, so
        // an existing one is kept on every later creation.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(
                    new CrashHandler(this));
        }

        E1_2 actionBar;
        actionBar = C();

        // Colours the action bar with the primary colour and passes the title string wrapped in a
        // white font tag.
        actionBar.K(new ColorDrawable(getColor(R.color.colorPrimary)));
        X.o("<font color='#FFFFFF'>", getResources().getString(R.string.topup_request), "</font>", actionBar);

        // openPage reads this: any value other than 2 selects the "Regular" wallet and the balance
        // part before "|".
        BaseActivity.selectedWallet = 1;
        dbHelper = new DatabaseHelper(this);
        paymentModes = new ArrayList();
        bankNames = new ArrayList();
        paymentModeSpinner = findViewById(R.id.payment_mode);
        walletSpinner = findViewById(R.id.walletSpinner);
        amountInput = findViewById(R.id.amount);

        referenceInput = findViewById(R.id.reference);
        submitButton = findViewById(R.id.topup_submit);
        hiddenLabel = findViewById(R.id.hidden_label);
        parentRadio = findViewById(R.id.parent_radio_button);
        otherRadio = findViewById(R.id.other_radio_button);
        bankLayout = findViewById(R.id.bank_name_layout);
        walletLayout = findViewById(R.id.wallet_layout);
        imgView = findViewById(R.id.imageview);
        imgPath = findViewById(R.id.img_path);
        chequeLayout = findViewById(R.id.cheque_layout);
        imageLayout = findViewById(R.id.image_layout);
        walletRadio = findViewById(R.id.wallet_radio);



        // Each row adds its name to the spinner list and a name to ID entry in
        // BasePage.receiverMap, so a selected name can be mapped back to its ID; the map is
        // rebuilt only when rows exist.
        cursor = dbHelper.getTableData("PaymentMode");
        if (cursor != null && cursor.getCount() > 0) {
            BasePage.receiverMap = new HashMap<>();
            cursor.moveToFirst();
            do {
                paymentModeId = cursor.getInt(cursor
                        .getColumnIndex("ID"));
                paymentModeName = cursor.getString(cursor
                        .getColumnIndex("PaymentMode"));
                paymentModes.add(paymentModeName);
                BasePage.receiverMap.put(paymentModeName, paymentModeId);
            } while (cursor.moveToNext());
        } else {
            // With no local rows, the modes are fetched from the server and TopupRequestCallbacks
            // receives the result; the spinner below is still built from the list, which is empty
            // at this point.
            try {
                Boolean paymentModels = true;
                new PaymentModeRequest(this,
                        new TopupRequestCallbacks(this), paymentModels).fetchPaymentModes();
            } catch (Exception e) {
                e.printStackTrace();
                // A failure here puts a new CrashHandler in place even if one was already set.
                Thread.setDefaultUncaughtExceptionHandler(
                        new CrashHandler(this));
            }
        }

        // The cursor stays in the field but is closed here, once the names are copied out.
        if (cursor != null) {
            cursor.close();
        }

        paymentModeAdapter = new StateListAdapter(this, paymentModes, 0);
        paymentModeSpinner.setAdapter(paymentModeAdapter);
        hiddenLabel.setVisibility(View.GONE);
        walletSpinner.setVisibility(View.GONE);
        // The int passed to each listener picks its role: 0 on the image view and 1 on the submit
        // button for clicks, 0 for the "other" radio and 1 for the parent radio.
        imgView.setOnClickListener(new TopupRequestClickListener(this, 0));
        paymentModeSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(10, this));
        otherRadio.setOnCheckedChangeListener(new TopupRequestCheckedListener(this, 0));
        parentRadio.setOnCheckedChangeListener(new TopupRequestCheckedListener(this, 1));

        // For member types above 1 the wallet choice is hidden and the recipient is forced to the
        // parent.
        if (AppConfig.memberType > 1) {
            walletLayout.setVisibility(View.GONE);
            requestToId = "1";
            requestTo = "Parent";
            parentRadio.setChecked(true);
        }
        submitButton.setOnClickListener(new TopupRequestClickListener(this, 1));
    }

    /**
     * Shows a progress dialog, wraps the request body built from intValue in a SOAP envelope for
     * "GetBankList", and queues it under the tag "BankList_Req" with a 60000 ms (60 s) retry
     * timeout. TopupRequestResponseHandler receives the response, and onPause dismisses the dialog
     * if the screen is left.
     */
    public static void loadBankList(TopupRequest activity, int intValue) {
        try {
            BasePage.showProgressDialog(activity);
            String xmlRequest = BasePage.buildSoapEnvelope(AppConfig.buildRequestBody(intValue), "GetBankList");
            TopupRequestResponseHandler adaptListener = new TopupRequestResponseHandler(activity);
            StringRequest request = new StringRequest(15,
                    new TopupRequestCallbacks(activity), adaptListener, xmlRequest);
            request.retryPolicy = new RetryPolicy(60000);
            AppController.getInstance().addToRequestQueue(request, "BankList_Req");

        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLogger.log(ex);
        }

    }

    /**
     * Without a network only an error dialog is shown. Otherwise the amount and reference go out
     * exactly as typed, with the ids as strings and whatever the static attachment fields
     * currently hold; the four trailing arguments are empty.
     */
    public static void sendTopupRequest(TopupRequest activity, Context context, int intValue) {
        if (BasePage.isNetworkAvailable(context)) {
            new ComplaintRequest(activity, new TopupRequestResponseHandler(activity), "" + activity.amountTypeId,
                    activity.amountInput.getText().toString(), "" + activity.requestTypeId,
                    activity.referenceInput.getText().toString(), X.g(intValue, ""), activity.requestToId,
                    activity.topupReference, imageName, imageType, imageBase64, "", "", "", "")
                    .execute("TopupRequest");
        } else {
            BasePage.showAlertDialog(activity, R.drawable.error, activity.getResources().getString(R.string.err_no_internet));
        }
    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] strings, int[] grantResults) {
        switch (i) {
            case 632:
                // An empty result array, as from an interrupted request, counts as a denial, like
                // an explicit refusal.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        // Relies on resultIntent having been stored by onActivityResult before the
                        // permission was requested.
                        encodeSelectedFile();
                    } catch (Exception e) {
                        BasePage.showAlertDialog(TopupRequest.this, R.drawable.error, getResources().getString(R.string.file_not_found_exception));
                        e.printStackTrace();
                    }
                } else {
                    BasePage.showAlertDialog(TopupRequest.this, R.drawable.error, "Permission Compulsary");
                }
                break;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == STORAGE_PER && resultCode == RESULT_OK) {
            try {
                resultIntent = data;
                if (PermissionChecker.checkPermission(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                    // Both branches make the same request; the answer comes back through
                    // onRequestPermissionsResult with code 632.
                    if (DialogHelper.shouldShowRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {

                        int permsRequestCode = STORAGE_PER;
                        String[] perm = {Manifest.permission.READ_EXTERNAL_STORAGE};
                        DialogHelper.requestPermissions(this, perm, permsRequestCode);

                    } else {

                        int permsRequestCode = STORAGE_PER;
                        String[] perm = {Manifest.permission.READ_EXTERNAL_STORAGE};
                        DialogHelper.requestPermissions(this, perm, permsRequestCode);
                    }
                } else {
                    // Permission already held: the file is read at once.
                    encodeSelectedFile();
                }

            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.log(e);
                BasePage.showAlertDialog(TopupRequest.this, R.drawable.error, getResources().getString(R.string.file_not_found_exception));

            }

        }

        if (requestCode == IMG_RESULT && resultCode == RESULT_OK) {
            // If the stream cannot be opened, the exception is only printed and ims stays null for
            // the decode below.
            Uri selectedImage = data.getData();
            InputStream ims = null;
            try {
                ims = getContentResolver().openInputStream(selectedImage);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            Bitmap bitmap = BitmapFactory.decodeStream(ims);
            if (ims != null) {
                try {
                    ims.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The bitmap is always re-encoded as JPEG, whatever imageType is set to below.
            imageBase64 = BasePage.encodeBitmapBase64(bitmap, Bitmap.CompressFormat.JPEG);

            String imgName = BasePage.getFileName(this, data.getData());
            // Later matches override earlier ones, and a name matching none keeps the previous
            // imageName and imageType. For example, "scan.jpg" gives imageName "scan" with
            // imageType "jpg", and "receipt.jpeg" (which does not contain "jpg") gives "receipt"
            // with imageType "jpeg".
            if (imgName.contains("jpg")) {
                BasePage.getFileName(this, data.getData()).substring(0, imgName.length() - 4);
                imageName = imgName.substring(0, imgName.length() - 4);
                imageType = "jpg";
            }

            if (imgName.contains("png")) {
                BasePage.getFileName(this, data.getData()).substring(0, imgName.length() - 4);
                imageName = imgName.substring(0, imgName.length() - 4);
                imageType = "png";
            }

            if (imgName.contains("jpeg")) {
                BasePage.getFileName(this, data.getData()).substring(0, imgName.length() - 5);
                imageName = imgName.substring(0, imgName.length() - 5);
                imageType = "jpeg";
            }
            // no placeholder, center-cropped and fitted to the view
            ImageRequest imageRequest = ImageLoader.get().load(selectedImage);
            // A request that already has a placeholder resource is rejected with an
            // IllegalStateException.
            if (imageRequest.placeholderResId != 0) {
                throw new IllegalStateException("Placeholder resource already set.");
            }
            imageRequest.setPlaceholder = false;
            ImageOptions imageOptions = imageRequest.options;
            imageOptions.centerCrop = true;
            imageOptions.gravity = Gravity.CENTER;
            imageRequest.fitToView = true;
            imageRequest.into(imgView);

        }
        if (requestCode == 7) {
            if (resultCode == RESULT_OK) {
                // The path label is hidden and the image view shown before decoding, so they
                // change even if no bitmap results.
                imgPath.setVisibility(View.GONE);
                imgView.setVisibility(View.VISIBLE);
                Log.i("x1", "getImageFromResult() called with: resultCode = [" + resultCode + "]");
                Bitmap bitm = null;
                if (resultCode == RESULT_OK && requestCode == 7) {
                    boolean corrupted = false;
                    Uri selectedImage = data.getData();



                    try {

                        // The flag named corrupted becomes true only when the MIME type ends with
                        // jpeg, jpg, png or pdf, and only then is anything decoded. A null type
                        // makes toLowerCase throw, which is caught and leaves the flag false.
                        String mime = getContentResolver().getType(selectedImage);
                        String[] mime_arr = {"jpeg", "jpg", "png", "pdf"};

                        for (String m_type : mime_arr) {
                            String regEx = mime;
                            String lowCase = regEx.toLowerCase();
                            boolean b = lowCase.endsWith(m_type);
                            if (b) {
                                corrupted = true;
                                break;
                            }

                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        ErrorLogger.log(e);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        ErrorLogger.log(ex);
                    }
                    if (corrupted) {
                        // A missing data Uri, or one containing this cache file's path, is treated
                        // as a camera capture and read from the file Uri instead.
                        File imagePath = new File(getExternalCacheDir(), "tempImage");

                        // return true if imge is taking from camera
                        boolean isNull = (data.getData() == null);
                        if (!isNull) {
                            isNull = (data.getData().toString().contains(imagePath.toString()));
                        }
                        if (isNull) selectedImage = Uri.fromFile(imagePath);
                        else selectedImage = data.getData();

                        Log.i("x1", "selectedImage: " + selectedImage);
                        // Sample sizes are tried from coarse to fine, and the loop stops at the
                        // first bitmap with both sides at least 400 px, or at size 1.
                        // BitmapFactory rounds 5 and 3 down to 4 and 2, so a 1600x1200 image first
                        // decodes to 400x300; the height is under 400, so size 3 gives 800x600 and
                        // the loop stops.
                        int[] scales = {5, 3, 2, 1};
                        for (int s = 0; s < scales.length; ++s) {
                            int powerOf2 = scales[s];
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inSampleSize = powerOf2;
                            AssetFileDescriptor FileDescriptor = null;
                            try {
                                FileDescriptor = this.getContentResolver()
                                        .openAssetFileDescriptor(selectedImage, "r");
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();

                            }
                            if (FileDescriptor != null) {
                                bitm = BitmapFactory
                                        .decodeFileDescriptor(FileDescriptor.getFileDescriptor(),
                                                null, options);
                                Log.i("x1", "Trying sample size " + options.inSampleSize + "\t\tBitmap width: " + bitm.getWidth() + "\theight: " + bitm.getHeight());
                            } else {
                                bitm = null;
                            }
                            // retry with a smaller sample size while the decoded bitmap is below 400px
                            if (bitm != null && (bitm.getWidth() < 400 || bitm.getHeight() < 400) && s < scales.length - 1) {
                                continue;
                            }
                            break;
                        }
                        Log.i("x1", "Final bitmap width = " + (bitm != null ? bitm.getWidth() : "No final bitmap"));
                        // for orientation
                        int rotationAngle = 0;
                        // A camera file gets its angle from the EXIF orientation tag read from its
                        // path, and only 90, 180 and 270 change it. Other Uris get it from the
                        // MediaStore orientation column. Any failure leaves the angle at 0.
                        if (isNull) {
                            try {
                                this.getContentResolver().notifyChange(selectedImage, null);
                                ExifInterface orientation = new ExifInterface(selectedImage.getPath());
                                int attribute = orientation.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                                if (attribute == ExifInterface.ORIENTATION_ROTATE_90) {
                                    rotationAngle = 90;
                                }
                                if (attribute == ExifInterface.ORIENTATION_ROTATE_180) {
                                    rotationAngle = 180;
                                }
                                if (attribute == ExifInterface.ORIENTATION_ROTATE_270) {
                                    rotationAngle = 270;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Cursor mCursor = null;
                            try {
                                final String[] columns = {MediaStore.Images.ImageColumns.ORIENTATION};
                                mCursor = this.getContentResolver().query(selectedImage, columns, null, null, null);
                                if (mCursor != null && mCursor.moveToFirst()) {
                                    rotationAngle = mCursor.getInt(mCursor.getColumnIndex(columns[0]));
                                }
                            } catch (Exception e) {
                            } finally {
                                // Closed in finally so the query cursor is released even when
                                // reading the column throws.
                                if (mCursor != null) {
                                    mCursor.close();
                                }
                            }
                        }

                        Log.i("z1", "Image rotation: " + rotationAngle);

                        // createBitmap applies the rotation matrix with filtering, so for 90 and
                        // 270 the result has width and height swapped.
                        if (bitm != null && rotationAngle != 0) {
                            // Getting width & height of the given image.
                            int w = bitm.getWidth();
                            int h = bitm.getHeight();
                            Matrix mtx = new Matrix();
                            mtx.postRotate(rotationAngle);
                            // Rotating Bitmap
                            bitm = Bitmap.createBitmap(bitm, 0, 0, w, h, mtx, true);
                        }

                    }
                }
                // Unlike code 236, this path keeps the full file name with its extension and
                // always sets imageType to "jpeg".
                imgView.setImageBitmap(bitm);
                imageBase64 = BasePage.encodeBitmapBase64(bitm, Bitmap.CompressFormat.JPEG);
                imageName = BasePage.getFileName(this, data.getData());
                imageType = "jpeg";
            }
        }
    }

    /**
     * Resolves a file path from resultIntent's Uri, reads the whole file into memory in 8192-byte
     * chunks and Base64-encodes it with DEFAULT flags, which insert line breaks.
     */
    public final void encodeSelectedFile() {
        try {
            imgView.setVisibility(View.GONE);
            imgPath.setVisibility(View.VISIBLE);
            String pathUri = getFilePathFromUri(this, resultIntent.getData());
            String encodeFileName = "";
            InputStream inputStream = null;
            try {
                inputStream = new FileInputStream(pathUri);

                byte[] buffer = new byte[8192];
                int bytesRead;
                ByteArrayOutputStream output = new ByteArrayOutputStream();

                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    output.write(buffer, 0, bytesRead);
                }
                // A read or security failure is only logged, so an empty string is stored as
                // imageBase64 below.
                encodeFileName = Base64.encodeToString(output.toByteArray(), Base64.DEFAULT);
            } catch (IOException e1) {
                ErrorLogger.log(e1);
                e1.printStackTrace();
            } catch (SecurityException e) {
                ErrorLogger.log(e);
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            imageBase64 = encodeFileName;
            imageName = BasePage.getFileName(this, resultIntent.getData());
            // Set to "pdf" for any file picked this way, whatever its real type.
            imageType = "pdf";
            imgPath.setText(imageName);

        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(e);

            // Reached for failures outside the read, such as a null resultIntent or an
            // unresolvable path.
            BasePage.showAlertDialog(TopupRequest.this, R.drawable.error, getResources().getString(R.string.file_not_found_exception));
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        if (c2_2.u >= c2_2.v) {
            inflater.inflate(R.menu.drower, menu);
        } else {
            inflater.inflate(R.menu.drowerfornoumber, menu);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_logout) {
            BaseActivity.logout(this);
        } else if (item.getItemId() == R.id.action_payment) {
            openPaymentScreen(this);
        }
        // Returns true for every item, including ones it does not handle.
        return true;
    }

    @Override
    public final void onBackPressed() {
        // An open drawer is closed first; only a second back press leaves the screen.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            finish();
            Intent i = new Intent(this,
                    HomePage.class);
            // CLEAR_TOP brings an existing HomePage forward and removes the activities above it
            // from the back stack.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Dismisses the progress dialog that loadBankList shows, so it does not outlive the
        // screen.
        BasePage.dismissProgressDialog();
    }

    @Override
    public final void onDestroy() {
        if (paymentModeSpinner != null && paymentModeSpinner.getAdapter() == paymentModeAdapter) {
            paymentModeAdapter = null;
        }
        super.onDestroy();
    }

    @Override
    public final void navigate() {

    }

    @Override
    public final void openPage(int intValue) {
        try {
            // AppConfig.balance holds two balances separated by "|". For "1500.00|200.00", wallet
            // 2 shows "200.00" and any other wallet shows "1500.00". With no "|", indexOf returns
            // -1, so the substring starts at 0 and wallet 2 shows the whole string.
            String walletInfo = AppConfig.balance;
            if (BaseActivity.selectedWallet == 2) {
                walletType2 = getResources().getString(R.string.plan_wallet);
                walletInfo = walletInfo.substring(walletInfo.indexOf("|") + 1);
            } else {
                walletType2 = "Regular";
                if (walletInfo.contains("|")) {
                    walletInfo = walletInfo.substring(0, walletInfo.indexOf("|"));
                }
            }
            String message = ("Are you sure you want to send topup request? \nTopup Amount : "
                    + amountInput.getText().toString() + "\nWallet Type : "
                    + walletType2 + "\nRequest To : " + requestTo + "\nCurrent Bal : " + walletInfo);
            AlertDialogBuilder builder = new AlertDialogBuilder(this);

            builder.params.iconId = R.drawable.icontransfer;
            builder.setTitle(R.string.dialogtitle);
            final String finalMessage = message;
            builder.params.message = finalMessage;

            // Confirm goes to DialogClickListener2 with 19 and Cancel to a DismissClickListener
            // with 10; the dialog cannot be cancelled, so the user must choose one.
            builder.setPositiveButton("Confirm", new DialogClickListener2(19, TopupRequest.this));
            DismissClickListener dismissClickListener = new DismissClickListener(10);
            builder.params.negativeButtonText = "Cancel";
            builder.params.negativeButtonListener = dismissClickListener;
            builder.params.cancelable = false;
            builder.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }



}
