/*
 * Three static entry points that all return ContextCompat.checkSelfPermission's result for the
 * given context and permission name; checkPermission and check just forward to
 * checkSelfPermission.
 */
package permission;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Thin wrapper over ContextCompat.checkSelfPermission (0 = granted). */
public class PermissionChecker {
    public static int checkSelfPermission(Context context, String permission) { return ContextCompat.checkSelfPermission(context, permission); }
    public static int checkPermission(Context context, String permission) { return checkSelfPermission(context, permission); }
    public static int check(Context context, String permission) { return checkSelfPermission(context, permission); }
}
