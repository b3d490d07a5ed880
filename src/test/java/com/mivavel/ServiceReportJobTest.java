/*
 * Drives the retailer's report screens end to end under Robolectric. Each test reaches the Reports
 * list through reports() or a fresh login, opens one entry with report(), fills its search form
 * and checks the rows that the result screen draws. Records come either from a real recharge made
 * by rechargeAndGoHome or from seed(), which appends transactions straight into the shared store
 * returned by StandIn.state(), so the reports read them like any other entry. Row text is gathered
 * with the row, all and find helpers borrowed from StatusReportJobTest. okWallet answers the
 * dialog that some searches raise before they run.
 */
package com.mivavel;

import static com.mivavel.StatusReportJobTest.all;
import static com.mivavel.StatusReportJobTest.find;
import static com.mivavel.StatusReportJobTest.report;
import static com.mivavel.StatusReportJobTest.row;
import static com.mivavel.StatusReportJobTest.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.mivavel.dashboard.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDateTime;

import standin.StandIn;
import standin.Store;

/** The retailer's reports from the Reports tile: ledgers, top-ups received, discount matrix, AEPS settlement, card bills, UPI transfers. */
@RunWith(RobolectricTestRunner.class)
public class ServiceReportJobTest extends AppTestBase {

    /**
     * Every call makes a Rs 50 recharge to 9123456789 first, so each test using it has at least
     * that transaction dated today. The transaction number written into trn is dropped here.
     */
    static ReportList reports() {
        String[] trn = new String[1];
        return tile(StatusReportJobTest.rechargeAndGoHome(trn)[0], "Reports", ReportList.class);
    }

    /** A transaction the retailer made through a service whose own job is not driven here. */
    static Store.Txn seed(String kind, String cust, double amt, String... x) {
        Store.Txn t = new Store.Txn();
        // Ids start at 900000 and grow with the list size: with 3 transactions already stored, the
        // seed gets 900003 and a second seed in the same test gets 900004. The time is now, so
        // today's searches include it, and the member is fixed to RT1001.
        t.id = 900000 + StandIn.state().txns.size(); t.at = LocalDateTime.now(); t.member = "RT1001"; t.kind = kind; t.cust = cust; t.amt = amt;
        // Extras come as key, value pairs, so ("UTR", "UTR777") puts UTR → UTR777. An odd count
        // throws ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < x.length; i += 2) t.x.put(x[i], x[i + 1]);
        StandIn.state().txns.add(t);
        return t;
    }

    /** Presses OK on the dialog showing (wallet choice, confirmation). */
    static void okWallet() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        // A platform dialog and an AppCompat dialog share no type that declares getButton, so the
        // cast follows the actual class. performClick returns false when no listener ran, which
        // fails the assert.
        assertTrue((d instanceof AlertDialog ? ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((androidx.appcompat.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE)).performClick());
    }

    @Test
    public void myLedgerListsTodaysRecharge() {
        MyLedger screen = report(reports(), "My Ledger", MyLedger.class);
        // The from field opens holding today's date. Writing that same text into both fields
        // limits the search to today, when the recharge was made.
        String today = MyLedger.srhFromDate.getText().toString();
        MyLedger.srhFromDate.setText(today);
        MyLedger.srhToDate.setText(today);
        click(screen, R.id.btn_search);
        // The search raises a dialog whose OK must be pressed before the ledger screen starts.
        okWallet();
        MyLedgerReport rpt = next(screen, MyLedgerReport.class);
        ListView list = rpt.findViewById(R.id.ledgerlist);
        // On failure the message lists every row's text, one row per line.
        assertTrue(all(list), find(list, "9123456789") >= 0);
    }

    @Test
    public void discountLedgerListsTheRechargeCommission() {
        ReportList reports = reports();
        // Read after reports() has made its recharge, so the last stored transaction is that
        // recharge and its id is what the commission row names.
        String trn = String.valueOf(StandIn.state().txns.get(StandIn.state().txns.size() - 1).id);
        MemberDiscLedgerReportInput screen = report(reports, "Member Discount Ledger", MemberDiscLedgerReportInput.class);
        click(screen, R.id.loginButton);
        MemberDiscLedgerReport rpt = next(screen, MemberDiscLedgerReport.class);
        ListView list = rpt.findViewById(R.id.listView1);
        assertTrue(all(list), find(list, "Commission on " + trn) >= 0);
    }

    @Test
    public void discountMatrixShowsTheSchemeRates() {
        DiscountMatrix screen = report(reports(), "Discount Matrix", DiscountMatrix.class);
        ListView list = screen.findViewById(R.id.discount_matrix_list);
        // The adapter is only set once the rates arrive, so the wait checks both that it exists
        // and that it has rows before item 0 is read.
        waitFor("the matrix", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals("Airtel : 2.0 %", list.getAdapter().getItem(0));
    }

    @Test
    public void distributorDiscountMatrixListsPatternNames() {
        // A distributor login reaches the same Discount Matrix screen, but the check is on its
        // pattern spinner rather than a rate list.
        HomePage home = logIn("dist1", "Dist@123");
        DiscountMatrix screen = report(tile(home, "Reports", ReportList.class), "Discount Matrix", DiscountMatrix.class);
        Spinner patterns = screen.findViewById(R.id.discount_spinner);
        waitFor("the patterns", () -> patterns.getAdapter() != null && patterns.getAdapter().getCount() > 0);
        assertEquals("Retailer Standard", String.valueOf(patterns.getAdapter().getItem(0)));
    }

    @Test
    public void aepsSettlementReportListsTodaysSettlement() {
        // Two settlements with distinct UTRs, both dated now, so today's first search over all
        // statuses returns exactly 2 rows.
        seed("AEPSS", "32165498700", 500, "TT", "Bank", "BN", "State Bank of India", "UTR", "UTR777");
        seed("AEPSS", "32165498700", 300, "TT", "Bank", "BN", "State Bank of India", "UTR", "UTR778");
        AEPSSettlementReport screen = report(reports(), "AEPS Settlement Report", AEPSSettlementReport.class);
        waitFor("the rows of its first search, today's of all statuses", () -> screen.reportRecycler.getAdapter() != null);
        assertEquals(2, screen.reportRecycler.getAdapter().getItemCount());
        assertTrue(row(screen.reportRecycler, 0), row(screen.reportRecycler, 0).contains("UTR777"));
        // the search form folds away under the rows; the refresh control brings it back for another search
        assertFalse(screen.findViewById(R.id.btn_Submit).isShown());
        // Kept so the wait after the Success search can tell a newly set adapter from this one.
        RecyclerView.Adapter<?> first = screen.reportRecycler.getAdapter();
        click(screen, R.id.ivRefresh);
        assertTrue(screen.findViewById(R.id.btn_Submit).isShown());
        screen.statusSpinner.setSelection(1); // Pending: both settlements succeeded
        click(screen, R.id.btn_Submit);
        // An empty result is reported by alert and hides the list rather than showing zero rows,
        // as the next assert checks.
        waitFor("none pending", () -> ChangePasswordJobTest.alertText().equals("No settlement found"));
        assertFalse(screen.reportRecycler.isShown());
        screen.statusSpinner.setSelection(2); // Success
        click(screen, R.id.btn_Submit);
        // Both conditions are needed: a new adapter alone could be set before the list is shown
        // again.
        waitFor("the second search", () -> screen.reportRecycler.getAdapter() != first && screen.reportRecycler.isShown());
        assertEquals(2, screen.reportRecycler.getAdapter().getItemCount());
    }

    @Test
    public void creditCardReportListsTodaysBill() {
        // The card number is masked except for its last four digits. The extra pairs carry the
        // cardholder name that the row is later checked for.
        seed("IPCC", "XXXXXXXXXXXX4444", 1500, "CN", "Ravi Shah", "CM", "9811112222", "BN", "HDFC Bank", "UTR", "UTR555");
        IPCreditCardReport screen = report(reports(), "Credit Card Report", IPCreditCardReport.class);
        screen.statusSpinner.setSelection(1); // Pending: the bill was paid
        click(screen, R.id.btnSearch);
        waitFor("none pending", () -> ChangePasswordJobTest.alertText().equals("No transaction found"));
        // Going back to the first spinner entry makes the paid bill match again, and this time the
        // result opens in its own screen.
        screen.statusSpinner.setSelection(0);
        click(screen, R.id.btnSearch);
        IPCreditReportStatus rpt = next(screen, IPCreditReportStatus.class);
        RecyclerView list = rpt.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(row(list, 0), row(list, 0).contains("Ravi Shah"));
    }

    @Test
    public void upiReportListsTodaysTransfer() {
        // Two transfers to different UPI ids, so a search on one id must return only its own row:
        // 1 of 2.
        seed("UPI", "anil@okaxis", 300, "CN", "Suresh Kumar", "CM", "9876543210", "RN", "Anil Kumar", "RM", "9811111111", "BN", "", "IFSC", "",
                "RNO", "1", "MODE", "UPI", "UTR", "UTR333");
        seed("UPI", "meena@okhdfc", 450, "CN", "Suresh Kumar", "CM", "9876543210", "RN", "Meena Shah", "RM", "9822222222", "BN", "", "IFSC", "",
                "RNO", "2", "MODE", "UPI", "UTR", "UTR334");
        DMRUPIReportInput screen = report(reports(), "UPI Transfer Report", DMRUPIReportInput.class);
        type(screen, R.id.from_date_input, "anil@okaxis"); // sent as the account (UPI id)
        click(screen, R.id.report_search);
        DMRUPIReport rpt = next(screen, DMRUPIReport.class);
        // A count of 1 shows that Meena Shah's transfer to meena@okhdfc was filtered out by the id
        // typed above.
        assertEquals(1, rpt.reportList.getAdapter().getItemCount());
        assertTrue(row(rpt.reportList, 0), row(rpt.reportList, 0).contains("Anil Kumar"));
    }

    @Test
    public void topupsReceivedListsMyPendingRequest() {
        // The top-up request is made through the app rather than seeded, so the Topup Received
        // report lists what the request screen itself stored.
        TopupRequest req = PrepaidRechargeJobTest.openFromHome(
                org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.menu_topup_request), TopupRequest.class);
        // The wait needs more than one entry so that index 1, selected next, exists.
        waitFor("payment modes", () -> req.paymentModeSpinner.getCount() > 1);
        req.paymentModeSpinner.setSelection(1);
        type(req, R.id.amount, "750");
        type(req, R.id.reference, "cash at counter");
        req.parentRadio.setChecked(true);
        // Counted before submitting, so the wait can see the new request land in the store.
        int before = StandIn.state().topups.size();
        click(req, R.id.topup_submit);
        okWallet();
        waitForState("the request", () -> StandIn.state().topups.size() > before);
        // Back from the request screen returns to HomePage, where the Reports tile is opened
        // again.
        req.onBackPressed();
        ReportList reports = tile(next(req, HomePage.class), "Reports", ReportList.class);
        TopupReceiveList screen = report(reports, "Topup Received", TopupReceiveList.class);
        click(screen, R.id.search_button);
        TopupReceiveListReport rpt = next(screen, TopupReceiveListReport.class);
        ListView list = rpt.findViewById(R.id.listview3);
        assertEquals(1, list.getAdapter().getCount());
        // The amount shows with two decimals (750 as 750.00), and the request stays Pending
        // because nothing here approves it.
        assertTrue(row(list, 0), row(list, 0).contains("750.00") && row(list, 0).contains("Pending"));
    }

    @Test
    public void myLedgerOfARangeWithoutEntriesSaysSo() {
        MyLedger screen = report(reports(), "My Ledger", MyLedger.class);
        // A range in January 2020, written in d/M/yyyy form. Every transaction these tests make is
        // dated now, so the range holds none.
        MyLedger.srhFromDate.setText("1/1/2020");
        MyLedger.srhToDate.setText("31/1/2020");
        click(screen, R.id.btn_search);
        okWallet();
        waitFor("the reply", () -> ChangePasswordJobTest.alertText().equals("No entry found"));
    }
}
