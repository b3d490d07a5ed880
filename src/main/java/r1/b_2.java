package r1;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

/**
 * Message dialog of the money-transfer screens, built on appcompat's AlertDialog.Builder a: title f,
 * message e, icon d tinted with c, OK button j (shown by l, tinted by k), OK action i, shown by g.
 * kind 1 is the success dialog.
 */
public class b_2 {
    public final int kind;
    public final Context context;
    public final AlertDialog.Builder a;
    private int color;
    private Drawable icon;
    private String okText = "OK";
    private boolean okShown, okColored;
    private f1.i_2 action;

    public b_2(Context context, int kind) {
        this.context = context;
        this.kind = kind;
        this.a = new AlertDialog.Builder(context);
    }

    public void f(String title) { a.setTitle(title); }

    public void e(String message) { a.setMessage(message); }

    public void c(int colorRes) { color = ContextCompat.getColor(context, colorRes); }

    public void d(int iconRes) { icon = ContextCompat.getDrawable(context, iconRes); }

    public void j(String text) { okText = text; }

    /** Shows the OK button. */
    public void l() { okShown = true; }

    /** Gives the OK button the dialog's colour. */
    public void k() { okColored = true; }

    /** The OK action: its d() runs after the dialog closes. */
    public void i(f1.i_2 listener) { action = listener; }

    public void g() {
        if (icon != null) {
            icon = icon.mutate();
            if (color != 0) icon.setTint(color);
            a.setIcon(icon);
        }
        if (okShown) a.setPositiveButton(okText, (d, w) -> { d.dismiss(); if (action != null) action.d(); });
        AlertDialog dialog = a.show();
        if (okShown && okColored && color != 0) dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(color);
    }
}
