/*
 * Drives the login screen end to end under Robolectric. loginScreen builds the splash, lets its
 * delayed work run and follows it to LoginActivity. Each test then types into the fields, taps
 * login and checks the next screen or the message shown. Checking the remember box makes the typed
 * user id and password come back on the next loginScreen call in the same test.
 */
package com.mivavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.mivavel.dashboard.HomePage;
import com.mivavel.dashboard.LoginActivity;
import com.mivavel.dashboard.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import config.AppConfig;

/** Log in from the start: the login screen sends the typed user id and password, home opens. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest extends AppTestBase {

    static LoginActivity loginScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper's clock by 1100 ms so tasks the splash posted with a shorter
        // delay run, and next then expects LoginActivity to have been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        return next(splash, LoginActivity.class);
    }

    @Test
    public void retailerLogsInToTheHomeScreen() {
        LoginActivity login = loginScreen();
        type(login, R.id.edtUserName, "retail1");
        type(login, R.id.edtPassword, "Retail@123");
        click(login, R.id.loginButton);
        HomePage home = next(login, HomePage.class);
        assertNotNull(home);
        // Login stores the member's mobile number in AppConfig; trim allows for spaces around the
        // stored value.
        assertEquals("9000000001", AppConfig.mobileNo.trim());
    }

    @Test
    public void rememberedCredentialsFillTheNextStart() {
        LoginActivity login = loginScreen();
        type(login, R.id.edtUserName, "retail2");
        type(login, R.id.edtPassword, "Retail@456");
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        click(login, R.id.loginButton);
        next(login, HomePage.class);
        // A second splash-to-login run in the same test stands for the next app start, so the
        // fields must come back filled from what was saved on the login with the box checked.
        LoginActivity again = loginScreen();
        assertEquals("retail2", ((EditText) again.findViewById(R.id.edtUserName)).getText().toString());
        assertEquals("Retail@456", ((EditText) again.findViewById(R.id.edtPassword)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsTheServiceMessageAndAnEmptyOneSendsNothing() {
        LoginActivity login = loginScreen();
        type(login, R.id.edtUserName, "retail1");
        // With the password still empty, the click must stop at field validation: an error on the
        // password field and no dialog at all, so nothing is sent.
        click(login, R.id.loginButton);
        assertEquals("Enter Password", ((EditText) login.findViewById(R.id.edtPassword)).getError().toString());
        assertNull(ShadowAlertDialog.getLatestDialog());

        type(login, R.id.edtPassword, "wrong");
        click(login, R.id.loginButton);
        // The alert text starts with "Please wait" while the request is pending, so waiting only
        // for non-empty text would catch that progress message instead of the refusal.
        waitFor("the refusal", () -> !ChangePasswordJobTest.alertText().isEmpty()
                && !ChangePasswordJobTest.alertText().startsWith("Please wait"));
        assertEquals("Invalid user id or password", ChangePasswordJobTest.alertText());
    }
}
