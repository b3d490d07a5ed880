package h1;

import android.util.Log;
import java.util.Arrays;

/** Request log of the queue (stand-in for Volley's log helper). */
public final class q_2 {
    private q_2() {
    }

    public static void b(String what, Object... details) {
        Log.e("Volley", what + " " + Arrays.toString(details));
    }
}
