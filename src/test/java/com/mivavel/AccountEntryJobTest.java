/*
 * Drives the login screen's entry paths end to end against StandIn. Each test starts from
 * LoginJobTest.loginScreen(), types and clicks through the real views and waits for replies on the
 * main looper. It then checks the member or enquiry recorded in StandIn.state(). Dialogs are
 * reached through the fragment tagged "dialog" or through the latest AlertDialog.
 */
package com.mivavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.widget.ListView;

import com.mivavel.dashboard.Enquiry;
import com.mivavel.dashboard.HomePage;
import com.mivavel.dashboard.LoginActivity;
import com.mivavel.dashboard.MemberRegistration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import standin.StandIn;
import standin.Store;

/** Account entry from the login screen: self sign-up, membership enquiry, first-login password change. */
@RunWith(RobolectricTestRunner.class)
public class AccountEntryJobTest extends AppTestBase {

    /**
     * Waits until the alert text starts with start, then returns the full text; replies arrive
     * from network threads, so reading the alert at once would race them.
     */
    static String okReply(String start) {
        waitFor("the reply", () -> ChangePasswordJobTest.alertText().startsWith(start));
        return ChangePasswordJobTest.alertText();
    }

    @Test
    public void selfSignUpCreatesTheMember() {
        LoginActivity login = LoginJobTest.loginScreen();
        click(login, R.id.btnRegister);
        MemberRegistration form = next(login, MemberRegistration.class);
        type(form, R.id.txt_fname, "Ravi Kumar");
        type(form, R.id.txt_firmname, "Ravi Stores");
        type(form, R.id.txt_mobile, "9876500001");
        type(form, R.id.txt_city, "Surat");
        type(form, R.id.txt_address, "Ring Road");
        type(form, R.id.txt_pincode, "395001");
        click(form, R.id.btnSubmit);
        okReply("Registration successful");
        Store.Member m = StandIn.state().member("9876500001");
        assertEquals("Ravi Stores", m.firm);
        // The full name typed into txt_fname is expected to be stored split, with its second word
        // as the last name.
        assertEquals("Kumar", m.last);
        assertEquals("Surat", m.city);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(form, LoginActivity.class);
    }

    @Test
    public void membershipEnquiryIsRegistered() {
        LoginActivity login = LoginJobTest.loginScreen();
        click(login, R.id.option_one_layout);
        Enquiry form = next(login, Enquiry.class);
        click(form, R.id.enquiry_submit_button);
        // Submitting the still-empty form must first show the val_date validation message.
        assertEquals(form.getString(R.string.val_date), ChangePasswordJobTest.alertText());
        click(form, R.id.seven_textView);
        // The member-type list lives in a DialogFragment, so the test waits for the fragment to be
        // attached before reaching its ListView.
        waitFor("the member types", () -> form.getFragmentManager().findFragmentByTag("dialog") != null);
        ListView types = ((DialogFragment) form.getFragmentManager().findFragmentByTag("dialog")).getDialog().findViewById(R.id.typeList);
        // Picks the third entry (position 2); getChildAt(2) needs at least three rows already laid
        // out.
        types.performItemClick(types.getChildAt(2), 2, 2);
        type(form, R.id.third_truck_edittext, "Asha Traders");
        type(form, R.id.first_truck_edittext, "Asha");
        type(form, R.id.second_truck_edittext, "Patel");
        type(form, R.id.op_truck_edittext, "9876500002");
        type(form, R.id.seven_edittext, "MG Road");
        click(form, R.id.enquiry_submit_button);
        okReply("Thank you");
        // Reads the newest enquiry, since other tests in the class can add their own.
        Map<String, Object> e = StandIn.state().enquiries.get(StandIn.state().enquiries.size() - 1);
        assertEquals("9876500002", e.get("MOBILE"));
        assertEquals("Asha Traders", e.get("FIRM"));
    }

    @Test
    public void firstLoginAsksForANewPassword() {
        // Set before logging in so that the login asks for a new password; the end of the test
        // checks that the flag was reset to 0.
        StandIn.state().member("RT1001").firstLogin = 1;
        LoginActivity login = LoginJobTest.loginScreen();
        type(login, R.id.edtUserName, "retail1");
        type(login, R.id.edtPassword, "Retail@123");
        click(login, R.id.loginButton);
        waitFor("the password dialog", () -> login.getFragmentManager().findFragmentByTag("dialog") != null);
        android.app.Dialog d = ((DialogFragment) login.getFragmentManager().findFragmentByTag("dialog")).getDialog();
        ((android.widget.EditText) d.findViewById(R.id.new_passwd)).setText("Retail@999");
        ((android.widget.EditText) d.findViewById(R.id.con_new_passwd)).setText("Retail@999");
        // performClick returns true only when the button has a click listener.
        assertTrue(d.findViewById(R.id.updatepwd).performClick());
        next(login, HomePage.class);
        assertEquals("Retail@999", StandIn.state().member("RT1001").pwd);
        assertEquals(0, StandIn.state().member("RT1001").firstLogin);
    }

    @Test
    public void helpAndVersionLinksOfTheLoginScreen() {
        LoginActivity login = LoginJobTest.loginScreen();
        click(login, R.id.txtHelp);
        next(login, com.mivavel.dashboard.ContactUs.class);
        // next() matches only activity classes, so the version link's site intent is read straight
        // from the started-activity queue.
        click(login, R.id.txtVersion);
        android.content.Intent site = org.robolectric.Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals("https://www.paysite.example/", site.getDataString());
    }
}
