/*
 * A Robolectric test that pays a utility bill and opens the utility report list. It then uses the
 * complaint dialog on the first row twice: once to register a complaint, and once through its
 * status tab to look it up. complaintDialog lays the list out, clicks row 0's complaint icon and
 * returns the latest dialog. Results are checked against the newest entries in
 * StandIn.state().txns and complaints.
 */
package com.mivavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.nornenix.NPHomePage;
import com.nornenix.NPSerreport;
import com.nornenix.NPUtilityCategory;
import com.nornenix.NPUtilityDetails;
import com.nornenix.NPUtilityService;
import com.nornenix.NPUtilitytransactionReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIn;
import standin.Store;

/** NP utility complaint: registered on a paid bill's report row, then its status looked up. */
@RunWith(RobolectricTestRunner.class)
public class NpComplaintJobTest extends AppTestBase {

    /** Opens the complaint dialog from the icon of the report's first row. */
    static Dialog complaintDialog(RecyclerView rows) {
        // layout never returns null, so the first operand only forces layout. The icon's
        // performClick must then report a handled click.
        assertTrue(NpBillJobTest.layout(rows) != null && rows.getChildAt(0).findViewById(R.id.v_37a).performClick());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void complaintOnAPaidBillIsRegisteredAndItsStatusShown() {
        NPHomePage np = NpBillJobTest.openNp();
        NPUtilityCategory cat = NpBillJobTest.tap(np, R.id.np_menu_list, np.getString(R.string.np_services), NPUtilityCategory.class);
        NPUtilityService svc = NpBillJobTest.tap(cat, R.id.rvServiceTypes, "Utility Bills", NPUtilityService.class);
        NPUtilityDetails bill = NpBillJobTest.tap(svc, R.id.services_rview, "Gujarat Electricity Board", NPUtilityDetails.class);
        waitFor("bill form", () -> bill.inputField() != null);
        bill.inputField().setText("1000101");
        type(bill, R.id.np_amount, "250");
        click(bill, R.id.np_pay);
        NpBillJobTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), bill.getString(R.string.btn_confirm)).performClick();
        assertTrue(NpBillJobTest.alert().contains("paid for 1000101"));
        Store.Txn t = StandIn.state().txns.get(StandIn.state().txns.size() - 1);

        NPUtilitytransactionReport rep = NpWalletJobTest.report(NpBillJobTest.openNp(), R.string.np_utility_report, NPUtilitytransactionReport.class);
        click(rep, R.id.buttonView);
        RecyclerView rows = next(rep, NPSerreport.class).findViewById(R.id.np_report_list);

        // register: name, a description from the stand-in's list, mail
        Dialog d = complaintDialog(rows);
        Spinner desc = d.findViewById(R.id.v_4b5);
        // Complaint descriptions load asynchronously into the spinner before a position can be
        // selected.
        waitFor("descriptions", () -> desc.getAdapter() != null && desc.getAdapter().getCount() > 1);
        ((EditText) d.findViewById(R.id.v_1f7)).setText("Ramesh Patel");
        desc.setSelection(2);
        ((EditText) d.findViewById(R.id.v_1ee)).setText("ramesh@example.com");
        d.findViewById(R.id.v_ef).performClick();
        String shown = NpBillJobTest.alert();
        assertTrue(shown, shown.endsWith(" registered"));
        Store.Complaint c = StandIn.state().complaints.get(StandIn.state().complaints.size() - 1);
        // The reply must name the id of the complaint just stored, and that complaint must point
        // at the paid transaction.
        assertEquals("Complaint no. " + c.id + " registered", shown);
        assertEquals(String.valueOf(t.id), c.trn);
        // The description at spinner position 2 is what gets stored as the complaint text.
        assertEquals("Paid twice", c.text);

        // status: the complaint id typed on the status tab
        d = complaintDialog(rows);
        // A freshly opened dialog starts on the register tab, with the register button shown and
        // the status button hidden. Clicking v_14f swaps which of the two is shown.
        assertTrue(d.findViewById(R.id.v_ef).isShown() && !d.findViewById(R.id.v_de).isShown());
        d.findViewById(R.id.v_14f).performClick();
        assertTrue(!d.findViewById(R.id.v_ef).isShown() && d.findViewById(R.id.v_de).isShown());
        ((EditText) d.findViewById(R.id.v_1eb)).setText(String.valueOf(c.id));
        d.findViewById(R.id.v_de).performClick();
        shown = NpBillJobTest.alert();
        // The status reply lists the description, the complaint id and the assigned state Open, on
        // separate lines.
        assertTrue(shown, shown.contains("Paid twice\nComplaint Id : " + c.id + "\nComplaint Assigned : Open"));
    }
}
