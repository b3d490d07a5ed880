/*
 * Writes a date chosen in a DatePickerDialog into one of the two date slots of an NPAEPSReport and
 * shows it in the given text view. The month arrives from the dialog counted from 0 and is stored
 * counted from 1. Any code that reopens a picker on these fields must subtract one again.
 */
package app.billing.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.nornenix.NPAEPSReport;

import kotlin.jvm.internal.Intrinsics;

public final class AepsDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final NPAEPSReport report;
    public final TextView txtDate;
    // 0 updates the first date of the report, any other value the second one
    public final int switching_field;

    public AepsDateSetListener(NPAEPSReport nPAEPSReport, TextView textView, int i) {
        this.switching_field = i;
        this.report = nPAEPSReport;
        this.txtDate = textView;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        TextView textView = this.txtDate;
        NPAEPSReport nPAEPSReport = this.report;
        switch (this.switching_field) {
            case 0:
                int defaultZero = NPAEPSReport.DEFAULT_ZERO;
                // A null report throws here, before any field is written.
                Intrinsics.checkNotNullParameter(nPAEPSReport, "this$0");
                nPAEPSReport.currentDay = dayOfMonth;
                // Month index 0 from the dialog is stored as 1.
                nPAEPSReport.currentMonth = month + 1;
                nPAEPSReport.currentYear = year;
                // The display is rebuilt from the stored fields without zero padding. Day 9 with
                // stored month 1 shows as 9/1/ followed by the year.
                textView.setText(new StringBuilder().append(nPAEPSReport.currentDay).append("/").append(nPAEPSReport.currentMonth).append("/").append(nPAEPSReport.currentYear));
                return;
            default:
                int defaultZeroTo = NPAEPSReport.DEFAULT_ZERO;
                Intrinsics.checkNotNullParameter(nPAEPSReport, "this$0");
                nPAEPSReport.toDay = dayOfMonth;
                nPAEPSReport.toMonth = month + 1;
                nPAEPSReport.toYear = year;
                // The second slot uses the same format, built from toDay, toMonth and toYear after
                // they are written.
                textView.setText(new StringBuilder().append(nPAEPSReport.toDay).append("/").append(nPAEPSReport.toMonth).append("/").append(nPAEPSReport.toYear));
                return;
        }
    }
}
