package com.mivavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mivavel.PushNotification.MessagingService;
import com.mivavel.dashboard.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import services.SyncService;
import standin.StandIn;

/** FCM hands the app a new token: MessagingService starts SyncService, which registers it with the service. */
@RunWith(RobolectricTestRunner.class)
public class PushTokenJobTest extends AppTestBase {

    @Test
    public void newTokenIsRegisteredWithTheService() {
        LoginActivity login = LoginJobTest.loginScreen();
        type(login, R.id.edtUserName, "retail1");
        type(login, R.id.edtPassword, "Retail@123");
        click(login, 2131296461);
        next(login, com.mivavel.dashboard.HomePage.class);

        MessagingService messaging = Robolectric.buildService(MessagingService.class).create().get();
        messaging.onNewToken("fcm-token-new-42");
        Intent started = shadowOf(messaging).getNextStartedService();
        assertNotNull("SyncService not started", started);
        assertEquals(SyncService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(SyncService.class, started).create().startCommand(0, 1);

        waitFor("the token at the service", () -> StandIn.tokens().contains("RT1001=fcm-token-new-42"));
    }
}
