/*
 * Drives the AEPS report screen's buttons: two open date pickers seeded from AepsReport's static
 * date fields, and the search checks the status choice and the network, builds the AEPSRPT request
 * and posts it as a SOAP call. The same instance receives the reply, turns each row into an
 * AepsTransactionItem, stores the list in the static AepsReport.reportItems and then starts
 * AepsReportList, which reads the rows from there.
 */
package listeners;

import com.mivavel.R;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;

import com.mivavel.dashboard.AepsReport;
import com.mivavel.dashboard.AepsReportList;
import com.norvalia.BasePage;

import org.json.JSONObject;

import java.util.ArrayList;

import app.dashboard.listeners.AepsTransactionItem;
import app.dashboard.listeners.DatePickerListener;
import app.network.ServiceClient;
import app.network.soap.SoapRequest;
import app.recharge.ServiceRequest;
import app.requests.ApiResponseListener;
import app.responses.ApiResponse;

/**
 * AepsReport clicks: kind 0 from-date picker, kind 1 to-date picker (DatePickerListener 2/3),
 * kind 2 search: AEPSRPT / GetAEPSReport {FDT, TDT, ST, SERTYPE}; the rows fill
 * AepsReport.reportItems and AepsReportList shows them.
 */
public final class AepsReportClickListener implements View.OnClickListener, ApiResponseListener {
    public final AepsReport activity;
    public final int kind;

    public AepsReportClickListener(AepsReport activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        AepsReport r = activity;
        switch (kind) {
            case 0:
                // Stored months are one-based while DatePickerDialog takes zero-based months,
                // hence the minus one: a stored 3 opens the picker on March, index 2.
                r.fromDatePicker = new DatePickerDialog(r, new DatePickerListener(2), AepsReport.fromYear, AepsReport.fromMonth - 1, AepsReport.fromDay);
                r.fromDatePicker.show();
                return;
            case 1:
                // The to-date picker opens on AepsReport's current-date fields, not on the
                // from-date.
                r.toDatePicker = new DatePickerDialog(r, new DatePickerListener(3), AepsReport.currentYear, AepsReport.currentMonth - 1, AepsReport.currentDay);
                r.toDatePicker.show();
                return;
            default:
                // A negative position means nothing is selected, for example when the status list
                // is empty.
                if (r.statusSpinner.getSelectedItemPosition() < 0) {
                    BasePage.showAlertDialog(r, R.drawable.ic_alert, r.getResources().getString(R.string.val_status));
                    return;
                }
                if (!BasePage.isNetworkAvailable(r)) {
                    BasePage.showAlertDialog(r, R.drawable.ic_alert, r.getResources().getString(R.string.err_no_internet));
                    return;
                }
                String code = r.statusCodeMap.get(r.statusSpinner.getSelectedItem().toString());
                // A status label missing from statusCodeMap is sent as "-1".
                r.statusFilter = code == null ? "-1" : code;
                r.fromDateString = AepsReport.fromDateView.getText().toString().trim();
                r.toDateString = AepsReport.toDateView.getText().toString().trim();
                String xml = ServiceRequest.xml("AEPSRPT", "FDT", r.fromDateString, "TDT", r.toDateString,
                        "ST", r.statusFilter, "SERTYPE", r.serviceType);
                // The progress dialog shown here is dismissed in both onResponse and
                // onErrorResponse.
                BasePage.showProgressDialog(r);
                SoapRequest request = ServiceClient.post(ServiceClient.baseUrl + "OtherService.asmx");
                // The body is the AEPSRPT document wrapped in a SOAP envelope for GetAEPSReport,
                // and the tag names the same method.
                request.contentType = "application/soap+xml";
                request.body = BasePage.buildSoapEnvelope(xml, "GetAEPSReport").getBytes();
                request.tag = "GetAEPSReport";
                request.priority = 3;
                // Passing this listener routes the reply to onResponse or onErrorResponse below.
                request.build().getAsString(this);
        }
    }

    @Override
    public void onResponse(String response) {
        BasePage.dismissProgressDialog();
        JSONObject resp = ServiceRequest.mrresp(response);
        ArrayList<JSONObject> rows = ServiceRequest.rows(resp);
        // When mrresp gives null the generic error shows; a parsed reply with no rows shows the
        // server's STMSG.
        if (rows.isEmpty()) {
            BasePage.showAlertDialog(activity, R.drawable.ic_alert, resp == null ? activity.getResources().getString(R.string.err_something) : resp.optString("STMSG"));
            return;
        }
        ArrayList items = new ArrayList();
        for (JSONObject o : rows) {
            AepsTransactionItem t = new AepsTransactionItem();
            t.transactionId = o.optString("TRNID");
            t.serviceName = o.optString("TRNTYP");
            t.accountNo = o.optString("UIDVID");
            // Falls back to the STATUS value when the row has no STATUSMSG key.
            t.statusMessage = o.optString("STATUSMSG", o.optString("STATUS"));
            t.bankName = o.optString("BKNM");
            t.operatorRef = o.optString("BRNO");
            t.customerNo = o.optString("CMOBNO");
            t.dateTime = o.optString("TRNDATE");
            t.balance = o.optString("ABL");
            t.commission = o.optString("CCF");
            t.amount = o.optString("AMT");
            t.status = o.optString("STATUS");
            items.add(t);
        }
        // The list screen gets its rows through this static field, so it must be set before that
        // activity starts.
        AepsReport.reportItems = items;
        Intent intent = new Intent(activity, AepsReportList.class);
        intent.putExtra("sertype", activity.serviceType);
        intent.putExtra("pagenm", activity.pageName);
        activity.startActivity(intent);
    }

    @Override
    public void onErrorResponse(ApiResponse error) {
        BasePage.dismissProgressDialog();
        BasePage.showAlertDialog(activity, R.drawable.ic_alert, activity.getResources().getString(R.string.err_something));
    }
}
