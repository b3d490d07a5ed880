package com.mivavel;

import static com.mivavel.PrepaidRechargeJobTest.latestDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.mivavel.dashboard.Postpaid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIn;
import standin.Store;

/** Postpaid bill, a payment past the balance, last recharges, operator look-ups. */
@RunWith(RobolectricTestRunner.class)
public class RechargeMoreJobTest extends AppTestBase {

    static String label(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static String shown() {
        return shadowOf(latestDialog()).getMessage().toString();
    }

    /** Types number, amount and PIN, submits, confirms and waits for the reply dialog. */
    static void payPostpaid(Postpaid p, String number, String amount) {
        p.numberField.setText(number);
        p.confirmField.setText(amount);
        p.extraField.setText("1111");
        click(p, R.id.butBillSubmit);
        AlertDialog confirm = latestDialog();
        assertTrue(shown(), shown().contains(number));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("bill reply", () -> latestDialog() != confirm && !(latestDialog() instanceof ProgressDialog) && latestDialog().isShowing());
    }

    @Test
    public void retailerPaysAPostpaidBillButNotPastTheBalance() {
        Postpaid p = PrepaidRechargeJobTest.openFromHome(label(2131886406), Postpaid.class);
        Store.Member me = StandIn.state().member("retail1");
        double before = me.bal;
        int txns = StandIn.state().txns.size();
        int jio = -1;
        for (int i = 1; i < p.spinnerAdapter.getCount(); i++) {
            if ("JP".equals(p.spinnerAdapter.getEntry(i).smsCode)) jio = i;
        }
        assertTrue("Jio Postpaid not offered", jio > 0);
        p.operatorSpinner.setSelection(jio);

        payPostpaid(p, "9123456780", "6000");
        assertTrue(shown(), shown().contains("Insufficient balance"));
        assertEquals(before, me.bal, 0.001);
        latestDialog().dismiss();

        p.operatorSpinner.setSelection(jio);
        payPostpaid(p, "9123456780", "450");
        assertTrue(shown(), shown().contains("Bill payment successful for 9123456780"));
        assertEquals(before - 450, me.bal, 0.001);
        assertEquals(txns + 1, StandIn.state().txns.size());
        Store.Txn t = StandIn.state().txns.get(txns);
        assertEquals("PPB", t.kind);
        assertEquals("JP", t.op);
        assertEquals(450, t.amt, 0.001);
    }
}
