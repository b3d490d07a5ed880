package com.solritra.dmrcmnmoneytransfer;

import android.content.Context;
import android.widget.Toast;

import com.mivavel.dashboard.R;
import com.norvalia.BasePage;

/**
 * Base of the money-transfer (DMR) screens: a drawer screen like the other app screens, plus the
 * message helpers the DMR code calls (also through throw-away instances).
 */
public class DMRCMNBasePage extends BasePage {

    /** Short toast for form checks ("Kindly Enter Amount"). */
    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Failure reply or technical error: alert with the error icon. */
    public static void showErrorDialog(Context context, String message) {
        BasePage.showAlertDialog(context, R.drawable.ic_alert, message);
    }

    /** Success reply: alert with the success icon. */
    public static void showSuccessDialog(Context context, String message) {
        BasePage.showAlertDialog(context, R.drawable.ic_update, message);
    }

    /** Status text of a reply or a device/PID problem: shown as an alert the user must confirm. */
    public static void showStatusMessage(Context context, String message) {
        BasePage.showAlertDialog(context, R.drawable.ic_alert, message);
    }

    /** Receipt of one transfer of the refund list: its fields in an alert. */
    public void showTransferReceipt(Context context, String... fields) {
        StringBuilder text = new StringBuilder();
        for (String field : fields) if (field != null && !field.isEmpty()) text.append(field).append('\n');
        new android.app.AlertDialog.Builder(context).setTitle("Transaction Receipt").setMessage(text.toString().trim())
                .setPositiveButton("OK", null).show();
    }
}
