package compat;

import android.content.Context;

/** Permission check as the money-transfer screen names it (see permission.PermissionChecker). */
public class PermissionUtils {
    public static int checkPermission(Context context, String name) { return permission.PermissionChecker.checkSelfPermission(context, name); }
}
