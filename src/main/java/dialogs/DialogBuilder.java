package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.network.ServiceClient;

/**
 * Settings of the app's bottom dialog (icon, title, custom view, cancellable). ComponentHolder
 * builds the Dialog from them into {@link #dialog} and shows / dismisses it.
 */
public class DialogBuilder {
    public final Activity activity;
    public final Context context;
    public Dialog dialog;
    public Drawable icon;
    public CharSequence title;
    public View customView;
    public boolean cancellable = true;

    public DialogBuilder(Activity activity) {
        this.activity = activity;
        this.context = activity;
    }

    /** Icon from a drawable resource; 0 takes the app icon. */
    public DialogBuilder setIcon(int resId) {
        int id = resId != 0 ? resId : ServiceClient.iconResId;
        icon = id != 0 ? ContextCompat.getDrawable(context, id) : null;
        return this;
    }
}
