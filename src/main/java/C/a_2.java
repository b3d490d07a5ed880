package C;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.io.File;

/** Context helpers on top of androidx ContextCompat. */
public class a_2 extends ContextCompat {
    /** The app's no-backup files directory (not restored from a backup). */
    public static File c(Context context) {
        return getNoBackupFilesDir(context);
    }
}
