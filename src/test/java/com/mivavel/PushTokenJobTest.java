/*
 * Tests how MessagingService and SyncService carry the push token to the service, and how a push
 * message updates the app. Tokens reach the service as "member code=token" entries in
 * StandIn.tokens(), which the token tests poll for. The new-token test runs the SyncService intent
 * that onNewToken starts, the login tests go through the login screen, and the network test fires
 * a connectivity broadcast after saving a token in PrefsStore. The message tests build a
 * RemoteMessage from a Bundle and check the posted notification and the balance in AppConfig and
 * HomePage.
 */
package com.mivavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import com.mivavel.PushNotification.MessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import config.AppConfig;
import services.SyncService;
import storage.PrefsStore;
import standin.StandIn;

/** Push: a new token is registered with the service, a message posts a notification and its balance, a token not yet sent goes when the network is back. */
@RunWith(RobolectricTestRunner.class)
public class PushTokenJobTest extends AppTestBase {

    @Test
    public void newTokenIsRegisteredWithTheService() {
        logIn("retail1", "Retail@123");

        // Robolectric only records started services, so the intent that onNewToken starts is
        // captured and the service is built from it below.
        MessagingService messaging = Robolectric.buildService(MessagingService.class).create().get();
        messaging.onNewToken("fcm-token-new-42");
        Intent started = shadowOf(messaging).getNextStartedService();
        assertNotNull("SyncService not started", started);
        assertEquals(SyncService.class.getName(), started.getComponent().getClassName());
        // startCommand(0, 1) runs onStartCommand with no flags and start id 1, and that run
        // performs the upload.
        Robolectric.buildService(SyncService.class, started).create().startCommand(0, 1);

        waitFor("the token at the service", () -> StandIn.tokens().contains("RT1001=fcm-token-new-42"));
    }

    @Test
    public void loginSendsTheDeviceIdAndTakesTheTokenTheServiceHolds() {
        // Synchronized on the state object so this edit does not interleave with another thread
        // using the token list.
        synchronized (StandIn.state()) {
            // Any earlier RT1001 token is removed so exactly one held token is present at login.
            StandIn.state().tokens.removeIf(x -> x.startsWith("RT1001="));
            StandIn.state().tokens.add("RT1001=fcm-token-held-3");
        }

        logIn("retail1", "Retail@123");

        assertEquals("a1b2c3d4e5f60718", StandIn.state().member("retail1").device); // the device's ANDROID_ID (AppTestBase)
        // the stored token of a registered device is compared with this one: equal, it is not fetched again
        assertEquals("fcm-token-held-3", AppConfig.fcmToken);
    }

    @Test
    public void pushMessagePostsANotificationAndUpdatesTheBalance() {
        com.mivavel.dashboard.HomePage home = logIn("retail1", "Retail@123");
        Bundle data = new Bundle();
        // The gcm.n.* keys make up the notification part, which the data-only test below leaves
        // out.
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "Recharge success");
        data.putString("gcm.n.body", "Recharge of 9876543210 done (BAL: 1234.50)");
        data.putString("kind", "recharge");

        Robolectric.buildService(MessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        // The body's BAL: 1234.50 is the value the balance must become.
        waitFor("the balance", () -> "1234.50".equals(AppConfig.balance));

        // Notification id 1 is the one checked; the data-only test expects nothing under that id.
        Notification shown = shadowOf((NotificationManager) home.getSystemService("notification")).getNotification(1);
        assertEquals("monexis_pay_id", shown.getChannelId());
        assertEquals("Recharge of 9876543210 done (BAL: 1234.50)", shadowOf(shown).getContentText().toString());
        assertEquals("1234.50", com.mivavel.dashboard.HomePage.currentBalance);
        // The action bar subtitle also serves as the failure message and must contain the new
        // balance.
        assertTrue(String.valueOf(home.getSupportActionBar().getSubtitle()), String.valueOf(home.getSupportActionBar().getSubtitle()).contains("1234.50"));
    }

    @Test
    public void aDataOnlyPushPostsNothingAndDoesNotCrash() {
        Bundle data = new Bundle();
        data.putString("kind", "recharge"); // data only: no notification part
        Robolectric.buildService(MessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        // Nothing is posted under id 1, and reaching this line shows the handler did not throw.
        assertNull(shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService("notification")).getNotification(1));
    }

    @Test
    public void storedTokenIsSentWhenTheNetworkIsBack() {
        com.mivavel.dashboard.HomePage home = logIn("retail1", "Retail@123");
        // Saved locally only; nothing is sent until the broadcast below.
        new PrefsStore(home).saveToken("fcm-token-offline-7");

        // EXTRA_NO_CONNECTIVITY set to false reports the network as connected.
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false));

        waitFor("the token at the service", () -> StandIn.tokens().contains("RT1001=fcm-token-offline-7"));
    }

    @Test
    public void tokenFetchedAtLoginIsUploaded() {
        com.mivavel.dashboard.LoginActivity login = LoginJobTest.loginScreen();
        type(login, R.id.edtUserName, "retail1");
        type(login, R.id.edtPassword, "Retail@123");
        click(login, R.id.loginButton);
        // Waiting for HomePage shows the login went through before the token callback is run.
        next(login, com.mivavel.dashboard.HomePage.class);

        // Firebase's getToken() task completes with the token: the login handler's kind-15 callback uploads it.
        new app.callbacks.CallbackHandler(15, new app.callbacks.CallbackHandler(16, login))
                .onTokenFetched(new app.tasks.Signal(com.google.android.gms.tasks.Tasks.forResult("fcm-token-login-9")));

        // The upload runs asynchronously after the callback, so the test polls for the entry.
        waitFor("the token at the service", () -> StandIn.tokens().contains("RT1001=fcm-token-login-9"));
    }
}
