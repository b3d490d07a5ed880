package f;

import android.content.Context;

/** The alert parameters as TopupRequestResponseHandler names them (see base.AlertParams). */
public class MessageDialog extends base.AlertParams {
    public MessageDialog(Context context) { super(context); }
}
