/*
 * Opens a date picker for one of the two dates held by an NP_IPCreditcardReport and starts it at
 * that report's stored day, month and year. The chosen date goes to an IpCreditCardDateSetListener
 * built with the same report, text view and slot. The stored months run from 1 to 12 and the
 * dialog counts from 0, so the month is lowered by one here.
 */
package app.billing.ui;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import com.nornenix.NP_IPCreditcardReport;

import kotlin.jvm.internal.Intrinsics;

public final class IpCreditCardDateClickListener implements View.OnClickListener {
    public final NP_IPCreditcardReport report;
    public final TextView txtDate;
    // 0 opens the picker for the first date of the report, any other value for the second one
    public final int switching_field;

    public IpCreditCardDateClickListener(NP_IPCreditcardReport nP_IPCreditcardReport, TextView textView, int i) {
        this.switching_field = i;
        this.report = nP_IPCreditcardReport;
        this.txtDate = textView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TextView textView = this.txtDate;
        switch (this.switching_field) {
            case 0:
                int defaultZero = NP_IPCreditcardReport.DEFAULT_ZERO;
                NP_IPCreditcardReport fromReport = this.report;
                Intrinsics.checkNotNullParameter(fromReport, "this$0");
                // The report doubles as the dialog's Context. Slot 0 makes the set listener write
                // the result into currentDay, currentMonth and currentYear.
                new DatePickerDialog(fromReport, new IpCreditCardDateSetListener(fromReport, textView, 0), fromReport.currentYear, fromReport.currentMonth - 1, fromReport.currentDay).show();
                return;
            default:
                int defaultZeroTo = NP_IPCreditcardReport.DEFAULT_ZERO;
                NP_IPCreditcardReport toReport = this.report;
                Intrinsics.checkNotNullParameter(toReport, "this$0");
                // Slot 1 routes the result to toDay, toMonth and toYear. A stored toMonth of 12
                // opens the dialog on month index 11.
                new DatePickerDialog(toReport, new IpCreditCardDateSetListener(toReport, textView, 1), toReport.toYear, toReport.toMonth - 1, toReport.toDay).show();
                return;
        }
    }
}
