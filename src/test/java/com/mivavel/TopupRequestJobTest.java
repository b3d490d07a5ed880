/*
 * Drives the top-up request screen as retailer retail1 and checks the record it leaves in
 * StandIn.state().topups. filledRequest logs in, opens the screen from the home tile, then fills
 * mode, bank, amount and reference and ticks the parent radio; both tests start from it. Each test
 * then submits and presses the confirmation's positive button. Each also notes the list size
 * before submitting, so the new record is read at that index. The first test also reads the reply,
 * dismisses it and checks the cleared amount field; the second checks only that a decimal amount
 * is stored.
 */
package com.mivavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mivavel.dashboard.HomePage;

import com.mivavel.dashboard.TopupRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIn;
import standin.Store;

/** A retailer asks the parent for a wallet top-up from the home grid; the request waits in the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TopupRequestJobTest extends AppTestBase {

    /** retail1's top-up request screen filled for amount by NEFT/IMPS to the first company bank, to the parent. */
    static TopupRequest filledRequest(String amount) {
        HomePage home = logIn("retail1", "Retail@123");

        TopupRequest screen = tile(home, home.getString(R.string.menu_topup_request), TopupRequest.class);

        // Index 2 is chosen only once the mode adapter holds more than one entry. The next wait
        // then requires the bank spinner to be shown with more than its placeholder.
        waitFor("payment modes", () -> screen.paymentModeSpinner.getCount() > 1);
        screen.paymentModeSpinner.setSelection(2); // NEFT/IMPS, to the first of the company's banks
        waitFor("the company's banks", () -> screen.walletSpinner.isShown() && screen.walletSpinner.getCount() > 1);
        screen.walletSpinner.setSelection(1); // the first bank after the placeholder
        type(screen, R.id.amount, amount);
        type(screen, R.id.reference, "cash at counter");
        // The parent radio sets who receives the request; the first test expects the stored
        // recipient to be DS1001.
        screen.parentRadio.setChecked(true);
        return screen;
    }

    @Test
    public void retailerSendsATopupRequestToTheParent() {
        TopupRequest screen = filledRequest("750");
        // The size before submitting is the index at which the new record must appear, even when
        // earlier requests are already in the list.
        int before = StandIn.state().topups.size();
        click(screen, R.id.topup_submit);

        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The condition excludes the confirmation dialog itself, so only a different AlertDialog
        // that is showing counts as the reply.
        waitFor("the reply", () -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());

        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        String shown = ((TextView) done.findViewById(android.R.id.message)).getText().toString();
        assertTrue(shown, shown.contains("sent to"));
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the pending main-thread work after the OK click, so the
        // amount field can be checked afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", screen.amountInput.getText().toString());
        assertEquals(before + 1, StandIn.state().topups.size());
        Store.Topup t = StandIn.state().topups.get(before);
        assertEquals("RT1001", t.from);
        assertEquals("DS1001", t.to);
        assertEquals(750.0, t.amt, 0.001);
        assertEquals("NEFT/IMPS", t.mode);
        // The expected bank is column 1 of the first row in banks whose column 2 is not empty; the
        // test treats it as the bank at spinner position 1.
        assertEquals(StandIn.state().banks.stream().filter(b -> !b[2].isEmpty()).findFirst().get()[1], t.bank);
        assertEquals("cash at counter", t.ref);
        // Status "0" is the pending state; Account.notifications lists a request to its recipient
        // only while its status is "0".
        assertEquals("0", t.status);
    }

    @Test
    public void aDecimalAmountIsRequested() {
        TopupRequest screen = filledRequest("10.5");
        int before = StandIn.state().topups.size();
        click(screen, R.id.topup_submit);

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait is on the list growing rather than on a reply dialog, because only the stored
        // amount is checked.
        waitForState("the request", () -> StandIn.state().topups.size() > before);
        assertEquals(10.5, StandIn.state().topups.get(before).amt, 0.001);
    }
}
