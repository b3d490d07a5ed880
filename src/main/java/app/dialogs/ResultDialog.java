package app.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

/** Result dialog of the NP screens, built on appcompat's AlertDialog: a tinted icon and up to two buttons. */
public class ResultDialog {
    /** A button action; gets the dialog it was pressed in. */
    public interface Action {
        void onClick(DialogInterface dialog);
    }

    public final Context context;
    public final AlertDialog.Builder builder;
    private int iconColor, positiveColor;
    private boolean positiveShown, negativeShown, negativeColored;
    private String positiveText = "OK", negativeText = "Cancel";
    private Action positive, negative;
    private Drawable icon;

    public ResultDialog(Context context) {
        this.context = context;
        this.builder = new AlertDialog.Builder(context);
    }

    public void setTitle(String title) { builder.setTitle(title); }

    public void setMessage(String message) { builder.setMessage(message); }

    /** Colour (resource) of the icon. */
    public void setIconTint(int colorRes) { iconColor = ContextCompat.getColor(context, colorRes); }

    public void setIcon(int iconRes) { icon = ContextCompat.getDrawable(context, iconRes); }

    public void setPositiveText(String text) { positiveText = text; }

    public void setNegativeText(String text) { negativeText = text; }

    /** Colour (resource) of the positive button's text. */
    public void setPositiveColor(int colorRes) { positiveColor = ContextCompat.getColor(context, colorRes); }

    /** Shows the positive button. */
    public void showPositive() { positiveShown = true; }

    /** Gives the negative button the positive button's colour. */
    public void colorNegative() { negativeColored = true; }

    /** Shows the negative button. */
    public void showNegative() { negativeShown = true; }

    public void onPositive(Action action) { positive = action; }

    public void onNegative(Action action) { negative = action; }

    public void show() {
        if (icon != null) {
            icon = icon.mutate();
            if (iconColor != 0) icon.setTint(iconColor);
            builder.setIcon(icon);
        }
        if (positiveShown) builder.setPositiveButton(positiveText, (d, w) -> { if (positive != null) positive.onClick(d); else d.dismiss(); });
        if (negativeShown) builder.setNegativeButton(negativeText, (d, w) -> { if (negative != null) negative.onClick(d); else d.dismiss(); });
        AlertDialog dialog = builder.show();
        if (positiveColor != 0) {
            if (positiveShown) dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(positiveColor);
            if (negativeShown && negativeColored) dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(positiveColor);
        }
    }
}
