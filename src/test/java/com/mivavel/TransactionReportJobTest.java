/*
 * Opens the transaction report as a retailer after one prepaid recharge and checks the input
 * screen: no member search and an operator list starting with All. It then asks for DTH, a service
 * with no recharge, and expects the "No record found." reply.
 */
package com.mivavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;

import com.mivavel.dashboard.HomePage;
import com.mivavel.dashboard.ReportList;
import com.mivavel.dashboard.TransactionReportInput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Transaction report with no recharge of the chosen service says so (a listed recharge: ReceiptJobTest). */
@RunWith(RobolectricTestRunner.class)
public class TransactionReportJobTest extends AppTestBase {

    @Test
    public void aServiceWithoutRechargesSaysSo() {
        // Element 0 of the returned array is the HomePage the report is opened from.
        HomePage home = StatusReportJobTest.rechargeAndGoHome(new String[1])[0]; // a prepaid recharge today
        TransactionReportInput input = StatusReportJobTest.report(tile(home, "Reports", ReportList.class), "Transaction Report", TransactionReportInput.class);
        assertFalse("a retailer has no members to search", input.findViewById(R.id.tvMemberSearch).isShown());
        // Each label is read by building the row view for that position from the adapter and
        // taking its sp_txtlabel text. Position 0 must be All and position 1 Airtel.
        assertEquals("All", ((TextView) input.operatorSpinner.getAdapter().getView(0, null, input.operatorSpinner).findViewById(R.id.sp_txtlabel)).getText().toString());
        assertEquals("Airtel", ((TextView) input.operatorSpinner.getAdapter().getView(1, null, input.operatorSpinner).findViewById(R.id.sp_txtlabel)).getText().toString());
        // DTH differs from the prepaid service just recharged, so the report has nothing to list.
        input.serviceSpinner.setSelection(2); // DTH
        click(input, R.id.btreport);
        // The condition skips a ProgressDialog and any dialog without a message view, so only the
        // final reply is read.
        waitFor("the reply", () -> ShadowAlertDialog.getLatestDialog() != null && ShadowAlertDialog.getLatestDialog().isShowing()
                && !(ShadowAlertDialog.getLatestDialog() instanceof android.app.ProgressDialog)
                && ((TextView) ShadowAlertDialog.getLatestDialog().findViewById(android.R.id.message)) != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("No record found.", shadowOf(dialog).getMessage().toString());
    }
}
