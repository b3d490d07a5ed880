/*
 * Boots SplashActivity under Robolectric and advances the main looper past its delay. It follows
 * the started intent to LoginActivity and checks the login's key views and its service base URL.
 * It then renders the login window into a bitmap and writes it out as a PNG file.
 */
package com.mivavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.mivavel.dashboard.LoginActivity;
import com.mivavel.dashboard.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/** The start command (README): stand-in up, app from SplashActivity to its login screen, screenshot saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTestBase {

    @Test
    public void splashLeadsToTheLoginScreen() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances looper time by 1100 ms so that the splash's posted start runs without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("splash started nothing", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // Building the login from the splash's own intent keeps whatever extras the splash set.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertTrue(login.findViewById(R.id.edtUserName) instanceof EditText);
        assertTrue(login.findViewById(R.id.edtPassword) instanceof EditText);
        assertTrue(login.findViewById(R.id.checkbox) instanceof CheckBox);
        assertTrue(login.findViewById(R.id.loginButton) instanceof Button);
        assertTrue(((TextView) login.findViewById(R.id.txtVersion)).getText().toString().startsWith("Version"));
        // The client's base URL must be the StandIn one that AppTestBase set through the
        // mivavel.baseUrl property.
        assertEquals(standIn.baseUrl(), app.network.ServiceClient.baseUrl);

        View root = login.getWindow().getDecorView();
        // The window must already be laid out, because a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/start.png");
        // Creates target/screenshots if it is absent; the result is ignored because an existing
        // directory also returns false.
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        // A non-empty file shows that the PNG encoder wrote data.
        assertTrue(out.length() > 0);
    }
}
