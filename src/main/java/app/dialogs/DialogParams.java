package app.dialogs;

import android.content.Context;

/** The alert parameters an AlertDialogBuilder holds (fields in base.AlertParams). */
public class DialogParams extends f.MessageDialog {
    public DialogParams(Context context) { super(context); }
}
