/*
 * Writes a date chosen in a DatePickerDialog into one of the two date slots of an NPAdharPayReport
 * and shows it in the given text view. The dialog reports the month counted from 0, and it is
 * stored counted from 1. AdharPayDateClickListener relies on that form, because it subtracts one
 * again when it reopens the dialog on the stored date.
 */
package app.billing.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.nornenix.NPAdharPayReport;

import kotlin.jvm.internal.Intrinsics;

public final class AdharPayDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final NPAdharPayReport report;
    public final TextView txtDate;
    // 0 updates the first date of the report, any other value the second one
    public final int switching_field;

    public AdharPayDateSetListener(NPAdharPayReport nPAdharPayReport, TextView textView, int i) {
        this.switching_field = i;
        this.report = nPAdharPayReport;
        this.txtDate = textView;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        TextView textView = this.txtDate;
        NPAdharPayReport nPAdharPayReport = this.report;
        switch (this.switching_field) {
            case 0:
                int defaultZero = NPAdharPayReport.DEFAULT_ZERO;
                // This throws before any field changes if the report is null, so a half-written
                // date cannot occur from that cause.
                Intrinsics.checkNotNullParameter(nPAdharPayReport, "this$0");
                nPAdharPayReport.currentDay = dayOfMonth;
                // Month index 2 from the dialog is stored as 3.
                nPAdharPayReport.currentMonth = month + 1;
                nPAdharPayReport.currentYear = year;
                // The text is read back from the stored fields and has no zero padding. Day 5 with
                // stored month 3 shows as 5/3/ followed by the year.
                textView.setText(new StringBuilder().append(nPAdharPayReport.currentDay).append("/").append(nPAdharPayReport.currentMonth).append("/").append(nPAdharPayReport.currentYear));
                return;
            default:
                int defaultZeroTo = NPAdharPayReport.DEFAULT_ZERO;
                Intrinsics.checkNotNullParameter(nPAdharPayReport, "this$0");
                nPAdharPayReport.toDay = dayOfMonth;
                nPAdharPayReport.toMonth = month + 1;
                nPAdharPayReport.toYear = year;
                // The second slot uses the same format, built from toDay, toMonth and toYear after
                // they are written.
                textView.setText(new StringBuilder().append(nPAdharPayReport.toDay).append("/").append(nPAdharPayReport.toMonth).append("/").append(nPAdharPayReport.toYear));
                return;
        }
    }
}
