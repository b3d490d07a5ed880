/*
 * Robolectric tests that drive the NP AEPS screens end to end. Each test checks two things: the
 * reply the UI shows, and the member record held in StandIn.state(). The helpers fingerprint and
 * face answer the capture request the screen last started for result with the PID block. submit
 * fills an Aadhaar form, picks one of those two helpers from the KYC spinner, and returns the
 * reply text. Navigation reuses NpBillJobTest.tap and alert and NpWalletJobTest.openTile and
 * report. Report rows are read from static AppConfig lists once the list screen has opened.
 */
package com.mivavel;

import static com.mivavel.NpBillJobTest.alert;
import static com.mivavel.NpBillJobTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import com.nornenix.NPAEPSReport;
import com.nornenix.NPAdharPayReport;
import com.nornenix.NPAadharpayrptlist;
import com.nornenix.NPAdharpay;
import com.nornenix.NPAeps;
import com.nornenix.NPAepsFAAuthentication;
import com.nornenix.NPAepsFundsettlemnt;
import com.nornenix.NPAepsrptlist;
import com.nornenix.NPEditeProfile;
import com.nornenix.NPHomePage;
import com.nornenix.NPSelfBank;
import com.nornenix.NPSettingsList;
import com.nornenix.NPSettlementReport;
import com.nornenix.NPSettlementrptlist;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.models.AepsTransaction;
import app.models.SettlementRecord;
import bank.BankItem;
import config.AppConfig;
import standin.StandIn;
import standin.Store;

/** NP AEPS jobs: agent 2FA, cash withdrawal, Aadhaar Pay, fund settlement, self bank, agent profile. */
@RunWith(RobolectricTestRunner.class)
public class NpAepsJobTest extends AppTestBase {
    /**
     * The capture result both helpers hand back, with a Resp whose errCode is 0, errInfo is
     * Success and fCount is 1.
     */
    static final String PID = "<PidData><Resp errCode=\"0\" errInfo=\"Success\" fCount=\"1\"/><Data type=\"X\">pid</Data></PidData>";

    /** Answers the RD-service capture the screen asked for with a good PID block. */
    static void fingerprint(Activity a) {
        // Takes the next pending start-for-result from the Robolectric shadow. It returns null
        // when none is pending, so .intent then throws. This call must therefore follow the click
        // that asks for capture.
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("in.gov.uidai.rdservice.fp.CAPTURE", asked.getAction());
        // Delivers RESULT_OK with the PID under the PID_DATA extra. The face helper uses a
        // different extra key.
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("PID_DATA", PID));
    }

    /** Answers the face capture (UIDAI's face app) the screen asked for with a good PID block. */
    static void face(Activity a) {
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("in.gov.uidai.rdservice.face.CAPTURE", asked.getAction());
        // The face request must also name its target package explicitly, while the fingerprint
        // request is checked only by its action.
        assertEquals("in.gov.uidai.facerd", asked.getPackage());
        // The face reply carries the PID under the extra key response, not PID_DATA.
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("response", PID));
    }

    /** Picks the bank with the IIN on an Aadhaar form, fills it, captures and waits for the outcome. */
    static String submit(NPAdharpay f, String uid, String amount) {
        // The bank list loads asynchronously, and the index search below reads f.banks directly,
        // so it must be filled first.
        waitFor("banks", () -> f.banks.size() > 0);
        ArrayList<?> banks = f.banks;
        int i = 0;
        while (((BankItem) banks.get(i)).id != 607094L) i++;
        AutoCompleteTextView bank = f.findViewById(R.id.ifsc_code);
        // Calls the AutoCompleteTextView's item listener directly, with position and id both i, as
        // a dropdown pick would. The form records the bank found above without any popup being
        // shown.
        bank.getOnItemClickListener().onItemClick(null, null, i, i);
        type(f, R.id.aadhaar_input, uid);
        type(f, R.id.mno, "9825012345");
        type(f, R.id.np_amount, amount);
        click(f, R.id.btnSubmit);
        // Spinner position 1 is the face option and every other position is answered as
        // fingerprint. The helper must match the request the screen actually started, or its
        // action assertion fails.
        if (f.kycSpinner.getSelectedItemPosition() == 1) face(f);
        else fingerprint(f);
        // The outcome is either text written to the result view or a showing dialog that is not a
        // ProgressDialog. This keeps the progress dialog shown while the request runs from
        // counting as the reply.
        waitFor("outcome", () -> f.resultView().getText().length() > 0 || (PrepaidRechargeJobTest.latestDialog() != null
                && !(PrepaidRechargeJobTest.latestDialog() instanceof android.app.ProgressDialog) && PrepaidRechargeJobTest.latestDialog().isShowing()));
        // Result-view text takes precedence when present. Otherwise alert() reads the dialog
        // message and dismisses the dialog.
        return f.resultView().getText().length() > 0 ? f.resultView().getText().toString() : alert();
    }

    @Test
    public void agentAuthenticatesThenWithdrawsCashListedInAepsReport() {
        NPHomePage np = NpBillJobTest.openNp();
        Store.Member me = StandIn.state().member("retail1");
        double aeps = me.aeps;
        // Clearing twoFa makes the agent unauthenticated. The later wait then proves the face
        // capture is what sets it to today's ISO date, which LocalDate.toString gives as
        // yyyy-MM-dd.
        me.twoFa = "";
        NPAepsFAAuthentication auth = tap(np, R.id.np_menu_list, np.getString(R.string.np_aeps), NPAepsFAAuthentication.class);
        // Uses the member's stored Aadhaar number when one is set, otherwise a fixed 12-digit
        // number.
        type(auth, R.id.aadhaar_input, me.aadhaar.isEmpty() ? "999988887777" : me.aadhaar);
        ((Spinner) auth.findViewById(R.id.kyc_spinner)).setSelection(1); // face
        click(auth, R.id.btnSubmit);
        face(auth);
        waitFor("2FA kept", () -> me.twoFa.equals(java.time.LocalDate.now().toString()));

        // Back leaves the 2FA screen. next then returns the newly started NPHomePage, which is the
        // instance the AEPS tile must be tapped on.
        auth.onBackPressed();
        np = next(auth, NPHomePage.class);
        NPAeps f = tap(np, R.id.np_menu_list, np.getString(R.string.np_aeps), NPAeps.class);
        String shown = submit(f, "123456789012", "500");
        assertTrue(shown, shown.contains("Withdrawal of Rs 500.00 successful"));
        // A withdrawal credits the agent's AEPS balance by the amount. For example, aeps of
        // 1000.00 before becomes 1500.00 after a 500 withdrawal. The 0.001 delta absorbs double
        // rounding.
        assertEquals(aeps + 500, me.aeps, 0.001);
        // The newest entry in the transaction list is taken to be the withdrawal just made.
        Store.Txn t = StandIn.state().txns.get(StandIn.state().txns.size() - 1);

        NPAEPSReport rep = NpWalletJobTest.report(f, R.string.np_aeps_report, NPAEPSReport.class);
        click(rep, R.id.np_search);
        next(rep, NPAepsrptlist.class);
        // Opening the report list fills AppConfig.aepsReportList, which listed then scans for the
        // transaction id.
        assertTrue(listed(AppConfig.aepsReportList, t));
    }

    /**
     * Returns true when any row's trnId equals the transaction id as a string, and false for an
     * empty list. Every row is cast to AepsTransaction, so the list passed in must hold only that
     * type.
     */
    static boolean listed(ArrayList<?> rows, Store.Txn t) {
        for (Object o : rows) if (((AepsTransaction) o).trnId.equals(String.valueOf(t.id))) return true;
        return false;
    }

    @Test
    public void aadhaarPayCreditsTheAepsWalletAndIsReported() {
        Store.Member me = StandIn.state().member("retail1");
        me.twoFa = java.time.LocalDate.now().toString(); // agent already authenticated today
        double aeps = me.aeps;
        // Because twoFa already equals today's date, the Aadhaar Pay tile is used straight away,
        // with no 2FA round trip first.
        NPAdharpay f = NpWalletJobTest.openTile(R.string.np_aadhaar_pay, NPAdharpay.class);
        f.kycSpinner.setSelection(1); // face
        String shown = submit(f, "123456789012", "700");
        assertTrue(shown, shown.contains("Aadhaar Pay of Rs 700.00 successful"));
        // Aadhaar Pay also adds to me.aeps, so a 700 payment leaves aeps + 700.
        assertEquals(aeps + 700, me.aeps, 0.001);
        Store.Txn t = StandIn.state().txns.get(StandIn.state().txns.size() - 1);

        NPAdharPayReport rep = NpWalletJobTest.report(f, R.string.np_aadhaar_pay_report, NPAdharPayReport.class);
        click(rep, R.id.np_search);
        next(rep, NPAadharpayrptlist.class);
        assertTrue(listed(AppConfig.aadharPayReportList, t));
    }

    @Test
    public void fundSettlementToOwnBankIsReported() {
        Store.Member me = StandIn.state().member("retail1");
        double aeps = me.aeps;
        NPAepsFundsettlemnt f = NpWalletJobTest.openTile(R.string.np_fund_settlement, NPAepsFundsettlemnt.class);
        // The agent's own bank accounts load asynchronously into bankAdapter. Selecting position 0
        // before the adapter fills would select nothing.
        waitFor("own banks", () -> f.bankAdapter.getCount() > 0);
        ((Spinner) f.findViewById(R.id.np_bank_spinner)).setSelection(0);
        // Clicks np_to_bank so the settlement goes to the agent's own bank account chosen above.
        f.findViewById(R.id.np_to_bank).performClick();
        type(f, R.id.np_amount, "200");
        click(f, R.id.btnSubmit);
        String shown = alert();
        assertTrue(shown, shown.contains("Settlement of Rs 200.00 to State Bank of India 32165498700 successful"));
        // A settlement lowers aeps by the amount plus 5, so settling 200 lowers it by 205.
        assertEquals(aeps - 205, me.aeps, 0.001);

        NPSettlementReport rep = NpWalletJobTest.report(f, R.string.np_settlement_report, NPSettlementReport.class);
        click(rep, R.id.np_search);
        next(rep, NPSettlementrptlist.class);
        // The newest settlement is the last row of this list, whereas the other reports in these
        // tests read index 0.
        SettlementRecord row = (SettlementRecord) AppConfig.settlementReportList.get(AppConfig.settlementReportList.size() - 1);
        assertEquals("32165498700", row.accountNo);
        assertEquals("200.00", row.amount);
    }

    @Test
    public void settlementOfJustAPointAsksForTheAmount() {
        NPAepsFundsettlemnt f = NpWalletJobTest.openTile(R.string.np_fund_settlement, NPAepsFundsettlemnt.class);
        // A lone decimal point is not a usable amount, so submit answers with the enter-amount
        // message instead of sending anything.
        type(f, R.id.np_amount, ".");
        click(f, R.id.btnSubmit);
        assertEquals(f.getString(R.string.lbl_enter_amount), alert());
    }

    @Test
    public void agentAddsOwnBankAccount() {
        Store.Member me = StandIn.state().member("retail1");
        int had = me.selfBanks.size();
        NPSettingsList settings = NpWalletJobTest.openTile(R.string.np_settings, NPSettingsList.class);
        NPSelfBank f = tap(settings, R.id.np_menu_list, settings.getString(R.string.np_self_bank), NPSelfBank.class);
        // The bank list must be loaded before position 1 can be picked through the item listener
        // below. The next assertion ties that position to the shown bank name.
        waitFor("banks", () -> f.bankAdapter.getCount() > 0);
        ((AutoCompleteTextView) f.findViewById(R.id.ifsc_code)).getOnItemClickListener().onItemClick(null, null, 1, 1);
        assertEquals("HDFC Bank", ((TextView) f.findViewById(R.id.txt_bank_selected)).getText().toString());
        type(f, R.id.edtAccNo, "50100987654321");
        type(f, R.id.edtBankIfsc, "hdfc0001234");
        click(f, R.id.btnSubmit);
        assertEquals("Bank account added successfully", alert());
        assertEquals(had + 1, me.selfBanks.size());
        // The new account is appended at index had, and the IFSC typed in lower case is stored
        // upper-cased.
        assertEquals("HDFC0001234", me.selfBanks.get(had).get("IFSC"));
    }

    @Test
    public void agentUpdatesProfile() {
        Store.Member me = StandIn.state().member("retail1");
        NPEditeProfile f = NpWalletJobTest.openTile(R.string.np_edit_profile, NPEditeProfile.class);
        // Submitting the empty form shows that firm name is checked before any other field.
        click(f, R.id.btnSubmit);
        assertEquals(f.getString(R.string.firm_name_required), alert());
        type(f, R.id.firmName, "Verma Mobile Shop");
        type(f, R.id.agentName, "Rahul Kumar");
        type(f, R.id.agent, "Verma");
        type(f, R.id.adress, "12 Station Road");
        type(f, R.id.np_city, "Surat");
        type(f, R.id.txtPinNo, "395003");
        type(f, R.id.txtEmailId, "rahul@example.com");
        type(f, R.id.txtAdharNo, "999988887777");
        type(f, R.id.txtPanNo, "ABCDE1234F");
        type(f, R.id.txtPancardName, "RAHUL KUMAR VERMA");
        ((TextView) f.findViewById(R.id.txtDob)).setText("01/01/1990");
        ((Spinner) f.findViewById(R.id.stateSpin)).setSelection(2); // Gujarat
        // Preview builds detailDialog. Its confirmation text starts with a Firm line and then a
        // First Name line.
        click(f, R.id.np_preview);
        android.app.Dialog preview = f.detailDialog;
        assertTrue(((TextView) preview.findViewById(R.id.txtConfirmation)).getText().toString().startsWith("Firm:Verma Mobile Shop\nFirst Name:Rahul Kumar"));
        preview.findViewById(R.id.btnConfirm).performClick();
        // Confirming before a device type is chosen is refused with this message.
        assertEquals("Please Select Device Type", alert());
        ((Spinner) preview.findViewById(R.id.typeSpin)).setSelection(2);
        // Idles the main looper so the spinner's selection callback runs before confirm is clicked
        // again.
        shadowOf(Looper.getMainLooper()).idle();
        preview.findViewById(R.id.btnConfirm).performClick();
        // The started intent wraps the device request in its EXTRA_INTENT extra. The inner intent
        // asks for the fingerprint INFO action.
        Intent capture = shadowOf(f).getNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("in.gov.uidai.rdservice.fp.INFO", capture.getAction());
        // Device type at spinner position 2 routes the request to this package.
        assertEquals("com.mantra.rdservice", capture.getPackage());
        // Modify is clicked to leave the preview before the final submit, whose reply and saved
        // member fields are checked next.
        preview.findViewById(R.id.btnModify).performClick();
        click(f, R.id.btnSubmit);
        assertEquals("Agent details updated", alert());
        assertEquals("Surat", me.city);
        // me.state holds a code. The states table maps a code in s[0] to a name in s[1], and
        // spinner position 2 must resolve to Gujarat.
        assertEquals("Gujarat", StandIn.state().states.stream().filter(s -> s[0].equals(me.state)).findFirst().get()[1]);
        assertEquals("ABCDE1234F", me.pan);
        assertEquals("rahul@example.com", me.email);
        // The PAN card name is stored in kycDocs under the key PANNM, not in a member field.
        assertEquals("RAHUL KUMAR VERMA", me.kycDocs.get("PANNM"));
    }
}
