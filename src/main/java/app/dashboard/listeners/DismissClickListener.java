/*
 * Closes a dialog on a button press and picks cancel or dismiss by kind: kinds 0 and 3 cancel, and
 * every other kind dismisses.
 */
package app.dashboard.listeners;

import android.content.DialogInterface;

public final class DismissClickListener
implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0: {
                // Unlike dismiss, cancel also fires any OnCancelListener set on the dialog before
                // dismissing it.
                dialogInterface.cancel();
                return;
            }
            case 1: {
                dialogInterface.dismiss();
                return;
            }
            case 2: {
                dialogInterface.dismiss();
                return;
            }
            case 3: {
                dialogInterface.cancel();
                return;
            }
            default: {
                dialogInterface.dismiss();
                return;
            }
        }
    }
}
