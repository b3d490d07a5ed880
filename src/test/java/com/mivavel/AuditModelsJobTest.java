package com.mivavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.mivavel.dashboard.DiscountMatrix;
import com.mivavel.dashboard.HomePage;
import com.mivavel.dashboard.PendingTranscation;
import com.mivavel.dashboard.ReportList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import database.DatabaseHelper;
import standin.StandIn;
import standin.Store;

/** Screens that show a model's value read under the name it is set with. */
@RunWith(RobolectricTestRunner.class)
public class AuditModelsJobTest extends AppTestBase {

    @Test
    public void aPendingRowAsksWithItsNumberAndSendsIt() {
        HomePage home = logIn("retail1", "Retail@123");
        int txns = StandIn.state().txns.size();
        DatabaseHelper db = new DatabaseHelper(home);
        db.createTable("OfflinTRN");
        ContentValues row = new ContentValues();
        String[] kv = {"ServiceType", "Prepaid", "Name", "Airtel", "CustomerID", "9876501234", "Date", "17/12/2026", "Amount", "120",
                "Opernamelist", "Airtel", "Opesmscode", "AT", "KeyID", "1"};
        for (int i = 0; i < kv.length; i += 2) row.put(kv[i], kv[i + 1]);
        db.getWritableDatabase().insert("OfflinTRN", null, row);
        PendingTranscation pending = RechargeMoreJobTest.start(home, PendingTranscation.class);
        RecyclerView.Adapter a = pending.transactionList.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(pending.transactionList, a.getItemViewType(0));
        a.bindViewHolder(h, 0);
        assertTrue(h.itemView.performClick());
        AlertDialog ask = PrepaidRechargeJobTest.latestDialog();
        assertEquals("Operator : Airtel\nType : Prepaid\nMobile No : 9876501234\nAmount : 120", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the recharge", () -> StandIn.state().txns.size() > txns);
        Store.Txn t = StandIn.state().txns.get(txns);
        assertEquals("9876501234", t.cust);
        assertEquals("AT", t.op);
    }

    @Test
    public void distributorDiscountMatrixListsPatternNames() {
        HomePage home = logIn("dist1", "Dist@123");
        DiscountMatrix screen = StatusReportJobTest.report(tile(home, "Reports", ReportList.class), "Discount Matrix", DiscountMatrix.class);
        Spinner patterns = screen.findViewById(R.id.discount_spinner);
        waitFor("the patterns", () -> patterns.getAdapter() != null && patterns.getAdapter().getCount() > 0);
        assertEquals("Retailer Standard", String.valueOf(patterns.getAdapter().getItem(0)));
    }
}
