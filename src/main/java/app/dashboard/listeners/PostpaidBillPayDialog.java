/*
 * Serves two Postpaid buttons and also receives the reply of the operator lookup it starts. Kind 1
 * posts a SOAP request and gets the result asynchronously in onResponse or onErrorResponse. Kind 0
 * validates the form and, when every check passes, shows a confirmation dialog. The dialog's
 * buttons are handled by PostpaidBillPayDialogListener holding this object. Both kinds read the
 * trimmed number from numberField on each click.
 */
package app.dashboard.listeners;

import android.view.View;

import com.mivavel.R;
import com.mivavel.dashboard.Postpaid;
import com.norvalia.BasePage;

import org.json.JSONObject;

import app.network.ServiceClient;
import app.network.soap.SoapRequest;
import app.recharge.ServiceRequest;
import app.requests.ApiResponseListener;
import app.responses.ApiResponse;
import config.AppConfig;

/**
 * Buttons of Postpaid: kind 0 (submit) checks the form and asks for confirmation
 * (PostpaidBillPayDialogListener 0 pays, 1 cancels); kind 1 (check operator) looks the number's
 * operator up (MOPRCH / MobileOperatorCheck) and selects it in the spinner.
 */
public final class PostpaidBillPayDialog implements View.OnClickListener, ApiResponseListener {
    public final Postpaid postpaid;
    public final int kind;

    public PostpaidBillPayDialog(Postpaid postpaid, int kind) {
        this.postpaid = postpaid;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Postpaid p = postpaid;
        String number = p.numberField.getText().toString().trim();
        if (kind == 1) {
            // The lookup needs exactly 10 characters; no other format check is made here.
            if (number.length() != 10) {
                BasePage.showAlertDialog(p, R.drawable.error, p.getResources().getString(R.string.mobile_10digit));
                p.numberField.requestFocus();
                return;
            }
            if (!BasePage.isNetworkAvailable(p)) {
                BasePage.showAlertDialog(p, R.drawable.error, p.getResources().getString(R.string.err_no_internet));
                return;
            }
            try {
                BasePage.showProgressDialog(p);
                // The request XML carries the login id and SMS password, both trimmed, and the
                // number as it was read after trimming.
                String xml = "<MRREQ><REQTYPE>MOPRCH</REQTYPE><MOBILENO>" + AppConfig.loginId.trim() + "</MOBILENO><SMSPWD>"
                        + AppConfig.smsPassword.trim() + "</SMSPWD><MOBNO>" + number + "</MOBNO></MRREQ>";
                SoapRequest request = ServiceClient.createRequest("https://www.rechargeportal.example/mRechargewsa/OtherService.asmx");
                request.contentType = "application/soap+xml";
                request.body = BasePage.buildSoapEnvelope(xml, "MobileOperatorCheck").getBytes();
                request.soapAction = "MobileOperatorCheck";
                // retries is set to 3, and enqueue(this) delivers the outcome to onResponse or
                // onErrorResponse.
                request.retries = 3;
                request.execute().enqueue(this);
            } catch (Exception e) {
                BasePage.dismissProgressDialog();
                e.printStackTrace();
            }
            return;
        }
        // amount is refreshed only when the field has text; an empty field is rejected below
        // before amount is tested.
        if (p.confirmField.getText().length() != 0) {
            p.amount = com.google.android.gms.internal.clearcut.X.c(p.confirmField);
        }
        // The checks stop at the first failure, in this order: an operator is chosen (position 0
        // counts as none), the number is present, the number is 10 long, the amount is present,
        // the amount is above zero, and the PIN is valid when AppConfig.pinRequired is set.
        if (p.operatorSpinner.getSelectedItemPosition() == 0) {
            BasePage.showAlertDialog(p, R.drawable.error, p.getResources().getString(R.string.select_operator));
        } else if (number.length() == 0) {
            BasePage.showAlertDialog(p, R.drawable.error, p.getResources().getString(R.string.enter_mobileno));
            p.numberField.requestFocus();
        } else if (number.length() != 10) {
            BasePage.showAlertDialog(p, R.drawable.error, p.getResources().getString(R.string.mobile_10digit));
            p.numberField.requestFocus();
        } else if (p.confirmField.getText().length() == 0) {
            BasePage.showAlertDialog(p, R.drawable.error, p.getResources().getString(R.string.enter_amount));
            p.confirmField.requestFocus();
        } else if (p.amount <= 0.0d) {
            BasePage.showAlertDialog(p, R.drawable.error, p.getResources().getString(R.string.amount_morethen));
        } else if (AppConfig.pinRequired && !BasePage.validatePin(p, p.extraField.getText().toString())) {
            BasePage.showAlertDialog(p, R.drawable.error, BasePage.errorMessage);
            p.extraField.requestFocus();
        } else {
            // The submit button stops taking clicks while the confirmation is up, and
            // setCancelable(false) means only CONFIRM or CANCEL closes the dialog.
            p.submitButton.setClickable(false);
            p.dialogBuilder.setTitle(R.string.app_name);
            p.dialogBuilder.setIcon(R.drawable.submit);
            p.dialogBuilder.setMessage("Operator : " + p.serviceName + "\nMobile No : " + number + "\nAmount : " + p.confirmField.getText().toString());
            p.dialogBuilder.setPositiveButton("CONFIRM", new PostpaidBillPayDialogListener(this, 0));
            p.dialogBuilder.setNegativeButton("CANCEL", new PostpaidBillPayDialogListener(this, 1));
            p.dialogBuilder.setCancelable(false);
            p.dialogBuilder.show();
        }
    }

    /** Operator check reply: selects the operator named by STMSG.OPER. */
    @Override
    public void onResponse(String response) {
        // The progress dialog shown by the lookup closes before any outcome is shown.
        BasePage.dismissProgressDialog();
        JSONObject r = ServiceRequest.mrresp(response);
        if (r == null || !"0".equals(r.optString("STCODE"))) {
            BasePage.showAlertDialog(postpaid, R.drawable.ic_alert, r == null ? postpaid.getResources().getString(R.string.err_unknown) : r.optString("STMSG"));
            return;
        }
        JSONObject m = r.optJSONObject("STMSG");
        String oper = m == null ? "" : m.optString("OPER").toUpperCase();
        // The match works as in the prepaid check: it starts at position 1, uses a
        // case-insensitive substring test, and the first hit wins and moves focus to confirmField.
        for (int i = 1; !oper.isEmpty() && i < postpaid.operatorSpinner.getCount(); i++) {
            if (String.valueOf(postpaid.spinnerAdapter.getEntry(i)).toUpperCase().contains(oper)) {
                postpaid.operatorSpinner.setSelection(i);
                postpaid.confirmField.requestFocus();
                break;
            }
        }
    }

    @Override
    public void onErrorResponse(ApiResponse error) {
        BasePage.dismissProgressDialog();
        BasePage.showAlertDialog(postpaid, R.drawable.ic_alert, postpaid.getResources().getString(R.string.err_unknown));
    }
}
