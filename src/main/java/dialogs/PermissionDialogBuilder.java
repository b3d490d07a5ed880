package dialogs;

import android.content.Context;

import factory.PermissionDialogFactory;
import v4.PermissionCallback;

/**
 * Settings of the app's permission dialog (from PermissionDialogFactory.create()). The screens use
 * several names for the same setting (context/activity, callback/listener, requestCode/timeout/duration,
 * message/rationale, setStyle/setMode); build() takes whichever is set.
 */
public class PermissionDialogBuilder {
    public Context context;
    public Object activity;
    public PermissionCallback callback, listener;
    public int requestCode, timeout, duration;
    public String message, rationale;
    public int style;

    public PermissionDialogBuilder setStyle(int style) { this.style = style; return this; }
    public PermissionDialogBuilder setMode(int style) { return setStyle(style); }

    public PermissionDialogFactory build() {
        Context ctx = context != null ? context : (Context) (activity != null ? activity : listener);
        int code = requestCode != 0 ? requestCode : timeout != 0 ? timeout : duration;
        return new PermissionDialogFactory(ctx, activity != null ? activity : ctx, callback != null ? callback : listener,
                code, message != null ? message : rationale, style);
    }
}
