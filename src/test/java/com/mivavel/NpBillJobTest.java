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

/** NP utility bill: Services → Utility Bills → biller, consumer number verified, bill paid from the wallet. */
@RunWith(RobolectricTestRunner.class)
public class NpBillJobTest extends AppTestBase {

    static NPHomePage openNp() {
        return PrepaidRechargeJobTest.openFromHome("AEPS & Services", NPHomePage.class);
    }

    /** Taps the row of the list showing text, and follows the screen it starts. */
    static <T extends Activity> T tap(Activity a, int listId, String text, Class<T> screen) {
        RecyclerView rv = a.findViewById(listId);
        waitFor(text, () -> {
            if (rv.getAdapter() == null) return false;
            rv.measure(0, 0);
            rv.layout(0, 0, 1080, 5000);
            return find(rv, text) != null;
        });
        View row = find(rv, text);
        while (row.getParent() != rv) row = (View) row.getParent();
        assertTrue(row.performClick());
        return next(a, screen);
    }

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
        waitFor("reply", () -> PrepaidRechargeJobTest.latestDialog() != null
                && !(PrepaidRechargeJobTest.latestDialog() instanceof android.app.ProgressDialog) && PrepaidRechargeJobTest.latestDialog().isShowing());
        String m = UtilityBillJobTest.message(PrepaidRechargeJobTest.latestDialog());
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
        assertTrue(shown, shown.contains("Ramesh Patel") && shown.contains("1250"));

        type(bill, R.id.np_amount, "250");
        click(bill, R.id.np_pay);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        View ok = find(confirm.getWindow().getDecorView(), bill.getString(2131886284));
        assertNotNull("no confirm button", ok);
        ok.performClick();
        shown = alert();
        assertTrue(shown, shown.contains("Bill of Rs 250.00 paid for 1000101"));
        assertEquals(before - 250, me.bal, 0.001);
        Store.Txn t = StandIn.state().txns.get(txns);
        assertEquals("UB", t.kind);
        assertEquals("1000101", t.cust);
        assertEquals("", ((EditText) bill.findViewById(R.id.np_amount)).getText().toString());

        // the utility report lists today's payment
        NPUtilitytransactionReport rep = NpWalletJobTest.report(openNp(), R.string.np_utility_report, NPUtilitytransactionReport.class);
        click(rep, 2131296502);
        next(rep, NPSerreport.class);
        BillRecord row = (BillRecord) AppConfig.serviceReportList.get(0);
        assertEquals(String.valueOf(t.id), row.trnNo);
        assertEquals("1000101", row.customerNo);
        assertEquals("250.00", row.amount);
    }

    @Test
    public void leavingNpClosesItsSession() {
        NPHomePage np = openNp();
        String ssn = AppConfig.ssnId;
        assertNotNull(StandIn.state().sessions.get(ssn));
        np.onBackPressed();
        PrepaidRechargeJobTest.latestDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        next(np, HomePage.class);
        assertEquals(null, StandIn.state().sessions.get(ssn));
    }
}
