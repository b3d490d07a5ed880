/*
 * Drives Prepaid's buttons. Submit checks the form in a fixed order, optionally checks the PIN,
 * and builds a confirmation dialog whose CONFIRM either shows payment options or calls
 * processPayment. The circle and offer buttons check the operator (and for offers the number),
 * then send one SOAP request through send(); this same instance receives the reply, turns the rows
 * into ordered maps and hands them to showListDialog or showFilterDialog by kind.
 */
package listeners;

import android.app.AlertDialog;
import android.view.View;

import com.google.android.gms.internal.clearcut.X;
import com.google.android.gms.internal.measurement.c2_2;
import com.mivavel.dashboard.BaseActivity;
import com.mivavel.dashboard.Prepaid;
import com.mivavel.dashboard.R;
import com.norvalia.BasePage;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.network.ServiceClient;
import app.network.soap.SoapRequest;
import app.recharge.ServiceRequest;
import app.requests.ApiResponseListener;
import app.responses.ApiResponse;
import config.AppConfig;

/**
 * Prepaid's buttons. Kind 0 submit: checks the form and asks for confirmation, CONFIRM sends the
 * MobileRecharge. Kind 1: GCRL / GetMplanCircleList, the circles go to showListDialog (a pick opens
 * the circle's plans). Kind 2: GPROD / GetPrepaidROffer_Dynamic for the number, the offers go to
 * showFilterDialog (a pick fills the amount). The same instance receives its request's reply.
 */
public final class PrepaidButtonClickListener implements View.OnClickListener, ApiResponseListener {
    public final Prepaid screen;
    public final int kind;

    public PrepaidButtonClickListener(Prepaid screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        Prepaid p = screen;
        switch (kind) {
            case 0:
                submit(p);
                return;
            case 1:
                p.amountField.requestFocus();
                // Position 0 of the operator spinner counts as no operator chosen.
                if (p.operatorSpinner.getSelectedItemPosition() == 0) {
                    BasePage.showAlertDialog(p, R.drawable.error, p.getResources().getString(R.string.select_operator));
                    return;
                }
                send(AppConfig.buildRequestXml("GCRL"), "GetMplanCircleList");
                return;
            default:
                p.amountField.requestFocus();
                // Offers need an operator, then a number of ten digits starting with 6 to 9:
                // "9876543210" passes, while "5876543210" or a nine-digit number fails.
                if (p.operatorSpinner.getSelectedItemPosition() == 0) {
                    BasePage.showAlertDialog(p, R.drawable.error, p.getResources().getString(R.string.select_operator));
                } else if (!p.mobileField.getText().toString().matches("^[6-9][0-9]{9}$")) {
                    p.mobileField.requestFocus();
                    BasePage.showAlertDialog(p, R.drawable.error, p.getResources().getString(R.string.enter_mobileno));
                } else {
                    send(ServiceRequest.xml("GPROD", "SERID", p.serviceCode, "MOBILE", p.mobileField.getText().toString()),
                            "GetPrepaidROffer_Dynamic");
                }
        }
    }

    private void submit(Prepaid p) {
        // The amount is read only from a non-empty field; an empty one keeps the old p.amount, but
        // the empty-amount check below stops the submit anyway.
        if (p.amountField.length() != 0) p.amount = X.c(p.amountField);
        String error = null;
        // Only the first failure is shown, checked in this order: operator, empty number, length
        // other than ten, empty amount, then an amount of zero or less.
        if (p.operatorSpinner.getSelectedItemPosition() == 0) error = p.getResources().getString(R.string.select_operator);
        else if (p.mobileField.length() == 0) error = p.getResources().getString(R.string.enter_mobileno);
        else if (p.mobileField.length() != 10) error = p.getResources().getString(R.string.mobile_10digit);
        else if (p.amountField.length() == 0) error = p.getResources().getString(R.string.enter_amount);
        else if (p.amount <= 0.0) error = p.getResources().getString(R.string.amount_morethen);
        if (error != null) {
            BasePage.showAlertDialog(p, R.drawable.error, error);
            return;
        }
        // When a PIN is required, a failed validatePin shows BasePage.errorMessage and puts focus
        // back on the confirm field.
        if (AppConfig.pinRequired && !BasePage.validatePin(p, p.confirmField.getText().toString())) {
            BasePage.showAlertDialog(p, R.drawable.error, BasePage.errorMessage);
            p.confirmField.requestFocus();
            return;
        }
        // Submit stays unclickable while the dialog is open, and only CANCEL makes it clickable
        // again.
        p.submitButton.setClickable(false);
        // Prepaid "0" unless type selection is on and the second radio is checked.
        boolean postpaid = AppConfig.typeSelection && !p.flagEnabled && p.secondRadio.isChecked();
        String type = postpaid ? "1" : "0";
        // Number and amount are copied before the dialog, so CONFIRM sends the values that were
        // checked even if the fields change meanwhile.
        String mobile = p.mobileField.getText().toString();
        double amount = p.amount;
        p.userMessage = "Operator : " + p.serviceId + "\nType : " + p.getResources().getString(postpaid ? R.string.postpaid : R.string.prepaid)
                + "\nMobile No : " + mobile + "\nAmount : " + p.amountField.getText().toString();
        p.dialogBuilder.setTitle(R.string.app_name);
        p.dialogBuilder.setIcon(R.drawable.submit);
        p.dialogBuilder.setMessage(p.userMessage);
        // CONFIRM first makes its own button unclickable, so a repeated tap does nothing, and then
        // dismisses.
        p.dialogBuilder.setPositiveButton("CONFIRM", (d, w) -> {
            ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).setClickable(false);
            d.dismiss();
            // The payment-option dialog appears only when c2_2.u is greater than c2_2.v and
            // paymentMode is "1"; otherwise processPayment runs straight away.
            if (c2_2.u > c2_2.v && AppConfig.paymentMode.equals("1")) {
                p.showPaymentOptions(p, mobile, amount, type, "MobileRecharge", BaseActivity.walletType);
            } else {
                p.processPayment(p, mobile, amount, type, "MobileRecharge", BaseActivity.walletType);
            }
        });
        p.dialogBuilder.setNegativeButton("CANCEL", (d, w) -> {
            p.submitButton.setClickable(true);
            d.dismiss();
        });
        // Not cancellable, so the dialog closes only through CONFIRM or CANCEL.
        p.dialogBuilder.setCancelable(false);
        p.dialogBuilder.show();
    }

    private void send(String xml, String method) {
        if (!BasePage.isNetworkAvailable(screen)) {
            BasePage.showAlertDialog(screen, R.drawable.error, screen.getResources().getString(R.string.nonetwork));
            return;
        }
        BasePage.showProgressDialog(screen);
        SoapRequest request = ServiceClient.post(ServiceClient.baseUrl + "OtherService.asmx");
        request.contentType = "application/soap+xml";
        request.body = BasePage.buildSoapEnvelope(xml, method).getBytes();
        request.tag = method;
        // Up to three retries; execute(this) routes the reply to this instance, whose kind picks
        // the row layout.
        request.maxRetries = 3;
        request.build().execute(this);
    }

    @Override
    public void onResponse(String response) {
        BasePage.dismissProgressDialog();
        JSONObject r = ServiceRequest.mrresp(response);
        ArrayList<JSONObject> rows = ServiceRequest.rows(r);
        // When mrresp gives null the exception message shows; a parsed reply with no rows shows
        // its STMSG.
        if (rows.isEmpty()) {
            BasePage.showAlertDialog(screen, R.drawable.error, r == null ? screen.getResources().getString(R.string.exception_occured) : r.optString("STMSG"));
            return;
        }
        // Rows keep the reply's column order: the lists show the first columns, the pick reads column 0 (amount) or LINK.
        ArrayList items = new ArrayList();
        for (JSONObject o : rows) {
            LinkedHashMap<String, String> m = new LinkedHashMap<>();
            // Kind 1 keeps CIRCLE and LINK; every other kind keeps RS, DESC and VALIDITY, with RS
            // first so that the amount pick reads it as column 0.
            if (kind == 1) {
                m.put("CIRCLE", o.optString("CIRCLE"));
                m.put("LINK", o.optString("LINK"));
            } else {
                m.put("RS", o.optString("RS"));
                m.put("DESC", o.optString("DESC"));
                m.put("VALIDITY", o.optString("VALIDITY"));
            }
            items.add(m);
        }
        if (kind == 1) screen.showListDialog(items);
        else screen.showFilterDialog(items);
    }

    @Override
    public void onErrorResponse(ApiResponse error) {
        // The progress dialog is dismissed on failure too, before the generic exception message.
        BasePage.dismissProgressDialog();
        BasePage.showAlertDialog(screen, R.drawable.error, screen.getResources().getString(R.string.exception_occured));
    }
}
