/*
 * Writes a date chosen in a DatePickerDialog into one of the two date slots of an NPWalletReport
 * and shows it in the given text view. The dialog's month is counted from 0 and stored counted
 * from 1. Any picker reopened on these fields has to subtract one again.
 */
package app.billing.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.nornenix.NPWalletReport;

import kotlin.jvm.internal.Intrinsics;

public final class WalletDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final NPWalletReport report;
    public final TextView txtDate;
    // 0 updates the first date of the report, any other value the second one
    public final int switching_field;

    public WalletDateSetListener(NPWalletReport nPWalletReport, TextView textView, int i) {
        this.switching_field = i;
        this.report = nPWalletReport;
        this.txtDate = textView;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        TextView textView = this.txtDate;
        NPWalletReport nPWalletReport = this.report;
        switch (this.switching_field) {
            case 0:
                int defaultZero = NPWalletReport.DEFAULT_ZERO;
                // A null report throws here, before anything is stored.
                Intrinsics.checkNotNullParameter(nPWalletReport, "this$0");
                nPWalletReport.currentDay = dayOfMonth;
                // Month index 5 from the dialog is stored as 6.
                nPWalletReport.currentMonth = month + 1;
                nPWalletReport.currentYear = year;
                // The display is rebuilt from the stored fields without zero padding. Day 3 with
                // stored month 6 shows as 3/6/ followed by the year.
                textView.setText(new StringBuilder().append(nPWalletReport.currentDay).append("/").append(nPWalletReport.currentMonth).append("/").append(nPWalletReport.currentYear));
                return;
            default:
                int defaultZeroTo = NPWalletReport.DEFAULT_ZERO;
                Intrinsics.checkNotNullParameter(nPWalletReport, "this$0");
                nPWalletReport.toDay = dayOfMonth;
                nPWalletReport.toMonth = month + 1;
                nPWalletReport.toYear = year;
                // The second slot uses the same format, built from toDay, toMonth and toYear once
                // they are written.
                textView.setText(new StringBuilder().append(nPWalletReport.toDay).append("/").append(nPWalletReport.toMonth).append("/").append(nPWalletReport.toYear));
                return;
        }
    }
}
