/*
 * Writes a date chosen in a DatePickerDialog into one of the two date slots of an
 * NP_IPCreditcardReport and shows it in the given text view. The dialog's month is counted from 0
 * and is stored counted from 1. IpCreditCardDateClickListener depends on that when it subtracts
 * one to reopen the dialog on the stored date.
 */
package app.billing.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.nornenix.NP_IPCreditcardReport;

import kotlin.jvm.internal.Intrinsics;

public final class IpCreditCardDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final NP_IPCreditcardReport report;
    public final TextView txtDate;
    // 0 updates the first date of the report, any other value the second one
    public final int switching_field;

    public IpCreditCardDateSetListener(NP_IPCreditcardReport nP_IPCreditcardReport, TextView textView, int i) {
        this.switching_field = i;
        this.report = nP_IPCreditcardReport;
        this.txtDate = textView;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        TextView textView = this.txtDate;
        NP_IPCreditcardReport nP_IPCreditcardReport = this.report;
        switch (this.switching_field) {
            case 0:
                int defaultZero = NP_IPCreditcardReport.DEFAULT_ZERO;
                // A null report throws here, before any of the three fields change.
                Intrinsics.checkNotNullParameter(nP_IPCreditcardReport, "this$0");
                nP_IPCreditcardReport.currentDay = dayOfMonth;
                // Month index 11 from the dialog is stored as 12.
                nP_IPCreditcardReport.currentMonth = month + 1;
                nP_IPCreditcardReport.currentYear = year;
                // The text is assembled from the stored fields with no zero padding. Day 7 with
                // stored month 12 shows as 7/12/ followed by the year.
                textView.setText(new StringBuilder().append(nP_IPCreditcardReport.currentDay).append("/").append(nP_IPCreditcardReport.currentMonth).append("/").append(nP_IPCreditcardReport.currentYear));
                return;
            default:
                int defaultZeroTo = NP_IPCreditcardReport.DEFAULT_ZERO;
                Intrinsics.checkNotNullParameter(nP_IPCreditcardReport, "this$0");
                nP_IPCreditcardReport.toDay = dayOfMonth;
                nP_IPCreditcardReport.toMonth = month + 1;
                nP_IPCreditcardReport.toYear = year;
                // The second slot uses the same day/month/year format, read from toDay, toMonth
                // and toYear after they are set.
                textView.setText(new StringBuilder().append(nP_IPCreditcardReport.toDay).append("/").append(nP_IPCreditcardReport.toMonth).append("/").append(nP_IPCreditcardReport.toYear));
                return;
        }
    }
}
