/*
 * Tests the status and complaint screens, and holds the list helpers that the other report tests
 * import. report() opens a labelled entry of ReportList, and rechargeAndGoHome makes a Rs 50
 * recharge and returns to the home page with the new transaction number. row, all and find flatten
 * a row's TextViews into text the asserts can search. The complaint tests file a complaint through
 * the register screen or from a transaction report row, then read it back from the shared store of
 * StandIn.state(), including after the report screen is recreated with the dialog open.
 */
package com.mivavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import app.billpay.ComplaintDialog;
import com.mivavel.dashboard.ComplaintRegister;
import com.mivavel.dashboard.ReportList;
import com.mivavel.dashboard.TransactionReport;
import com.mivavel.dashboard.TransactionReportInput;
import com.mivavel.dashboard.ComplaintStatus;
import com.mivavel.dashboard.ComplaintStatusReport;
import com.mivavel.dashboard.HomePage;
import com.mivavel.dashboard.Prepaid;
import com.mivavel.dashboard.TransactionStatus;
import com.mivavel.dashboard.TransactionStatusReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIn;
import standin.Store;

/** Transaction status (by mobile, then by number) and complaint status, each from its home tile. */
@RunWith(RobolectricTestRunner.class)
public class StatusReportJobTest extends AppTestBase {

    /** Taps the row of ReportList with the given label and follows the screen it starts. */
    static <T extends Activity> T report(ReportList list, String label, Class<T> screen) {
        // The label is looked up in reportItems, whose index matches the list position, and the
        // click goes to that position. A missing label fails with its name.
        for (int i = 0; i < list.reportItems.length; i++) {
            if (label.equals(list.reportItems[i].name)) {
                View row = list.reportListView.getAdapter().getView(i, null, list.reportListView);
                // performItemClick returns true only when an item click listener ran, so a row
                // without a handler fails here.
                assertTrue(list.reportListView.performItemClick(row, i, i));
                return next(list, screen);
            }
        }
        throw new AssertionError("no report " + label);
    }

    /** Recharges 9123456789 for Rs 50 from the home tile, goes back home and returns the transaction number. */
    static HomePage[] rechargeAndGoHome(String[] trn) {
        Prepaid prepaid = PrepaidRechargeJobTest.openFromHome("Prepaid Recharge", Prepaid.class);
        prepaid.operatorSpinner.setSelection(1);
        type(prepaid, R.id.amountField, "50");
        PrepaidRechargeJobTest.confirmRecharge(prepaid, "9123456789");
        // Read right after the confirm, when the recharge is the last stored transaction.
        trn[0] = String.valueOf(StandIn.state().txns.get(StandIn.state().txns.size() - 1).id);
        prepaid.onBackPressed();
        // The number comes back through trn[0], and the home page comes back as the array's only
        // element.
        return new HomePage[]{next(prepaid, HomePage.class)};
    }

    /** All the text a list row shows. */
    static String row(ListView list, int i) {
        StringBuilder b = new StringBuilder();
        texts(list.getAdapter().getView(i, null, list), b);
        return b.toString();
    }

    static String all(ListView list) {
        StringBuilder b = new StringBuilder();
        // Meant for assert messages: every row's text, one row per line.
        for (int i = 0; i < list.getAdapter().getCount(); i++) b.append(row(list, i)).append('\n');
        return b.toString();
    }

    /** Index of the first row showing the text, or -1. */
    static int find(ListView list, String text) {
        // Uses contains rather than equality, so the text can sit anywhere inside a row's joined
        // fields.
        for (int i = 0; i < list.getAdapter().getCount(); i++) if (row(list, i).contains(text)) return i;
        return -1;
    }

    /** All the text a RecyclerView row shows. */
    static String row(androidx.recyclerview.widget.RecyclerView list, int i) {
        androidx.recyclerview.widget.RecyclerView.Adapter a = list.getAdapter();
        // The holder is created and bound off screen for position i, so rows that were never laid
        // out can be read too.
        androidx.recyclerview.widget.RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(i));
        a.bindViewHolder(h, i);
        StringBuilder b = new StringBuilder();
        texts(h.itemView, b);
        return b.toString();
    }

    private static void texts(View v, StringBuilder b) {
        // Each TextView adds its text and a '|', in view tree order, so a row of two TextViews
        // showing "A" and "B" reads "A|B|".
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), b);
    }

    @Test
    public void transactionStatusByMobileAndByNumber() {
        String[] no = new String[1];
        HomePage home = rechargeAndGoHome(no)[0];
        String trn = no[0];
        TransactionStatus screen = tile(home, "Transaction Status", TransactionStatus.class);
        // The first lookup uses the recharged mobile number; the second uses the transaction
        // number.
        type(screen, R.id.etReferenceId, "9123456789");
        click(screen, R.id.btnCheckStatus);
        TransactionStatusReport report = next(screen, TransactionStatusReport.class);
        assertEquals(1, report.reportList.getAdapter().getCount());
        assertTrue(row(report.reportList, 0), row(report.reportList, 0).contains(trn) && row(report.reportList, 0).contains("Airtel"));

        // Back from the report returns to the status screen, whose form is then reused for the
        // number search.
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
        // The text typed here is what the status row is later checked for.
        type(reg, R.id.c_mobile, "Balance not updated");
        type(reg, R.id.optid, "1111");
        click(reg, R.id.cmpsubmit);
        waitFor("the reply", () -> ChangePasswordJobTest.alertText().startsWith("Complaint no."));
        // The last stored complaint is the one just filed; its id is what the status screen
        // searches for.
        Store.Complaint c = StandIn.state().complaints.get(StandIn.state().complaints.size() - 1);
        reg.onBackPressed();
        ComplaintStatus screen = tile(next(reg, HomePage.class), "Complaint Status", ComplaintStatus.class);
        type(screen, R.id.csremarks, String.valueOf(c.id));
        click(screen, R.id.cstsubmit);
        ComplaintStatusReport report = next(screen, ComplaintStatusReport.class);
        ListView list = report.findViewById(R.id.listViewcomplaint);
        assertEquals(1, list.getAdapter().getCount());
        String shown = row(list, 0);
        // A newly filed complaint shows the status Open.
        assertTrue(shown, shown.contains(String.valueOf(c.id)) && shown.contains("Balance not updated") && shown.contains("Open"));
    }

    /** Recharges, then opens the transaction report and returns the row of that recharge (its number in trn[0]). */
    static View transactionReportRow(String[] trn) {
        ReportList reports = tile(rechargeAndGoHome(trn)[0], "Reports", ReportList.class);
        TransactionReportInput input = report(reports, "Transaction Report", TransactionReportInput.class);
        // Searching with the form's default values lists the transactions in which find locates
        // the recharge by its number.
        click(input, R.id.btreport);
        ListView rows = next(input, TransactionReport.class).findViewById(R.id.lvTranReport);
        int at = find(rows, trn[0]);
        assertTrue(at >= 0);
        // A fresh row from the adapter, whose context is the TransactionReport activity that the
        // callers cast to.
        return rows.getAdapter().getView(at, null, rows);
    }

    @Test
    public void complaintFromATransactionReportRow() {
        String[] trn = new String[1];
        View row = transactionReportRow(trn);
        TransactionReport rpt = (TransactionReport) row.getContext();
        assertTrue(row.findViewById(R.id.imgBtnOnlineDetText).performClick());
        // Idling the main looper lets the dialog fragment be added, so findFragmentByTag can
        // return it.
        shadowOf(Looper.getMainLooper()).idle();
        ComplaintDialog dialog = (ComplaintDialog) rpt.getFragmentManager().findFragmentByTag("dialog");
        ((Spinner) dialog.getView().findViewById(R.id.remarkSpinner)).setSelection(1);
        // Idled again so the spinner's selection is handled before Done is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        int before = StandIn.state().complaints.size();
        assertTrue(dialog.getView().findViewById(R.id.btnDone).performClick());
        waitForState("the complaint", () -> StandIn.state().complaints.size() > before);
        // get(before) is the first complaint added after the count was taken.
        Store.Complaint c = StandIn.state().complaints.get(before);
        assertEquals("RT1001", c.member);
        assertEquals("Customer Not Get Balance Trn No.: " + trn[0], c.text);
    }

    @Test
    public void complaintDialogKeepsItsTransactionWhenTheScreenIsRecreated() {
        String[] trn = new String[1];
        View row = transactionReportRow(trn);
        assertTrue(row.findViewById(R.id.imgBtnOnlineDetText).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        ((Activity) row.getContext()).recreate(); // the device turns with the dialog open
        shadowOf(Looper.getMainLooper()).idle();
        // Recreation builds a new dialog, so it is fetched again rather than reused from before.
        Dialog shown = ShadowDialog.getLatestDialog();
        // The transaction number must survive recreation in the restored dialog's field.
        assertEquals(trn[0], ((TextView) shown.findViewById(R.id.v_554)).getText().toString());
        ((Spinner) shown.findViewById(R.id.remarkSpinner)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        int before = StandIn.state().complaints.size();
        assertTrue(shown.findViewById(R.id.btnDone).performClick());
        waitForState("the complaint", () -> StandIn.state().complaints.size() > before);
        assertEquals("Customer Not Get Balance Trn No.: " + trn[0], StandIn.state().complaints.get(before).text);
    }
}
