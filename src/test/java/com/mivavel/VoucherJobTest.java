/*
 * Works the distributor's voucher screens against StandIn.state(), with member picking, wallet
 * choice and reply waiting taken from MemberFundsJobTest. The entry test checks the no-member
 * refusal, picks RT1001, fills amount, reference and remark, and expects a saved reply. It also
 * expects a new voucher and 450 moved from dist1 to retail1. The report test adds a voucher of 250
 * for RT1002 straight into the list and finds it in the report. It then deletes the voucher
 * through the row's imgGST view and expects the 250 to move back.
 */
package com.mivavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mivavel.dashboard.VoucherEntry;
import com.mivavel.dashboard.VoucherReports;
import com.mivavel.dashboard.VoucherReportsInput;

import java.time.LocalDateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIn;
import standin.Store;

/** A distributor enters a voucher for a member, finds it in the voucher report and deletes it. */
@RunWith(RobolectricTestRunner.class)
public class VoucherJobTest extends AppTestBase {

    @Test
    public void distributorEntersAVoucherForAMember() {
        Store.Member dist = StandIn.state().member("dist1"), retail = StandIn.state().member("retail1");
        double distBefore = dist.bal, retailBefore = retail.bal;
        VoucherEntry screen = MemberFundsJobTest.distTile(R.string.menu_voucher_entry, VoucherEntry.class, true);
        click(screen, R.id.btn_submit);
        assertEquals("Please select a member", ChangePasswordJobTest.alertText());

        MemberFundsJobTest.pickMember(screen.searchField, "RT1", "RT1001");
        MemberFundsJobTest.regularWallet();
        // The amount fields are typed only once panelVisible is true, the state the wait label
        // ties to the member's balance being shown.
        waitFor("the member's balance", () -> screen.panelVisible);
        type(screen, R.id.edt_voucher_amount, "450");
        type(screen, R.id.edt_voucher_refno, "CHQ 1182");
        type(screen, R.id.edt_name, "cheque deposit");
        int vouchers = StandIn.state().vouchers.size();
        // The dialog showing before submit is kept so the reply can be told apart from the earlier
        // refusal.
        Dialog before = ShadowDialog.getLatestDialog();
        click(screen, R.id.btn_submit);
        Dialog done = MemberFundsJobTest.reply(before);
        assertTrue(ChangePasswordJobTest.alertText(), ChangePasswordJobTest.alertText().contains("saved"));
        assertEquals(vouchers + 1, StandIn.state().vouchers.size());
        Store.Voucher v = StandIn.state().vouchers.get(vouchers);
        assertEquals("RT1001", v.member);
        assertEquals("cheque deposit", v.remark);
        // The 450 moves between the two balances: with dist1 at 5000 and retail1 at 1000, they
        // become 4550 and 1450.
        assertEquals(distBefore - 450, dist.bal, 0.001);
        assertEquals(retailBefore + 450, retail.bal, 0.001);
        ((AlertDialog) done).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // An empty amount field shows that the OK click reset the form.
        waitFor("the form reset", () -> screen.amountInput.getText().length() == 0);
    }

    @Test
    public void distributorFindsAVoucherInTheReportAndDeletesIt() {
        Store.Voucher v = new Store.Voucher();
        // Fixed id 880001 lets the report row be matched; the voucher is kind Cr for 250 on wallet
        // 1, from DS1001 to RT1002.
        v.id = 880001; v.member = "RT1002"; v.by = "DS1001"; v.amt = 250; v.wallet = 1; v.kind = "Cr"; v.remark = "cash"; v.at = LocalDateTime.now();
        StandIn.state().vouchers.add(v);
        // retail2's balance is checked because the inserted voucher names RT1002.
        Store.Member dist = StandIn.state().member("dist1"), retail = StandIn.state().member("retail2");
        double distBefore = dist.bal, retailBefore = retail.bal;
        VoucherReportsInput search = MemberFundsJobTest.distTile(R.string.menu_voucher_report, VoucherReportsInput.class, true);
        MemberFundsJobTest.pickMember(search.memberSearch, "RT1", "RT1002");
        click(search, R.id.btn_SearchPayin);
        VoucherReports report = next(search, VoucherReports.class);
        ListView rows = report.findViewById(R.id.rv_reports);
        // Exactly one row means the search for RT1002 returned only the inserted voucher.
        assertEquals(1, rows.getAdapter().getCount());
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("880001", ((TextView) row.findViewById(R.id.lblSR_orderId)).getText().toString());
        assertEquals("RT1002", ((TextView) row.findViewById(R.id.txtSRNumber)).getText().toString());
        assertEquals("250.00", ((TextView) row.findViewById(R.id.txtSROrderAmt)).getText().toString());

        // imgGST serves as the delete control here; performClick returns true only when a click
        // listener is attached.
        assertTrue(row.findViewById(R.id.imgGST).performClick());
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the row removed", () -> rows.getAdapter().getCount() == 0);
        assertFalse(StandIn.state().vouchers.contains(v));
        // Deleting reverses the voucher: dist1 gets the 250 back and retail2 loses it.
        assertEquals(distBefore + 250, dist.bal, 0.001);
        assertEquals(retailBefore - 250, retail.bal, 0.001);
    }
}
