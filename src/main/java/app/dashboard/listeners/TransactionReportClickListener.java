/*
 * Drives the transaction report form. Two modes open date pickers seeded from
 * TransactionReportInput's static date fields. The remaining mode validates the form, resolves the
 * service and operator codes and sends the request. The request is kept in a field so that run can
 * read its list. run builds the records, stores them and hands over to ResponseHandler kind 0.
 */
package app.dashboard.listeners;

import com.mivavel.R;
import android.app.DatePickerDialog;
import android.view.View;
import app.recharge.ServiceRequest;
import com.mivavel.dashboard.TransactionReportInput;
import com.norvalia.BasePage;
import java.util.ArrayList;
import models.OperatorInfo;
import models.ServiceItem;
import org.json.JSONObject;
import tasks.Constants;

/** Transaction report form: 0 from-date picker, 1 to-date picker, 2 sends GetTransactionReport (TRNRPT);
 * the rows go to Constants.transactionRecords and ResponseHandler.run opens the report. */
public final class TransactionReportClickListener implements View.OnClickListener, Runnable {
    public final TransactionReportInput activity;
    public final int mode;
    /**
     * This field is set only by the search path; run sees null before any search and then stores
     * an empty list.
     */
    private ServiceRequest request;

    public TransactionReportClickListener(TransactionReportInput activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // Months are stored 1-based and decremented for DatePickerDialog;
                // DatePickerListener 15 and 16 receive the from and to picks.
                activity.fromDatePicker = new DatePickerDialog(activity, new DatePickerListener(15), TransactionReportInput.fromYear,
                        TransactionReportInput.fromMonth - 1, TransactionReportInput.fromDay);
                activity.fromDatePicker.show();
                return;
            case 1:
                activity.toDatePicker = new DatePickerDialog(activity, new DatePickerListener(16), TransactionReportInput.year,
                        TransactionReportInput.month - 1, TransactionReportInput.dayOfMonth);
                activity.toDatePicker.show();
                return;
            // Any mode other than 0 and 1 runs the search.
            default:
                activity.fromDate = TransactionReportInput.fromDateView.getText().toString().trim();
                activity.toDate = TransactionReportInput.toDateView.getText().toString().trim();
                // Both date texts must be filled, and validateDateRange then checks the range from
                // the static date fields, not from the texts; a false result stops here.
                if (activity.fromDate.isEmpty() || activity.toDate.isEmpty()) {
                    BasePage.showAlertDialog(activity, R.drawable.ic_alert, activity.getResources().getString(R.string.val_from_date));
                    return;
                }
                if (!BasePage.validateDateRange(activity, TransactionReportInput.fromMonth, TransactionReportInput.fromYear, TransactionReportInput.fromDay,
                        TransactionReportInput.month, TransactionReportInput.year, TransactionReportInput.dayOfMonth)) return;
                if (!BasePage.isNetworkAvailable(activity)) {
                    BasePage.showAlertDialog(activity, R.drawable.ic_alert, activity.getResources().getString(R.string.err_no_internet));
                    return;
                }
                Object service = activity.serviceSpinner.getSelectedItem();
                Object type = service == null ? null : activity.serviceNames.get(service.toString());
                // An empty spinner, or a name missing from serviceNames, gives service id "0".
                activity.serviceId = type == null ? "0" : type.toString();
                int op = activity.operatorSpinner.getSelectedItemPosition();
                // An operator position outside operatorList, such as -1 for an empty spinner,
                // gives an empty operator code.
                activity.operatorId = op >= 0 && op < activity.operatorList.size() ? ((OperatorInfo) activity.operatorList.get(op)).smsCode : "";
                // A null smsCode is sent as an empty OPCODE.
                String xml = ServiceRequest.xml("TRNRPT", "FDT", activity.fromDate, "TDT", activity.toDate, "SERTYPE", activity.serviceId,
                        "OPCODE", activity.operatorId == null ? "" : activity.operatorId, "MEMBERCODE", activity.memberQuery);
                request = new ServiceRequest(activity, this, "GetTransactionReport", xml, ServiceRequest.RUN);
                request.send(true);
        }
    }

    /** Reply: the rows become the report's ServiceItems, then the report screen opens (or the alert shows). */
    @Override
    public void run() {
        ArrayList items = new ArrayList();
        if (request != null) {
            // Each row must be a JSONObject, and missing keys become empty strings through
            // optString.
            for (Object row : request.list) {
                JSONObject o = (JSONObject) row;
                ServiceItem it = new ServiceItem();
                it.transactionId = o.optString("TRNNO");
                it.transactionDate = o.optString("TRNDATE");
                it.mobileNo = o.optString("CUSTOMERMOBILE");
                it.amount = o.optString("AMOUNT");
                it.status = o.optString("STATUSTEXT");
                it.operatorName = o.optString("SERVICENAME");
                it.description = o.optString("SERVICETYPE");
                it.serviceId = o.optString("SERVICEID");
                items.add(it);
            }
        }
        // The shared list is replaced, not appended to, before ResponseHandler takes over.
        Constants.transactionRecords = items;
        new ResponseHandler(0, this).run();
    }
}
