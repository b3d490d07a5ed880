package P1;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

/**
 * Result dialog of the NP screens, built on appcompat's AlertDialog: title A, message o, icon n
 * tinted with m, positive button w/y/x/v, negative button q/s/r/p, shown by B.
 */
public class n_2 {
    /** A button action; gets the dialog it was pressed in. */
    public interface Action {
        void a(DialogInterface dialog);
    }

    public final Context context;
    public final AlertDialog.Builder t;
    private int iconColor, positiveColor;
    private boolean positiveShown, negativeShown, negativeColored;
    private String positiveText = "OK", negativeText = "Cancel";
    private Action positive, negative;
    private Drawable icon;

    public n_2(Context context) {
        this.context = context;
        this.t = new AlertDialog.Builder(context);
    }

    public void A(String title) { t.setTitle(title); }

    public void o(String message) { t.setMessage(message); }

    /** Colour (resource) of the icon. */
    public void m(int colorRes) { iconColor = ContextCompat.getColor(context, colorRes); }

    public void n(int iconRes) { icon = ContextCompat.getDrawable(context, iconRes); }

    public void w(String text) { positiveText = text; }

    public void q(String text) { negativeText = text; }

    /** Colour (resource) of the positive button's text. */
    public void y(int colorRes) { positiveColor = ContextCompat.getColor(context, colorRes); }

    /** Shows the positive button. */
    public void x() { positiveShown = true; }

    /** Gives the negative button the positive button's colour. */
    public void s() { negativeColored = true; }

    /** Shows the negative button. */
    public void r() { negativeShown = true; }

    public void v(Action action) { positive = action; }

    public void p(Action action) { negative = action; }

    public void B() {
        if (icon != null) {
            icon = icon.mutate();
            if (iconColor != 0) icon.setTint(iconColor);
            t.setIcon(icon);
        }
        if (positiveShown) t.setPositiveButton(positiveText, (d, w) -> { if (positive != null) positive.a(d); else d.dismiss(); });
        if (negativeShown) t.setNegativeButton(negativeText, (d, w) -> { if (negative != null) negative.a(d); else d.dismiss(); });
        AlertDialog dialog = t.show();
        if (positiveColor != 0) {
            if (positiveShown) dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(positiveColor);
            if (negativeShown && negativeColored) dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(positiveColor);
        }
    }
}
