/*
 * Covers the UPI transfer screen and the payment link screen, reading outcomes from the latest
 * dialog's message and from StandIn.state().txns. The transfer test fills the form and accepts the
 * charge confirmation, then checks the stored transaction and the DMR wallet. The wrong-PIN test
 * expects an immediate refusal and no new transaction. The payment-link test checks that opening
 * the screen and choosing the wallet adds no dialog until Pay is pressed.
 */
package com.mivavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.mivavel.dashboard.DMRUPIActivity;
import com.mivavel.dashboard.PaytmUPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIn;
import standin.Store;

/** UPI transfer from the home tile (code 462): the charge is confirmed and the DMR wallet pays the UPI id. */
@RunWith(RobolectricTestRunner.class)
public class UpiJobTest extends AppTestBase {

    static String message() {
        // Gives an empty string unless the latest dialog is an AlertDialog that is showing, so
        // waits can call startsWith on it without a null check.
        return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                ? String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage()) : "";
    }

    @Test
    public void moneyIsSentToAUpiId() {
        Store.Member m = StandIn.state().member("RT1001");
        double dmr = m.dmr;
        DMRUPIActivity upi = next(SenderJobTest.tile(R.string.menu_upi), DMRUPIActivity.class);
        type(upi, R.id.amount, "9811112222"); // sender mobile
        type(upi, R.id.remarks, "Mohan Das"); // sender name
        type(upi, R.id.upiId, "anil@okaxis");
        type(upi, R.id.number, "Anil Kumar"); // payee name
        type(upi, R.id.confirmNumber, "300"); // amount
        type(upi, R.id.edt_otp, "1111"); // PIN
        click(upi, R.id.proceed);
        // The confirmation states the fee (Rs 5.00 on Rs 300.00) before any money moves; pressing
        // its positive button sends the transfer.
        waitFor("the charge confirmation", () -> message().startsWith("Charge Rs 5.00 on Rs 300.00"));
        assertTrue(message().contains("UPI ID : anil@okaxis"));
        assertTrue(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick());

        waitFor("the transfer shown", () -> message().startsWith("Transaction successful"));
        // The last entry of txns is taken as the transfer, so no other transaction may be recorded
        // after it.
        Store.Txn t = StandIn.state().txns.get(StandIn.state().txns.size() - 1);
        assertEquals("UPI", t.kind);
        assertEquals("anil@okaxis", t.cust);
        // The extra map x holds the sender mobile under CM, the payee name under RN and the sender
        // name under CN.
        assertEquals("9811112222", t.x.get("CM"));
        assertEquals("Anil Kumar", t.x.get("RN"));
        assertEquals("Mohan Das", t.x.get("CN"));
        assertEquals(300.0, t.amt, 0.001);
        // The DMR wallet pays the amount plus the fee: with dmr at 1000 and fee 5, 1000 - 300 - 5
        // = 695 is expected.
        assertEquals(dmr - 300 - t.fee, m.dmr, 0.001);
    }

    @Test
    public void theUpiPaymentLinkIsAskedOnlyByPay() {
        logIn("retail1", "Retail@123");
        PaytmUPI pay = Robolectric.buildActivity(PaytmUPI.class).setup().get();
        // Baseline count of shown dialogs; choosing the wallet must leave it unchanged.
        int shown = ShadowDialog.getShownDialogs().size();
        assertTrue(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick()); // the wallet
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("sent before Pay", shown, ShadowDialog.getShownDialogs().size()); // no progress dialog, no reply
        type(pay, R.id.edPaumnetBy, "250");
        click(pay, R.id.btnDone);
        waitFor("the payment link", () -> message().startsWith("Payment link created"));
        Store.Txn t = StandIn.state().txns.get(StandIn.state().txns.size() - 1);
        // PU is the kind stored for a payment link; its amount is the 250 typed into edPaumnetBy.
        assertEquals("PU", t.kind);
        assertEquals(250.0, t.amt, 0.001);
    }

    @Test
    public void wrongPinIsRefusedByTheScreen() {
        int txns = StandIn.state().txns.size();
        DMRUPIActivity upi = next(SenderJobTest.tile(R.string.menu_upi), DMRUPIActivity.class);
        type(upi, R.id.amount, "9811112222");
        type(upi, R.id.remarks, "Mohan Das");
        type(upi, R.id.upiId, "anil@okaxis");
        type(upi, R.id.number, "Anil Kumar");
        type(upi, R.id.confirmNumber, "300");
        type(upi, R.id.edt_otp, "9999");
        click(upi, R.id.proceed);
        // The refusal is asserted right after the click, with no wait, and txns keeps its size, so
        // PIN 9999 is rejected before any transaction is recorded.
        assertEquals(upi.getString(R.string.val_pin_wrong), message());
        assertEquals(txns, StandIn.state().txns.size());
    }
}
