/*
 * Click handler for the AEPSSettlementReport screen; mode selects the action of the bound view. 0
 * shows the results layout, 1 and 2 open the from and to date pickers, and any other value checks
 * the status choice and loads the report. Picked dates come back through DatePickerListener modes
 * 0 and 1 into AEPSSettlementReport's static date fields and views, which the load branch then
 * reads.
 */
package app.dashboard.listeners;

import com.mivavel.R;
import android.app.DatePickerDialog;
import android.view.View;

import com.norvalia.BasePage;
import com.mivavel.dashboard.AEPSSettlementReport;

public final class AEPSSettlementReportClickListener implements View.OnClickListener {

    public final AEPSSettlementReport activity;
    /**
     * Selects the branch in onClick; every value other than 0, 1 and 2 takes the validate-and-load
     * path.
     */
    public final int mode;

    public AEPSSettlementReportClickListener(AEPSSettlementReport report, int i) {
        this.mode = i;
        this.activity = report;
    }

    @Override
    public final void onClick(View v) {
        DatePickerDialog datePickerDialog;
        AEPSSettlementReport report;
        switch (mode) {
            case 0:
                activity.resultsLayout.setVisibility(View.VISIBLE);
                return;
            case 1:
                // The static month is 1-based but DatePickerDialog expects 0-based, hence the
                // minus one. A stored fromMonth of 3 opens the picker at index 2, and
                // DatePickerListener mode 0 adds the one back.
                datePickerDialog = new DatePickerDialog(activity, new DatePickerListener(0), AEPSSettlementReport.fromYear, AEPSSettlementReport.fromMonth - 1, AEPSSettlementReport.fromDay);
                activity.fromDatePicker = datePickerDialog;
                activity.fromDatePicker.show();
                return;
            case 2:
                // The to picker starts from the current* fields and reports through
                // DatePickerListener mode 1, which writes those same fields.
                datePickerDialog = new DatePickerDialog(activity, new DatePickerListener(1), AEPSSettlementReport.currentYear, AEPSSettlementReport.currentMonth - 1, AEPSSettlementReport.currentDay);
                activity.toDatePicker = datePickerDialog;
                activity.toDatePicker.show();
                return;
            default:
                report = activity;
                // A negative position means the status spinner has no selection. The alert is
                // shown and focus moves to the spinner, and no load happens.
                if (report.statusSpinner.getSelectedItemPosition() < 0) {
                    BasePage.showAlertDialog(report, R.drawable.ic_alert, report.getResources().getString(R.string.val_status));
                    report.statusSpinner.requestFocus();
                } else {
                    String selectedItem = report.statusSpinner.getSelectedItem().toString();
                    // The visible label is turned into a code through statusCodeMap, so its keys
                    // must match the spinner labels exactly.
                    report.statusCode = report.statusCodeMap.get(selectedItem);
                    // The dates are passed as the views show them. After a pick, that text ends
                    // with the space DatePickerListener appends.
                    report.fromDateString = AEPSSettlementReport.fromDateView.getText().toString();
                    report.toDateString = AEPSSettlementReport.toDateView.getText().toString();
                    report.loadSettlementReport(report.statusCode, report.fromDateString, report.toDateString);
                }
                return;
        }
    }

}
