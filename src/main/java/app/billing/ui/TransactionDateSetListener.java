/*
 * Receives the date picked in a DatePickerDialog and stores it on the transaction report. Mode 0
 * updates the current-date fields and any other mode updates the to-date fields. The given
 * TextView then shows the date as day/month/year.
 */
package app.billing.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.nornenix.NPUtilitytransactionReport;

import runtime.NullChecks;

public final class TransactionDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final int mode;
    public final TextView dateView;
    public final NPUtilitytransactionReport report;

    public TransactionDateSetListener(NPUtilitytransactionReport report, TextView dateView, int mode) {
        this.mode = mode;
        this.report = report;
        this.dateView = dateView;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        TextView dateView = this.dateView;
        NPUtilitytransactionReport report = this.report;
        switch (this.mode) {
            case 0: {
                int defaultZero = NPUtilitytransactionReport.DEFAULT_ZERO;
                NullChecks.checkParameter("this$0", report);
                report.currentDay = dayOfMonth;
                // The picker's month is zero-based, so adding one stores a calendar month. A
                // picked March arrives as 2 and is kept as 3, and the opening click listener
                // subtracts the one again.
                report.currentMonth = month + 1;
                report.currentYear = year;
                // Parts are joined without zero padding, so day 5 of month 3 displays as 5/3/
                // followed by the year.
                dateView.setText(new StringBuilder().append(report.currentDay).append("/").append(report.currentMonth).append("/").append(report.currentYear));
                return;
            }
            default: {
                int defaultZero = NPUtilitytransactionReport.DEFAULT_ZERO;
                NullChecks.checkParameter("this$0", report);
                report.toDay = dayOfMonth;
                report.toMonth = month + 1;
                report.toYear = year;
                dateView.setText(new StringBuilder().append(report.toDay).append("/").append(report.toMonth).append("/").append(report.toYear));
                return;
            }
        }
    }
}
