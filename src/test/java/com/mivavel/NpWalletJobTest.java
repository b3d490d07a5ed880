/*
 * Robolectric tests for NP wallet payout, UPI payment link and credit-card bill. After each job,
 * the test opens the matching report and reads its first row from a static AppConfig list.
 * openTile enters NP and taps a home tile. report either backs out of a screen to NP home first or
 * starts from a given NPHomePage, then taps Reports and the named report. Balance checks read
 * me.bal before acting.
 */
package com.mivavel;

import static com.mivavel.NpBillJobTest.alert;
import static com.mivavel.NpBillJobTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.nornenix.NPHomePage;
import com.nornenix.NPIPCreditCardActivity;
import com.nornenix.NPReportList;
import com.nornenix.NPWallet;
import com.nornenix.NPWalletReport;
import com.nornenix.NPWalletrptlist;
import com.nornenix.NP_PaytmUPIActivity;
import com.nornenix.NPPaytmUPIReport;
import com.nornenix.NPUPIPaytm_rptlist;
import com.nornenix.NP_IPCreditcardReport;
import com.nornenix.NPCreditReportList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import config.AppConfig;
import app.models.WalletReportItem;
import app.models.PaymentRecord;
import app.models.CreditTransaction;
import standin.StandIn;
import standin.Store;

/** NP money jobs: wallet payout with OTP, UPI payment link, credit-card bill; each then listed in its report. */
@RunWith(RobolectricTestRunner.class)
public class NpWalletJobTest extends AppTestBase {

    static <T extends Activity> T openTile(int label, Class<T> screen) {
        NPHomePage np = NpBillJobTest.openNp();
        // Each call opens NP afresh from the home tile, so the screen returned starts from a new
        // NPHomePage.
        return tap(np, R.id.np_menu_list, np.getString(label), screen);
    }

    /** Back from an NP screen to NP home, then Reports and the given report. */
    static <T extends Activity> T report(Activity from, int label, Class<T> screen) {
        // Back must land on NPHomePage. next follows that started screen so the overload below can
        // tap from it.
        from.onBackPressed();
        return report(next(from, NPHomePage.class), label, screen);
    }

    static <T extends Activity> T report(NPHomePage np, int label, Class<T> screen) {
        NPReportList list = tap(np, R.id.np_menu_list, np.getString(R.string.np_reports), NPReportList.class);
        return tap(list, R.id.np_menu_list, np.getString(label), screen);
    }

    @Test
    public void walletPayoutWithOtpIsDebitedAndReported() {
        NPWallet w = openTile(R.string.np_wallet, NPWallet.class);
        Store.Member me = StandIn.state().member("retail1");
        double before = me.bal;
        type(w, R.id.finalMobileNumber, "98250");
        type(w, R.id.finalAmount, "300");
        click(w, R.id.btnaddamount);
        // A 5-digit mobile number is rejected before any OTP step.
        assertEquals("Please Enter 10 Digit Mobile Number", alert());

        type(w, R.id.finalMobileNumber, "9825012345");
        click(w, R.id.btnaddamount);
        // The OTP dialog is kept on the screen as otpDialog, and it shows only after the first
        // click with a valid number.
        waitFor("OTP dialog", () -> w.otpDialog != null && w.otpDialog.isShowing());
        Dialog otp = w.otpDialog;
        ((EditText) otp.findViewById(R.id.otpInput)).setText(StandIn.lastOtp("9825012345"));
        otp.findViewById(R.id.v_354).performClick();
        String shown = alert();
        assertTrue(shown, shown.contains("Rs 300.00 loaded to wallet 9825012345"));
        // A 300 payout lowers bal by exactly 300.
        assertEquals(before - 300, me.bal, 0.001);

        NPWalletReport rep = report(w, R.string.np_wallet_report, NPWalletReport.class);
        click(rep, R.id.buttonView);
        next(rep, NPWalletrptlist.class);
        WalletReportItem row = (WalletReportItem) AppConfig.walletReportList.get(0);
        assertEquals("9825012345", row.customerMobile);
        assertEquals("300.00", row.amount);
        assertEquals("Success", row.status);
    }

    @Test
    public void upiPaymentLinkIsSharedAndReported() {
        NP_PaytmUPIActivity upi = openTile(R.string.np_upi, NP_PaytmUPIActivity.class);
        type(upi, R.id.payeeNameInput, "Anil Kumar");
        type(upi, R.id.upiIdInput, "9825012345");
        type(upi, R.id.amountInput, "450");
        click(upi, R.id.payButton);
        String shown = alert();
        Store.Txn t = StandIn.state().txns.get(StandIn.state().txns.size() - 1);
        assertEquals("PU", t.kind);
        assertEquals(450, t.amt, 0.001);
        // The reply must include the link stored on the transaction under the key LNK.
        assertTrue(shown, shown.contains(t.x.get("LNK")));

        NPPaytmUPIReport rep = report(upi, R.string.np_upi_report, NPPaytmUPIReport.class);
        click(rep, R.id.np_search);
        next(rep, NPUPIPaytm_rptlist.class);
        PaymentRecord row = (PaymentRecord) AppConfig.upiReportList.get(0);
        assertEquals(String.valueOf(t.id), row.transactionId);
        assertEquals("Anil Kumar", row.customerName);
    }

    @Test
    public void creditCardBillIsPaidAndReported() {
        NPIPCreditCardActivity cc = openTile(R.string.np_credit_card, NPIPCreditCardActivity.class);
        Store.Member me = StandIn.state().member("retail1");
        double before = me.bal;
        type(cc, R.id.np_card_no, "4111 1111 1111 1111");
        type(cc, R.id.np_card_name, "Rahul Verma");
        type(cc, R.id.np_mobile, "9825012345");
        type(cc, R.id.np_amount, "1000");
        click(cc, R.id.btnSubmit);
        // Waits for an appcompat AlertDialog to become the latest dialog. Its positive button
        // confirms the card payment.
        waitFor("card info", () -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        String shown = alert();
        assertTrue(shown, shown.contains("Card bill payment of Rs 1000.00 successful"));
        // A 1000 card bill lowers bal by 1010, which is 10 more than the bill.
        assertEquals(before - 1010, me.bal, 0.001);

        NP_IPCreditcardReport rep = report(cc, R.string.np_credit_card_report, NP_IPCreditcardReport.class);
        click(rep, R.id.searchButton);
        next(rep, NPCreditReportList.class);
        CreditTransaction row = (CreditTransaction) AppConfig.creditReportList.get(0);
        // The report masks the card number to XXXX plus its last four digits, so 4111 1111 1111
        // 1111 becomes XXXX1111.
        assertEquals("XXXX1111", row.cardNumber);
        assertEquals("1000.00", row.amount);
    }
}
