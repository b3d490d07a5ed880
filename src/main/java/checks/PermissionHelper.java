package checks;

import android.content.Context;

/** Permission check as HomePage names it (see permission.PermissionChecker). */
public class PermissionHelper {
    public static int checkPermission(Context context, String name) { return permission.PermissionChecker.checkSelfPermission(context, name); }
}
