/*
 * Checks the change-password screen against the StandIn store: a wrong old password and a missing
 * SMS PIN are each stopped with a dialog, and a full submit makes the new password the one that
 * logs in. alertText, which reads the newest dialog's message, is also used by the other job
 * tests.
 */
package com.mivavel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.mivavel.dashboard.ChangePwd;
import com.mivavel.dashboard.HomePage;
import com.mivavel.dashboard.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Change password from the settings: the old one is checked, the service keeps the new one. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordJobTest extends AppTestBase {

    /** The message of the newest dialog (platform or AppCompat). */
    static String alertText() {
        // Covers platform and AppCompat dialogs alike, because both carry their message in
        // android.R.id.message.
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.TextView m = d == null ? null : d.findViewById(android.R.id.message);
        // Returns an empty string when there is no dialog or no message view, so callers using
        // equals or startsWith get false rather than a NullPointerException.
        return m == null ? "" : m.getText().toString();
    }

    @Test
    public void theNewPasswordOpensTheNextLogin() {
        HomePage home = logIn("retail2", "Retail@456");
        ChangePwd screen = SettingsJobTest.setting(home, "Change Password", ChangePwd.class);
        type(screen, R.id.old_passwd, "Retail@000");
        type(screen, R.id.new_passwd, "Retail@789");
        type(screen, R.id.con_new_passwd, "Retail@789");
        click(screen, R.id.updatepwd);
        // The wrong old password is refused by the first check, so the PIN is never asked for.
        assertEquals("Please Enter Correct Old Password", alertText());

        type(screen, R.id.old_passwd, "Retail@456");
        click(screen, R.id.updatepwd);
        assertEquals(screen.getString(R.string.val_pin_empty), alertText()); // the SMS PIN is asked for
        // The PIN is taken from the store's member record, so the request passes the service's PIN
        // check.
        type(screen, R.id.smspinpwd, standin.StandIn.state().member("retail2").pin);
        click(screen, R.id.updatepwd);
        // The earlier validation dialogs stay the latest until the reply comes, so both of their
        // messages are excluded from the wait.
        waitFor("the reply", () -> ShadowAlertDialog.getLatestDialog() != null && ShadowAlertDialog.getLatestDialog().isShowing()
                && !alertText().equals("Please Enter Correct Old Password") && !alertText().equals(screen.getString(R.string.val_pin_empty)));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // logIn succeeding with the new password is the assertion that the service stored it.
        logIn("retail2", "Retail@789");
    }

    @Test
    public void aNewPasswordWithASpaceIsRefused() {
        HomePage home = logIn("retail1", "Retail@123");
        ChangePwd screen = SettingsJobTest.setting(home, "Change Password", ChangePwd.class);
        type(screen, R.id.old_passwd, "Retail@123");
        type(screen, R.id.new_passwd, "Retail 789");
        type(screen, R.id.con_new_passwd, "Retail 789");
        click(screen, R.id.updatepwd);
        // The space is refused on the screen with the characters message.
        assertEquals(screen.getString(R.string.val_password_chars), alertText());
        // The stored password is unchanged, so no request was made.
        assertEquals("Retail@123", standin.StandIn.state().member("retail1").pwd);
    }
}
