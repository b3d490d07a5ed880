/*
 * Writes a date chosen in a DatePickerDialog back to one of several screens, each of which keeps
 * its dates in static fields and static text views. The mode given at construction picks the
 * screen and whether the from or to date is set. Each branch stores the day, the month shifted
 * from the picker's 0-based index to 1-based, and the year, then shows them as day/month/year.
 * AEPSSettlementReportClickListener and OSerRptInputClickListener open their pickers from these
 * same static fields with one taken off the month, so a reopened picker shows the last date
 * chosen.
 */
package app.dashboard.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.mivavel.dashboard.AEPSSettlementReport;
import com.mivavel.dashboard.AepsReport;
import com.mivavel.dashboard.ComplaintStatus;
import com.mivavel.dashboard.IPCreditCardReport;
import com.mivavel.dashboard.MemberDiscLedgerReportInput;
import com.mivavel.dashboard.MemberLedger;
import com.mivavel.dashboard.MyLedger;
import com.mivavel.dashboard.OSerRptInput;
import com.mivavel.dashboard.TransactionReportInput;
import com.mivavel.dashboard.VoucherEntry;
import com.mivavel.dashboard.VoucherReportsInput;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {

    /**
     * 0 and 1 are the AEPSSettlementReport from and to dates, 2 and 3 AepsReport, and 4 the single
     * ComplaintStatus date. 5 and 6 are IPCreditCardReport, 7 and 8 MemberDiscLedgerReportInput, 9
     * and 10 MemberLedger, 11 and 12 MyLedger, 13 and 14 OSerRptInput, 15 and 16
     * TransactionReportInput and 17 VoucherEntry. 18 is the VoucherReportsInput from date, and any
     * other value, negatives included, sets its to date.
     */
    public final int mode;

    public DatePickerListener(int i) {
        this.mode = i;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        switch (mode) {
            case 0:
                AEPSSettlementReport.fromDay = dayOfMonth;
                AEPSSettlementReport.fromMonth    = month + 1;
                AEPSSettlementReport.fromYear   = year;
                // The trailing space becomes part of the view text, and code that later reads that
                // text gets it too.
                AEPSSettlementReport.fromDateView.setText(AEPSSettlementReport.fromDay + "/" + AEPSSettlementReport.fromMonth + "/" + AEPSSettlementReport.fromYear + " ");
                return;
            case 1:
                AEPSSettlementReport.currentDay = dayOfMonth;
                AEPSSettlementReport.currentMonth    = month + 1;
                AEPSSettlementReport.currentYear   = year;
                // These current* fields are what the AEPSSettlementReport to picker opens with
                // next time.
                AEPSSettlementReport.toDateView.setText(AEPSSettlementReport.currentDay + "/" + AEPSSettlementReport.currentMonth + "/" + AEPSSettlementReport.currentYear + " ");
                return;
            case 2:
                // AepsReport from date, with the same month shift and text format as above.
                AepsReport.fromDay = dayOfMonth;
                AepsReport.fromMonth    = month + 1;
                AepsReport.fromYear   = year;
                AepsReport.fromDateView.setText(AepsReport.fromDay + "/" + AepsReport.fromMonth + "/" + AepsReport.fromYear + " ");
                return;
            case 3:
                // AepsReport to date, stored in its current* fields.
                AepsReport.currentDay = dayOfMonth;
                AepsReport.currentMonth    = month + 1;
                AepsReport.currentYear   = year;
                AepsReport.toDateView.setText(AepsReport.currentDay + "/" + AepsReport.currentMonth + "/" + AepsReport.currentYear + " ");
                return;
            case 4:
                // ComplaintStatus holds only one date, so it has a single mode.
                ComplaintStatus.selectedDay = dayOfMonth;
                ComplaintStatus.selectedMonth    = month + 1;
                ComplaintStatus.selectedYear   = year;
                ComplaintStatus.dateTextView.setText(ComplaintStatus.selectedDay + "/" + ComplaintStatus.selectedMonth + "/" + ComplaintStatus.selectedYear + " ");
                return;
            case 5:
                IPCreditCardReport.fromDay = dayOfMonth;
                IPCreditCardReport.fromMonth    = month + 1;
                IPCreditCardReport.fromYear   = year;
                // Unlike most branches, this text is built with a StringBuilder and has no
                // trailing space.
                IPCreditCardReport.fromDateView.setText(new StringBuilder().append(
                        IPCreditCardReport.fromDay     ).append( "/").append( IPCreditCardReport.fromMonth).append(
                        "/").append( IPCreditCardReport.fromYear    )
                        .toString());
                return;
            case 6:
                // The IPCreditCardReport to date is kept in the selected* fields and shown in
                // toDateView, also without a trailing space.
                IPCreditCardReport.selectedDay = dayOfMonth;
                IPCreditCardReport.selectedMonth    = month + 1;
                IPCreditCardReport.selectedYear   = year;
                IPCreditCardReport.toDateView.setText(new StringBuilder().append(
                        IPCreditCardReport.selectedDay     ).append( "/").append( IPCreditCardReport.selectedMonth).append(
                        "/").append( IPCreditCardReport.selectedYear    )
                        .toString());
                return;
            case 7:
                // MemberDiscLedgerReportInput from date.
                MemberDiscLedgerReportInput.fromDay = dayOfMonth;
                MemberDiscLedgerReportInput.fromMonth    = month + 1;
                MemberDiscLedgerReportInput.fromYear   = year;
                MemberDiscLedgerReportInput.fromDateView.setText(MemberDiscLedgerReportInput.fromDay + "/" + MemberDiscLedgerReportInput.fromMonth + "/" + MemberDiscLedgerReportInput.fromYear + " ");
                return;
            case 8:
                // MemberDiscLedgerReportInput to date, kept in the to* fields.
                MemberDiscLedgerReportInput.toDay = dayOfMonth;
                MemberDiscLedgerReportInput.toMonth    = month + 1;
                MemberDiscLedgerReportInput.toYear   = year;
                MemberDiscLedgerReportInput.toDateView.setText(MemberDiscLedgerReportInput.toDay + "/" + MemberDiscLedgerReportInput.toMonth + "/" + MemberDiscLedgerReportInput.toYear + " ");
                return;
            case 9:
                // MemberLedger from and to dates follow the same pattern across modes 9 and 10.
                MemberLedger.fromDay = dayOfMonth;
                MemberLedger.fromMonth    = month + 1;
                MemberLedger.fromYear   = year;
                MemberLedger.fromDateView.setText(MemberLedger.fromDay + "/" + MemberLedger.fromMonth + "/" + MemberLedger.fromYear + " ");
                return;
            case 10:
                MemberLedger.toDay = dayOfMonth;
                MemberLedger.toMonth    = month + 1;
                MemberLedger.toYear   = year;
                MemberLedger.toDateView.setText(MemberLedger.toDay + "/" + MemberLedger.toMonth + "/" + MemberLedger.toYear + " ");
                return;
            case 11:
                // MyLedger keeps its from date in mDay, mMonth and mYear and shows it in
                // srhFromDate.
                MyLedger.mDay = dayOfMonth;
                MyLedger.mMonth    = month + 1;
                MyLedger.mYear   = year;
                MyLedger.srhFromDate.setText(MyLedger.mDay + "/" + MyLedger.mMonth + "/" + MyLedger.mYear + " ");
                return;
            case 12:
                // The MyLedger to date goes to its day, month and year fields and to srhToDate.
                MyLedger.day = dayOfMonth;
                MyLedger.month    = month + 1;
                MyLedger.year   = year;
                MyLedger.srhToDate.setText(MyLedger.day + "/" + MyLedger.month + "/" + MyLedger.year + " ");
                return;
            case 13:
                // These are the fields OSerRptInputClickListener reopens its from picker with and
                // passes as the first three arguments of its date-range check.
                OSerRptInput.fDay = dayOfMonth;
                OSerRptInput.fMonth    = month + 1;
                OSerRptInput.fYear   = year;
                OSerRptInput.tvFrom.setText(OSerRptInput.fDay + "/" + OSerRptInput.fMonth + "/" + OSerRptInput.fYear + " ");
                return;
            case 14:
                // The OSerRptInput to date; these three fields are the last three arguments of
                // that check.
                OSerRptInput.day = dayOfMonth;
                OSerRptInput.month    = month + 1;
                OSerRptInput.year   = year;
                OSerRptInput.tvTo.setText(OSerRptInput.day + "/" + OSerRptInput.month + "/" + OSerRptInput.year + " ");
                return;
            case 15:
                TransactionReportInput.fromDay = dayOfMonth;
                TransactionReportInput.fromMonth    = month + 1;
                TransactionReportInput.fromYear   = year;
                TransactionReportInput.fromDateView.setText(TransactionReportInput.fromDay + "/" + TransactionReportInput.fromMonth + "/" + TransactionReportInput.fromYear + " ");
                return;
            case 16:
                // TransactionReportInput.dayOfMonth, month and year are static fields that only
                // share names with this method's parameters.
                TransactionReportInput.dayOfMonth = dayOfMonth;
                TransactionReportInput.month    = month + 1;
                TransactionReportInput.year   = year;
                TransactionReportInput.toDateView.setText(TransactionReportInput.dayOfMonth + "/" + TransactionReportInput.month + "/" + TransactionReportInput.year + " ");
                return;
            case 17:
                // VoucherEntry has a single date, kept in selectedDay2, selectedMonth and
                // selectedYear.
                VoucherEntry.selectedDay2 = dayOfMonth;
                VoucherEntry.selectedMonth  = month + 1;
                VoucherEntry.selectedYear = year;
                VoucherEntry.dateView.setText(VoucherEntry.selectedDay2 + "/" + VoucherEntry.selectedMonth + "/" + VoucherEntry.selectedYear + " ");
                return;
            case 18:
                // VoucherReportsInput from date.
                VoucherReportsInput.selectedDay = dayOfMonth;
                VoucherReportsInput.selectedMonth    = month + 1;
                VoucherReportsInput.selectedYear   = year;
                VoucherReportsInput.fromDateView.setText(VoucherReportsInput.selectedDay + "/" + VoucherReportsInput.selectedMonth + "/" + VoucherReportsInput.selectedYear + " ");
                return;
            default:
                // Reached for mode 19 and for any value not matched above.
                VoucherReportsInput.currentDay = dayOfMonth;
                VoucherReportsInput.currentMonth    = month + 1;
                VoucherReportsInput.currentYear   = year;
                VoucherReportsInput.toDateView.setText(VoucherReportsInput.currentDay + "/" + VoucherReportsInput.currentMonth + "/" + VoucherReportsInput.currentYear + " ");
                return;
        }
    }
}
