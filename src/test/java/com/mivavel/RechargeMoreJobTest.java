/*
 * Drives the recharge, bill, report and DTH screens under Robolectric and checks each result
 * twice: in the dialog the screen shows, and in the shared state read through StandIn.state(),
 * such as a member's balance and the transaction list. Most tests log in, fill fields, click, then
 * wait until a reply dialog replaces the confirmation or progress dialog. The static helpers carry
 * those shared steps: home() logs in and waits for stored operators, start() builds a screen
 * directly, shown() reads the latest dialog, payPostpaid() runs submit, confirm and reply, and
 * row() and shownList() find list rows.
 */
package com.mivavel;

import static com.mivavel.PrepaidRechargeJobTest.latestDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mivavel.dashboard.DTH;
import com.mivavel.dashboard.DTHOperatorCheck;
import com.mivavel.dashboard.DTHRefresh;
import com.mivavel.dashboard.HomePage;
import com.mivavel.dashboard.LastRecharge;
import com.mivavel.dashboard.Postpaid;
import com.mivavel.dashboard.Prepaid;
import com.mivavel.dashboard.PrepaidOperatorCheck;
import com.mivavel.dashboard.ReportList;
import com.mivavel.dashboard.ViewPlans;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import database.DatabaseHelper;
import models.OnlineDetailItem;
import standin.StandIn;
import standin.Store;

/** Postpaid bill (refused past the balance), last recharges, R-offers and circles, DTH info/refresh, operator checks. */
@RunWith(RobolectricTestRunner.class)
public class RechargeMoreJobTest extends AppTestBase {

    /**
     * Resolves a string resource through the Robolectric application, so tiles and menu rows are
     * matched by the text the resources actually hold.
     */
    static String label(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Logs in as retail1 and waits until the operators of the given service type are stored. */
    static HomePage home(String type) {
        HomePage home = logIn("retail1", "Retail@123");
        // The check opens a DatabaseHelper on each poll and passes once queryOperators(type) has
        // at least one row; the callers below pass "1" before prepaid screens and "2" before DTH
        // screens.
        waitFor("operator list", () -> new DatabaseHelper(home).queryOperators(type).getCount() > 0);
        return home;
    }

    /** Starts a screen over the home screen, for screens no screen of the app opens yet. */
    static <T extends Activity> T start(HomePage home, Class<T> screen) {
        // setup() takes the activity through create, start and resume, so its views are ready when
        // this returns; the intent carries no extras.
        return Robolectric.buildActivity(screen, new Intent(home, screen)).setup().get();
    }

    static String shown() {
        // Reads the message of whatever dialog latestDialog() returns; callers use it both as the
        // value under test and as the failure text.
        return shadowOf(latestDialog()).getMessage().toString();
    }

    /** Types number, amount and PIN, submits, confirms and waits for the reply dialog. */
    static void payPostpaid(Postpaid p, String number, String amount) {
        p.numberField.setText(number);
        p.confirmField.setText(amount);
        // "1111" is the PIN typed for every submit in these tests.
        p.extraField.setText("1111");
        click(p, R.id.butBillSubmit);
        // The confirmation is kept so the wait below can tell the reply apart from it.
        AlertDialog confirm = latestDialog();
        assertTrue(shown(), shown().contains(number));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // All three parts are needed: a different dialog, not the ProgressDialog shown while the
        // request runs, and actually showing; without the ProgressDialog check the wait could stop
        // on the busy spinner.
        waitFor("bill reply", () -> latestDialog() != confirm && !(latestDialog() instanceof ProgressDialog) && latestDialog().isShowing());
    }

    @Test
    public void retailerPaysAPostpaidBillForADetectedOperatorButNotPastTheBalance() {
        Postpaid p = PrepaidRechargeJobTest.openFromHome(label(R.string.menu_postpaid), Postpaid.class);
        Store.Member me = StandIn.state().member("retail1");
        // Balance and transaction count are taken first, so the later assertions measure only this
        // test's change.
        double before = me.bal;
        int txns = StandIn.state().txns.size();
        // the operator is looked up from the number (MOPRCH) and selected
        p.numberField.setText("7012345678");
        click(p, R.id.butCheckOperator);
        waitFor("operator check", () -> p.operatorSpinner.getSelectedItemPosition() > 0);
        // The detected position is kept for selecting the same operator again after the refusal.
        int jio = p.operatorSpinner.getSelectedItemPosition();
        assertEquals("JP", p.spinnerAdapter.getEntry(jio).smsCode);

        // 6000 is more than the balance, so the reply must be a refusal and the balance must stay
        // exactly as it was.
        payPostpaid(p, "7012345678", "6000");
        assertTrue(shown(), shown().contains("Insufficient balance"));
        assertEquals(before, me.bal, 0.001);
        latestDialog().dismiss();

        // The detected operator is selected again instead of relying on the spinner to keep it
        // after the refusal.
        p.operatorSpinner.setSelection(jio);
        payPostpaid(p, "7012345678", "450");
        assertTrue(shown(), shown().contains("Bill payment successful for 7012345678"));
        // The balance falls by exactly the amount paid, e.g. 1000.00 before gives 550.00 after.
        assertEquals(before - 450, me.bal, 0.001);
        assertEquals(txns + 1, StandIn.state().txns.size());
        // The old size is the index of the one transaction appended by this payment.
        Store.Txn t = StandIn.state().txns.get(txns);
        assertEquals("PPB", t.kind);
        assertEquals("JP", t.op);
        assertEquals(450, t.amt, 0.001);
    }

    /** Taps the home tile with the given label and follows it to its screen. */
    /** Taps the list row whose text (view 2131297697) is the given label. */
    static void row(ListView list, String label) {
        // Each row view is built fresh through getView with no recycled view, only to read its
        // label; performItemClick then fires the list's item listener with i as both position and
        // id.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            if (label.equals(((TextView) v.findViewById(R.id.txtAddRowIconText)).getText().toString())) {
                list.performItemClick(v, i, i);
                return;
            }
        }
        // No match, including an empty list, fails the test and names the missing label.
        throw new AssertionError("no row " + label);
    }

    @Test
    public void lastRechargesListTodaysRecharge() {
        // Type "1" is waited for because the prepaid screen needs its operators loaded.
        HomePage home = home("1");
        Prepaid prepaid = tile(home, "Prepaid Recharge", Prepaid.class);
        // Position 1 is the first entry after position 0, which the waits elsewhere treat as
        // nothing selected.
        prepaid.operatorSpinner.setSelection(1);
        type(prepaid, R.id.amountField, "60");
        PrepaidRechargeJobTest.confirmRecharge(prepaid, "9123456789");
        // The last transaction in the list is taken as the recharge just made.
        long id = StandIn.state().txns.get(StandIn.state().txns.size() - 1).id;

        ReportList reports = tile(home, label(R.string.menu_reports), ReportList.class);
        row(reports.findViewById(R.id.list), label(R.string.rpt_last_recharge));
        LastRecharge last = next(reports, LastRecharge.class);
        ListView rows = last.listView2;
        assertTrue(rows.getAdapter().getCount() >= 1);
        // Row 0 has to be this recharge, so the screen must list it first.
        OnlineDetailItem first = (OnlineDetailItem) rows.getAdapter().getItem(0);
        assertEquals("9123456789", first.mobileNo);
        assertEquals(String.valueOf(id), first.transactionId);
        // The typed "60" comes back formatted with two decimals as "60.00".
        assertEquals("60.00", first.amount);
    }

    static ListView shownList(android.app.Dialog before) {
        // The dialog must differ from before, must not be a ProgressDialog, and must contain a
        // list_item view; passing null accepts the first such dialog.
        waitFor("list dialog", () -> ShadowDialog.getLatestDialog() != before && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog)
                && ShadowDialog.getLatestDialog().findViewById(R.id.list_item) != null);
        return ShadowDialog.getLatestDialog().findViewById(R.id.list_item);
    }

    @Test
    public void rOfferFillsTheAmountAndACircleOpensItsPlans() {
        Prepaid prepaid = PrepaidRechargeJobTest.openFromHome("Prepaid Recharge", Prepaid.class);
        // The search starts at 1 to skip the first entry, and the last entry with code "AT" wins
        // if there are several.
        for (int i = 1; i < prepaid.operatorAdapter.getCount(); i++) {
            if ("AT".equals(prepaid.operatorAdapter.getEntry(i).smsCode)) prepaid.operatorSpinner.setSelection(i);
        }
        type(prepaid, R.id.mobileField, "9876543210");
        click(prepaid, R.id.checkButton); // R-offers (GPROD)
        // No earlier dialog is tracked yet, so null is passed.
        ListView offers = shownList(null);
        assertEquals(2, offers.getAdapter().getCount()); // the stand-in's two Airtel offers
        // A null view with position 1 picks the second offer, whose amount lands in the amount
        // field.
        offers.performItemClick(null, 1, 1);
        assertEquals("719", prepaid.amountField.getText().toString());

        // Keeping the offers dialog lets shownList wait for the circle dialog instead of returning
        // the offers list again.
        android.app.Dialog first = ShadowDialog.getLatestDialog();
        click(prepaid, R.id.clearButton); // circle list (GCRL)
        ListView circles = shownList(first);
        assertEquals(StandIn.state().circles.size(), circles.getAdapter().getCount());
        // Position 2 picks the third circle, whose first field ends the plans link checked below.
        circles.performItemClick(null, 2, 2);
        ViewPlans plans = next(prepaid, ViewPlans.class);
        assertEquals("https://plans.example/circle/" + StandIn.state().circles.get(2)[0], plans.getIntent().getStringExtra("link"));
    }

    @Test
    public void dthCustomerInfoIsShownForTheTypedCustomerId() {
        DTH dth = PrepaidRechargeJobTest.openFromHome("DTH Recharge", DTH.class);
        // Same selection rule as the prepaid loop: the first entry is skipped and the last "TS"
        // entry wins.
        for (int i = 1; i < dth.lbAdapter.getCount(); i++) {
            if ("TS".equals(dth.lbAdapter.getEntry(i).smsCode)) dth.operatorSpinner.setSelection(i);
        }
        type(dth, R.id.edt_pin, "1234567890");
        click(dth, R.id.cancel); // customer info (GDID)
        waitFor("customer info", () -> latestDialog() != null && !(latestDialog() instanceof ProgressDialog) && latestDialog().isShowing());
        // The record is keyed by operator code and customer id joined with "|"; the dialog must
        // contain its first three fields.
        String[] c = StandIn.state().dthCust.get("TS|1234567890");
        assertTrue(shown(), shown().contains(c[0]) && shown().contains(c[1]) && shown().contains(c[2]));
    }

    /** The DTH refresh screen for a Tata Play customer id, opened from the DTH home. */
    static DTHRefresh dthRefresh() {
        // Type "2" holds the DTH operators, so "TS" can be read from the state before the screen
        // starts.
        HomePage home = home("2");
        Store.Op tataPlay = StandIn.state().op("TS");
        // no screen in the app opens DTHRefresh yet: it is started with the operator extras it reads
        DTHRefresh refresh = Robolectric.buildActivity(DTHRefresh.class, new Intent(home, DTHRefresh.class)
                .putExtra("serid", tataPlay.sid).putExtra("oprCode", tataPlay.code).putExtra("serName", tataPlay.name).putExtra("oprid", tataPlay.id)).setup().get();
        // The customer id is typed into the built screen before it is handed to the caller.
        type(refresh, R.id.editTextNumber, "1234567890");
        return refresh;
    }

    @Test
    public void dthRefreshIsSentForTheCustomer() {
        DTHRefresh refresh = dthRefresh();
        click(refresh, R.id.six_submit_button);
        waitFor("refresh reply", () -> latestDialog() != null && !(latestDialog() instanceof ProgressDialog) && latestDialog().isShowing());
        assertTrue(shown(), shown().contains("Refresh signal sent") && shown().contains(StandIn.state().dthCust.get("TS|1234567890")[0]));
    }

    @Test
    public void dthRefreshOfflineSaysSoAndLeavesNoProgress() {
        DTHRefresh refresh = dthRefresh();
        // Every NetworkInfo the ConnectivityManager reports is set to DISCONNECTED before the
        // click.
        for (android.net.NetworkInfo n : ((android.net.ConnectivityManager) refresh.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo())
            shadowOf(n).setConnectionStatus(android.net.NetworkInfo.State.DISCONNECTED); // offline
        click(refresh, R.id.six_submit_button);
        // There is no wait here: right after the click the offline message must already be
        // showing, with no ProgressDialog left on top.
        assertTrue(latestDialog() != null && !(latestDialog() instanceof ProgressDialog) && latestDialog().isShowing());
        // The whole message must equal the err_no_internet string, not just contain it.
        assertEquals(label(R.string.err_no_internet), shown());
    }

    @Test
    public void dthOperatorIsDetectedFromTheTypedCustomerId() {
        HomePage home = home("2");
        // Both storage permissions are granted on the application before start(), so the screen's
        // setup runs with them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        DTHOperatorCheck check = start(home, DTHOperatorCheck.class);
        for (char c : "1234567890".toCharArray()) check.mobileNumberField.append(String.valueOf(c)); // typed key by key: DOPRCH at 10 digits
        waitFor("operator selected", () -> check.operatorSpinner.getSelectedItemPosition() > 0);
        // The entry at the selected position must carry code "TS", the operator the state keys the
        // customer record under.
        assertEquals("TS", check.operatorAdapter.getEntry(check.operatorSpinner.getSelectedItemPosition()).smsCode);
    }

    @Test
    public void operatorCheckScreenDetectsTheOperatorAndRecharges() {
        HomePage home = home("1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Store.Member me = StandIn.state().member("retail1");
        double before = me.bal;
        int txns = StandIn.state().txns.size();
        // The screen is built directly because no screen opens it.
        PrepaidOperatorCheck check = start(home, PrepaidOperatorCheck.class);
        check.mobileField.setText("9612345678"); // MOPRCH at 10 digits
        waitFor("operator selected", () -> check.operatorSpinner.getSelectedItemPosition() > 0);
        assertEquals("VI", check.operatorAdapter.getEntry(check.operatorSpinner.getSelectedItemPosition()).smsCode);
        check.amountField.setText("199");
        check.confirmField.setText("1111");
        // Unlike payPostpaid, the confirmation message is not checked here; it is only accepted.
        click(check, R.id.butSubmit);
        AlertDialog confirm = latestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("recharge reply", () -> latestDialog() != confirm && !(latestDialog() instanceof ProgressDialog) && latestDialog().isShowing());
        assertTrue(shown(), shown().contains("Recharge successful for 9612345678"));
        // The new transaction sits at the old list size, as in the postpaid test.
        assertEquals("VI", StandIn.state().txns.get(txns).op);
        // The balance falls by exactly the 199 recharged.
        assertEquals(before - 199, me.bal, 0.001);
    }
}
