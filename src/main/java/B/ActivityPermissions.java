package B;

import android.app.Activity;

/** Permission request as OSerDynamicDetail names it (see helpers.DialogHelper). */
public class ActivityPermissions {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        helpers.DialogHelper.requestPermissions(activity, permissions, requestCode);
    }
}
