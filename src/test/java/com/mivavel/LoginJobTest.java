package com.mivavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mivavel.dashboard.HomePage;
import com.mivavel.dashboard.LoginActivity;
import com.mivavel.dashboard.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import config.AppConfig;

/** Log in from the start: the login screen sends the typed user id and password, home opens. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest extends AppTestBase {

    static LoginActivity loginScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        return next(splash, LoginActivity.class);
    }

    @Test
    public void retailerLogsInToTheHomeScreen() {
        LoginActivity login = loginScreen();
        type(login, R.id.edtUserName, "retail1");
        type(login, R.id.edtPassword, "Retail@123");
        click(login, 2131296461);
        HomePage home = next(login, HomePage.class);
        assertNotNull(home);
        assertEquals("9000000001", AppConfig.mobileNo.trim());
    }
}
