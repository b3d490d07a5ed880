/*
 * Registers a downline member and searches the member list as dist1, reusing the shared steps of
 * MemberFundsJobTest and the alert reader of ChangePasswordJobTest. The registration test first
 * submits an empty form to check that nothing is stored, then fills it in and checks the new
 * member record in the StandIn state. The list test waits until the local ChildUserInfo table
 * matches the StandIn members whose parent is DS1001 before it counts rows, then filters by typed
 * text and opens a transfer from a row.
 */
package com.mivavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Spinner;

import android.database.Cursor;

import app.dashboard.listeners.MemberListAdapter;
import com.mivavel.dashboard.HomePage;
import com.mivavel.dashboard.MemberList;
import com.mivavel.dashboard.ReportList;
import com.mivavel.dashboard.Registration;
import com.mivavel.dashboard.TopupTransfer;
import database.DatabaseHelper;
import models.MListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIn;
import standin.Store;

/** A distributor registers a downline member and finds members in the member list. */
@RunWith(RobolectricTestRunner.class)
public class MemberRegistrationJobTest extends AppTestBase {

    @Test
    public void distributorRegistersADownlineMember() {
        Registration screen = MemberFundsJobTest.distTile(R.string.menu_registration, Registration.class, true);
        // Each spinner needs more than one entry because index 1 is selected below; listShown
        // marks the screen's own list as loaded.
        waitFor("patterns, groups and schemes", () -> Registration.citySpinner.getCount() > 1 && Registration.statespinner.getCount() > 1
                && screen.listShown && Registration.distspinner.getCount() > 1);
        int members = StandIn.state().members.size();
        click(screen, R.id.btnsubmit_aeps_reg);
        // An empty form fails on the firm name first, while the button stays enabled and the
        // member count stays the same.
        assertEquals(screen.getString(R.string.val_firm), ChangePasswordJobTest.alertText());
        assertTrue(screen.regsister_btn.isEnabled());
        assertEquals(members, StandIn.state().members.size());
        type(screen, R.id.edtfranchiseename, "Sai Mobile Point");
        type(screen, R.id.edtFirstName, "Sunil");
        type(screen, R.id.edtLastName, "Joshi");
        type(screen, R.id.edtmc, "9812345670");
        type(screen, R.id.edtpincode, "380001");
        type(screen, R.id.edtCity, "Ahmedabad");
        Registration.citySpinner.setSelection(1);
        Registration.distspinner.setSelection(1);
        Registration.sStateSpinner.setSelection(1);
        Dialog before = ShadowDialog.getLatestDialog();
        click(screen, R.id.btnsubmit_aeps_reg);
        // The reply is the first new, showing, non-progress dialog after the click.
        MemberFundsJobTest.reply(before);
        String shown = ChangePasswordJobTest.alertText();
        assertTrue(shown, shown.contains("Member registered"));
        // The new member is looked up by the mobile number just typed.
        Store.Member m = StandIn.state().member("9812345670");
        assertNotNull(m);
        // The member sits under DS1001, the parent code used for dist1's downline in the list
        // test, and keeps the typed firm and pin code.
        assertEquals("DS1001", m.parent);
        assertEquals("Sai Mobile Point", m.firm);
        assertEquals("3", m.type);
        assertEquals("2", m.pattern);
        assertEquals("2", m.scheme);
        assertEquals("2", m.state);
        assertEquals("380001", m.pinc);
    }

    @Test
    public void distributorListsAndSearchesTheMembers() {
        HomePage home = logIn("dist1", "Dist@123");
        // The counts must match exactly, so the test goes on only once every DS1001 child in the
        // state is in the local table.
        waitFor("the member list", () -> {
            Cursor c = new DatabaseHelper(home).query("ChildUserInfo");
            return c != null && c.getCount() == StandIn.state().members.stream().filter(m -> "DS1001".equals(m.parent)).count();
        });
        MemberList list = StatusReportJobTest.report(tile(home, "Reports", ReportList.class), home.getString(R.string.rpt_member_list), MemberList.class);
        // all is the unfiltered row count, which must come back when the search box is emptied.
        int all = list.memberList.getAdapter().getItemCount();
        assertEquals(StandIn.state().members.stream().filter(m -> "DS1001".equals(m.parent)).count(), all);
        // "Nair" matches exactly one member, RT1002.
        type(list, R.id.txtsearch, "Nair");
        MemberListAdapter found = (MemberListAdapter) list.memberList.getAdapter();
        assertEquals(1, found.getItemCount());
        assertEquals("RT1002", ((MListItem) found.items.get(0)).memberCode);
        type(list, R.id.txtsearch, "");
        assertEquals(all, list.memberList.getAdapter().getItemCount());
        type(list, R.id.txtsearch, "Nobody");
        assertEquals(0, list.memberList.getAdapter().getItemCount()); // no earlier rows stay

        // a row opens the fund transfer to that member, showing the member's balance
        type(list, R.id.txtsearch, "Nair");
        MemberListAdapter nair = (MemberListAdapter) list.memberList.getAdapter();
        // The row holder is created and bound by hand so its click listener exists without the
        // list laying out rows.
        MemberListAdapter.Row row = nair.createViewHolder(list.memberList, 0);
        nair.bindViewHolder(row, 0);
        assertTrue(row.itemView.performClick());
        TopupTransfer transfer = next(list, TopupTransfer.class);
        // A transfer opened from a row still asks for the wallet, as in the direct transfer.
        MemberFundsJobTest.regularWallet();
        waitFor("the member's balance", () -> transfer.amountText.getText().length() > 0);
        // The amount shown must be RT1002's balance with two decimals and a dot.
        assertEquals(String.format(java.util.Locale.ROOT, "%.2f", StandIn.state().member("RT1002").bal), transfer.amountText.getText().toString());
    }
}
