package app.base;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.internal.measurement.E1_2;

/**
 * Base of the app's screens: an AppCompatActivity whose action bar comes back as E1_2.
 * C(), getActionBarCompat(), supportBar(), getTitleBar() and getSupportBar() are the names the
 * screens use for the same call.
 */
public class HostActivity extends AppCompatActivity {
    @Override
    public E1_2 getSupportActionBar() {
        ActionBar bar = super.getSupportActionBar();
        return bar == null || bar instanceof E1_2 ? (E1_2) bar : new E1_2(bar);
    }

    public E1_2 C() { return getSupportActionBar(); }
    public E1_2 getActionBarCompat() { return getSupportActionBar(); }
    public E1_2 supportBar() { return getSupportActionBar(); }
    public E1_2 getTitleBar() { return getSupportActionBar(); }
    public E1_2 getSupportBar() { return getSupportActionBar(); }
}
