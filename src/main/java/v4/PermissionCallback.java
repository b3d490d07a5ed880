package v4;

import java.util.ArrayList;

/**
 * Told which permissions are still denied after the permission dialog was declined. Screens
 * implement it under one of two names; the dialog calls both.
 */
public interface PermissionCallback {
    default void onPermissionsResult(ArrayList deniedPermissions) { }
    default void onPermissionsDenied(ArrayList deniedPermissions) { }
}
