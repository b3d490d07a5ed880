/*
 * Opens a date picker on the AEPS report screen when a view is clicked. Mode 0, fixed at
 * construction, starts the picker from the report's current-date fields, and any other mode starts
 * it from the to-date fields. The chosen date goes to an AepsDateSetListener, which also receives
 * the target TextView.
 */
package app.billing.ui;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import com.nornenix.NPAEPSReport;

import runtime.NullChecks;

public final class AepsDatePickerClickListener implements View.OnClickListener {
    public final int mode;
    public final TextView dateView;
    public final NPAEPSReport report;

    public AepsDatePickerClickListener(NPAEPSReport report, TextView dateView, int mode) {
        this.mode = mode;
        this.report = report;
        this.dateView = dateView;
    }

    @Override
    public final void onClick(View view) {
        TextView dateView = this.dateView;
        NPAEPSReport report = this.report;
        switch (this.mode) {
            case 0: {
                int defaultZero = NPAEPSReport.DEFAULT_ZERO;
                NullChecks.checkParameter("this$0", report);
                // DatePickerDialog counts months from zero, so the stored month is passed minus
                // one: a stored 3 becomes 2, which the dialog opens as March. This branch builds
                // its listener with mode 1.
                new DatePickerDialog(report, new AepsDateSetListener(report, dateView, 1), report.currentYear, report.currentMonth - 1, report.currentDay).show();
                return;
            }
            default: {
                int defaultZero = NPAEPSReport.DEFAULT_ZERO;
                NullChecks.checkParameter("this$0", report);
                new DatePickerDialog(report, new AepsDateSetListener(report, dateView, 0), report.toYear, report.toMonth - 1, report.toDay).show();
                return;
            }
        }
    }
}
