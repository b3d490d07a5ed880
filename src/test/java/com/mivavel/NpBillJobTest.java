/*
 * Robolectric tests for the NP utility-bill flows. The file also holds the shared navigation
 * helpers that the other NP test classes import. openNp enters NP from the home tile. tap waits
 * for a RecyclerView row whose text starts with a label, clicks that row, and returns the screen
 * it starts. alert waits for a showing non-progress dialog, reads its message and dismisses it.
 * Tests check the balance, transactions and sessions in StandIn.state(), plus report rows the list
 * screens leave in static AppConfig lists.
 */
package com.mivavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornenix.NPHomePage;
import com.nornenix.NPUtilityCategory;
import com.nornenix.NPUtilityDetails;
import com.nornenix.NPUtilityService;
import com.nornenix.NPSerreport;
import com.nornenix.NPOtherSerreport;
import com.nornenix.NPOtherUtilitytransactionReport;
import com.nornenix.NPReportList;
import app.billing.ui.DataSyncTask;
import org.robolectric.shadows.ShadowToast;
import com.nornenix.NPOtherUtilityService;
import java.util.ArrayList;
import java.util.List;
import com.nornenix.NPUtilitytransactionReport;
import com.mivavel.dashboard.HomePage;
import config.AppConfig;
import model.BillRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIn;
import standin.Store;

/** NP utility bills (verify, pay, report, receipt; other utility), member rights, sync and session close. */
@RunWith(RobolectricTestRunner.class)
public class NpBillJobTest extends AppTestBase {

    static NPHomePage openNp() {
        // Enters NP through the home grid tile labelled AEPS & Services. The NP session other
        // tests check for exists right after this call.
        return PrepaidRechargeJobTest.openFromHome("AEPS & Services", NPHomePage.class);
    }

    /** Taps the row of the list showing text, and follows the screen it starts. */
    static <T extends Activity> T tap(Activity a, int listId, String text, Class<T> screen) {
        RecyclerView rv = a.findViewById(listId);
        // The adapter fills asynchronously, and rows exist only after layout. The condition
        // therefore lays the list out again on every check before searching it.
        waitFor(text, () -> rv.getAdapter() != null && find(layout(rv), text) != null);
        // find returns the first TextView whose text starts with the label. If that label is a
        // prefix of an earlier row's label, that earlier row is picked.
        View row = find(rv, text);
        while (row.getParent() != rv) row = (View) row.getParent();
        assertTrue(row.performClick());
        return next(a, screen);
    }

    /**
     * A depth-first search of v and its descendants, in child order. It returns the first TextView
     * whose text starts with text, or null. An empty text matches the first TextView reached.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /** The message of the latest alert once no progress dialog is up. */
    static String alert() {
        // The reply counts only once the latest dialog is showing and is not a ProgressDialog, so
        // the busy indicator is skipped.
        waitFor("reply", () -> PrepaidRechargeJobTest.latestDialog() != null
                && !(PrepaidRechargeJobTest.latestDialog() instanceof android.app.ProgressDialog) && PrepaidRechargeJobTest.latestDialog().isShowing());
        String m = UtilityBillJobTest.message(PrepaidRechargeJobTest.latestDialog());
        // Dismissing after reading matters. Otherwise the next alert() call would find this same
        // dialog still showing and return its message again.
        PrepaidRechargeJobTest.latestDialog().dismiss();
        return m;
    }

    @Test
    public void retailerVerifiesAndPaysABill() {
        NPHomePage np = openNp();
        NPUtilityCategory cat = tap(np, R.id.np_menu_list, np.getString(R.string.np_services), NPUtilityCategory.class);
        NPUtilityService svc = tap(cat, R.id.rvServiceTypes, "Utility Bills", NPUtilityService.class);
        NPUtilityDetails bill = tap(svc, R.id.services_rview, "Gujarat Electricity Board", NPUtilityDetails.class);
        Store.Member me = StandIn.state().member("retail1");
        double before = me.bal;
        int txns = StandIn.state().txns.size();

        waitFor("bill form", () -> bill.inputField() != null);
        bill.inputField().setText("1000101");
        click(bill, R.id.np_verify);
        String shown = alert();
        // Verifying account 1000101 must show the customer's name and the 1250 due.
        assertTrue(shown, shown.contains("Ramesh Patel") && shown.contains("1250"));

        type(bill, R.id.np_amount, "250");
        click(bill, R.id.np_pay);
        // Pay opens a confirm dialog. Its button is found by the btn_confirm label text within the
        // dialog's decor view.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        View ok = find(confirm.getWindow().getDecorView(), bill.getString(R.string.btn_confirm));
        assertNotNull("no confirm button", ok);
        ok.performClick();
        shown = alert();
        assertTrue(shown, shown.contains("Bill of Rs 250.00 paid for 1000101"));
        // Paying 250 lowers the main balance bal, not aeps, by exactly 250.
        assertEquals(before - 250, me.bal, 0.001);
        // txns held the list size before paying, so that index is the first transaction this
        // payment added.
        Store.Txn t = StandIn.state().txns.get(txns);
        assertEquals("UB", t.kind);
        assertEquals("1000101", t.cust);
        // A successful payment clears the amount field.
        assertEquals("", ((EditText) bill.findViewById(R.id.np_amount)).getText().toString());

        // the utility report lists today's payment
        NPUtilitytransactionReport rep = NpWalletJobTest.report(openNp(), R.string.np_utility_report, NPUtilitytransactionReport.class);
        // Scans every dialog shown during the run, not just the latest, for a message starting
        // with Operator Not Found.
        assertTrue("the stored services were not found", ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.findViewById(android.R.id.message) != null
                && ((TextView) d.findViewById(android.R.id.message)).getText().toString().startsWith("Operator Not Found")));
        click(rep, R.id.buttonView);
        NPSerreport list = next(rep, NPSerreport.class);
        // Index 0 is the only utility payment this test makes.
        BillRecord row = (BillRecord) AppConfig.serviceReportList.get(0);
        assertEquals(String.valueOf(t.id), row.trnNo);
        assertEquals("1000101", row.customerNo);
        assertEquals("250.00", row.amount);

        // its receipt comes from the stand-in (NPWA_UBTrnRecData)
        RecyclerView rows = list.findViewById(R.id.np_report_list);
        // Lays the list out so row 0 exists before its action button is clicked.
        layout(rows);
        assertTrue(rows.getChildAt(0).findViewById(R.id.actionButton).performClick());
        // btnOK on the dialog the action button opened requests the receipt. The receipt comes
        // back as KEY : value lines.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        shown = alert();
        assertTrue(shown, shown.contains("CUSTNAME : Ramesh Patel") && shown.contains("TRNNO : " + t.id));
    }

    @Test
    public void leavingNpClosesItsSession() {
        NPHomePage np = openNp();
        String ssn = AppConfig.ssnId;
        assertNotNull(StandIn.state().sessions.get(ssn));
        // Back on NP home asks for confirmation. Only the positive button leaves NP, after which
        // the session id must be gone from StandIn's session map.
        np.onBackPressed();
        PrepaidRechargeJobTest.latestDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        next(np, HomePage.class);
        assertEquals(null, StandIn.state().sessions.get(ssn));
    }

    @Test
    public void utilityServicesTileListsTypesThenOfflineServices() {
        NPHomePage np = openNp();
        NPUtilityCategory cat = tap(np, R.id.np_menu_list, np.getString(R.string.np_services), NPUtilityCategory.class);
        NPUtilityService svc = tap(cat, R.id.rvServiceTypes, "Utility Bills", NPUtilityService.class);
        // Opening the services list first stores its services. The type list checked next must
        // still not contain them.
        waitFor("services", () -> svc.getServiceList() != null);

        // the utility tile lists service types, not the services cached above
        np = openNp();
        NPUtilityCategory types = tap(np, R.id.np_menu_list, np.getString(R.string.np_utility), NPUtilityCategory.class);
        waitFor("types", () -> types.getServiceTypes().size() > 0);
        List<String> shown = new ArrayList<>();
        for (BillRecord b : types.getServiceTypes()) shown.add(b.getName());
        assertTrue(shown.toString(), shown.contains("Utility Bills") && !shown.contains("Gujarat Electricity Board"));
        // A type tapped from the utility tile starts NPOtherUtilityService, whereas the services
        // tile starts NPUtilityService.
        NPOtherUtilityService other = tap(types, R.id.rvServiceTypes, "Utility Bills", NPOtherUtilityService.class);
        waitFor("offline services", () -> other.serviceList != null && other.serviceList.size() > 0);
        assertEquals("Electricity Offline", ((BillRecord) other.serviceList.get(0)).serviceName);

        // an offline bill is taken as a pending request and listed in the other utility report
        NPUtilityDetails bill = tap(other, R.id.services_rview, "Electricity Offline", NPUtilityDetails.class);
        waitFor("bill form", () -> bill.inputField() != null);
        bill.inputField().setText("55501234");
        // The offline form's billing-unit spinner fills asynchronously and must be loaded before
        // pay is clicked.
        waitFor("billing units", () -> bill.spinnerAdapter != null && bill.spinnerAdapter.getCount() > 0);
        type(bill, R.id.np_amount, "300");
        click(bill, R.id.np_pay);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), bill.getString(R.string.btn_confirm)).performClick();
        String said = alert();
        assertTrue(said, said.startsWith("Request accepted"));
        Store.Txn t = StandIn.state().txns.get(StandIn.state().txns.size() - 1);
        // An offline payment is stored with kind OFF and status Pending rather than completing.
        assertEquals("OFF", t.kind);
        assertEquals("Pending", t.status);

        NPOtherUtilitytransactionReport rep = NpWalletJobTest.report(openNp(), R.string.np_other_utility_report, NPOtherUtilitytransactionReport.class);
        click(rep, R.id.np_search);
        next(rep, NPOtherSerreport.class);
        BillRecord row = (BillRecord) AppConfig.serviceReportList.get(0);
        assertEquals(String.valueOf(t.id), row.trnNo);
        assertEquals("55501234", row.customerNo);
    }

    @Test
    public void npHomeShowsTheTilesOfEachMembersRights() {
        NPHomePage np = openNp();
        RecyclerView tiles = np.findViewById(R.id.np_menu_list);
        // retail1's rights include AEPS, so that tile must appear.
        waitFor("retail1 tiles", () -> tiles.getAdapter() != null && find(layout(tiles), np.getString(R.string.np_aeps)) != null);

        // retail2 (no KYC) enters NP next: its own rights decide the tiles
        HomePage home = logIn("retail2", "Retail@456");
        waitFor("home grid", () -> home.gridAdapter != null && home.gridAdapter.items.size() > 0);
        NPHomePage np2 = tile(home, "AEPS & Services", NPHomePage.class);
        RecyclerView rv = np2.findViewById(R.id.np_menu_list);
        waitFor("tiles", () -> rv.getAdapter() != null && find(layout(rv), np2.getString(R.string.np_wallet)) != null);
        // find returns null when no row text starts with the label, so these two lines assert that
        // the member lacks those tiles.
        assertEquals(null, find(rv, np2.getString(R.string.np_aeps)));
        assertEquals(null, find(rv, np2.getString(R.string.np_fund_settlement)));
    }

    /**
     * Forces a measure and a layout so the RecyclerView binds its rows. The 5000 px height leaves
     * room for many rows. It returns rv so callers can pass the result straight to find.
     */
    static View layout(RecyclerView rv) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        return rv;
    }

    @Test
    public void syncFromReportMenuStoresTheServiceList() {
        NPHomePage np = openNp();
        NPReportList reports = tap(np, R.id.np_menu_list, np.getString(R.string.np_reports), NPReportList.class);
        RecyclerView rv = reports.findViewById(R.id.np_menu_list);
        waitFor("menu", () -> rv.getAdapter() != null && find(layout(rv), np.getString(R.string.np_sync)) != null);
        View row = find(rv, np.getString(R.string.np_sync));
        while (row.getParent() != rv) row = (View) row.getParent();
        row.performClick();
        // The toast text is the sync label immediately followed by Successfully, with no space
        // between.
        assertEquals(np.getString(R.string.np_sync) + "Successfully", ShadowToast.getTextOfLatestToast());
        // Opens the NP database, named NP plus the configured suffix. It waits until exactly one
        // NPUtilityServices row has SERNAME equal to the service name used by the bill tests.
        waitFor("services stored", () -> new DataSyncTask(np, AppConfig.dbVersion, "NP" + AppConfig.dbNameSuffix)
                .queryRecords("NPUtilityServices", "SERNAME", "Gujarat Electricity Board").getCount() == 1);
    }
}
