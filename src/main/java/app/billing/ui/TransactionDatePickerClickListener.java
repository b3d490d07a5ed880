/*
 * Opens a date picker on the transaction report screen when clicked. Mode 0 starts it from the
 * report's current-date fields and other modes from its to-date fields. The chosen date goes to a
 * TransactionDateSetListener, which writes it back to those same fields and the given TextView.
 */
package app.billing.ui;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import com.nornenix.NPUtilitytransactionReport;

import runtime.NullChecks;

public final class TransactionDatePickerClickListener implements View.OnClickListener {
    public final int mode;
    public final TextView dateView;
    public final NPUtilitytransactionReport report;

    public TransactionDatePickerClickListener(NPUtilitytransactionReport report, TextView dateView, int mode) {
        this.mode = mode;
        this.report = report;
        this.dateView = dateView;
    }

    @Override
    public final void onClick(View view) {
        TextView dateView = this.dateView;
        NPUtilitytransactionReport report = this.report;
        switch (this.mode) {
            case 0: {
                int defaultZero = NPUtilitytransactionReport.DEFAULT_ZERO;
                NullChecks.checkParameter("this$0", report);
                // The stored month is 1-based, because TransactionDateSetListener saves month + 1.
                // It is therefore passed minus one to the zero-based dialog, so a stored 12 opens
                // December.
                new DatePickerDialog(report, new TransactionDateSetListener(report, dateView, 0), report.currentYear, report.currentMonth - 1, report.currentDay).show();
                return;
            }
            default: {
                int defaultZero = NPUtilitytransactionReport.DEFAULT_ZERO;
                NullChecks.checkParameter("this$0", report);
                new DatePickerDialog(report, new TransactionDateSetListener(report, dateView, 1), report.toYear, report.toMonth - 1, report.toDay).show();
                return;
            }
        }
    }
}
