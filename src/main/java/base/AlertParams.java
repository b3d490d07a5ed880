package base;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * What an AlertDialogBuilder shows, set through its fields. The screens use two names for each
 * button (positiveButtonText / positiveText ...); the builder takes whichever is set.
 * MessageDialog and DialogParams are this same object under the names other screens cast to.
 */
public class AlertParams {
    public Context context;
    public CharSequence title, message;
    public int iconId;
    public Drawable icon;
    public View view;
    public boolean cancelable = true;
    public CharSequence positiveButtonText, negativeButtonText, positiveText, negativeText;
    public DialogInterface.OnClickListener positiveButtonListener, negativeButtonListener, positiveListener, negativeListener;

    public AlertParams(Context context) { this.context = context; }
}
