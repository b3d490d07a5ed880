package listeners;

import android.app.Activity;
import android.content.DialogInterface;

/** Positive button of an exit confirmation: kind 11 closes the home screen (the app). */
public class ExitClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public ExitClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (kind == 11) ((Activity) target).finishAffinity();
    }
}

