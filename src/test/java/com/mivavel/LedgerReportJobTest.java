/*
 * Checks three distributor reports reached from the Reports tile. reports writes an approved
 * top-up straight into the StandIn store, both the top-up record and one ledger line for each
 * side, then logs in as dist1 and waits until the child members are stored locally before opening
 * Reports. Each test then opens one report and looks for that top-up through the
 * StatusReportJobTest row helpers.
 */
package com.mivavel;

import static com.mivavel.StatusReportJobTest.report;
import static com.mivavel.StatusReportJobTest.row;
import static com.mivavel.StatusReportJobTest.tile;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.View;
import android.widget.ListView;

import com.mivavel.dashboard.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDateTime;

import database.DatabaseHelper;
import model.MemberItem;
import standin.StandIn;
import standin.Store;

/** The distributor's reports from the Reports tile: member ledger, top-ups given, wallet report (members' outstanding). */
@RunWith(RobolectricTestRunner.class)
public class LedgerReportJobTest extends AppTestBase {

    /** RT1001's top-up of Rs 400 approved by DS1001 today, kept as the stand-in keeps an approval (the approval screens are another job's). */
    static void approvedTopup() {
        // Builds the record as an approval would leave it: status "1", wallet 1, and the full 400
        // given.
        Store s = StandIn.state();
        Store.Topup t = new Store.Topup();
        // The id is 800000 plus the current count, so repeated calls give ids 800000, 800001 and
        // so on.
        t.id = 800000 + s.topups.size(); t.from = "RT1001"; t.to = "DS1001"; t.by = "DS1001"; t.amt = t.given = 400; t.mode = "Cash";
        t.bank = ""; t.ref = "counter"; t.wallet = 1; t.status = "1"; t.at = t.done = LocalDateTime.now();
        s.topups.add(t);
        // The distributor is debited 400 and the retailer credited 400, both lines referring to
        // the top-up id.
        line(s.member("DS1001"), 0, 400, "Top-up to RT1001 (req " + t.id + ")", t.id);
        line(s.member("RT1001"), 400, 0, "Top-up from DS1001 (req " + t.id + ")", t.id);
    }

    /**
     * Posts one ledger line and moves the member's balance by cr - dr, so the line's bal is the
     * balance after it.
     */
    private static void line(Store.Member m, double cr, double dr, String text, long ref) {
        Store.Led l = new Store.Led();
        m.bal += cr - dr;
        // The id is ref × 10 plus 1 for a credit or 0 for a debit, so ref 800003 gives 8000031 and
        // 8000030.
        l.id = ref * 10 + (cr > 0 ? 1 : 0); l.at = LocalDateTime.now(); l.member = m.code; l.wallet = 1; l.cr = cr; l.dr = dr; l.bal = m.bal; l.text = text; l.ref = String.valueOf(ref);
        StandIn.state().ledger.add(l);
    }

    static ReportList reports() {
        approvedTopup();
        HomePage home = logIn("dist1", "Dist@123");
        // The report screens need the locally stored child members, so the wait runs before the
        // tile is opened.
        waitFor("the members", () -> {
            Cursor c = new DatabaseHelper(home).query("ChildUserInfo");
            return c != null && c.getCount() > 0;
        });
        return tile(home, "Reports", ReportList.class);
    }

    @Test
    public void memberLedgerListsTheTopupGiven() {
        MemberLedger screen = report(reports(), "Member Ledger", MemberLedger.class);
        type(screen, R.id.auto_text, "Verma");
        // Typing part of the name fills the suggestion adapter asynchronously.
        waitFor("the suggestions", () -> screen.transactionListAdapter.getCount() > 0);
        int at = -1;
        for (int i = 0; i < screen.transactionListAdapter.getCount(); i++)
            if ("RT1001".equals(((MemberItem) screen.transactionListAdapter.getItem(i)).code)) at = i;
        assertTrue("RT1001 not suggested", at >= 0);
        // The item click listener is called directly with RT1001's position, the way a tap on the
        // suggestion would.
        screen.memberAutoComplete.getOnItemClickListener().onItemClick(null, null, at, at);
        click(screen, R.id.loginButton);
        // okWallet answers the wallet prompt before the report screen opens.
        ServiceReportJobTest.okWallet();
        MemberLedgerReport rpt = next(screen, MemberLedgerReport.class);
        ListView list = rpt.findViewById(R.id.listView1);
        assertTrue(StatusReportJobTest.all(list), StatusReportJobTest.find(list, "Top-up from DS1001") >= 0);
    }

    @Test
    public void topupListShowsTheTopupGiven() {
        TopupList screen = report(reports(), "Topup List", TopupList.class);
        click(screen, R.id.buttonSearch);
        TopupListReport rpt = next(screen, TopupListReport.class);
        ListView list = rpt.findViewById(R.id.listview3);
        int at = StatusReportJobTest.find(list, "Verma Mobile Shop");
        // The row must name the retailer's shop and show the top-up amount with two decimals.
        assertTrue(StatusReportJobTest.all(list), at >= 0 && row(list, at).contains("400.00"));
    }

    @Test
    public void walletReportShowsTheMembersOutstanding() {
        ReportList reports = reports();
        int at = -1;
        // at stays -1 when no report has that name, and getView then fails.
        for (int i = 0; i < reports.reportItems.length; i++) if ("Wallet Report".equals(reports.reportItems[i].name)) at = i;
        View r = reports.reportListView.getAdapter().getView(at, null, reports.reportListView);
        // performItemClick returns true only when the list has an item click listener.
        assertTrue(reports.reportListView.performItemClick(r, at, at));
        ServiceReportJobTest.okWallet();
        MemberOutstanding screen = next(reports, MemberOutstanding.class);
        ListView list = screen.findViewById(R.id.list);
        String shown = "";
        for (int i = 0; i < list.getAdapter().getCount(); i++) shown += row(list, i) + "\n";
        // The rows are joined so that the failure message shows every row.
        assertTrue(shown, shown.contains("RT1001") && shown.contains("400.00"));
    }
}
