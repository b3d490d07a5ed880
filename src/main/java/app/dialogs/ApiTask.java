/*
 * The confirmation dialog is built entirely in code. A vertical layout holds a header row (icon
 * then title), a message, and a button row with the negative button placed before the positive
 * one. Setters change texts, colours and listeners after construction, and show() displays the
 * dialog. Each button press dismisses the dialog, then calls its stored listener if that is a
 * View.OnClickListener, a DialogInterface.OnClickListener or a Runnable; null or any other object
 * only dismisses.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Confirmation dialog with a coloured header, an icon, a message and two buttons. */
public final class ApiTask {
    public final Context context;
    public final Dialog dialog;
    private final LinearLayout header, buttons;
    private final TextView title, message;
    private final ImageView icon;
    private final Button positive, negative;
    /**
     * Listeners are held as Object so one setter takes any of the three callback kinds. They are
     * read at click time, so setting one after show() still takes effect.
     */
    private Object positiveListener, negativeListener;

    public ApiTask(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        header = new LinearLayout(context);
        icon = new ImageView(context);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setPadding(24, 24, 24, 24);
        header.addView(icon);
        header.addView(title);
        message = new TextView(context);
        message.setPadding(32, 32, 32, 32);
        buttons = new LinearLayout(context);
        negative = new Button(context);
        positive = new Button(context);
        buttons.addView(negative);
        // Negative is added first, so it sits to the left of positive in the horizontal row.
        buttons.addView(positive);
        root.addView(header);
        root.addView(message);
        root.addView(buttons);
        dialog.setContentView(root);
        // Each button passes its own DialogInterface constant, which a
        // DialogInterface.OnClickListener receives as which.
        positive.setOnClickListener(v -> click(positiveListener, v, DialogInterface.BUTTON_POSITIVE));
        negative.setOnClickListener(v -> click(negativeListener, v, DialogInterface.BUTTON_NEGATIVE));
    }

    private void click(Object listener, View v, int which) {
        // Dismissal happens before the callback runs, so the listener always sees a closed dialog.
        dialog.dismiss();
        if (listener instanceof View.OnClickListener) ((View.OnClickListener) listener).onClick(v);
        else if (listener instanceof DialogInterface.OnClickListener) ((DialogInterface.OnClickListener) listener).onClick(dialog, which);
        else if (listener instanceof Runnable) ((Runnable) listener).run();
    }

    public final void setTitle(String text) { title.setText(text); }
    public final void setMessage(String text) { message.setText(text); }
    /**
     * colorRes is a colour resource id resolved through Context.getColor, not a packed colour
     * value.
     */
    public final void setHeaderColor(int colorRes) { header.setBackgroundColor(context.getColor(colorRes)); }
    public final void setIcon(int drawableRes) { icon.setImageResource(drawableRes); }
    public final void setPositiveButtonText(String text) { positive.setText(text); }
    public final void setNegativeButtonText(String text) { negative.setText(text); }
    public final void setPositiveButtonColor(int colorRes) { positive.setBackgroundColor(context.getColor(colorRes)); }
    public final void stylePositiveButton() { positive.setTextColor(Color.WHITE); }
    /**
     * Only the background is cleared here; the negative text colour is set separately by
     * styleNegativeButtonText.
     */
    public final void styleNegativeButton() { negative.setBackgroundColor(Color.TRANSPARENT); }
    public final void styleNegativeButtonText() { negative.setTextColor(Color.DKGRAY); }
    public final void setPositiveListener(Object listener) { positiveListener = listener; }
    public final void setNegativeListener(Object listener) { negativeListener = listener; }
    public final void show() { dialog.show(); }
}
