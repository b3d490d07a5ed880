/*
 * Click handler with two modes, chosen by kind. Kind 2 checks the wallet's mobile field (exactly
 * ten characters after trim) and its amount field, then calls NPWallet.sendOtp. Any other kind
 * validates the complaint fields held by the BillReceiptAdapter, sends an XML request through that
 * adapter's activity, and closes the dialog when the reply reports success.
 */
package app.billing.ui;

import com.mivavel.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.nornenix.MainActivity;

/**
 * OK button of the NP utility complaint dialog (kind 0): registers a complaint for the report row
 * (rowText) with the name, the chosen description (spinner position = description id) and the mail
 * typed in the dialog (NPWAUBRC / NPWA_UBRegisterComplaintBA).
 */
public final class DialogActionListener implements View.OnClickListener {
    public final BillReceiptAdapter adapter;
    public final Context context;
    public final String rowText;
    public final int kind;

    public DialogActionListener(BillReceiptAdapter adapter, Context context, String rowText, int kind) {
        this.adapter = adapter;
        this.context = context;
        this.rowText = rowText;
        this.kind = kind;
    }

    /** Kind 2: "add amount" of NPWallet, which asks for the wallet OTP once both fields hold values. */
    public android.widget.EditText walletMobile, walletAmount;
    public com.nornenix.NPWallet wallet;

    public DialogActionListener(android.widget.EditText mobile, com.nornenix.NPWallet wallet, android.widget.EditText amount, int kind) {
        // The wallet also serves as the context for messages. adapter and rowText stay null, so an
        // instance built here works only with kind 2.
        this((BillReceiptAdapter) null, wallet, (String) null, kind);
        this.walletMobile = mobile;
        this.wallet = wallet;
        this.walletAmount = amount;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            // Only the length is checked: any ten characters between the trimmed ends pass.
            if (walletMobile.getText().toString().trim().length() != 10) {
                MainActivity.showMessage(context, R.drawable.ic_np_error, "Please Enter 10 Digit Mobile Number");
                walletMobile.requestFocus();
            } else if (walletAmount.getText().toString().trim().isEmpty()) {
                MainActivity.showMessage(context, R.drawable.ic_np_error, "Please Enter Amount");
                walletAmount.requestFocus();
            } else {
                wallet.sendOtp();
            }
            // Returning here keeps the wallet path away from the complaint code, which would
            // dereference the null adapter.
            return;
        }
        BillReceiptAdapter a = adapter;
        // As read here, amountInput holds the complainant's name and mobileInput holds the mail
        // address.
        String name = a.amountInput.getText().toString().trim();
        int desc = a.spinner.getSelectedItemPosition();
        String mail = a.mobileInput.getText().toString().trim();
        if (name.isEmpty()) {
            MainActivity.showMessage(context, R.drawable.ic_np_error, "Please Enter Name");
            a.amountInput.requestFocus();
        } else if (desc <= 0) {
            MainActivity.showMessage(context, R.drawable.ic_np_error, "Please Select Complaint Description");
            a.spinner.requestFocus();
        } else if (mail.isEmpty()) {
            MainActivity.showMessage(context, R.drawable.ic_np_error, "Please Enter Email");
            a.mobileInput.requestFocus();
        } else {
            // htmlEncode escapes characters such as < and & in the typed text so they cannot break
            // the XML. desc is an int and needs no escaping.
            String req = "<REQTYPE>NPWAUBRC</REQTYPE><TNO>" + TextUtils.htmlEncode(rowText) + "</TNO><NAME>"
                    + TextUtils.htmlEncode(name) + "</NAME><DESC>" + desc + "</DESC><EMAIL>" + TextUtils.htmlEncode(mail) + "</EMAIL>";
            a.activity.sendRequest(req, "NPWA_UBRegisterComplaintBA", context, reply -> {
                // A reply without STCODE counts as a failure. On success the MSG text is shown,
                // with STMSG as the fallback.
                if (reply.optInt("STCODE", 1) == 0) {
                    a.dialog.dismiss();
                    MainActivity.showMessage(context, R.drawable.ic_np_success, reply.optString("MSG", reply.optString("STMSG")));
                } else {
                    MainActivity.showMessage(context, R.drawable.ic_np_error, reply.optString("STMSG"));
                }
            });
        }
    }
}
