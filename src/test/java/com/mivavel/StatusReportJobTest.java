package com.mivavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.mivavel.dashboard.ComplaintRegister;
import com.mivavel.dashboard.ComplaintStatus;
import com.mivavel.dashboard.ComplaintStatusReport;
import com.mivavel.dashboard.HomePage;
import com.mivavel.dashboard.Prepaid;
import com.mivavel.dashboard.TransactionStatus;
import com.mivavel.dashboard.TransactionStatusReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import model.MenuItem2;
import standin.StandIn;
import standin.Store;

/** Transaction status (by mobile, then by number) and complaint status, each from its home tile. */
@RunWith(RobolectricTestRunner.class)
public class StatusReportJobTest extends AppTestBase {

    static <T extends Activity> T tile(HomePage home, String label, Class<T> screen) {
        for (int i = 0; i < home.gridAdapter.items.size(); i++) {
            if (label.equals(((MenuItem2) home.gridAdapter.items.get(i)).label)) {
                assertTrue(home.gridAdapter.getView(i, null, home.gridView).performClick());
                return next(home, screen);
            }
        }
        throw new AssertionError("no home tile " + label);
    }

    /** All the text a list row shows. */
    static String row(ListView list, int i) {
        StringBuilder b = new StringBuilder();
        texts(list.getAdapter().getView(i, null, list), b);
        return b.toString();
    }

    private static void texts(View v, StringBuilder b) {
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), b);
    }

    @Test
    public void transactionStatusByMobileAndByNumber() {
        Prepaid prepaid = PrepaidRechargeJobTest.openFromHome("Prepaid Recharge", Prepaid.class);
        prepaid.operatorSpinner.setSelection(1);
        type(prepaid, 2131297198, "50");
        PrepaidRechargeJobTest.confirmRecharge(prepaid, "9123456789");
        String trn = String.valueOf(StandIn.state().txns.get(StandIn.state().txns.size() - 1).id);
        prepaid.onBackPressed();
        TransactionStatus screen = tile(next(prepaid, HomePage.class), "Transaction Status", TransactionStatus.class);
        type(screen, R.id.etReferenceId, "9123456789");
        click(screen, R.id.btnCheckStatus);
        TransactionStatusReport report = next(screen, TransactionStatusReport.class);
        assertEquals(1, report.reportList.getAdapter().getCount());
        assertTrue(row(report.reportList, 0), row(report.reportList, 0).contains(trn));

        report.onBackPressed();
        screen = next(report, TransactionStatus.class);
        type(screen, R.id.etTransId, trn);
        click(screen, R.id.btnCheckStatus);
        report = next(screen, TransactionStatusReport.class);
        assertEquals(1, report.reportList.getAdapter().getCount());
        assertTrue(row(report.reportList, 0), row(report.reportList, 0).contains("9123456789"));
    }

    @Test
    public void complaintStatusByComplaintId() {
        ComplaintRegister reg = PrepaidRechargeJobTest.openFromHome("Complaint Register", ComplaintRegister.class);
        ((Spinner) reg.findViewById(R.id.complaintspinner)).setSelection(1);
        type(reg, R.id.c_mobile, "Balance not updated");
        type(reg, R.id.optid, "1111");
        click(reg, R.id.cmpsubmit);
        waitFor("the reply", () -> ChangePasswordJobTest.alertText().startsWith("Complaint no."));
        Store.Complaint c = StandIn.state().complaints.get(StandIn.state().complaints.size() - 1);
        reg.onBackPressed();
        ComplaintStatus screen = tile(next(reg, HomePage.class), "Complaint Status", ComplaintStatus.class);
        type(screen, R.id.csremarks, String.valueOf(c.id));
        click(screen, R.id.cstsubmit);
        ComplaintStatusReport report = next(screen, ComplaintStatusReport.class);
        ListView list = report.findViewById(R.id.listViewcomplaint);
        assertEquals(1, list.getAdapter().getCount());
        String shown = row(list, 0);
        assertTrue(shown, shown.contains(String.valueOf(c.id)) && shown.contains("Balance not updated") && shown.contains("Open"));
    }
}
