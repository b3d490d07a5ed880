/*
 * Opens a date picker for one of the two dates held by an NPAdharPayReport and starts it at that
 * report's stored day, month and year. The chosen date goes to an AdharPayDateSetListener built
 * with the same report, text view and slot. The report keeps months as 1 to 12, while the dialog
 * counts them from 0 to 11.
 */
package app.billing.ui;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import com.nornenix.NPAdharPayReport;

import kotlin.jvm.internal.Intrinsics;

public final class AdharPayDateClickListener implements View.OnClickListener {
    public final NPAdharPayReport report;
    public final TextView txtDate;
    // 0 opens the picker for the first date of the report, any other value for the second one
    public final int switching_field;

    public AdharPayDateClickListener(NPAdharPayReport nPAdharPayReport, TextView textView, int i) {
        this.switching_field = i;
        this.report = nPAdharPayReport;
        this.txtDate = textView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TextView textView = this.txtDate;
        switch (this.switching_field) {
            case 0:
                int defaultZero = NPAdharPayReport.DEFAULT_ZERO;
                NPAdharPayReport fromReport = this.report;
                Intrinsics.checkNotNullParameter(fromReport, "this$0");
                // The report is the dialog's Context. Slot 0 makes the set listener write back
                // into currentDay, currentMonth and currentYear, and the stored month is lowered
                // by one for the dialog.
                new DatePickerDialog(fromReport, new AdharPayDateSetListener(fromReport, textView, 0), fromReport.currentYear, fromReport.currentMonth - 1, fromReport.currentDay).show();
                return;
            default:
                int defaultZeroTo = NPAdharPayReport.DEFAULT_ZERO;
                NPAdharPayReport toReport = this.report;
                Intrinsics.checkNotNullParameter(toReport, "this$0");
                // Slot 1 sends the result to toDay, toMonth and toYear. A stored toMonth of 3
                // opens the dialog on month index 2.
                new DatePickerDialog(toReport, new AdharPayDateSetListener(toReport, textView, 1), toReport.toYear, toReport.toMonth - 1, toReport.toDay).show();
                return;
        }
    }
}
