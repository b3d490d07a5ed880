package g3;

import android.util.Log;

/** Logger: k debug, u warning, l error. */
public class e_2 {
    public void k(String tag, String msg, Throwable t) {
        Log.d(tag, msg, t);
    }

    public void u(String tag, String msg, Throwable t) {
        Log.w(tag, msg, t);
    }

    public void l(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
