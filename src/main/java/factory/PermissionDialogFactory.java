package factory;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import app.dashboard.listeners.DialogClickListener2;
import dialog.PermissionDialog;
import v4.PermissionCallback;

/**
 * A built permission dialog: explains why the app needs the dangerous permissions of its manifest
 * that are not granted yet. OK requests them (DialogClickListener2, default kind); Cancel reports them
 * to the callback as still denied.
 */
public class PermissionDialogFactory {
    /** DialogClickListener2 kind that falls through to its permission request. */
    static final int REQUEST_KIND = 100;

    public final Context context;
    public final Object activity;
    public final PermissionCallback callback;
    public final int requestCode, style;
    public final String message;
    public final ArrayList<String> permissions = new ArrayList<>();

    public static PermissionDialog create() { return new PermissionDialog(); }

    public PermissionDialogFactory(Context context, Object activity, PermissionCallback callback, int requestCode, String message, int style) {
        this.context = context;
        this.activity = activity;
        this.callback = callback;
        this.requestCode = requestCode;
        this.message = message;
        this.style = style;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String p : info.requestedPermissions) {
                    try {
                        PermissionInfo pi = pm.getPermissionInfo(p, 0);
                        if ((pi.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS
                                && ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                            permissions.add(p);
                        }
                    } catch (PackageManager.NameNotFoundException unknown) {
                        // a permission the platform does not define cannot be requested
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            logging.ErrorLogger.log(e);
        }
    }

    /** Shows the dialog when something is still missing. */
    public void show() {
        if (permissions.isEmpty()) return;
        AlertDialog.Builder b = style != 0 ? new AlertDialog.Builder(context, style) : new AlertDialog.Builder(context);
        b.setMessage(message).setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogClickListener2(REQUEST_KIND, this))
                .setNegativeButton(android.R.string.cancel, (d, w) -> {
                    if (callback != null) {
                        callback.onPermissionsResult(new ArrayList(permissions));
                        callback.onPermissionsDenied(new ArrayList(permissions));
                    }
                })
                .show();
    }

    public void request() { show(); }
}
