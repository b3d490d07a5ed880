/*
 * Covers money transfer beyond a first send: refusal over the wallet, account verification,
 * beneficiary delete, refund, report, sender enrolment with e-KYC, and cancel. Navigation is
 * layered: tile() logs in and taps a home tile, dmrHome() follows it to DMRCMNHome, page() clicks
 * a pager page to open a child screen, and senderIn() types SENDER and waits until that sender's
 * beneficiaries are listed. Tests act through dialogs, then check the state held by StandIn:
 * transactions, the member "RT1001" read by retailer(), beneficiaries and senders. bene() adds
 * beneficiaries straight into that state before the screen loads them.
 */
package com.mivavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mivavel.dashboard.DMRCMNHome;
import com.mivavel.dashboard.HomePage;
import com.solritra.dmrcmnmoneytransfer.DMRCMNAddRecipient;
import com.solritra.dmrcmnmoneytransfer.DMRCMNBMTRefund;
import com.solritra.dmrcmnmoneytransfer.DMRCMNBMTSend;
import com.solritra.dmrcmnmoneytransfer.DMRCMNMTReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;
import standin.Store;

/** Money transfer beyond the first send: refusal, account verify, delete, refund and report. */
@RunWith(RobolectricTestRunner.class)
public class SenderJobTest extends AppTestBase {
    /**
     * The sender number used by senderIn(), bene() and the OTP lookups.
     */
    static final String SENDER = "9876543210";

    /** Logs in as retail1 and clicks the home grid tile with the given label. */
    static HomePage tile(int tileLabel) {
        HomePage home = logIn("retail1", "Retail@123");
        // The tile is found by its resolved label text, not by the resource id.
        tapTile(home, home.getString(tileLabel));
        return home;
    }

    static DMRCMNHome dmrHome(int tileLabel) {
        return next(tile(tileLabel), DMRCMNHome.class);
    }

    static <T extends android.app.Activity> T page(DMRCMNHome dmrHome, int position, Class<T> type) {
        ViewPager pager = dmrHome.findViewById(R.id.pager);
        // instantiateItem gives the page's view; performClick returns false when the view has no
        // click listener, which fails the assertion before next() waits for a screen.
        assertTrue(((View) pager.getAdapter().instantiateItem(pager, position)).performClick());
        return next(dmrHome, type);
    }

    static DMRCMNBMTSend senderIn(DMRCMNBMTSend send) {
        type(send, R.id.dmr_bmt_send_mobile, SENDER);
        click(send, R.id.dmr_bmt_send_submit);
        RecyclerView list = send.findViewById(R.id.v_43b);
        // The wait needs both an adapter and at least one laid-out child; an adapter that is still
        // empty keeps it waiting.
        waitFor("the sender's beneficiaries", () -> list.getAdapter() != null && list.getChildCount() > 0);
        return send;
    }

    static View row(DMRCMNBMTSend send, String name) {
        RecyclerView list = send.findViewById(R.id.v_43b);
        // The index in send.beneficiaries is used as the adapter position, and the first
        // beneficiary with that name wins.
        for (int i = 0; i < send.beneficiaries.size(); i++)
            if (send.beneficiaries.get(i).name.equals(name)) {
                int at = i;
                // Scrolling first makes the RecyclerView bind a holder for that position, since
                // rows off screen have none.
                list.scrollToPosition(at);
                waitFor("the row of " + name, () -> list.findViewHolderForAdapterPosition(at) != null);
                return list.findViewHolderForAdapterPosition(at).itemView;
            }
        // A name with no beneficiary fails the test instead of returning null.
        throw new AssertionError("no row for " + name);
    }

    /** Picks the beneficiary, types the amount and PIN, confirms the charge. */
    static void transfer(DMRCMNBMTSend send, String name, String amount) {
        // The current dialog is kept so newDialog() returns the amount dialog that the row click
        // opens.
        Dialog before = ShadowDialog.getLatestDialog();
        assertTrue(row(send, name).performClick());
        Dialog d = MoneyTransferJobTest.newDialog(before);
        ((EditText) d.findViewById(R.id.dmr_cmn_dr_bmt_money_dialog_edittext)).setText(amount);
        ((EditText) d.findViewById(R.id.dmr_cmn_dr_bmt_money_sms_pin)).setText("1111");
        assertTrue(d.findViewById(R.id.firstButton).performClick());
        // The wait looks for an AlertDialog whose message starts with "Charge"; String.valueOf
        // turns a null message into "null" so the check does not throw.
        waitFor("the charge confirmation", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage()).startsWith("Charge"));
        // Only the charge is accepted here; the caller checks what the transfer did.
        assertTrue(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick());
    }

    static Store.Bene bene(String name, String acno) {
        Store.Bene b = new Store.Bene();
        // rno is 900000 plus the current count, e.g. with three beneficiaries stored the new one
        // gets 900003, so numbers differ as long as the list only grows.
        b.rno = 900000 + StandIn.state().benes.size(); b.sender = SENDER; b.name = name; b.mob = "9833333333";
        b.bank = "Axis Bank"; b.ifsc = "UTIB0000123"; b.acno = acno;
        // Adding to the state before senderIn() makes the beneficiary part of the list the screen
        // loads.
        StandIn.state().benes.add(b);
        return b;
    }

    static Store.Member retailer() {
        return StandIn.state().member("RT1001");
    }

    @Test
    public void transferPastTheWalletIsRefused() {
        double dmr = retailer().dmr;
        int txns = StandIn.state().txns.size();
        DMRCMNBMTSend send = senderIn(page(dmrHome(R.string.menu_money_transfer), 0, DMRCMNBMTSend.class));
        // 2500 is more than the DMR wallet, so no transaction may be added and the wallet must
        // stay the same.
        transfer(send, "Anil Kumar", "2500");
        waitFor("the refusal shown", () -> send.responseMessage != null);
        assertTrue(send.responseMessage, send.responseMessage.contains("Insufficient DMR balance"));
        assertEquals(txns, StandIn.state().txns.size());
        assertEquals(dmr, retailer().dmr, 0.001);
    }

    @Test
    public void beneficiaryAccountIsVerified() {
        double dmr = retailer().dmr;
        DMRCMNBMTSend send = senderIn(page(dmrHome(R.string.menu_money_transfer), 0, DMRCMNBMTSend.class));
        // Add recipient is reached through the options menu item, not a button.
        shadowOf(send).clickMenuItem(R.id.action_add_recipient);
        DMRCMNAddRecipient add = next(send, DMRCMNAddRecipient.class);
        type(add, R.id.recipientAccountInput, "12345678901");
        type(add, R.id.recipientIfscInput, "SBIN0001234");
        click(add, R.id.recipientVerifyButton);
        TextView name = add.findViewById(R.id.recipientVerifiedName);
        // The wait ends only when the screen shows "Anil Kumar" as the account holder's name.
        waitFor("the verified name", () -> name.getText().toString().equals("Anil Kumar"));
        Store.Txn t = StandIn.state().txns.get(StandIn.state().txns.size() - 1);
        assertEquals("DMRV", t.kind);
        assertEquals("12345678901", t.cust);
        // Verification is charged: the wallet falls by exactly the fee recorded on the DMRV
        // transaction.
        assertEquals(dmr - t.fee, retailer().dmr, 0.001);
    }

    @Test
    public void beneficiaryIsDeletedWithTheOtp() {
        Store.Bene ravi = bene("Ravi Patel", "77700011122");
        DMRCMNBMTSend send = senderIn(page(dmrHome(R.string.menu_money_transfer), 0, DMRCMNBMTSend.class));
        // Child 2 of the row is expected to be the delete control, as the text check confirms.
        View delete = ((ViewGroup) row(send, "Ravi Patel")).getChildAt(2);
        assertEquals("Delete", ((TextView) delete).getText().toString());
        // the delete-OTP dialog: Cancel closes it; opened again, Resend sends a new OTP that deletes with Submit
        assertTrue(delete.performClick());
        waitFor("the delete OTP dialog", () -> send.otpDialog != null && send.otpDialog.isShowing());
        Dialog first = send.otpDialog;
        // firstButton of deleteView is the Cancel from the comment above.
        assertTrue(send.deleteView.findViewById(R.id.firstButton).performClick());
        assertFalse(first.isShowing());
        assertTrue(delete.performClick());
        // Each click builds a new OTP dialog, so the wait compares instances.
        waitFor("the delete OTP dialog again", () -> send.otpDialog != first && send.otpDialog.isShowing());
        Dialog otp = send.otpDialog;
        assertTrue(send.deleteView.findViewById(R.id.dmr_bmt_resend_otp).performClick());
        waitFor("the resend's reply", () -> ("OTP sent to " + SENDER + " to confirm deletion").equals(ChangePasswordJobTest.alertText()));
        ((EditText) send.deleteView.findViewById(R.id.dmr_cmn_delete_beneficiary_otp)).setText(StandIn.lastOtp(SENDER));
        assertTrue(send.deleteView.findViewById(R.id.dmr_cmn_delete_beneficiary_submit).performClick());
        // The flag is read on the same Bene object bene() stored.
        waitFor("the beneficiary deleted", () -> ravi.deleted);
        waitFor("the row gone", () -> send.beneficiaries.stream().noneMatch(b -> b.name.equals("Ravi Patel")));
        assertFalse(otp.isShowing());
        // Only the named beneficiary may go; "Anil Kumar" must still be listed.
        assertTrue(send.beneficiaries.stream().anyMatch(b -> b.name.equals("Anil Kumar")));
    }

    @Test
    public void failedTransferIsRefundedWithTheOtp() {
        bene("Kiran Rao", "55500000000"); // the stand-in's bank rejects accounts ending 0000
        double dmr = retailer().dmr;
        // The payout tile leads to the same DMRCMNHome class, whose page 1 here opens the refund
        // screen.
        DMRCMNHome dmrHome = dmrHome(R.string.menu_payout);
        DMRCMNBMTSend send = senderIn(page(dmrHome, 0, DMRCMNBMTSend.class));
        transfer(send, "Kiran Rao", "100");
        waitFor("the failed transfer", () -> send.responseMessage != null);
        Store.Txn t = StandIn.state().txns.get(StandIn.state().txns.size() - 1);
        assertEquals("Failed", t.status);
        // A failed transfer still lowers the wallet until it is refunded.
        assertTrue(retailer().dmr < dmr);

        DMRCMNBMTRefund refund = page(dmrHome, 1, DMRCMNBMTRefund.class);
        type(refund, R.id.refundTransactionInput, String.valueOf(t.id));
        click(refund, R.id.refundOtpButton);
        // The refund OTP is treated as requested once otpReference is non-empty.
        waitFor("the refund OTP", () -> !refund.otpReference.isEmpty());
        type(refund, R.id.refundOtpInput, StandIn.lastOtp(SENDER));
        click(refund, R.id.refundSubmitButton);
        waitForState("the refund", () -> t.status.equals("Refunded"));
        // The refund brings the wallet back to exactly its value before the transfer.
        assertEquals(dmr, retailer().dmr, 0.001);
        waitFor("the refund shown", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage()).contains("refunded for Trn No " + t.id));
    }

    @Test
    public void transferReportListsTheTransfer() {
        DMRCMNHome dmrHome = dmrHome(R.string.menu_money_transfer);
        DMRCMNBMTSend send = senderIn(page(dmrHome, 0, DMRCMNBMTSend.class));
        int txns = StandIn.state().txns.size();
        transfer(send, "Anil Kumar", "200");
        waitForState("the transfer", () -> StandIn.state().txns.size() > txns);
        Store.Txn t = StandIn.state().txns.get(StandIn.state().txns.size() - 1);

        // From the money transfer tile, page 1 opens the report, not the refund screen.
        DMRCMNMTReport report = page(dmrHome, 1, DMRCMNMTReport.class);
        waitFor("the report rows", () -> !report.rows.isEmpty());
        // The space after the id keeps a row for id 12 from matching when t.id is 1; the amount is
        // formatted "Rs 200.00" with three spaces before the status.
        assertTrue(report.rows.toString(), report.rows.stream().anyMatch(r -> r.startsWith("Trn No : " + t.id + " ")
                && r.contains("Anil Kumar") && r.contains("Rs 200.00   Success")));
        ListView list = report.findViewById(R.id.reportList);
        // The list shows one entry for each collected row.
        assertEquals(report.rows.size(), list.getAdapter().getCount());
        assertFalse(report.rows.isEmpty());
    }

    @Test
    public void newSenderIsEnrolledWithTheOtp() {
        String mob = "9822001122";
        // senderIn() is not used because this number has no sender yet, so submit opens the enrol
        // form instead of a list.
        DMRCMNBMTSend send = page(dmrHome(R.string.menu_money_transfer), 0, DMRCMNBMTSend.class);
        type(send, R.id.dmr_bmt_send_mobile, mob);
        click(send, R.id.dmr_bmt_send_submit);
        waitFor("the enrol form", () -> send.enrollDialog != null && send.enrollDialog.isShowing());
        Dialog form = send.enrollDialog;
        assertEquals(mob, send.enrollMobileInput.getText().toString());
        // typed[i] goes into the field ids[i]; both arrays hold seven entries.
        String[] typed = {"Neha", "Joshi", "4 Lake View", "Navrangpura", "Near Bus Stand", "380009", "Ahmedabad"};
        int[] ids = {R.id.dmr_enroll_first_name, R.id.dmr_enroll_last_name, R.id.dmr_enroll_address1, R.id.dmr_enroll_address2,
                R.id.dmr_enroll_address3, R.id.dmr_enroll_pincode, R.id.dmr_enroll_city};
        for (int i = 0; i < ids.length; i++) ((EditText) form.findViewById(ids[i])).setText(typed[i]);
        assertTrue("no states to pick", send.enrollStateSpinner.getCount() > 0);
        assertTrue(form.findViewById(R.id.dmr_enroll_submit).performClick());

        waitFor("the sender OTP dialog", () -> send.otpDialog != null && send.otpDialog.isShowing());
        Store.Sender s = StandIn.state().senders.get(mob);
        // The three address lines are stored joined by spaces in one addr field.
        assertEquals("Neha Joshi 4 Lake View Navrangpura Near Bus Stand 380009 Ahmedabad",
                String.join(" ", s.first, s.last, s.addr, s.pin, s.city));
        // The state spinner yields a numeric state code, not a name.
        assertTrue(s.state, s.state.matches("\\d+"));
        // An enrolled sender stays unverified until the OTP is submitted.
        assertFalse(s.verified);
        // Cancel closes the OTP dialog; the sender's next login opens it again, and Resend sends a new OTP in a new dialog
        Dialog first = send.otpDialog;
        assertTrue(first.findViewById(R.id.cancelOtpButton).performClick());
        assertFalse(first.isShowing());
        // Submitting the same number again finds the unverified sender and opens a new OTP dialog.
        click(send, R.id.dmr_bmt_send_submit);
        waitFor("the OTP dialog again", () -> send.otpDialog != first && send.otpDialog.isShowing());
        Dialog second = send.otpDialog;
        assertTrue(second.findViewById(R.id.resendText).performClick());
        // Resend closes the current dialog and opens another, so the old one must be hidden.
        waitFor("the resent OTP's dialog", () -> send.otpDialog != second && send.otpDialog.isShowing());
        assertFalse(second.isShowing());
        ((EditText) send.otpDialog.findViewById(R.id.otpEdit)).setText(StandIn.lastOtp(mob));
        assertTrue(send.otpDialog.findViewById(R.id.submitOtpButton).performClick());
        waitFor("the sender verified", () -> s.verified);
        // Logged in means the beneficiary section is visible and the menu is not hidden.
        waitFor("the sender logged in", () -> send.beneficiaryLayout.getVisibility() == View.VISIBLE && !send.hideMenu);

        // A sender without KYC is offered the e-KYC: Aadhaar number, a device for the fingerprint, or a face capture.
        waitFor("the e-KYC dialog", () -> send.infoDialog != null && send.infoDialog.isShowing());
        Dialog kyc = send.infoDialog;
        // With no Aadhaar typed, confirm is refused with a toast.
        assertTrue(kyc.findViewById(R.id.confirmButton).performClick());
        assertEquals("Please Enter Valid Aadhaar No.", ShadowToast.getTextOfLatestToast());
        ((EditText) kyc.findViewById(R.id.dmr_cmn_bene_confirm_edit)).setText("999988887777");
        // A 12-digit number alone is not enough: confirm needs captured data first.
        assertTrue(kyc.findViewById(R.id.confirmButton).performClick());
        assertEquals("Invalid Captured Data, Please Try Again", ShadowToast.getTextOfLatestToast());
        // The fingerprint option is refused until a device type is picked.
        assertTrue(kyc.findViewById(R.id.secondOptionLayout).performClick());
        assertEquals("Please Select Device Type", ShadowToast.getTextOfLatestToast());
        send.deviceTypeSpinner.setSelection(2);
        // Idling the main looper lets the spinner's selection listener run before the next click.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(kyc.findViewById(R.id.secondOptionLayout).performClick());
        // The started intent is a chooser; the intent inside it names the capture package for the
        // device picked at position 2.
        assertEquals("com.mantra.rdservice", ((Intent) shadowOf(send).getNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
        assertTrue(kyc.findViewById(R.id.firstOptionLayout).performClick());
        Intent chooser = shadowOf(send).getNextStartedActivityForResult().intent;
        assertEquals("in.gov.uidai.rdservice.face.CAPTURE", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // Returning PID_DATA as the face result gives the screen the captured data confirm needs.
        shadowOf(send).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("PID_DATA", NpAepsJobTest.PID));
        assertTrue(kyc.findViewById(R.id.confirmButton).performClick());
        // Every shown dialog is searched, so the match does not depend on which dialog is latest.
        waitFor("the e-KYC reply", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AlertDialog
                && ("e-KYC completed for " + mob).equals(UtilityBillJobTest.message((AlertDialog) d))));
        assertTrue(s.kyc);
        assertFalse(kyc.isShowing());
    }

    @Test
    public void cancelledTransferSendsNothing() {
        int txns = StandIn.state().txns.size();
        DMRCMNBMTSend send = senderIn(page(dmrHome(R.string.menu_money_transfer), 0, DMRCMNBMTSend.class));
        Dialog before = ShadowDialog.getLatestDialog();
        assertTrue(row(send, "Anil Kumar").performClick());
        Dialog d = MoneyTransferJobTest.newDialog(before);
        ((EditText) d.findViewById(R.id.dmr_cmn_dr_bmt_money_dialog_edittext)).setText("500");
        // Cancel must close the dialog, clear the chosen beneficiary and amount, and add no
        // transaction.
        assertTrue(d.findViewById(R.id.dmr_cmn_dr_transfer_cancel).performClick());
        assertFalse(d.isShowing());
        assertEquals(null, send.selectedBeneficiary);
        assertEquals("", send.amountEdit.getText().toString());
        assertEquals(txns, StandIn.state().txns.size());
    }
}
