/*
 * Tests the two payment choices that a retail3 prepaid recharge offers. chooser() clears the
 * static Prepaid.paymentDialog, logs in, waits for the OperatorList table, then fills and confirms
 * the form, and returns once that dialog is showing. Each test then picks one list item: item 0
 * pays from the wallet through the normal recharge reply, and item 1 opens IcIcIUPI. On that
 * screen the Pay, Download and Share buttons are checked in turn against the started intent, the
 * saved QR file and a content URI. The balance and transaction count are read before chooser() so
 * any change caused by the choice can be measured.
 */
package com.mivavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;

import com.mivavel.dashboard.HomePage;
import com.mivavel.dashboard.IcIcIUPI;
import com.mivavel.dashboard.Prepaid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;


import database.DatabaseHelper;
import standin.StandIn;
import standin.Store;

/** retail3's recharges ask wallet or online (level above the required one, payment mode 1); online is the UPI QR screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the QR image is decoded and saved as a real bitmap
public class OnlinePaymentJobTest extends AppTestBase {

    /** Logs in as retail3, fills a prepaid recharge from its home tile and confirms it: the payment options show. */
    static Prepaid chooser() {
        // Cleared first because the field is static and may still hold a dialog from an earlier
        // test, which would end the wait below too early.
        Prepaid.paymentDialog = null;
        HomePage home = logIn("retail3", "Retail@789");
        // Operators arrive asynchronously; without this wait the adapter could be empty and no AT
        // entry would be found.
        waitFor("operator list", () -> { Cursor c = new DatabaseHelper(home).query("OperatorList"); return c != null && c.getCount() > 0; });
        Prepaid prepaid = tile(home, "Prepaid Recharge", Prepaid.class);
        // Starts at 1, skipping row 0; if no entry has code AT, the selection is left unchanged.
        for (int i = 1; i < prepaid.operatorAdapter.getCount(); i++) if ("AT".equals(prepaid.operatorAdapter.getEntry(i).smsCode)) prepaid.operatorSpinner.setSelection(i);
        type(prepaid, R.id.amountField, "199");
        type(prepaid, R.id.mobileField, "9876543210");
        type(prepaid, R.id.confirmField, "4444"); // SMS PIN
        click(prepaid, R.id.butSubmit);
        // Accepts the confirmation; for this member the result is the payment chooser rather than
        // an immediate recharge.
        PrepaidRechargeJobTest.latestDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the payment options", () -> Prepaid.paymentDialog != null && Prepaid.paymentDialog.isShowing());
        return prepaid;
    }

    @Test
    public void walletChoicePaysTheRechargeFromTheWallet() {
        Store.Member me = StandIn.state().member("retail3");
        double before = me.bal;
        Prepaid prepaid = chooser();
        String wallet = String.valueOf(Prepaid.paymentDialog.getListView().getAdapter().getItem(0));
        // The wallet item must begin with the balance held before the test, formatted with two
        // decimals in Locale.ROOT; for example, a balance of 500 gives "Wallet Rs 500.00". The
        // item text is used as the failure message.
        assertTrue(wallet, wallet.startsWith(String.format(java.util.Locale.ROOT, "Wallet Rs %.2f", before)));
        shadowOf(Prepaid.paymentDialog).clickOnItem(0);
        // The reply is told apart from the chooser both by identity and by its message text.
        waitFor("recharge reply", () -> PrepaidRechargeJobTest.latestDialog() != Prepaid.paymentDialog
                && String.valueOf(shadowOf(PrepaidRechargeJobTest.latestDialog()).getMessage()).contains("Recharge successful for 9876543210"));
        assertEquals(before - 199, me.bal, 0.001);
        Store.Txn t = StandIn.state().txns.get(StandIn.state().txns.size() - 1);
        // Kind and member code are joined in one string so a mismatch shows both.
        assertEquals("MRCH RT1003", t.kind + " " + t.member);
    }

    @Test
    public void onlineChoiceShowsTheUpiQrToPayDownloadAndShare() throws Exception {
        // Mounted storage and a public directory are set up so the Download step has somewhere to
        // write qrFile.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath()); // DCIM in it, as on a device
        Store.Member me = StandIn.state().member("retail3");
        double before = me.bal;
        int txns = StandIn.state().txns.size();
        Prepaid prepaid = chooser();
        assertEquals("Online Payment", String.valueOf(Prepaid.paymentDialog.getListView().getAdapter().getItem(1)));
        shadowOf(Prepaid.paymentDialog).clickOnItem(1);
        IcIcIUPI qr = next(prepaid, IcIcIUPI.class);
        // qrCodeText is filled asynchronously; while it is empty, the QR has not arrived yet.
        waitFor("the QR code", () -> !qr.qrCodeText.isEmpty());
        assertNotNull(qr.qrImageView.getDrawable());
        assertEquals(before, me.bal, 0.001); // the wallet is not charged for an online payment
        // No transaction is recorded when the online choice is taken.
        assertEquals(txns, StandIn.state().txns.size());

        type(qr, R.id.inputText, "199");
        click(qr, R.id.downloadButton); // Pay
        // Pay starts an activity for result, and the UPI intent travels inside it under
        // EXTRA_INTENT.
        ShadowActivity.IntentForResult pay = shadowOf(qr).getNextStartedActivityForResult();
        assertEquals(123, pay.requestCode);
        Intent upi = pay.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        // The amount typed into inputText shows up in the URI as am=199, with currency INR.
        assertEquals("upi://pay?pa=rt1003@standin&pn=Joshi+Telecom&am=199&cu=INR", upi.getDataString());

        click(qr, R.id.saveButton); // Download
        assertEquals("Download Completed Please Check IN Filemeanger", UpiJobTest.message());
        byte[] saved = java.nio.file.Files.readAllBytes(qr.qrFile.toPath());
        // The written bytes are decoded back into a bitmap, which shows that a real image was
        // saved rather than empty bytes.
        assertEquals(25, android.graphics.BitmapFactory.decodeByteArray(saved, 0, saved.length).getWidth()); // the service's QR

        click(qr, R.id.generateButton); // Share
        // No package is registered for the share intent yet, so the first Share reports that no
        // app was found and starts nothing.
        assertEquals("No  App Found", UpiJobTest.message());
        ResolveInfo sharer = new ResolveInfo(); // the app the QR goes to
        sharer.activityInfo = new ActivityInfo();
        sharer.activityInfo.packageName = "com.whatsapp";
        sharer.activityInfo.name = "com.whatsapp.Share";
        shadowOf(qr.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/*").setPackage("com.whatsapp"), sharer);
        // Clears earlier started activities, such as the Pay intent, so getNextStartedActivity
        // returns the share intent.
        shadowOf(qr).clearNextStartedActivities();
        click(qr, R.id.generateButton); // Share, with the app there
        Intent sent = shadowOf(qr).getNextStartedActivity();
        Uri image = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        try (Cursor c = qr.getContentResolver().query(image, null, null, null, null)) { // a content URI the app's provider serves
            assertTrue(c.moveToFirst());
            // The size the provider reports must equal the saved file's byte count, which shows
            // the shared URI serves the same QR file.
            assertEquals(saved.length, c.getLong(c.getColumnIndex(OpenableColumns.SIZE)));
        }
    }
}
