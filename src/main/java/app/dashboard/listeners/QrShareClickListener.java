/*
 * Handles three QR actions on the IcIcIUPI screen by kind. Kind 0 builds a UPI payment link from
 * the screen's qrCodeText with the typed amount and opens a chooser that returns its result with
 * request code 123. Kind 1 saves the Base64 image in qrCodeUrl to a file and reports success. Any
 * other kind saves the same image and shares the file with one named messaging app through a
 * FileProvider URI. Both save paths store the written file in the screen's qrFile.
 */
package app.dashboard.listeners;

import com.mivavel.R;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.norvalia.BasePage;
import com.mivavel.dashboard.IcIcIUPI;

public final class QrShareClickListener implements View.OnClickListener {
    public final int kind;
    public final IcIcIUPI activity;

    public QrShareClickListener(IcIcIUPI icIcIUPI, int kind) {
        this.kind = kind;
        this.activity = icIcIUPI;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                Intent intent = new Intent();
                IcIcIUPI activity = this.activity;
                // When qrCodeText is empty, the click does nothing.
                if (!activity.qrCodeText.equals("")) {
                    // Put the entered amount into the UPI link
                    String link = activity.qrCodeText.replace("&am=", "&am=" + activity.inputText.getText().toString());
                    // String.replace puts the amount after every &am=; for example, ...&am=&...
                    // with 250 typed gives ...&am=250&..., and a link without &am= is used as it
                    // is.
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(link));
                    // Request code 123 comes back to the screen with the activity result of this
                    // payment.
                    activity.startActivityForResult(Intent.createChooser(intent, "Pay with..."), 123);
                }
                return;
            }
            case 1: {
                IcIcIUPI activity = this.activity;
                try {
                    // Saving requires a non-empty qrCodeText, although it writes qrCodeUrl.
                    if (!activity.qrCodeText.equals("")) {
                        try {
                            // Flag 0 is Base64.DEFAULT; a malformed string throws
                            // IllegalArgumentException, which is caught below and shown as a
                            // failed download.
                            byte[] bytes = Base64.decode(activity.qrCodeUrl.getBytes(), 0);
                            BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                            // saveBase64Image gets the name QRCode.jpeg and the suffix .jpeg; the
                            // success alert needs a non-null result and an existing file,
                            // otherwise nothing is shown.
                            if ((activity.qrFile = activity.saveBase64Image(activity.qrCodeUrl, "QRCode.jpeg", ".jpeg")) != null
                                    && activity.qrFile.exists()) {
                                BasePage.showAlertDialog(activity, R.drawable.ic_success, "Download Completed Please Check IN Filemeanger");
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            Toast.makeText(activity, "Download Failed", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
            default: {
                IcIcIUPI activity = this.activity;
                try {
                    String qrCode = activity.qrCodeUrl;
                    // Only a null QR string is skipped here; qrCodeText is not checked.
                    if (qrCode != null) {
                        byte[] bytes = Base64.decode(qrCode.getBytes(), 0);
                        BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        // Sharing goes ahead only when the file was written and exists; otherwise
                        // the click ends silently.
                        if ((activity.qrFile = activity.saveBase64Image(activity.qrCodeUrl, "QRCode.jpeg", ".jpeg")) != null
                                && activity.qrFile.exists()) {
                            Intent intent = new Intent("android.intent.action.SEND");
                            intent.setType("image/*");
                            // A content URI from the app's file provider; starting the share grants the other app read access.
                            intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", activity.qrFile));
                            // Setting the package limits the share to one app. resolveActivity
                            // returns null when that app is not installed, which leads to the No
                            // App Found alert instead of an ActivityNotFoundException.
                            intent.setPackage("com.whatsapp");
                            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                                activity.startActivity(intent);
                            } else {
                                BasePage.showAlertDialog(activity, R.drawable.ic_alert, "No  App Found");
                            }
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
        }
    }
}
