package com.mivavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mivavel.PushNotification.MessagingService;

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
        logIn("retail1", "Retail@123");

        MessagingService messaging = Robolectric.buildService(MessagingService.class).create().get();
        messaging.onNewToken("fcm-token-new-42");
        Intent started = shadowOf(messaging).getNextStartedService();
        assertNotNull("SyncService not started", started);
        assertEquals(SyncService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(SyncService.class, started).create().startCommand(0, 1);

        waitFor("the token at the service", () -> StandIn.tokens().contains("RT1001=fcm-token-new-42"));
    }
}
