package compat;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/** Stand-in for the alert dialog controller's internals (outside code): its buttons and their messages. */
public class MoCallback {
    public View positiveButton, negativeButton, neutralButton;
    public Message positiveMessage, negativeMessage, neutralMessage;
    public Handler handler;
    public Object dialog;
}
