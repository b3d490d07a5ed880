package com.mivavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.mivavel.dashboard.HomePage;
import com.mivavel.dashboard.LoginActivity;
import com.mivavel.dashboard.TransactionReportInput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Transaction report for today's dates: with no recharge in the range the screen says so. */
@RunWith(RobolectricTestRunner.class)
public class TransactionReportJobTest extends AppTestBase {

    @Test
    public void aRangeWithoutRechargesSaysSo() {
        LoginActivity login = LoginJobTest.loginScreen();
        type(login, R.id.edtUserName, "retail1");
        type(login, R.id.edtPassword, "Retail@123");
        click(login, 2131296461);
        HomePage home = next(login, HomePage.class);
        TransactionReportInput input = Robolectric.buildActivity(TransactionReportInput.class,
                new Intent(home, TransactionReportInput.class)).setup().get();
        click(input, R.id.btreport);
        waitFor("the reply", () -> ShadowAlertDialog.getLatestDialog() != null && ShadowAlertDialog.getLatestDialog().isShowing()
                && ((TextView) ShadowAlertDialog.getLatestDialog().findViewById(android.R.id.message)) != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("No record found.", shadowOf(dialog).getMessage().toString());
    }
}
