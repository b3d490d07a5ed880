/*
 * Runs a DTH recharge from the home grid and checks the StandIn store afterwards: the wallet is
 * debited by the amount, one transaction is appended with the operator, customer and amount, and
 * the store's customer entry is updated. The confirm dialog has to name the customer before
 * anything is sent.
 */
package com.mivavel;

import static com.mivavel.PrepaidRechargeJobTest.latestDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.mivavel.dashboard.DTH;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIn;
import standin.Store;

/** DTH recharge from the home grid: operator, customer id, amount, confirm; the wallet is debited. */
@RunWith(RobolectricTestRunner.class)
public class DthRechargeJobTest extends AppTestBase {

    @Test
    public void retailerRechargesADthCustomer() {
        DTH dth = PrepaidRechargeJobTest.openFromHome("DTH Recharge", DTH.class);
        Store.Member me = StandIn.state().member("retail1");
        double before = me.bal;
        // The count before the submit is also the index at which the new transaction will sit.
        int txns = StandIn.state().txns.size();

        int tataPlay = -1;
        // Position 0 is skipped, and the last entry whose SMS code is TS is chosen.
        for (int i = 1; i < dth.lbAdapter.getCount(); i++) {
            if ("TS".equals(dth.lbAdapter.getEntry(i).smsCode)) tataPlay = i;
        }
        // tataPlay stays -1 when no entry has that code.
        assertTrue("Tata Play not offered", tataPlay > 0);
        dth.operatorSpinner.setSelection(tataPlay);
        type(dth, R.id.edt_pin, "1234567890");
        // The 250 typed into this field is the amount that the later t.amt check expects.
        type(dth, R.id.edt_comfirmpin, "250");
        type(dth, R.id.edt_otp, "1111"); // SMS PIN
        click(dth, R.id.submit);
        AlertDialog confirm = latestDialog();
        String asked = shadowOf(confirm).getMessage().toString();
        assertTrue(asked, asked.contains("1234567890"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for a showing dialog that is neither the confirm one nor a progress dialog, which
        // is the service reply.
        waitFor("recharge reply", () -> latestDialog() != confirm && !(latestDialog() instanceof ProgressDialog) && latestDialog().isShowing());

        String shown = shadowOf(latestDialog()).getMessage().toString();
        assertTrue(shown, shown.contains("Recharge successful for 1234567890"));
        // The debit is exactly 250, with no fee taken here.
        assertEquals(before - 250, me.bal, 0.001);
        Store.Txn t = StandIn.state().txns.get(txns);
        assertEquals("DRCH", t.kind);
        assertEquals("TS", t.op);
        assertEquals("1234567890", t.cust);
        assertEquals(250, t.amt, 0.001);
        // Field 1 of the store's record under the key operator|customer must read 400.00 after the
        // recharge.
        assertEquals("400.00", StandIn.state().dthCust.get("TS|1234567890")[1]);
    }
}
