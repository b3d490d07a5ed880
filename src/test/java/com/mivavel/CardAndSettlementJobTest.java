/*
 * Drives the credit-card bill and AEPS settlement screens under Robolectric and checks what they
 * leave in the StandIn store, whose member balances and transaction list change as each request is
 * served. Each test opens its screen from the home grid through SenderJobTest.tile and next, fills
 * fields with type, taps with click, confirms the dialog, then polls with waitFor or waitForState
 * until the reply has landed. The helper last reads the newest transaction, so the assertions
 * after a submit rely on that submit being the latest one appended. The GPS test resets the
 * AppConfig position fields and reads them back.
 */
package com.mivavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.mivavel.dashboard.AEPSSettlement;
import com.mivavel.dashboard.IPCreditCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import config.AppConfig;
import standin.StandIn;
import standin.Store;

/** Credit-card bill (tile 459) and AEPS settlement to the member's own bank (tile 427). */
@RunWith(RobolectricTestRunner.class)
public class CardAndSettlementJobTest extends AppTestBase {

    /**
     * Newest transaction in the store; on an empty list the index is -1 and get throws
     * IndexOutOfBoundsException, so call it only after a submit has been recorded.
     */
    static Store.Txn last() {
        return StandIn.state().txns.get(StandIn.state().txns.size() - 1);
    }

    @Test
    public void creditCardBillIsPaidFromTheWallet() {
        // The same Member object is read again at the end, so the service's debit shows up in
        // m.bal and can be compared with this snapshot.
        Store.Member m = StandIn.state().member("RT1001");
        double bal = m.bal;
        IPCreditCardActivity card = next(SenderJobTest.tile(R.string.menu_credit_card), IPCreditCardActivity.class);
        type(card, R.id.editTextCardNumber, "4111111111111111");
        type(card, R.id.editTextExpiry, "12/29"); // sent as CMOBNO
        type(card, R.id.editTextCVV, "123"); // sent as CHNM
        type(card, R.id.editTextCardName, "March bill");
        type(card, R.id.editTextAmount, "1000");
        click(card, R.id.buttonSubmit); // the first tap arms the checks
        // The second tap runs the checks that the first one armed and opens the confirm dialog
        // whose message carries the amount.
        click(card, R.id.buttonSubmit);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) confirm.findViewById(R.id.message)).getText().toString().contains("Rs 1000"));
        // performClick returns true only when a click listener is set, so this also proves that
        // the yes button is wired.
        assertTrue(confirm.findViewById(R.id.yes_btn).performClick());

        // The dialog must differ from the confirm one; otherwise the confirm text, still the
        // latest dialog, could be matched.
        waitFor("the payment shown", () -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().findViewById(R.id.message) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString().contains("successful"));
        Store.Txn t = last();
        assertEquals("IPCC", t.kind);
        assertEquals("4111111111111111", t.cust);
        // The expiry typed on the screen comes back in the transaction's extra map under CM.
        assertEquals("12/29", t.x.get("CM"));
        // Worked example: a balance of 5000 with a fee of 10 must end at 5000 - 1000 - 10 = 3990;
        // the 0.001 delta absorbs double rounding.
        assertEquals(bal - 1000 - t.fee, m.bal, 0.001);
    }

    @Test
    public void theCardScreenTakesTheGpsFixAndFollowsTheDevice() {
        AppConfig.P = AppConfig.Q = AppConfig.R = ""; // no position stored yet
        // Both location permissions are granted up front, so the screen can read the providers
        // without a runtime prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location gps = new Location(LocationManager.GPS_PROVIDER); // the network provider has no fix yet
        gps.setLatitude(23.03);
        gps.setLongitude(72.58);
        // Only GPS has a last-known fix, so the next assertion shows that the screen took the GPS
        // fix when the network provider had none.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, gps);
        next(SenderJobTest.tile(R.string.menu_credit_card), IPCreditCardActivity.class);
        assertEquals("23.03/72.58", AppConfig.P + "/" + AppConfig.Q); // sent as LT/LG with the card bill

        Location moved = new Location(LocationManager.NETWORK_PROVIDER);
        moved.setLatitude(19.07);
        moved.setLongitude(72.87);
        // simulateLocation reaches only registered listeners, so the wait passes only if the
        // screen keeps listening after creation and rewrites AppConfig.P and Q.
        shadowOf(lm).simulateLocation(moved);
        waitFor("the new position", () -> (AppConfig.P + "/" + AppConfig.Q).equals("19.07/72.87"));
    }

    @Test
    public void aepsBalanceIsSettledToTheOwnBank() {
        Store.Member m = StandIn.state().member("RT1001");
        // The copy keeps every field of the first own-bank entry and changes only ACNO, so the
        // final cust check shows that the account sent comes from the chosen entry.
        java.util.Map<String, Object> second = new java.util.HashMap<>(m.selfBanks.get(0)); // a second account at the same bank
        second.put("ACNO", "32165498799");
        m.selfBanks.add(second);
        double aeps = m.aeps;
        AEPSSettlement s = next(SenderJobTest.tile(R.string.menu_aeps_settlement), AEPSSettlement.class);
        // A count above 2 guarantees that spinner position 2 exists before it is selected.
        waitFor("the bank list", () -> s.bankSpinner.getAdapter() != null && s.bankSpinner.getAdapter().getCount() > 2);
        s.bankSpinner.setSelection(2);
        // Spinner position 2 maps to selectedBankIndex 1, the copied entry; the wait also confirms
        // that the selection listener has filled referenceInput.
        waitFor("the bank chosen", () -> s.selectedBankIndex == 1 && s.referenceInput.getText().toString().equals("State Bank of India"));
        // "Settle to bank" not ticked: to the main wallet, though a bank is picked
        type(s, R.id.et_settle_Amt, "100");
        // With the bank radio unticked, the settlement must go to the wallet even though a bank is
        // selected.
        click(s, R.id.btn_settle_Submit);
        assertTrue(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick());
        // waitForState polls the store, since the transaction is recorded before the screen shows
        // the reply.
        waitForState("the wallet settlement", () -> last().kind.equals("AEPSS"));
        Store.Txn w = last();
        // TT marks where the money went; for this case it must be "Wallet".
        assertEquals("Wallet", w.x.get("TT"));
        // No fee is subtracted here: a wallet settlement of 100 must lower aeps by exactly 100.
        assertEquals(aeps - 100, m.aeps, 0.001);
        // Waiting for the reply's reset keeps it from clearing the 500 typed next.
        waitFor("the form reset by the reply", () -> s.amountInput.getText().length() == 0);

        s.enableRadio.setChecked(true);
        // The bank is selected again after the reset, and the wait checks that the listener
        // refilled the reference.
        s.bankSpinner.setSelection(2);
        waitFor("the bank chosen", () -> s.selectedBankIndex == 1 && s.referenceInput.getText().toString().equals("State Bank of India"));
        type(s, R.id.et_settle_Amt, "500");
        type(s, R.id.et_settle_Remarks, "weekly payout");
        click(s, R.id.btn_settle_Submit);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick());

        // The identity check against the wallet transaction detects the new one without counting
        // the list.
        waitForState("the settlement", () -> last() != w);
        Store.Txn t = last();
        assertEquals("32165498799", t.cust);
        assertEquals("weekly payout", t.remark);
        // Worked example: aeps 2000 and a fee of 5 end at 2000 - 100 - 500 - 5 = 1395.
        assertEquals(aeps - 100 - 500 - t.fee, m.aeps, 0.001);
        // The result message formats the amount with two decimals, so 500 shows as 500.00.
        waitFor("the result shown", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage()).contains("Settlement of Rs 500.00"));
        // back to the wallet: a tap on its radio unticks the bank
        s.findViewById(R.id.rb_settle_Wallet).performClick();
        // Tapping the wallet radio must clear the bank radio, which returns the form to wallet
        // settlement.
        assertFalse(s.enableRadio.isChecked());
    }

    @Test
    public void aSettlementRemarkIsSentAsTyped() {
        AEPSSettlement s = next(SenderJobTest.tile(R.string.menu_aeps_settlement), AEPSSettlement.class);
        // A count above 1 is enough here, since only position 1 is selected.
        waitFor("the bank list", () -> s.bankSpinner.getAdapter() != null && s.bankSpinner.getAdapter().getCount() > 1);
        s.bankSpinner.setSelection(1);
        waitFor("the bank chosen", () -> s.selectedBankIndex == 1);
        type(s, R.id.et_settle_Amt, "100");
        type(s, R.id.et_settle_Remarks, "payout <week 2>");
        // The count is taken before the submit, so the wait below passes only on a newly appended
        // transaction.
        int txns = StandIn.state().txns.size();
        click(s, R.id.btn_settle_Submit);
        assertTrue(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick());
        waitForState("the settlement", () -> StandIn.state().txns.size() > txns);
        // The angle brackets must reach the store exactly as typed.
        assertEquals("payout <week 2>", last().remark);
    }
}
