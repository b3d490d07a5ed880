/*
 * Asks for a new password from the login screen and checks that the password the StandIn store
 * sent to the mobile is the one now stored for RT1002, with the first-login flag set.
 */
package com.mivavel;

import static org.junit.Assert.assertEquals;

import com.mivavel.dashboard.ForgetPwd;
import com.mivavel.dashboard.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIn;

/** Forgot password from the login screen: the service sends a new password to the registered mobile. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordJobTest extends AppTestBase {

    @Test
    public void aNewPasswordIsSentToTheRegisteredMobile() {
        LoginActivity login = LoginJobTest.loginScreen();
        click(login, R.id.btnForgetPwd);
        ForgetPwd screen = next(login, ForgetPwd.class);
        // The registered mobile is what identifies the member here.
        type(screen, R.id.op6_truck_edittext, "9000000003");
        click(screen, R.id.second_submit_button);
        waitFor("the reply", () -> ChangePasswordJobTest.alertText().startsWith("New password"));
        // lastOtp gives the last text sent to that number, which must equal the stored password.
        String sent = StandIn.lastOtp("9000000003");
        assertEquals(sent, StandIn.state().member("RT1002").pwd);
        // firstLogin is set to 1 by the reset.
        assertEquals(1, StandIn.state().member("RT1002").firstLogin);
    }
}
