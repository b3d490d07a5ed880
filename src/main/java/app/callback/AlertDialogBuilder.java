/*
 * Plays two separate roles, chosen by the constructor. The context constructor fills params, and
 * create copies them into an androidx AlertDialog.Builder. The (kind, listener) constructor leaves
 * params null, so the builder methods cannot be used on that instance. As a callback, onResponse
 * parses the access-key reply into AppConfig and starts NPHomePage, onErrorResponse shows a
 * generic error, and onMessage reports an outcome already stored in AppConfig.
 */
package app.callback;

import com.mivavel.R;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONObject;

import app.billpay.ButtonClickListener;
import app.callbacks.MessageReceiver;
import app.dashboard.listeners.DialogClickListener2;
import app.dialogs.DialogParams;
import app.requests.ApiResponseListener;
import app.responses.ApiResponse;
import com.norvalia.BasePage;
import config.AppConfig;

/**
 * Two jobs. Built with a context it is an alert-dialog builder whose content sits in {@link #params}.
 * Built with (kind, listener) it is a reply callback: for the HomePage access-key request
 * (NWLA_GetAccessKey) it stores the NP session and opens the NP home; for the EditMyProfile task of a
 * ButtonClickListener it shows the outcome (OK goes to DialogClickListener2 kind 8).
 */
public class AlertDialogBuilder implements MessageReceiver, ApiResponseListener {
    /**
     * Null in callback mode; there any setter or create throws NullPointerException.
     */
    public DialogParams params;
    public int kind;
    /**
     * Each callback method casts this field: onResponse and onErrorResponse expect an Activity,
     * and onMessage expects a ButtonClickListener. Any other type throws ClassCastException.
     */
    public Object listener;

    public AlertDialogBuilder(Context context) {
        params = new DialogParams(context);
    }

    public AlertDialogBuilder(int kind, Object listener) {
        this.kind = kind;
        this.listener = listener;
    }

    public AlertDialogBuilder setTitle(int titleId) { params.title = params.context.getText(titleId); return this; }
    public AlertDialogBuilder setTitle(CharSequence title) { params.title = title; return this; }
    public AlertDialogBuilder setMessage(CharSequence message) { params.message = message; return this; }

    public AlertDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener l) {
        params.positiveButtonText = text;
        params.positiveButtonListener = l;
        return this;
    }

    public AlertDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener l) {
        params.negativeButtonText = text;
        params.negativeButtonListener = l;
        return this;
    }

    /**
     * Returns the first argument unless it is null, in which case it returns the second.
     */
    private static <T> T either(T a, T b) { return a != null ? a : b; }

    public AlertDialog create() {
        DialogParams p = params;
        AlertDialog.Builder b = new AlertDialog.Builder(p.context).setTitle(p.title).setMessage(p.message).setCancelable(p.cancelable);
        // A drawable icon takes precedence over a resource id, and an id of 0 means no icon.
        if (p.icon != null) b.setIcon(p.icon);
        else if (p.iconId != 0) b.setIcon(p.iconId);
        if (p.view != null) b.setView(p.view);
        // Each button has two sets of fields. The *ButtonText and *ButtonListener values set by
        // the setters win over positiveText and negativeText. A button whose text is null in both
        // sets is not added.
        CharSequence pos = either(p.positiveButtonText, p.positiveText), neg = either(p.negativeButtonText, p.negativeText);
        if (pos != null) b.setPositiveButton(pos, either(p.positiveButtonListener, p.positiveListener));
        if (neg != null) b.setNegativeButton(neg, either(p.negativeButtonListener, p.negativeListener));
        return b.create();
    }

    public AlertDialog show() {
        AlertDialog d = create();
        d.show();
        return d;
    }

    // ---- reply callback ----

    /** Raw reply of the access-key request: {"MRRESP":{"STCODE":..,"STMSG":{SSNID, ASKEY}}}. */
    @Override
    public void onResponse(String response) {
        Activity home = (Activity) listener;
        // The progress dialog is dismissed before parsing, so it closes on every outcome,
        // including failures.
        BasePage.dismissProgressDialog();
        try {
            // Only the text from the first { to the last } is parsed, which drops anything around
            // the object. A reply with no braces makes substring(-1, 0) throw, and the catch shows
            // the generic error.
            JSONObject r = new JSONObject(response.substring(response.indexOf('{'), response.lastIndexOf('}') + 1)).getJSONObject("MRRESP");
            // The status is stored before it is checked, so AppConfig.statusCode reflects failed
            // replies too.
            AppConfig.statusCode = r.optString("STCODE");
            Object msg = r.opt("STMSG");
            // The reply fails when STCODE is not "0" or STMSG is not an object. Either way, the
            // STMSG text is shown.
            if (!"0".equals(AppConfig.statusCode) || !(msg instanceof JSONObject)) {
                BasePage.showAlertDialog(home, R.drawable.ic_alert, String.valueOf(msg));
                return;
            }
            AppConfig.ssnId = ((JSONObject) msg).optString("SSNID");
            AppConfig.askey = ((JSONObject) msg).optString("ASKEY");
            // Set only after both SSNID and ASKEY have been stored.
            AppConfig.reloadRights = true;
            // NPHomePage is started by class name, and kind is passed as the pageMode extra.
            home.startActivity(new Intent().setClassName(home, "com.nornenix.NPHomePage").putExtra("pageMode", kind));
        } catch (Exception e) {
            logging.ErrorLogger.log(e);
            BasePage.showAlertDialog(home, R.drawable.ic_alert, home.getResources().getString(R.string.err_unknown));
        }
    }

    @Override
    public void onErrorResponse(ApiResponse error) {
        BasePage.dismissProgressDialog();
        Activity home = (Activity) listener;
        BasePage.showAlertDialog(home, R.drawable.ic_alert, home.getResources().getString(R.string.err_unknown));
    }

    /** Outcome of the EditMyProfile task, read from AppConfig.statusCode / message. */
    @Override
    public void onMessage(String status) {
        // listener must be a ButtonClickListener whose target is the Activity showing the result.
        Activity screen = (Activity) ((ButtonClickListener) listener).target;
        BasePage.dismissProgressDialog();
        // The status argument is ignored. The outcome comes from AppConfig.statusCode and
        // AppConfig.message, which the task has to set before this call.
        if ("0".equals(AppConfig.statusCode)) {
            AlertDialogBuilder b = new AlertDialogBuilder(screen);
            b.setTitle(R.string.confirm_title);
            b.params.message = AppConfig.message;
            // The dialog cannot be cancelled, so it closes only through OK, which runs
            // DialogClickListener2 kind 8 with this object.
            b.params.cancelable = false;
            b.setPositiveButton("OK", new DialogClickListener2(8, this));
            b.show();
        } else {
            BasePage.showAlertDialog(screen, R.drawable.ic_alert, AppConfig.message);
        }
    }
}
