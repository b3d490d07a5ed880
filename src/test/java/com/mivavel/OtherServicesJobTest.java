/*
 * Tests three flows: booking a DTH new connection, placing an offline service request, and finding
 * that request in the other-services report along with its receipt. The booking walks a chain of
 * spinners with pick(), because each choice loads the list for the next spinner; it then fills the
 * customer screen and reads the appcompat reply dialog. The offline request is placed from
 * OServicesInput. The report screens are then opened from the home grid, and the row's receipt is
 * fetched into AsyncTaskRunner.receipt. Each test compares the new entry in StandIn.state().txns
 * and the member's balance with values read before the action.
 */
package com.mivavel;

import static com.mivavel.RechargeMoreJobTest.label;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.mivavel.dashboard.DTHActivation_connection;
import com.mivavel.dashboard.DTHActivation_customer;
import com.mivavel.dashboard.HomePage;
import com.mivavel.dashboard.OSerReport;
import com.mivavel.dashboard.OSerRptInput;
import com.mivavel.dashboard.OServicesInput;
import com.mivavel.dashboard.OfflineServicesOption;
import com.mivavel.dashboard.ReportList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import app.recharge.AsyncTaskRunner;
import models.OfflineReceiptRequest;
import models.OperatorInfo;
import standin.StandIn;
import standin.Store;

/** DTH new connection, other (offline) services and their report. */
@RunWith(RobolectricTestRunner.class)
public class OtherServicesJobTest extends AppTestBase {

    @Test
    public void retailerBooksANewDthConnection() {
        DTHActivation_connection conn = PrepaidRechargeJobTest.openFromHome(label(R.string.menu_dth_activation), DTHActivation_connection.class);
        Store.Member me = StandIn.state().member("retail1");
        double before = me.bal;
        int txns = StandIn.state().txns.size();
        // Starts at index 1 and keeps the last entry whose smsCode is TS; if none matches, the
        // selection is left as it was.
        for (int i = 1; i < conn.lbAdapter.getCount(); i++) {
            if ("TS".equals(conn.lbAdapter.getEntry(i).smsCode)) conn.operatorSpinner.setSelection(i);
        }
        // Each pick waits for the next spinner's adapter, since choosing a row here is what loads
        // the following list.
        pick(conn.planSpinner, 2, () -> conn.regionSpinner.getAdapter() != null); // HD Box (DA_GetBCLList)
        // The package adapter must hold more than one entry, not merely exist, before this pick
        // counts as done.
        pick(conn.regionSpinner, 1, () -> conn.packageSpinner.getAdapter() != null && conn.packageSpinner.getAdapter().getCount() > 1); // New Connection → DA_GetOfferList
        pick(conn.packageSpinner, 1, () -> conn.durationSpinner.getAdapter() != null); // Family Sports, 449
        pick(conn.durationSpinner, 1, () -> true);
        // The price label follows the chosen package, and 449 is also the amount the booking must
        // debit.
        assertEquals("Rs 449", conn.tvPrice.getText().toString());
        click(conn, R.id.btnProceed);

        DTHActivation_customer cust = next(conn, DTHActivation_customer.class);
        type(cust, R.id.first_truck_edittext, "Meena");
        type(cust, R.id.second_truck_edittext, "Joshi");
        type(cust, R.id.op6_truck_edittext, "9898989898");
        type(cust, R.id.five_edittext, "14 Lake View, Ahmedabad");
        type(cust, R.id.activation_six_edittext, "380015");
        type(cust, R.id.seven_edittext, "1");
        // Index 2 of the state spinner; the test does not check which state that is.
        cust.stateSpinner.setSelection(2);
        click(cust, R.id.six_submit_button);
        // Only an appcompat AlertDialog that is showing counts, so any other dialog shown
        // meanwhile is not taken for the reply.
        waitFor("booking reply", () -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        androidx.appcompat.app.AlertDialog done = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The text is read from the message view because this is an appcompat dialog, not the
        // android.app type that latestDialog() casts to.
        String shown = ((TextView) done.findViewById(android.R.id.message)).getText().toString();
        assertTrue(shown, shown.contains("Activation booked"));
        assertEquals(txns + 1, StandIn.state().txns.size());
        Store.Txn t = StandIn.state().txns.get(txns);
        assertEquals("DA", t.kind);
        assertEquals("TS", t.op);
        assertEquals(449, t.amt, 0.001);
        // First and last names are joined with one space into NAME.
        assertEquals("Meena Joshi", t.x.get("NAME"));
        assertEquals(before - 449, me.bal, 0.001);
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting the reply dialog closes the customer screen.
        waitFor("customer screen closes", cust::isFinishing);
    }

    /** Selects a row of a spinner once its list is there, and again if a late reload resets it, until the next step is ready and stays so. */
    static void pick(Spinner s, int pos, BooleanSupplier then) {
        // Up to five rounds. Each round sets the row, waits for then, pauses half a second and
        // checks again, so a reload that resets the spinner during the pause costs one round
        // instead of failing the test.
        for (int round = 0; round < 5; round++) {
            waitFor("row " + pos + " of spinner " + s.getId(), () -> {
                // A missing adapter, or one with pos or fewer entries, means the list has not
                // loaded, and returning false keeps waiting. For example, pos 1 needs at least two
                // entries.
                if (s.getAdapter() == null || s.getAdapter().getCount() <= pos) return false;
                // The row is re-applied only when a reload has moved the selection away.
                if (s.getSelectedItemPosition() != pos) s.setSelection(pos);
                return s.getSelectedItemPosition() == pos && then.getAsBoolean();
            });
            // A 500 ms wall-clock window during which late replies may still reset the spinner.
            long settled = System.currentTimeMillis() + 500;
            waitFor("late replies", () -> System.currentTimeMillis() > settled);
            if (s.getSelectedItemPosition() == pos && then.getAsBoolean()) return;
        }
        // Reached when every round ended with the choice undone or with then false.
        throw new AssertionError("spinner " + s.getId() + " does not keep row " + pos);
    }

    static String dialogText() {
        // Waits for a showing appcompat AlertDialog and returns the text of its message view.
        waitFor("reply dialog", () -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void offlineServiceRequestIsListedInTheOtherServicesReport() {
        HomePage home = RechargeMoreJobTest.home("1");
        Store.Member me = StandIn.state().member("retail1");
        double before = me.bal;
        int txns = StandIn.state().txns.size();
        OfflineServicesOption option = RechargeMoreJobTest.start(home, OfflineServicesOption.class); // no screen opens it yet
        // Opens the offline service with the off_mobile label; its service type later appears as
        // the transaction's opName.
        RechargeMoreJobTest.row(option.findViewById(R.id.listOfService), label(R.string.off_mobile));
        OServicesInput in = next(option, OServicesInput.class);
        // Index 0 is skipped and the entry with smsCode MOF is selected; the assert below fails if
        // none was found.
        for (int i = 1; i < in.serviceList.size(); i++) {
            if ("MOF".equals(((OperatorInfo) in.serviceList.get(i)).smsCode)) in.spMSelection.setSelection(i);
        }
        assertTrue(in.spMSelection.getSelectedItemPosition() > 0);
        in.edReferencData.setText("CUST778");
        in.edCustomerName.setText("Kiran Desai");
        in.edAddress.setText("Talktime top-up");
        in.edMobile.setText("9811122233");
        in.edAmount.setText("150");
        in.edRemark.setText("1111"); // SMS PIN
        click(in, R.id.btnSubmit);
        String shown = dialogText();
        assertTrue(shown, shown.contains("Request accepted"));
        // Index txns is the first transaction added after the snapshot, which is the request just
        // accepted.
        Store.Txn t = StandIn.state().txns.get(txns);
        assertEquals("OFF", t.kind);
        assertEquals("Mobile Recharge Offline", t.opName); // the service type the screen was opened for
        assertEquals("CUST778", t.cust);
        assertEquals("Talktime top-up", t.x.get("BILLDETAIL"));
        assertEquals(before - 150, me.bal, 0.001);

        ReportList reports = RechargeMoreJobTest.tile(home, label(R.string.menu_reports), ReportList.class);
        RechargeMoreJobTest.row(reports.findViewById(R.id.list), label(R.string.menu_bill_payment));
        OSerRptInput input = next(reports, OSerRptInput.class);
        input.sp.setSelection(2); // Pending: the request is not processed yet
        click(input, R.id.btnSubmitRD);
        OSerReport report = next(input, OSerReport.class);
        ListView rows = report.findViewById(R.id.lstView1);
        // Exactly one pending row is expected: the request just made.
        assertEquals(1, rows.getAdapter().getCount());
        OfflineReceiptRequest row = (OfflineReceiptRequest) rows.getAdapter().getItem(0);
        // The report's transactionId is the stored transaction's id as a string.
        assertEquals(String.valueOf(t.id), row.transactionId);
        assertEquals("CUST778", row.customerNo);

        // tapping the row fetches its receipt (GetOfflineTransactionReceipt) for printing
        assertTrue(rows.getAdapter().getView(0, null, rows).performClick());
        // The wait requires a receipt whose TRNNO matches this transaction, so a receipt left over
        // from an earlier fetch cannot pass.
        waitFor("receipt", () -> AsyncTaskRunner.receipt != null && String.valueOf(t.id).equals(AsyncTaskRunner.receipt.optString("TRNNO")));
        assertEquals("Kiran Desai", AsyncTaskRunner.receipt.optString("CUSTNM"));
    }
}
