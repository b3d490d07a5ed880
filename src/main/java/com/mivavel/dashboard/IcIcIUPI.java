/*
 * UPI QR code screen. onCreate installs the crash handler and asks for storage permissions. It
 * wires the download, share and generate buttons to QrShareClickListener modes 0, 1 and 2. If the
 * network is up, it sends a GQC SOAP request for GetQRCode whose response goes to
 * ResultDispatcher(18, this). saveBase64Image decodes a base64 image and writes it into an
 * app-named QRCODE folder. Back navigation returns to HomePage with CLEAR_TOP.
 */
package com.mivavel.dashboard;

import androidx.core.view.GravityCompat;
import helpers.DialogHelper;

import crash.CrashHandler;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import app.response.ResultDispatcher;

import com.norvalia.BasePage;
import com.google.android.gms.internal.clearcut.X;
import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.gms.internal.measurement.c2_2;

import app.dashboard.listeners.QrShareClickListener;

import config.AppConfig;

import app.network.ServiceClient;

import app.network.soap.SoapRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class IcIcIUPI extends BaseActivity {
    public EditText inputText;
    public ImageView qrImageView;
    public File qrFile;
    /**
     * Both strings start empty rather than null.
     */
    public String qrCodeUrl ="";
    public String qrCodeText="";
    public static final  int  REQUEST_CODE = 0;
    /**
     * A separate BaseActivity instance, used only to obtain the storage directory in
     * saveBase64Image.
     */
    public final BaseActivity helperActivity = new BaseActivity();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qr_code);

        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(
                    new CrashHandler(IcIcIUPI.this));
        }
        E1_2 actionBar;

        actionBar = supportBar();

        actionBar.K(new ColorDrawable(this.getColor(R.color.toolbar_color)));

        X.o("<font color='#FFFFFF'>",
                getResources().getString(R.string.upi_qr_code), "</font>", actionBar);
        String[] p = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        // Request code 1 is used. No permission result handler is defined in this class.
        if (!BasePage.hasPermissions(this, p)) {
            DialogHelper.requestPermissions(this, p, 1);
        }
        Button shareButton = (Button) findViewById(R.id.saveButton);
        Button generateButton = (Button) findViewById(R.id.generateButton);
        Button downloadButton = (Button) findViewById(R.id.downloadButton);
        inputText = (EditText) findViewById(R.id.inputText);

        qrImageView = (ImageView) findViewById(R.id.qrimage);

        downloadButton.setOnClickListener(new QrShareClickListener(this,0));
        shareButton.setOnClickListener(new QrShareClickListener(this,1));
        generateButton.setOnClickListener(new QrShareClickListener(this,2));
        try{
            // Offline, only the no-network alert appears and no request is made. Online, the
            // progress dialog is shown before the request is queued.
            if (!BasePage.isNetworkAvailable(IcIcIUPI.this))
            {
                BasePage.showAlertDialog(IcIcIUPI.this,R.drawable.failed,getResources().getString(R.string.alert_nonetwork));
            }else {
                BasePage.showProgressDialog(IcIcIUPI.this);
                StringBuilder sb = new StringBuilder();
                // The mobile number and SMS password are trimmed before being placed in the
                // request XML.
                sb.append("<MRREQ><REQTYPE>GQC</REQTYPE><MOBILENO>").append(AppConfig.mobileNo.trim()).append("</MOBILENO><SMSPWD>")
                        .append(AppConfig.smsPassword.trim()).append("</SMSPWD></MRREQ>");
                String xmldata = buildSoapEnvelope(sb.toString(), "GetQRCode");

                // This request goes to a fixed endpoint instead of being built from
                // ServiceClient.baseUrl, with 3 attempts.
                SoapRequest request = ServiceClient.createRequest("https://www.recharge-service.example/mRechargewsa/OtherService.asmx");
                request.contentType = "application/soap+xml";
                request.body = xmldata.getBytes();
                request.soapAction = "GetQRCode";
                request.attempts = 3;

                // Fire the request
                request.build().enqueue(new ResultDispatcher(18,this));
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public final File saveBase64Image(String imageData, String filename, String extension) throws IOException {

        byte[] decodedImage = null;
        Bitmap bmp = null;
        try {
            decodedImage = Base64.decode(imageData, Base64.DEFAULT);
            bmp = BitmapFactory.decodeByteArray(decodedImage, 0, decodedImage.length);
        } catch (Exception ignored) {
        }
        if (bmp == null) {
            throw new IOException("Unable to decode image data");
        }

        File savedLocation =helperActivity.getStorageDirectory();
        File mediaStorageDir = new File(savedLocation.getAbsoluteFile()+"/"+getResources().getString(R.string.app_name)+"QRCODE");
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                boolean isCreated = mediaStorageDir.mkdirs();
            }
        }

        File savedFile = new File(X.i("QRCODE/", filename, new StringBuilder().append(savedLocation.getAbsoluteFile()).append("/")
                .append(getResources().getString(R.string.app_name))));
        if (savedFile.exists()) {
            boolean isDeleted  = savedFile.delete();
        }

        String targetPath = mediaStorageDir.getAbsolutePath() + "/" + filename;

        // Write the bytes of the bitmap to file
        FileOutputStream fos = new FileOutputStream(targetPath);
        try {

        // .jpg and .jpeg, in any case, select JPEG at quality 90. .png selects PNG, where Android
        // ignores the quality value. Any other extension opens and closes the stream without
        // writing bytes, which leaves an empty file.
        if(extension.equalsIgnoreCase(".jpeg") || extension.equalsIgnoreCase(".jpg")){
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        }else if(extension.equalsIgnoreCase(".png")){
            bmp.compress(Bitmap.CompressFormat.PNG, 90, fos);
        }

        fos.flush();
        } finally {
            // Closing in finally releases the file even if compress or flush throws.
            fos.close();
        }
        return savedFile;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 123 clears the input field whenever that result returns, regardless of
        // resultCode.
        if(requestCode == 123){
            inputText.setText("");
        }
    }

    @Override
    public final void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // CLEAR_TOP brings back an existing HomePage instead of stacking a new one, and
            // super.onBackPressed then finishes this screen.
            Intent intent = new Intent(IcIcIUPI.this, HomePage.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            super.onBackPressed();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.

        if (c2_2.u >= c2_2.v) {
            getMenuInflater().inflate(R.menu.menu3strip, menu);

        } else {
            getMenuInflater().inflate(R.menu.menu4strip, menu);

        }

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.action_logout) {

            BaseActivity.logout(IcIcIUPI.this);
            return true;

        } else if (id == R.id.addAcc) {
            openPaymentScreen(this);
            return true;
        }
        return true;
    }

}
