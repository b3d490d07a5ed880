package dialogs;

import android.app.Dialog;

/** Holds a shown dialog so that a button listener can close it. */
public class DialogController {
    public final Dialog dialog;

    public DialogController(Dialog dialog) { this.dialog = dialog; }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
