/*
 * Exercises distributor and retailer money screens against the StandIn state. Each test records
 * balances from StandIn.state(), logs in, reaches a screen through a home tile, drives its fields
 * and dialogs, and then compares the balances and records StandIn now holds. The shared steps are
 * static so other job tests can reuse them: opening a request, picking a member, answering the
 * wallet choice and waiting for a reply. They assume one order: pick a member, answer the wallet
 * choice, then wait for the screen to fill. Dialogs are found as the latest one ShadowDialog saw,
 * so a wait is told which earlier dialog to skip.
 */
package com.mivavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.app.DialogFragment;
import android.widget.ExpandableListView;

import app.dashboard.listeners.RedeemDiscountFragment;
import app.dashboard.listeners.TopupFragment;
import com.norvalia.BasePage;
import com.mivavel.dashboard.AEPSSettlement;
import com.mivavel.dashboard.HomePage;
import com.mivavel.dashboard.SelfBankMaster;
import com.mivavel.dashboard.TopupRequestList;
import com.mivavel.dashboard.TopupTransfer;
import com.mivavel.dashboard.memberdebit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;

import database.DatabaseHelper;
import model.MemberItem;
import standin.StandIn;
import standin.Store;

/** A distributor moves money to and from a member: approving a top-up request, transfer, debit. */
@RunWith(RobolectricTestRunner.class)
public class MemberFundsJobTest extends AppTestBase {

    /** Logs in as dist1 and taps the home tile with the given label id. */
    static <T extends Activity> T distTile(int label, Class<T> screen) {
        // Delegates with members false, so the tile is tapped without waiting for the local member
        // and state tables.
        return distTile(label, screen, false);
    }

    /**
     * With members true, this polls the local DatabaseHelper tables until ChildUserInfo holds more
     * than one row and StateInfo at least one, so screens that read those lists find them filled.
     */
    static <T extends Activity> T distTile(int label, Class<T> screen, boolean members) {
        HomePage home = logIn("dist1", "Dist@123");
        if (members) waitFor("the member and state lists", () -> {
            android.database.Cursor c = new DatabaseHelper(home).query("ChildUserInfo"), s = new DatabaseHelper(home).query("StateInfo");
            return c != null && c.getCount() > 1 && s != null && s.getCount() > 0;
        });
        // The label id resolves through the home activity's resources, so the tile is matched by
        // its shown text.
        return tile(home, home.getString(label), screen);
    }

    /**
     * Adds an open top-up request from RT1001 to DS1001 straight into the StandIn state and
     * returns it, so a test can read its status and remark later.
     */
    static Store.Topup pending(double amt) {
        Store.Topup t = new Store.Topup();
        // Ids are 990000 plus the current list size, so calls in a row get consecutive ids, e.g.
        // 990003 and then 990004 when three requests already exist.
        t.id = 990000 + StandIn.state().topups.size();
        t.from = "RT1001"; t.to = "DS1001"; t.amt = amt; t.mode = "Cash"; t.bank = ""; t.ref = "slip 7"; t.wallet = 1;
        t.at = LocalDateTime.now();
        StandIn.state().topups.add(t);
        return t;
    }

    /** Opens the request of the given list row in its dialog. */
    static TopupFragment openRequest(TopupRequestList list, ExpandableListView lv, int group) {
        // Builds child 0 of the group through the adapter and clicks it; performClick returns true
        // only when a click listener is set, so the assert also checks that the row reacts.
        assertTrue(lv.getExpandableListAdapter().getChildView(group, 0, true, null, lv).performClick());
        // Both the fragment and its dialog are checked because the fragment can be present before
        // its dialog shows.
        waitFor("the dialog", () -> list.getFragmentManager().findFragmentByTag("dialog") instanceof TopupFragment
                && ((DialogFragment) list.getFragmentManager().findFragmentByTag("dialog")).getDialog().isShowing());
        return (TopupFragment) list.getFragmentManager().findFragmentByTag("dialog");
    }

    @Test
    public void distributorApprovesOneTopupRequestAndRejectsAnother() {
        // Two requests give two list groups; the checks after approval assume group 0 is t, the
        // 600 request.
        Store.Topup t = pending(600), u = pending(900);
        Store.Member dist = StandIn.state().member("dist1"), retail = StandIn.state().member("retail1");
        double distBefore = dist.bal, retailBefore = retail.bal;
        TopupRequestList list = distTile(R.string.menu_topup_request_list, TopupRequestList.class);
        ExpandableListView lv = list.findViewById(R.id.lvExp);
        assertEquals(2, lv.getExpandableListAdapter().getGroupCount());

        TopupFragment approve = openRequest(list, lv, 0);
        // In this dialog the button held in cancelButton carries the Approve label, so the label
        // is checked before the press.
        assertEquals("Approve", approve.cancelButton.getText().toString());
        assertTrue(approve.cancelButton.performClick());
        // The approved request leaves the list, so the group count falling from 2 to 1 marks that
        // the reply arrived.
        waitFor("the approval", () -> lv.getExpandableListAdapter().getGroupCount() == 1);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("approved"));
        assertEquals("1", t.status);
        // Approval moves 600 from distributor to retailer, e.g. balances of 10000 and 5000 become
        // 9400 and 5600.
        assertEquals(distBefore - 600, dist.bal, 0.001);
        assertEquals(retailBefore + 600, retail.bal, 0.001);

        TopupFragment f = openRequest(list, lv, 0);
        // The remark is entered before the press so the rejection carries it into u.remark.
        f.remarksInput.setText("no slip");
        assertEquals("Reject", f.submitButton.getText().toString());
        assertTrue(f.submitButton.performClick());
        waitFor("the rejection", () -> lv.getExpandableListAdapter().getGroupCount() == 0);
        assertEquals("9", u.status);
        assertEquals("no slip", u.remark);
        // Rejection moves no money: the retailer keeps the balance from after the approval.
        assertEquals(retailBefore + 600, retail.bal, 0.001);
    }

    /** Picks the member with this code from the search field's suggestions. */
    static void pickMember(android.widget.AutoCompleteTextView search, String typed, String code) {
        // The loop reads the adapter right after setText, so it relies on the suggestions being
        // present without waiting.
        search.setText(typed);
        android.widget.ListAdapter a = search.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            if (code.equals(((MemberItem) a.getItem(i)).code)) {
                // Calls the selection listener directly instead of tapping the dropdown, passing
                // null parent and view and the position as both position and id.
                search.getOnItemClickListener().onItemClick(null, null, i, i);
                return;
            }
        }
        // Reaching here means no suggestion had the code; the count in the message tells an empty
        // list apart from a wrong one.
        throw new AssertionError("no member " + code + " among " + a.getCount());
    }

    /** The reply's dialog, shown after the progress dialog closes. */
    static Dialog reply(Dialog before) {
        // Excluding the dialog shown before the request and any ProgressDialog means only a new,
        // showing reply dialog ends the wait.
        waitFor("the reply", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d != before && d.isShowing() && !(d instanceof android.app.ProgressDialog);
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Presses OK on the wallet choice (the regular wallet is checked). */
    static void regularWallet() {
        // Takes the latest dialog as the wallet choice, so it must be called right after the
        // member pick opens that choice.
        android.app.AlertDialog d = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Position 0 checked means the regular wallet is preselected, and OK accepts it without a
        // tap on the list.
        assertEquals(0, d.getListView().getCheckedItemPosition());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void distributorTransfersFundsToAMember() {
        Store.Member dist = StandIn.state().member("dist1"), retail = StandIn.state().member("retail1");
        double distBefore = dist.bal, retailBefore = retail.bal;
        // members is true because the member search reads the downloaded member list.
        TopupTransfer screen = distTile(R.string.menu_topup_transfer, TopupTransfer.class, true);
        pickMember(screen.memberSearch, "RT1", "RT1001");
        regularWallet();
        waitFor("the member's balance", () -> screen.amountText.getText().length() > 0);
        // The field shows the picked member's balance with two decimals, here 5000.00 for RT1001.
        assertEquals("5000.00", screen.amountText.getText().toString());
        type(screen, R.id.etAmount, "1200");
        type(screen, R.id.etConfirmamount, "2222");
        click(screen, R.id.btnsubmit);
        // Submit opens a confirmation first; only its OK sends the transfer, and reply then waits
        // for a dialog other than this one.
        android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Dialog done = reply(confirm);
        assertTrue(ChangePasswordJobTest.alertText(), ChangePasswordJobTest.alertText().contains("transferred to"));
        assertEquals(distBefore - 1200, dist.bal, 0.001);
        assertEquals(retailBefore + 1200, retail.bal, 0.001);
        ((android.app.AlertDialog) done).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // OK on the result resets the form: the amount is cleared and the member has to be
        // verified again.
        waitFor("the form reset", () -> screen.amountField.getText().length() == 0 && !screen.memberVerified);
    }

    @Test
    public void distributorDebitsAMember() {
        Store.Member dist = StandIn.state().member("dist1"), retail = StandIn.state().member("retail1");
        double distBefore = dist.bal, retailBefore = retail.bal;
        memberdebit screen = distTile(R.string.menu_member_debit, memberdebit.class, true);
        pickMember(screen.memberSearch, "RT1", "RT1001");
        regularWallet();
        // Here the balance panel's visibility, not the amount text, shows that the member's
        // balance arrived.
        waitFor("the member's balance", () -> screen.panelVisible);
        type(screen, R.id.edt_amount, "300");
        type(screen, R.id.edt_remark, "excess top-up");
        type(screen, R.id.edt_pin, "2222");
        click(screen, R.id.btn_ok);
        android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        String asked = ChangePasswordJobTest.alertText();
        // The confirmation must end with a line made of the fundtransfer label, " : " and the
        // shown balance, e.g. "...\nLabel : 5000.00" when the balance view reads 5000.00.
        assertTrue(asked, asked.endsWith("\n" + screen.getString(R.string.fundtransfer) + " : " + screen.balanceView.getText()));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Dialog done = reply(confirm);
        assertTrue(ChangePasswordJobTest.alertText(), ChangePasswordJobTest.alertText().contains("debited from"));
        // A debit runs opposite to a transfer: 300 leaves the retailer and reaches the
        // distributor.
        assertEquals(distBefore + 300, dist.bal, 0.001);
        assertEquals(retailBefore - 300, retail.bal, 0.001);
        ((android.app.AlertDialog) done).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The reset here clears the amount and hides the balance panel.
        waitFor("the form reset", () -> screen.amountInput.getText().length() == 0 && !screen.panelVisible);
    }

    @Test
    public void retailerRedeemsTheDiscountWallet() {
        Store.Member me = StandIn.state().member("retail1");
        double main = me.bal, disc = me.disc;
        HomePage home = logIn("retail1", "Retail@123");
        tapTile(home, home.getString(R.string.menu_redeem));
        // Redeem opens as a dialog fragment tagged "dialog" on the home screen, not as a new
        // activity.
        waitFor("the redeem dialog", () -> home.getFragmentManager().findFragmentByTag("dialog") != null);
        RedeemDiscountFragment f = (RedeemDiscountFragment) home.getFragmentManager().findFragmentByTag("dialog");
        // Locale.ROOT keeps a dot as the decimal mark, e.g. a discount of 250.5 must read
        // "250.50".
        assertEquals(String.format(java.util.Locale.ROOT, "%.2f", disc), f.balanceText.getText().toString());
        // the login reply's redeem limit is the discount the member holds
        f.amountInput.setText(String.valueOf(disc + 1));
        assertTrue(f.submitButton.performClick());
        // The message uses Java's double text for the limit, e.g. a discount of 250.0 gives
        // "Amount not more than 250.0" after 251.0 is typed.
        assertEquals("Amount not more than " + disc, String.valueOf(f.amountLayout.getError()));
        f.amountInput.setText("10");
        assertTrue(f.submitButton.performClick());
        // The dialog closing shows that the redeem reply was handled.
        waitFor("the dialog closed", () -> home.getFragmentManager().findFragmentByTag("dialog") == null);
        // 10 leaves the discount wallet and enters the main balance, e.g. 250 and 5000 become 240
        // and 5010.
        assertEquals(disc - 10, me.disc, 0.001);
        assertEquals(main + 10, me.bal, 0.001);
        // The header balance is a static view on BasePage; only its start is compared, so text
        // after the amount does not matter.
        assertTrue(BasePage.headerBalanceView.getText().toString(), BasePage.headerBalanceView.getText().toString().startsWith(String.format(java.util.Locale.ROOT, "%.2f", me.bal)));
    }

    @Test
    public void ownBankAccountIsAddedFromTheSettlementScreen() {
        Store.Member me = StandIn.state().member("retail1");
        int banks = me.selfBanks.size();
        AEPSSettlement s = next(SenderJobTest.tile(R.string.menu_aeps_settlement), AEPSSettlement.class);
        // The settlement screen's bank spinner is filled from the member's own accounts, so the
        // test waits for its adapter.
        waitFor("the own accounts", () -> s.bankSpinner.getAdapter() != null);
        // Tapping the bank field leads to SelfBankMaster, where a new own account is entered.
        click(s, R.id.atv_settle_BankName);
        SelfBankMaster screen = next(s, SelfBankMaster.class);
        // bankAdapter is static on SelfBankMaster and holds the bank names to search, while the
        // recycler lists the member's existing accounts.
        waitFor("banks and own accounts", () -> SelfBankMaster.bankAdapter != null && screen.bankRecyclerView.getAdapter() != null);
        assertEquals(banks, screen.bankRecyclerView.getAdapter().getItemCount());
        screen.bankSearchView.setText("HDFC");
        // Typing HDFC must narrow the bank suggestions to one entry, which position 0 then
        // selects.
        waitFor("the typed bank", () -> SelfBankMaster.bankAdapter.getCount() == 1);
        screen.bankSearchView.getOnItemClickListener().onItemClick(null, null, 0, 0);
        type(screen, R.id.et_branch, "Navrangpura");
        type(screen, R.id.et_accountNumber, "50100234567");
        type(screen, R.id.et_holderName, "Rahul Verma");
        type(screen, R.id.et_accountType, "1");
        click(screen, R.id.btnSave_selfBank);
        // Without an IFSC the save stops at this message and adds nothing.
        assertEquals("Please Enter IFSC Code", ChangePasswordJobTest.alertText());
        type(screen, R.id.et_ifsc, "HDFC0001234");
        // The dialog before the second save is kept so reply waits for a newer one.
        Dialog before = ShadowDialog.getLatestDialog();
        click(screen, R.id.btnSave_selfBank);
        android.app.AlertDialog done = (android.app.AlertDialog) reply(before);
        assertTrue(ChangePasswordJobTest.alertText(), ChangePasswordJobTest.alertText().contains("added"));
        assertEquals(banks + 1, me.selfBanks.size());
        assertEquals("50100234567", me.selfBanks.get(banks).get("ACNO"));
        // The account type typed as "1" is stored as Savings.
        assertEquals("Savings", me.selfBanks.get(banks).get("ACTY"));
        assertTrue(done.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        AEPSSettlement back = next(screen, AEPSSettlement.class);
        // The spinner holds one entry more than the member's accounts and the new account is last,
        // so with 1 account before, the count becomes 3 and index 2 must name HDFC.
        waitFor("the new account to settle to", () -> back.bankSpinner.getAdapter() != null
                && back.bankSpinner.getAdapter().getCount() == banks + 2
                && String.valueOf(back.bankSpinner.getAdapter().getItem(banks + 1)).contains("HDFC"));
    }
}
