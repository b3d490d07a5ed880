/*
 * Serves as both the submit button and its own reply callback. onClick sends the OTP with refNo
 * through NPWallet.sendRequest, passing itself as the callback. onResponse then shows STMSG as a
 * success or error alert, and closes the OTP dialog only on success.
 */
package app.billing.ui;

import com.mivavel.R;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;
import callback.SearchResponseCallback;
import com.nornenix.MainActivity;
import com.nornenix.NPWallet;
import org.json.JSONObject;

/** Submit button of the wallet OTP dialog: sends the typed OTP with the REFNO of the OTP request
 * (NPWAEPPWSOTP / NPWA_EPPWSubmitOTP) and shows the reply. */
public final class WalletOtpClickListener implements View.OnClickListener, SearchResponseCallback {
    public final EditText otpInput;
    public final NPWallet wallet;
    public final String refNo;
    public final int kind;

    public WalletOtpClickListener(EditText otpInput, NPWallet wallet, String refNo, int kind) {
        this.otpInput = otpInput;
        this.wallet = wallet;
        this.refNo = refNo;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        String otp = otpInput.getText().toString().trim();
        // An OTP that is empty after trimming is rejected before any request is sent.
        if (otp.isEmpty()) {
            Toast.makeText(wallet, "Please Enter OTP", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            wallet.sendRequest("<REQTYPE>NPWAEPPWSOTP</REQTYPE><REFNO>" + refNo + "</REFNO><OTP>" + otp + "</OTP>",
                    "NPWA_EPPWSubmitOTP", wallet, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // getString and getInt throw when STMSG or STCODE is missing or of the wrong type. The
            // catch only prints the trace, so no alert appears in that case.
            String message = response.getString("STMSG");
            if (response.getInt("STCODE") == 0) {
                // otpDialog is dismissed only when it is set; a null dialog is skipped.
                if (wallet.otpDialog != null) wallet.otpDialog.dismiss();
                MainActivity.showAlert(wallet, R.drawable.ic_np_success, message);
            } else {
                MainActivity.showAlert(wallet, R.drawable.ic_np_error, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
