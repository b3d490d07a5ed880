/*
 * Handles a click according to the kind fixed at construction, casting target to the screen or
 * adapter that kind expects; a target of the wrong type throws ClassCastException at click time.
 * Kinds 2 and 9 only dismiss a dialog. Kind 8 builds an operator list dialog on the report screen.
 * Every other kind treats target as the UPI request screen, checks its three fields in order and
 * sends NPWAPTUR.
 */
package com.google.android.material.datepicker;

import com.mivavel.R;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.ui.BillReceiptAdapter;
import app.dashboard.listeners.ResponseHandler2;
import com.nornenix.MainActivity;
import com.nornenix.NPUtilitytransactionReport;
import com.nornenix.NPWallet;
import com.nornenix.NP_PaytmUPIActivity;
import com.nornenix.adpter.OtherServiceAdapter;

/**
 * The app's click listener picked by kind: 2 closes the utility complaint dialog, 8 opens the
 * operator picker of the utility report, 9 closes the wallet OTP dialog, 10 requests a UPI link.
 */
public final class k_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public k_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2:
                ((BillReceiptAdapter) target).dialog.dismiss();
                return;
            case 8: {
                NPUtilitytransactionReport report = (NPUtilitytransactionReport) target;
                report.showServices();
                // serviceList is read right after showServices returns; when it is null no dialog
                // is built and an error message is shown instead.
                if (report.serviceList == null) {
                    MainActivity.showMessage(report, R.drawable.ic_np_error, "No Operator Found");
                    return;
                }
                // a pick comes back through OtherServiceAdapter ("Report" page) to onOperatorSelected
                RecyclerView list = new RecyclerView(report);
                list.setLayoutManager(new LinearLayoutManager(report));
                list.setAdapter(new OtherServiceAdapter(report, report.serviceList, "Report"));
                // Stored on the report, replacing any earlier dialog, so other report code can
                // reach and close it.
                report.dialog = new Dialog(report);
                report.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                report.dialog.setContentView(list);
                report.dialog.show();
                return;
            }
            case 9:
                ((NPWallet) target).getOtpDialog().dismiss();
                return;
            // Any kind other than 2, 8 and 9 lands here, not only 10.
            default: {
                NP_PaytmUPIActivity a = (NP_PaytmUPIActivity) target;
                String name = a.nameView.getText().toString().trim();
                String mobile = a.mobileView.getText().toString().trim();
                String amount = a.amountView.getText().toString().trim();
                // The checks run name, then mobile, then amount; only the first empty field is
                // reported and focused.
                if (name.isEmpty()) {
                    MainActivity.showMessage(a, R.drawable.ic_np_error, "Please Enter Name");
                    a.nameView.requestFocus();
                } else if (mobile.isEmpty()) {
                    MainActivity.showMessage(a, R.drawable.ic_np_error, "Please Enter Mobile No");
                    a.mobileView.requestFocus();
                } else if (amount.isEmpty()) {
                    MainActivity.showMessage(a, R.drawable.ic_np_error, "Please Enter Amount");
                    a.amountView.requestFocus();
                } else {
                    // Each value is HTML-escaped before it goes into the XML fragment, so a name
                    // such as A&B is sent as A&amp;B; ResponseHandler2 kind 19 receives the reply.
                    a.sendRequest("<REQTYPE>NPWAPTUR</REQTYPE><CNM>" + TextUtils.htmlEncode(name) + "</CNM><CMOBNO>"
                            + TextUtils.htmlEncode(mobile) + "</CMOBNO><AMT>" + TextUtils.htmlEncode(amount) + "</AMT>",
                            "NPWA_PayTMUPIRequest", a, new ResponseHandler2(19, a));
                }
            }
        }
    }
}
