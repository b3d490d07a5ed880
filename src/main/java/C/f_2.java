package C;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Permission helper on top of androidx ContextCompat. */
public class f_2 {
    /** 0 (PERMISSION_GRANTED) when the permission is held, -1 otherwise. */
    public static int b(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
