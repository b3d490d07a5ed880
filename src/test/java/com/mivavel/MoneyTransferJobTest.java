/*
 * Covers the money transfer screens reached from the home DMR tile. sendScreen logs in as retail1,
 * opens the DMR home and follows its first pager page to the send screen, where a sender mobile is
 * submitted to load that sender's beneficiaries. One test adds a beneficiary through the OTP
 * dialog, including a resend. The other picks the first beneficiary, confirms the charge and
 * checks the transaction and wallet debit recorded in the StandIn state. Each dialog in the chain
 * is awaited on ShadowDialog before the next step acts on it.
 */
package com.mivavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mivavel.dashboard.DMRCMNHome;
import com.mivavel.dashboard.HomePage;

import com.solritra.dmrcmnmoneytransfer.DMRCMNAddRecipient;
import com.solritra.dmrcmnmoneytransfer.DMRCMNBMTSend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIn;
import standin.Store;

/**
 * Money transfer from the home screen: the DMR tile (code 415) opens the DMR home, its "Send Money"
 * page the send screen; the seeded sender logs in by mobile and Rs 500 goes to his beneficiary.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyTransferJobTest extends AppTestBase {

    static DMRCMNBMTSend sendScreen() {
        HomePage home = logIn("retail1", "Retail@123");
        DMRCMNHome dmrHome = tile(home, home.getString(R.string.menu_money_transfer), DMRCMNHome.class);
        ViewPager pager = dmrHome.findViewById(R.id.pager);
        // Page 0 is instantiated straight from the pager adapter; it must be the "Send Money"
        // text, and its click leads to the send screen.
        View sendPage = (View) pager.getAdapter().instantiateItem(pager, 0);
        assertEquals("Send Money", ((TextView) sendPage).getText().toString());
        assertTrue(sendPage.performClick());
        return next(dmrHome, DMRCMNBMTSend.class);
    }

    static Dialog newDialog(Dialog before) {
        // Ends on the first showing dialog that differs from before, so a caller must read before
        // just ahead of the step that opens the dialog.
        waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void senderAddsABeneficiaryWithTheOtp() {
        DMRCMNBMTSend send = sendScreen();
        type(send, R.id.dmr_bmt_send_mobile, "9876543210");
        click(send, R.id.dmr_bmt_send_submit);
        // A non-empty beneficiary list shows that the sender's login reply was handled, and the
        // menu below depends on that state.
        waitFor("the sender logged in", () -> !send.beneficiaries.isEmpty());
        // The PopupMenu only supplies an empty Menu for onCreateOptionsMenu to fill, so the add
        // item's visibility can be read.
        PopupMenu shown = new PopupMenu(send, send.findViewById(R.id.dmr_bmt_send_mobile));
        send.onCreateOptionsMenu(shown.getMenu());
        assertTrue("add-recipient menu hidden", shown.getMenu().findItem(R.id.action_add_recipient).isVisible());
        // Robolectric's clickMenuItem hands the item to the activity as a tap on that options item
        // would.
        shadowOf(send).clickMenuItem(R.id.action_add_recipient);
        DMRCMNAddRecipient add = next(send, DMRCMNAddRecipient.class);

        type(add, R.id.recipientNameInput, "Meena Shah");
        type(add, R.id.recipientMobileInput, "9822222222");
        type(add, R.id.recipientAccountInput, "50100200300");
        type(add, R.id.recipientConfirmAccountInput, "50100200300");
        type(add, R.id.recipientIfscInput, "HDFC0001234");
        type(add, R.id.recipientBankInput, "HDFC Bank");
        click(add, R.id.recipientSubmitButton);
        // The OTP dialog is told apart from other dialogs by its otpEdit field.
        waitFor("the OTP dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.otpEdit) != null);
        Dialog otp = ShadowDialog.getLatestDialog();
        // The OTP is kept for the sender's mobile, 9876543210, not for the beneficiary's.
        assertNotNull("no OTP sent to the sender", StandIn.lastOtp("9876543210"));
        // "Resend OTP" sends a new OTP and reference; the one OTP dialog stays open for it
        String reference = add.otpReference;
        assertTrue(otp.findViewById(R.id.resendText).performClick());
        waitFor("the resend's reply", () -> "OTP Send Successfully".equals(ChangePasswordJobTest.alertText()));
        // A changed reference shows that the resend replaced the pending request.
        assertNotEquals(reference, add.otpReference);
        assertTrue(otp.isShowing());
        // Exactly one shown dialog with otpEdit means the resend did not open a second OTP dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.otpEdit) != null).count());
        ((EditText) otp.findViewById(R.id.otpEdit)).setText(StandIn.lastOtp("9876543210"));
        assertTrue(otp.findViewById(R.id.submitOtpButton).performClick());

        // The stored beneficiary must belong to this sender and must not be marked deleted.
        waitForState("the beneficiary added", () -> StandIn.state().benes.stream()
                .anyMatch(b -> b.sender.equals("9876543210") && b.acno.equals("50100200300") && !b.deleted));
        Store.Bene b = StandIn.state().benes.stream().filter(x -> x.acno.equals("50100200300")).findFirst().get();
        assertEquals("Meena Shah", b.name);
        assertEquals("HDFC0001234", b.ifsc);
        // Apart from the state, the add screen's own list must also show the new entry.
        waitFor("the new beneficiary listed on the screen", () -> add.beneficiaryList.stream().anyMatch(x -> x.name.equals("Meena Shah")
                && x.accountNo.equals("50100200300")));
    }

    @Test
    public void senderLogsInAndSendsMoneyToHisBeneficiary() {
        Store.Member retailer = StandIn.state().members.stream().filter(m -> m.code.equals("RT1001")).findFirst().get();
        // The retailer's dmr wallet and the transaction count are read before the send so the
        // change can be measured.
        double dmrBefore = retailer.dmr;
        int txnsBefore = StandIn.state().txns.size();

        DMRCMNBMTSend send = sendScreen();
        type(send, R.id.dmr_bmt_send_mobile, "9876543210");
        // The label is saved because the button changes while loading; the assert after the wait
        // checks that it came back.
        String label = send.submitButton.getText().toString();
        click(send, R.id.dmr_bmt_send_submit);
        RecyclerView list = send.findViewById(R.id.v_43b);
        waitFor("the sender's beneficiaries", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 1);
        assertEquals("Anil Kumar", send.beneficiaries.get(0).name);
        assertEquals("the send button's loading ended", label, send.submitButton.getText().toString());

        Dialog before = ShadowDialog.getLatestDialog();
        // A row must be laid out before it can be clicked.
        waitFor("the beneficiary row laid out", () -> list.getChildCount() > 0);
        assertTrue(list.getChildAt(0).performClick());
        // The first new dialog after the row click is the amount and PIN dialog.
        Dialog transfer = newDialog(before);
        ((EditText) transfer.findViewById(R.id.dmr_cmn_dr_bmt_money_dialog_edittext)).setText("500");
        ((EditText) transfer.findViewById(R.id.dmr_cmn_dr_bmt_money_sms_pin)).setText("1111");
        assertTrue(transfer.findViewById(R.id.firstButton).performClick());

        // charge confirmation, then the transfer
        waitFor("the charge confirmation", () -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE) != null
                && ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).getVisibility() == View.VISIBLE);
        android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The confirmation quotes the charge and the amount with two decimals: Rs 10.00 on Rs
        // 500.00.
        assertTrue(shadowOf(confirm).getMessage().toString().contains("Charge Rs 10.00 on Rs 500.00"));
        Button ok = confirm.getButton(android.app.AlertDialog.BUTTON_POSITIVE);
        assertTrue(ok.performClick());
        // A new transaction in the state marks that the transfer was processed.
        waitForState("the transaction", () -> StandIn.state().txns.size() > txnsBefore);

        // The newest transaction is the last one in the list.
        Store.Txn t = StandIn.state().txns.get(StandIn.state().txns.size() - 1);
        assertEquals("DMR", t.kind);
        // t.x maps "CM" to the sender mobile and "RN" to the beneficiary name.
        assertEquals("9876543210", t.x.get("CM"));
        assertEquals("Anil Kumar", t.x.get("RN"));
        assertEquals(500.0, t.amt, 0.001);
        assertEquals("Success", t.status);
        // The wallet loses the amount plus the fee, e.g. with a fee of 10, 2000 becomes 1490.
        assertEquals(dmrBefore - 500 - t.fee, retailer.dmr, 0.001);
        waitFor("the result shown", () -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && String.valueOf(shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getMessage()).contains("Trn No " + t.id));
        android.app.AlertDialog result = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(result.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick());
        // Idling the main looper runs the dismissals queued by the OK click before the dialogs are
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(result.isShowing());
        // Once the result is accepted, the transfer dialog must be closed as well.
        assertFalse("the transfer dialog stays open for a second transfer", transfer.isShowing());
    }
}
