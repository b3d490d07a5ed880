/*
 * Handles the two replies of a request made from DMRUPIActivity. l logs what the failed response
 * carries and always shows the generic unknown-error alert. s parses the JSON reply: STCODE 0
 * shows a success dialog that cannot be cancelled, built on the activity's shared dialogBuilder,
 * and any other code shows the server's STMSG as an alert. Both methods dismiss the shared
 * progress dialog.
 */
package app.dashboard.listeners;

import com.mivavel.R;
import android.util.Log;

import com.norvalia.BasePage;
import com.mivavel.dashboard.DMRUPIActivity;

import org.json.JSONObject;

import app.callback.DialogActionListener;

public final class DmrUpiResponseHandler implements o1.a_2 {
    public final DMRUPIActivity activity;

    public DmrUpiResponseHandler(DMRUPIActivity activity) {
        this.activity = activity;
    }

    @Override
    public void l(m1.a_2 response) {
        // With a nonzero t, t and s are joined with dashes before being passed on with u (t 3 and
        // s "x" give "3-x-"); with t 0 only u is logged.
        if(response.t != 0) {
            StringBuilder builder = new StringBuilder().append(response.t).append("-").append(response.s).append("-");
            com.google.android.gms.internal.clearcut.X.q(response.u, "ContentValues", builder);
        } else {
            Log.d("ContentValues", response.u );
        }

        // Whatever the branch, the user sees the generic text, not the response details.
        BasePage.dismissProgressDialog();
        BasePage.showAlertDialog(activity, R.drawable.ic_alert, activity.getResources().getString(R.string.err_unknown));
    }

    @Override
    public void s(String response) {

        DMRUPIActivity upiActivity = activity;

        BasePage.dismissProgressDialog();
        // An empty reply only closes the progress dialog and shows no alert.
        if (!response.isEmpty()) {
            try {
                // Keeps the text from the first '{' through the last '}', so anything around the
                // JSON is dropped. With no '{', indexOf gives -1, substring throws, and the catch
                // shows the generic error.
                String s_res = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                JSONObject jsonObject = new JSONObject(s_res);
                JSONObject jObj_Error = jsonObject.getJSONObject("MRRESP");
                int responseCode = jObj_Error.getInt("STCODE");
                String statusMessage = jObj_Error.getString("STMSG");

                if (responseCode == 0) {

                    upiActivity.dialogBuilder.setTitle(R.string.confirm_title);
                    upiActivity.dialogBuilder.setIcon(R.drawable.ic_success);
                    upiActivity.dialogBuilder.setMessage(statusMessage);
                    // The Ok button gets a DialogActionListener built with code 5, this handler
                    // and the MRRESP object, so the object's fields are still available after the
                    // dialog closes.
                    upiActivity.dialogBuilder.setPositiveButton("Ok", new DialogActionListener(this,5,jObj_Error));
                    upiActivity.dialogBuilder.setCancelable(false);
                    upiActivity.dialogBuilder.show();
                } else {
                    BasePage.showAlertDialog(upiActivity, R.drawable.ic_alert, statusMessage);
                }

                BasePage.dismissProgressDialog();

            } catch (Exception e) {
                BasePage.dismissProgressDialog();
                e.printStackTrace();
                BasePage.showAlertDialog(upiActivity, R.drawable.ic_alert, upiActivity.getResources().getString(R.string.err_unknown));
            }
        }
    }
}
