package com.mivavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.mivavel.dashboard.HomePage;
import com.mivavel.dashboard.Prepaid;
import com.mivavel.dashboard.TransactionReport;
import com.mivavel.dashboard.TransactionReportInput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Transaction report for today's dates: today's recharge is listed; with none in the range the screen says so. */
@RunWith(RobolectricTestRunner.class)
public class TransactionReportJobTest extends AppTestBase {

    @Test
    public void aRangeWithoutRechargesSaysSo() {
        HomePage home = logIn("retail2", "Retail@456");
        TransactionReportInput input = Robolectric.buildActivity(TransactionReportInput.class,
                new Intent(home, TransactionReportInput.class)).setup().get();
        click(input, R.id.btreport);
        waitFor("the reply", () -> ShadowAlertDialog.getLatestDialog() != null && ShadowAlertDialog.getLatestDialog().isShowing()
                && !(ShadowAlertDialog.getLatestDialog() instanceof android.app.ProgressDialog)
                && ((TextView) ShadowAlertDialog.getLatestDialog().findViewById(android.R.id.message)) != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("No record found.", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void todaysRechargeIsListed() {
        Prepaid prepaid = PrepaidRechargeJobTest.openFromHome("Prepaid Recharge", Prepaid.class);
        prepaid.operatorSpinner.setSelection(1);
        type(prepaid, 2131297198, "50");
        PrepaidRechargeJobTest.confirmRecharge(prepaid, "9123456789");
        TransactionReportInput input = Robolectric.buildActivity(TransactionReportInput.class,
                new Intent(prepaid, TransactionReportInput.class)).setup().get();
        click(input, R.id.btreport);
        TransactionReport report = next(input, TransactionReport.class);
        ListView rows = report.findViewById(R.id.lvTranReport);
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("9123456789", ((models.ServiceItem) rows.getAdapter().getItem(0)).mobileNo);
    }
}
