package com.mivavel;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.FirebaseApp;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import standin.StandIn;

/** Starts the stand-in service for a test class and drives the app's screens as a user would. */
public abstract class AppTestBase {
    protected static StandIn standIn;

    @BeforeClass
    public static void startStandIn() {
        standIn = StandIn.start(0);
        System.setProperty("mivavel.baseUrl", standIn.baseUrl());
    }

    @AfterClass
    public static void stopStandIn() {
        standIn.stop();
    }

    /** On a device the manifest's FirebaseInitProvider does this at start; Robolectric starts no providers. */
    @Before
    public void startFirebase() {
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        }
    }

    /** A device has an ANDROID_ID (the login sends it as DID); Robolectric's has none. */
    @Before
    public void giveTheDeviceAnId() {
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    }

    /** Runs the main looper until the condition holds (replies arrive from network threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Like waitFor, for a condition on the stand-in's state: read only while no request is being handled there. */
    protected static void waitForState(String what, BooleanSupplier condition) {
        waitFor(what, () -> {
            synchronized (StandIn.state()) {
                return condition.getAsBoolean();
            }
        });
    }

    /** Waits until {@code from} starts an activity of the given class and starts it. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        waitFor(type.getSimpleName(), () -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            while (i != null && (i.getComponent() == null || !i.getComponent().getClassName().equals(type.getName()))) {
                i = shadowOf(from).getNextStartedActivity();
            }
            started[0] = i;
            return i != null;
        });
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** Logs in from the start and returns the home screen. */
    protected static com.mivavel.dashboard.HomePage logIn(String user, String password) {
        com.mivavel.dashboard.LoginActivity login = LoginJobTest.loginScreen();
        type(login, R.id.edtUserName, user);
        type(login, R.id.edtPassword, password);
        click(login, R.id.loginButton);
        return next(login, com.mivavel.dashboard.HomePage.class);
    }

    /** Taps the home grid's tile with this label. */
    protected static void tapTile(com.mivavel.dashboard.HomePage home, String label) {
        java.util.List<?> items = home.gridAdapter.items;
        for (int i = 0; i < items.size(); i++) {
            if (label.equals(((model.MenuItem2) items.get(i)).label)) {
                assertTrue(home.gridAdapter.getView(i, null, home.gridView).performClick());
                return;
            }
        }
        throw new AssertionError("no home tile " + label + " in " + items.size() + " items");
    }

    /** Taps the home grid's tile with this label and follows the screen it starts. */
    protected static <T extends Activity> T tile(com.mivavel.dashboard.HomePage home, String label, Class<T> screen) {
        tapTile(home, label);
        return next(home, screen);
    }

    protected static void type(Activity a, int id, String text) {
        View v = a.findViewById(id);
        assertNotNull("no view " + id, v);
        ((EditText) v).setText(text);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view " + id, v);
        assertTrue(v.performClick());
    }
}
