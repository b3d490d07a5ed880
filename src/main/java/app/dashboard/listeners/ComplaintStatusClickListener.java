/*
 * Drives the complaint status search: one mode opens a date picker for the complaint date, and the
 * other validates the ID and date inputs and starts a report request. The picker starts from the
 * static selectedYear, selectedMonth and selectedDay of ComplaintStatus, and the search reads the
 * date from the static dateTextView. Before execute is called, the request's column names and
 * filter values are written to static fields of ReportRequest.
 */
package app.dashboard.listeners;

import android.app.DatePickerDialog;
import android.view.View;

import com.norvalia.BasePage;
import com.mivavel.R;
import com.mivavel.dashboard.ComplaintStatus;

import logging.ErrorLogger;
import reports.ReportRequest;
import app.response.ResultDispatcher;

// OnClickListener implementations used by ComplaintStatus. "mode" selects the listener body:
// the date-picker button (case 0) or the search button (default).
public final class ComplaintStatusClickListener implements View.OnClickListener {
    public final ComplaintStatus screen;

    public final int mode;

    public ComplaintStatusClickListener(ComplaintStatus screen, int mode) {
        this.mode = mode;
        this.screen = screen;
    }

    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                ComplaintStatus complaintStatus = screen;
                // selectedMonth is treated as 1-based, so 1 is subtracted because DatePickerDialog
                // takes a 0-based month; for example, a stored 3 opens on March.
                complaintStatus.datePickerDialog = new DatePickerDialog(screen, new DatePickerListener(4), ComplaintStatus.selectedYear, ComplaintStatus.selectedMonth - 1, ComplaintStatus.selectedDay);
                screen.datePickerDialog.show();
                return;
            default:
                // str is the complaint ID typed into remarksEdit, and str3 is the date shown in
                // dateTextView.
                String str = screen.remarksEdit.getText().toString();
                String str3 = ComplaintStatus.dateTextView.getText().toString();
                // With the checkbox unchecked, exactly one of ID or date must be given; with it
                // checked, both must be empty. For example, unchecked with only a date passes, and
                // checked with only an ID is rejected.
                if (!screen.confirmCheckBox.isChecked()) {
                    if (str.length() == 0 && str3.length() == 0) {
                        BasePage.showAlertDialog(screen, R.drawable.error, "Please fill any one from Complaint ID  OR Complaint Date ");
                        screen.remarksEdit.requestFocus();
                        return;
                    } else if (str.length() != 0 && str3.length() != 0) {
                        BasePage.showAlertDialog(screen, R.drawable.error, "Please fill only one from Complaint ID  OR Complaint Date ");
                        screen.remarksEdit.requestFocus();
                        return;
                    }
                } else if (str.length() > 0 && str3.length() > 0) {
                    BasePage.showAlertDialog(screen, R.drawable.error, "Please Remove the value of Complaint ID AND Complaint Date");
                    screen.remarksEdit.requestFocus();
                    return;
                } else if (str.length() > 0 || str3.length() > 0) {
                    BasePage.showAlertDialog(screen, R.drawable.error, "Please Remove the value of Complaint ID OR Complaint Date");
                    screen.remarksEdit.requestFocus();
                    return;
                }
                // The range check runs only when a date was entered.
                if (str3.length() > 0) {
                    BasePage.validateDateRange(screen, 0, 0, 0, 0, 0, 0);
                }
                try {
                    if (!BasePage.isNetworkAvailable(screen)) {
                        BasePage.showAlertDialog(screen, R.drawable.error, screen.getResources().getString(R.string.nonetwork));
                        return;
                    }
                    ComplaintStatus complaintStatus2 = screen;
                    // Results return through a ResultDispatcher built with 7 and this listener.
                    ResultDispatcher dispatcher = new ResultDispatcher(7, this);
                    ReportRequest request = new ReportRequest(3);
                    request.context = complaintStatus2;
                    // These are static fields, so they are shared by every ReportRequest and must
                    // be set before execute. Either exactly one of ID and date is non-empty, or,
                    // on the checkbox path, both are empty.
                    ReportRequest.idValue = str;
                    ReportRequest.dateValue = str3;
                    ReportRequest.idColumn = "COMPLAINTID";
                    ReportRequest.dateColumn = "COMPLAINTDATE";
                    ReportRequest.typeColumn = "COMPLAINTTYPE";
                    ReportRequest.descriptionColumn = "DESCRIPTION";
                    ReportRequest.statusColumn = "STATUS";
                    request.listener = dispatcher;
                    request.execute();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorLogger.log(e);
                    return;
                }
        }
    }
}
