/*
 * Tests that a recharge row written straight into the OfflinTRN table is loaded by
 * PendingTranscation into its transactions list and is then sent online, either by confirming the
 * refresh dialog or by tapping a bound row and confirming. Each test logs in and reads the
 * member's balance and StandIn's transaction count. It then seeds the row and only after that
 * starts the pending screen, so the screen reads the table once the row is already there. The
 * results are checked against the transaction appended to StandIn.state().txns.
 */
package com.mivavel;

import static com.mivavel.PrepaidRechargeJobTest.latestDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.mivavel.dashboard.HomePage;
import com.mivavel.dashboard.PendingTranscation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import database.DatabaseHelper;
import standin.StandIn;
import standin.Store;

/** Offline recharges kept in OfflinTRN are listed by PendingTranscation and sent online all at once, or one row at a time. */
@RunWith(RobolectricTestRunner.class)
public class OfflineTransactionJobTest extends AppTestBase {

    /** A recharge saved while offline (the OfflineTranscation entry screen cannot save). */
    static DatabaseHelper savedOffline(HomePage home) {
        // The helper is returned so the caller can later poll queryTransactions() on the same
        // table.
        DatabaseHelper db = new DatabaseHelper(home);
        db.createTable("OfflinTRN");
        ContentValues row = new ContentValues();
        // Column names and values alternate, and the loop below reads them two at a time, so the
        // array must keep an even length or kv[i + 1] runs past its end. Opesmscode AT is what the
        // sent transaction's op is later compared with.
        String[] kv = {"ServiceType", "Prepaid", "Name", "Airtel", "CustomerID", "9876501234", "Date", "17/12/2026", "Amount", "120",
                "Opernamelist", "Airtel", "Opesmscode", "AT", "KeyID", "1"};
        for (int i = 0; i < kv.length; i += 2) row.put(kv[i], kv[i + 1]);
        db.getWritableDatabase().insert("OfflinTRN", null, row);
        return db;
    }

    @Test
    public void pendingOfflineRechargeIsSentOnline() {
        HomePage home = logIn("retail1", "Retail@123");
        Store.Member me = StandIn.state().member("retail1");
        double before = me.bal;
        // The count before the send is the index the new transaction will take, which get(txns)
        // uses below.
        int txns = StandIn.state().txns.size();
        DatabaseHelper db = savedOffline(home);
        PendingTranscation pending = RechargeMoreJobTest.start(home, PendingTranscation.class); // no screen opens it yet
        assertEquals(1, pending.transactions.size());
        click(pending, R.id.btnrefresh);
        AlertDialog ask = latestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The table and the in-memory list are checked together, so the assertions run only after
        // the reply has been fully handled.
        waitFor("table cleared after the reply", () -> db.queryTransactions().getCount() == 0 && pending.transactions.isEmpty());

        assertEquals(txns + 1, StandIn.state().txns.size());
        Store.Txn t = StandIn.state().txns.get(txns);
        assertEquals("MRCH", t.kind);
        assertEquals("AT", t.op);
        assertEquals("9876501234", t.cust);
        // 120 is the Amount stored in the seeded row, so the balance must drop by exactly that.
        assertEquals(before - 120, me.bal, 0.001);
    }

    @Test
    public void aPendingRowAsksWithItsNumberAndSendsIt() {
        HomePage home = logIn("retail1", "Retail@123");
        int txns = StandIn.state().txns.size();
        savedOffline(home);
        PendingTranscation pending = RechargeMoreJobTest.start(home, PendingTranscation.class);
        RecyclerView.Adapter a = pending.transactionList.getAdapter();
        // The adapter is driven by hand to get a bound view for row 0 without laying out the
        // RecyclerView.
        RecyclerView.ViewHolder h = a.createViewHolder(pending.transactionList, a.getItemViewType(0));
        a.bindViewHolder(h, 0);
        assertTrue(h.itemView.performClick());
        AlertDialog ask = latestDialog();
        // The confirmation repeats the seeded row's operator, service type, number and amount, one
        // per line.
        assertEquals("Operator : Airtel\nType : Prepaid\nMobile No : 9876501234\nAmount : 120", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForState("the recharge", () -> StandIn.state().txns.size() > txns);
        assertEquals("9876501234", StandIn.state().txns.get(txns).cust);
    }
}
