package A3;

import android.content.DialogInterface;

/** Result-dialog button action by kind; kind 16 (the NP "Cancel" button) just closes the dialog. */
public final class c_2 implements app.dialogs.ResultDialog.Action {
    public final int kind;

    public c_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog) {
        dialog.dismiss();
    }
}
