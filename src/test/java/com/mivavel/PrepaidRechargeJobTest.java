/*
 * Tests a prepaid recharge for retail1. openFromHome logs in, waits until the OperatorList table
 * has rows and taps the home tile, and the test then selects the operator with code AT. A short
 * number is tried first to trigger the ten-digit refusal. Then confirmRecharge enters a valid
 * number and the PIN, accepts the confirmation and waits for the reply. The balance and
 * transaction count read beforehand are compared with the new StandIn transaction, and other tests
 * reuse openFromHome, latestDialog and confirmRecharge.
 */
package com.mivavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.database.Cursor;

import com.mivavel.dashboard.HomePage;
import com.mivavel.dashboard.Prepaid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;


import database.DatabaseHelper;
import standin.StandIn;
import standin.Store;

/** Prepaid recharge from the home grid: operator, number, amount, confirm; the wallet is debited. */
@RunWith(RobolectricTestRunner.class)
public class PrepaidRechargeJobTest extends AppTestBase {

    /** Logs in as retail1, waits for the operator list, and taps the home tile with the given label. */
    static <T extends android.app.Activity> T openFromHome(String label, Class<T> screen) {
        HomePage home = logIn("retail1", "Retail@123");
        waitFor("operator list", () -> {
            // Polled until operator rows are stored; a null cursor or zero rows keeps waiting, so
            // the tile is tapped only once operators exist.
            Cursor c = new DatabaseHelper(home).query("OperatorList");
            return c != null && c.getCount() > 0;
        });
        return tile(home, label, screen);
    }

    static AlertDialog latestDialog() {
        // A ProgressDialog is also an AlertDialog and can be returned here, which is why callers
        // filter it out.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void retailerRechargesAPrepaidNumber() {
        Prepaid prepaid = openFromHome("Prepaid Recharge", Prepaid.class);
        Store.Member me = StandIn.state().member("retail1");
        double before = me.bal;
        int txns = StandIn.state().txns.size();

        // -1 means not found, and the assert below turns that into a clear failure.
        int airtel = -1;
        for (int i = 1; i < prepaid.operatorAdapter.getCount(); i++) {
            if ("AT".equals(prepaid.operatorAdapter.getEntry(i).smsCode)) airtel = i;
        }
        assertTrue("Airtel not offered", airtel > 0);
        prepaid.operatorSpinner.setSelection(airtel);

        // a short number is refused before anything is sent
        type(prepaid, R.id.mobileField, "98765");
        type(prepaid, R.id.amountField, "100");
        click(prepaid, R.id.butSubmit);
        // Skips any ProgressDialog and waits for the refusal dialog to show.
        waitFor("refusal", () -> latestDialog() != null && !(latestDialog() instanceof ProgressDialog) && latestDialog().isShowing());
        assertEquals(prepaid.getString(R.string.mobile_10digit), shadowOf(latestDialog()).getMessage().toString());
        // Dismissed so the refusal does not stay on screen during the real recharge.
        latestDialog().dismiss();

        confirmRecharge(prepaid, "9876543210");
        String shown = shadowOf(latestDialog()).getMessage().toString();
        assertTrue(shown, shown.contains("Recharge successful for 9876543210"));
        // The 100 typed before the refusal stays in the amount field, so the successful recharge
        // debits 100.
        assertEquals(before - 100, me.bal, 0.001);
        assertEquals(txns + 1, StandIn.state().txns.size());
        Store.Txn t = StandIn.state().txns.get(txns);
        assertEquals("MRCH", t.kind);
        assertEquals("AT", t.op);
        assertEquals("9876543210", t.cust);
        assertEquals(100, t.amt, 0.001);
    }

    /** Types the number and the SMS PIN, confirms, and waits for the reply dialog. */
    static void confirmRecharge(Prepaid prepaid, String number) {
        type(prepaid, R.id.mobileField, number);
        type(prepaid, R.id.confirmField, "1111"); // SMS PIN
        click(prepaid, R.id.butSubmit);
        // Taken right after the click, so this is the confirmation; its identity lets the wait
        // below tell the reply apart from it.
        AlertDialog confirm = latestDialog();
        String asked = shadowOf(confirm).getMessage().toString();
        // The confirmation must repeat the number being recharged.
        assertTrue(asked, asked.contains(number));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("recharge reply", () -> latestDialog() != confirm && !(latestDialog() instanceof ProgressDialog) && latestDialog().isShowing());
    }
}
