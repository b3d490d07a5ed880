/*
 * Exercises the home screen and its drawer against the StandIn store: the news ticker, the
 * overflow menu items, drawer rows, notifications, share, the chat tile and the version prompts.
 * The helpers drawer (tap a row by its label) and rows (count local table rows) are shared by the
 * tests, and the wait helpers poll until the asynchronous replies land. Some tests change store
 * fields such as mandatoryVersion and latestVersion and set them back at the end, and freshMenus
 * clears c2_2.f after each test.
 */
package com.mivavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mivavel.dashboard.ContactUs;
import com.mivavel.dashboard.HomePage;
import com.mivavel.dashboard.LoginActivity;
import com.mivavel.dashboard.NewsTickerActivity;
import com.mivavel.dashboard.NotificationList;
import com.mivavel.dashboard.Prepaid;
import com.norvalia.OSerDynamicOpt;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.internal.measurement.c2_2;

import database.DatabaseHelper;
import standin.StandIn;

/** Home screen and drawer: news ticker, menu (logout, add money), drawer items, notifications. */
@RunWith(RobolectricTestRunner.class)
public class DrawerJobTest extends AppTestBase {

    /** The home grid is kept per process; the distributor's one must not stay for later classes. */
    @After
    public void freshMenus() {
        // Runs after every test in this class.
        c2_2.f = null;
    }

    /** Rows of a local table (all, or those whose column holds the value). */
    static int rows(HomePage home, String table, String column, String value) {
        DatabaseHelper db = new DatabaseHelper(home);
        // A null column counts the whole table; otherwise only the rows where that column equals
        // the value.
        android.database.Cursor c = column == null ? db.query(table) : db.query(table, column, value);
        // A null cursor counts as zero rows.
        return c == null ? 0 : c.getCount();
    }

    /** Taps the drawer row showing the label of the given string id. */
    static void drawer(HomePage home, int label) {
        String want = home.getString(label);
        ListAdapter rows = home.listView.getAdapter();
        // Row 0 is skipped, as in the balance test, and the first row whose label matches is
        // tapped.
        for (int i = 1; i < rows.getCount(); i++) {
            View v = rows.getView(i, null, home.listView);
            TextView t = v.findViewById(R.id.drawer_title);
            if (t != null && want.equals(t.getText().toString())) {
                home.listView.performItemClick(v, i, i);
                return;
            }
        }
        // Fails the test when no row carries the label, instead of silently doing nothing.
        throw new AssertionError("no drawer row " + want);
    }

    @Test
    public void theTickerShowsTheNewsAndATapReloadsIt() {
        HomePage home = logIn("retail1", "Retail@123");
        // The ticker must start with the text of the first news item, field 1 of its array.
        waitFor("the news", () -> HomePage.scrollingTitle.getText().toString().startsWith(StandIn.state().news.get(0)[1]));
        // The operator table must hold exactly as many rows as the store has operators.
        waitFor("the operators", () -> rows(home, "OperatorList", null, null) == StandIn.state().ops.size());
        StandIn.state().news.add(0, new String[]{"9", "Festival offer on DTH"});
        // Tapping the title reloads the news, and the item just added at the front must then lead
        // the ticker.
        click(home, R.id.title);
        waitFor("the new news", () -> HomePage.scrollingTitle.getText().toString().startsWith("Festival offer on DTH"));
        NewsTickerActivity list = next(home, NewsTickerActivity.class);
        ListView rows = list.findViewById(R.id.notilist);
        // The news list shows one row per news item, the added one included.
        assertEquals(StandIn.state().news.size(), rows.getAdapter().getCount());
    }

    @Test
    public void logoutFromTheMenuEndsTheSession() {
        HomePage home = logIn("retail1", "Retail@123");
        // Login has to set a log id before logout can be shown to clear it.
        assertTrue(!StandIn.state().member("RT1001").logId.isEmpty());
        shadowOf(home).clickMenuItem(R.id.action_logout);
        next(home, LoginActivity.class);
        // Logout must clear the member's log id in the store to the empty string.
        assertEquals("", StandIn.state().member("RT1001").logId);
    }

    @Test
    public void clickToCallRegistersACallBack() {
        HomePage home = logIn("retail1", "Retail@123");
        int before = StandIn.state().complaints.size();
        // The drawer_statement row has to register a Call Back complaint for the member.
        drawer(home, R.string.drawer_statement);
        waitForState("the call back", () -> StandIn.state().complaints.size() == before + 1);
        assertEquals("Call Back", StandIn.state().complaints.get(before).type);
        assertEquals("RT1001", StandIn.state().complaints.get(before).member);
    }

    @Test
    public void refreshDataReloadsTheMasterData() {
        HomePage home = logIn("dist1", "Dist@123");
        // The distributor's child-member table must hold RT1001 once before the refresh is tested.
        waitFor("the child members", () -> rows(home, "ChildUserInfo", "MemberCode", "RT1001") == 1);
        StandIn.state().news.add(0, new String[]{"8", "Refreshed news"});
        drawer(home, R.string.drawer_refresh);
        waitFor("the new news", () -> HomePage.scrollingTitle.getText().toString().startsWith("Refreshed news"));
        // The refresh ends with the token upload, whose reply starts with "Token".
        waitFor("the token upload ending the chain", () -> ChangePasswordJobTest.alertText().startsWith("Token"));
    }

    @Test
    public void helpOpensTheContactPage() {
        Prepaid prepaid = tile(logIn("retail1", "Retail@123"), "Prepaid Recharge", Prepaid.class);
        prepaid.onBackPressed();
        // Backing out of the recharge screen returns to the home screen that the next line drives.
        HomePage home = next(prepaid, HomePage.class); // each screen opened keeps its drawer receiver
        drawer(home, R.string.drawer_help);
        ContactUs contact = next(home, ContactUs.class);
        // Drains every remaining started intent, so a second launch of the contact page fails the
        // test.
        for (Intent more = shadowOf(home).getNextStartedActivity(); more != null; more = shadowOf(home).getNextStartedActivity())
            assertFalse("Help opened twice", ContactUs.class.getName().equals(more.getComponent() == null ? "" : more.getComponent().getClassName()));
        assertEquals("Recharge Portal", ((TextView) contact.findViewById(R.id.contactName)).getText().toString());
        assertEquals("support@example.com", ((TextView) contact.findViewById(R.id.contactEmail)).getText().toString());
        assertEquals("9000000000", ((TextView) contact.findViewById(R.id.contactPhone)).getText().toString());
    }

    @Test
    public void homeFromBillPaymentOnceTheHomeScreenIsGone() {
        // Removing the drawer_menu action leaves no receivers from earlier tests.
        localbroadcast.LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).mActions.remove("drawer_menu"); // no screens of earlier tests, as in a new process
        HomePage home = logIn("retail1", "Retail@123");
        OSerDynamicOpt bills = tile(home, home.getString(R.string.menu_bill_payment), OSerDynamicOpt.class); // the tile finishes the home screen
        // Destroying the home screen by hand means that the menu item must start a new HomePage.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(home); // which the system then destroys
        shadowOf(bills).clickMenuItem(R.id.btn_adapter);
        next(bills, HomePage.class);
    }

    @Test
    public void notificationsListTheMembersNews() {
        HomePage home = logIn("retail1", "Retail@123");
        // The notifications screen is built directly with an intent from the home screen, not
        // through the drawer.
        NotificationList list = Robolectric.buildActivity(NotificationList.class, new Intent(home, NotificationList.class)).setup().get();
        ListView rows = list.findViewById(R.id.notilist);
        waitFor("the notifications", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == StandIn.state().news.size());
        String last = StandIn.state().news.get(StandIn.state().news.size() - 1)[1];
        // Each notification row reads "News", a newline, then the news text; the last row must
        // hold the last news item.
        assertEquals("News\n" + last, rows.getAdapter().getItem(rows.getAdapter().getCount() - 1));
    }

    @Test
    public void shareOffersTheAppLink() {
        HomePage home = logIn("retail1", "Retail@123");
        drawer(home, R.string.drawer_share);
        Intent[] chooser = new Intent[1];
        // Started intents are drained until a chooser appears; the array lets the lambda hand the
        // match out.
        waitFor("the chooser", () -> (chooser[0] = shadowOf(home).getNextStartedActivity()) != null && Intent.ACTION_CHOOSER.equals(chooser[0].getAction()));
        Intent share = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must end with the store link for this package id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + home.getPackageName()));
    }

    @Test
    public void addMoneyAsksForTheLastRecharges() {
        HomePage home = logIn("retail1", "Retail@123");
        shadowOf(home).clickMenuItem(R.id.addAcc);
        // With no recent recharges, the service replies "No transaction found".
        waitFor("the reply", () -> ChangePasswordJobTest.alertText().equals("No transaction found"));
    }

    @Test
    public void theWhatsAppTileOpensTheChat() {
        HomePage home = logIn("retail1", "Retail@123");
        tapTile(home, home.getString(R.string.menu_whatsapp));
        Intent[] chat = new Intent[1];
        waitFor("the chat", () -> (chat[0] = shadowOf(home).getNextStartedActivity()) != null && Intent.ACTION_VIEW.equals(chat[0].getAction()));
        // The tile opens a view intent whose data is this chat link.
        assertEquals("https://wa.me/919000000000", chat[0].getDataString());
    }

    @Test
    public void anOutdatedAppMustBeUpdated() {
        // Makes a newer version mandatory for this test only; it is set back at the end.
        StandIn.state().mandatoryVersion = "2";
        HomePage home = logIn("retail1", "Retail@123");
        waitFor("the update dialog", () -> ChangePasswordJobTest.alertText().equals("Please Update Application. It's Mandatory"));
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button must open the market page for this package.
        waitFor("the store page", () -> { Intent i = shadowOf(home).getNextStartedActivity(); return i != null && ("market://details?id=" + home.getPackageName()).equals(i.getDataString()); });
        StandIn.state().mandatoryVersion = "1";
    }

    @Test
    public void aNewerVersionIsOnlyOffered() {
        StandIn.state().latestVersion = "2";
        logIn("retail1", "Retail@123");
        waitFor("the update prompt", () -> ChangePasswordJobTest.alertText().equals("Please Update Application"));
        StandIn.state().latestVersion = "1";
    }
}
