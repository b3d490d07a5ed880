/*
 * Shows a dialog with new and confirm password fields and hides the PIN field when the layout has
 * one. Submit checks the input locally, then checks the network. Only then does it send
 * ChangePassword through ApiTask, with AppConfig.password as the old password. The reply comes
 * back to onMessage, because this fragment is the MessageReceiver.
 */
package app.dashboard.listeners;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.mivavel.dashboard.HomePage;
import com.mivavel.dashboard.R;
import com.norvalia.BasePage;

import api.ApiTask;
import app.callbacks.MessageReceiver;
import config.AppConfig;

/**
 * First-login password change (kind 0), shown non-cancelable by CallbackHandler kind 16: the login
 * password is replaced through ChangePassword (old = the password just used), then HomePage opens.
 */
public class LoginFragment extends DialogFragment implements MessageReceiver {
    public final int kind;
    public EditText newPasswordEdit, confirmPasswordEdit;

    /**
     * The public no-argument constructor lets the framework recreate the fragment, and it gives
     * kind 0.
     */
    public LoginFragment() { this(0); }

    public LoginFragment(int kind) { this.kind = kind; }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        View v = inflater.inflate(R.layout.changepwd_2, container, false);
        newPasswordEdit = v.findViewById(R.id.new_passwd);
        confirmPasswordEdit = v.findViewById(R.id.con_new_passwd);
        View pin = v.findViewById(R.id.til_sms_pin_edit);
        if (pin != null) pin.setVisibility(View.GONE);
        Button submit = v.findViewById(R.id.updatepwd);
        submit.setOnClickListener(x -> submit());
        return v;
    }

    private void submit() {
        String newPwd = newPasswordEdit.getText().toString();
        String msg = null;
        // The checks run in order and only the first failing message is shown. For example, a new
        // password equal to AppConfig.password but typed differently in confirm reports the
        // mismatch, not the reuse.
        if (newPwd.isEmpty()) msg = "Please Enter New Password";
        else if (!newPwd.equals(confirmPasswordEdit.getText().toString())) msg = "New Password and Confirm Password must be same";
        else if (newPwd.equals(AppConfig.password)) msg = "New Password must not same as Old Password";
        if (msg != null) {
            BasePage.showAlertDialog(getActivity(), R.drawable.ic_alert, msg);
            return;
        }
        if (!BasePage.isNetworkAvailable(getActivity())) {
            BasePage.showAlertDialog(getActivity(), R.drawable.ic_alert, getResources().getString(R.string.err_no_internet));
            return;
        }
        new ApiTask(getActivity(), this, AppConfig.password, newPwd).execute("ChangePassword");
    }

    @Override
    public void onMessage(String result) {
        // Only the exact reply "0" counts as success, and firstLoginFlag is cleared before
        // HomePage starts. Any other reply, including null, shows AppConfig.message and leaves the
        // dialog open.
        if ("0".equals(result)) {
            AppConfig.firstLoginFlag = 0;
            dismiss();
            getActivity().startActivity(new Intent(getActivity(), HomePage.class));
        } else {
            BasePage.showAlertDialog(getActivity(), R.drawable.ic_alert, AppConfig.message);
        }
    }
}
