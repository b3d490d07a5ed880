package app.billing.ui;

import android.content.DialogInterface;

import app.dashboard.listeners.ResponseHandler2;

import com.nornenix.NPAepsFAAuthentication;

/**
 * Button action of the AEPS agent-authentication result dialog; kind is the outcome (2 success,
 * 3 to 6 errors or unreadable reply). Success closes the screen with its result (ResponseHandler2
 * kind 9); the other outcomes close only the dialog, so the agent can try again.
 */
public final class A_2 implements app.dialogs.ResultDialog.Action {
    public final NPAepsFAAuthentication activity;
    public final int kind;

    public A_2(NPAepsFAAuthentication activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog) {
        dialog.dismiss();
        if (kind != 2) return;
        try {
            new ResponseHandler2(9, activity).e(null);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }
}
