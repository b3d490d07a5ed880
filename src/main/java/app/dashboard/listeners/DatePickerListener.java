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

/**
 * One date listener serves many screens, and mode selects which screen's static date fields are
 * written. Modes 0/1 set AEPSSettlementReport from/to, 2/3 AepsReport, 4 ComplaintStatus, 5/6
 * IPCreditCardReport and 7/8 MemberDiscLedgerReportInput. Modes 9/10 set MemberLedger, 11/12
 * MyLedger, 13/14 OSerRptInput, 15/16 TransactionReportInput, 17 VoucherEntry and 18
 * VoucherReportsInput from. Any other mode sets VoucherReportsInput to.
 */
public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {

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
                AEPSSettlementReport.fromDateView.setText(AEPSSettlementReport.fromDay + "/" + AEPSSettlementReport.fromMonth + "/" + AEPSSettlementReport.fromYear + " ");
                return;
            case 1:
                AEPSSettlementReport.toDay = dayOfMonth;
                AEPSSettlementReport.toMonth    = month + 1;
                AEPSSettlementReport.toYear   = year;
                AEPSSettlementReport.toDateView.setText(AEPSSettlementReport.toDay + "/" + AEPSSettlementReport.toMonth + "/" + AEPSSettlementReport.toYear + " ");
                return;
            case 2:
                AepsReport.fromDay = dayOfMonth;
                AepsReport.fromMonth    = month + 1;
                AepsReport.fromYear   = year;
                AepsReport.fromDateView.setText(AepsReport.fromDay + "/" + AepsReport.fromMonth + "/" + AepsReport.fromYear + " ");
                return;
            case 3:
                AepsReport.toDay = dayOfMonth;
                AepsReport.toMonth    = month + 1;
                AepsReport.toYear   = year;
                AepsReport.toDateView.setText(AepsReport.toDay + "/" + AepsReport.toMonth + "/" + AepsReport.toYear + " ");
                return;
            case 4:
                ComplaintStatus.day = dayOfMonth;
                ComplaintStatus.month    = month + 1;
                ComplaintStatus.year   = year;
                ComplaintStatus.dateView.setText(ComplaintStatus.day + "/" + ComplaintStatus.month + "/" + ComplaintStatus.year + " ");
                return;
            case 5:
                IPCreditCardReport.fromDay = dayOfMonth;
                IPCreditCardReport.fromMonth    = month + 1;
                IPCreditCardReport.fromYear   = year;
                // Unlike the other cases, the credit card report text gets no trailing space. Code
                // that reads these views back must accept both forms.
                IPCreditCardReport.fromDateView.setText(new StringBuilder().append(
                        IPCreditCardReport.fromDay     ).append( "/").append( IPCreditCardReport.fromMonth).append(
                        "/").append( IPCreditCardReport.fromYear    )
                        .toString());
                return;
            case 6:
                IPCreditCardReport.toDay = dayOfMonth;
                IPCreditCardReport.toMonth    = month + 1;
                IPCreditCardReport.toYear   = year;
                IPCreditCardReport.toDateView.setText(new StringBuilder().append(
                        IPCreditCardReport.toDay     ).append( "/").append( IPCreditCardReport.toMonth).append(
                        "/").append( IPCreditCardReport.toYear    )
                        .toString());
                return;
            case 7:
                MemberDiscLedgerReportInput.fromDay = dayOfMonth;
                MemberDiscLedgerReportInput.fromMonth    = month + 1;
                MemberDiscLedgerReportInput.fromYear   = year;
                MemberDiscLedgerReportInput.fromDateView.setText(MemberDiscLedgerReportInput.fromDay + "/" + MemberDiscLedgerReportInput.fromMonth + "/" + MemberDiscLedgerReportInput.fromYear + " ");
                return;
            case 8:
                MemberDiscLedgerReportInput.toDay = dayOfMonth;
                MemberDiscLedgerReportInput.toMonth    = month + 1;
                MemberDiscLedgerReportInput.toYear   = year;
                MemberDiscLedgerReportInput.toDateView.setText(MemberDiscLedgerReportInput.toDay + "/" + MemberDiscLedgerReportInput.toMonth + "/" + MemberDiscLedgerReportInput.toYear + " ");
                return;
            case 9:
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
                MyLedger.fromDay = dayOfMonth;
                MyLedger.fromMonth    = month + 1;
                MyLedger.fromYear   = year;
                MyLedger.fromDateView.setText(MyLedger.fromDay + "/" + MyLedger.fromMonth + "/" + MyLedger.fromYear + " ");
                return;
            case 12:
                MyLedger.toDay = dayOfMonth;
                MyLedger.toMonth    = month + 1;
                MyLedger.toYear   = year;
                MyLedger.toDateView.setText(MyLedger.toDay + "/" + MyLedger.toMonth + "/" + MyLedger.toYear + " ");
                return;
            case 13:
                OSerRptInput.fromDay = dayOfMonth;
                OSerRptInput.fromMonth    = month + 1;
                OSerRptInput.fromYear   = year;
                OSerRptInput.fromDateView.setText(OSerRptInput.fromDay + "/" + OSerRptInput.fromMonth + "/" + OSerRptInput.fromYear + " ");
                return;
            case 14:
                OSerRptInput.toDay = dayOfMonth;
                OSerRptInput.toMonth    = month + 1;
                OSerRptInput.toYear   = year;
                OSerRptInput.toDateView.setText(OSerRptInput.toDay + "/" + OSerRptInput.toMonth + "/" + OSerRptInput.toYear + " ");
                return;
            case 15:
                TransactionReportInput.fromDay = dayOfMonth;
                TransactionReportInput.fromMonth    = month + 1;
                TransactionReportInput.fromYear   = year;
                TransactionReportInput.fromDateView.setText(TransactionReportInput.fromDay + "/" + TransactionReportInput.fromMonth + "/" + TransactionReportInput.fromYear + " ");
                return;
            case 16:
                TransactionReportInput.toDay = dayOfMonth;
                TransactionReportInput.toMonth    = month + 1;
                TransactionReportInput.toYear   = year;
                TransactionReportInput.toDateView.setText(TransactionReportInput.toDay + "/" + TransactionReportInput.toMonth + "/" + TransactionReportInput.toYear + " ");
                return;
            case 17:
                VoucherEntry.day = dayOfMonth;
                VoucherEntry.month  = month + 1;
                VoucherEntry.year = year;
                VoucherEntry.dateView.setText(VoucherEntry.day + "/" + VoucherEntry.month + "/" + VoucherEntry.year + " ");
                return;
            case 18:
                VoucherReportsInput.fromDay = dayOfMonth;
                VoucherReportsInput.fromMonth    = month + 1;
                VoucherReportsInput.fromYear   = year;
                VoucherReportsInput.fromDateView.setText(VoucherReportsInput.fromDay + "/" + VoucherReportsInput.fromMonth + "/" + VoucherReportsInput.fromYear + " ");
                return;
            // Any unrecognised mode lands here and overwrites the voucher report's to-date.
            default:
                VoucherReportsInput.toDay = dayOfMonth;
                VoucherReportsInput.toMonth    = month + 1;
                VoucherReportsInput.toYear   = year;
                VoucherReportsInput.toDateView.setText(VoucherReportsInput.toDay + "/" + VoucherReportsInput.toMonth + "/" + VoucherReportsInput.toYear + " ");
                return;
        }
    }
}
