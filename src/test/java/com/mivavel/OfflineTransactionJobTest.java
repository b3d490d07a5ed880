package com.mivavel;

import static com.mivavel.PrepaidRechargeJobTest.latestDialog;
import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;

import com.mivavel.dashboard.HomePage;
import com.mivavel.dashboard.PendingTranscation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import database.DatabaseHelper;
import standin.StandIn;
import standin.Store;

/** Offline recharges kept in OfflinTRN are listed by PendingTranscation and sent online all at once. */
@RunWith(RobolectricTestRunner.class)
public class OfflineTransactionJobTest extends AppTestBase {

    @Test
    public void pendingOfflineRechargeIsSentOnline() {
        HomePage home = logIn("retail1", "Retail@123");
        Store.Member me = StandIn.state().member("retail1");
        double before = me.bal;
        int txns = StandIn.state().txns.size();
        // a recharge saved while offline (the OfflineTranscation entry screen cannot save yet)
        DatabaseHelper db = new DatabaseHelper(home);
        db.createTable("OfflinTRN");
        ContentValues row = new ContentValues();
        row.put("ServiceType", "Prepaid");
        row.put("Name", "Airtel");
        row.put("CustomerID", "9876501234");
        row.put("Date", "17/12/2026");
        row.put("Amount", "120");
        row.put("Opernamelist", "Airtel");
        row.put("Opesmscode", "AT");
        row.put("KeyID", "1");
        db.getWritableDatabase().insert("OfflinTRN", null, row);

        PendingTranscation pending = RechargeMoreJobTest.start(home, PendingTranscation.class); // no screen opens it yet
        assertEquals(1, pending.transactions.size());
        click(pending, R.id.btnrefresh);
        AlertDialog ask = latestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("table cleared after the reply", () -> db.queryTransactions().getCount() == 0 && pending.transactions.isEmpty());

        assertEquals(txns + 1, StandIn.state().txns.size());
        Store.Txn t = StandIn.state().txns.get(txns);
        assertEquals("MRCH", t.kind);
        assertEquals("AT", t.op);
        assertEquals("9876501234", t.cust);
        assertEquals(before - 120, me.bal, 0.001);
    }
}
