/*
 * Finds the wallet row in the home drawer by its label, taps it, and checks that the dialog shows
 * the balance set in the StandIn store after login.
 */
package com.mivavel;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.mivavel.dashboard.HomePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIn;

/** The drawer's wallet row asks the service for the balance and shows it. */
@RunWith(RobolectricTestRunner.class)
public class DrawerBalanceJobTest extends AppTestBase {

    @Test
    public void theWalletRowShowsTheCurrentBalance() {
        HomePage home = logIn("retail1", "Retail@123");
        // The balance is set after login, so the dialog can show it only if the tap asks the
        // service at that moment.
        StandIn.state().member("retail1").bal = 4321.5;
        String wallet = home.getString(R.string.drawer_wallet);
        ListAdapter rows = home.listView.getAdapter();
        int found = -1;
        View row = null;
        // The scan starts at row 1, so row 0 is never matched; the last matching row wins.
        for (int i = 1; i < rows.getCount(); i++) {
            View v = rows.getView(i, null, home.listView);
            TextView label = v.findViewById(R.id.drawer_title);
            if (label != null && wallet.equals(label.getText().toString())) {
                found = i;
                row = v;
            }
        }
        // found stays -1 when no row carries the wallet label.
        assertTrue("no wallet row", found > 0);
        home.listView.performItemClick(row, found, found);
        waitFor("the balance", () -> ChangePasswordJobTest.alertText().startsWith("Your Current Balance is"));
        // The balance is shown with two decimals, so 4321.5 must appear as 4321.50.
        assertTrue(ChangePasswordJobTest.alertText(), ChangePasswordJobTest.alertText().contains("4321.50"));
    }
}
