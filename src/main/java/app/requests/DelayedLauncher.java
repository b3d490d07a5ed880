package app.requests;

import android.app.Activity;
import android.content.Intent;

import com.mivavel.dashboard.LoginActivity;

/** Posted by the splash screen: kind 24 opens the login screen and closes the splash. */
public class DelayedLauncher implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedLauncher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 24) {
            Activity splash = (Activity) target;
            splash.startActivity(new Intent(splash, LoginActivity.class));
            splash.finish();
        }
    }
}
