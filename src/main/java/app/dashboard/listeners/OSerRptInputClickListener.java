/*
 * Drives the OSerRptInput screen's buttons. Modes 0 and 1 open the from and to date pickers, which
 * report back through DatePickerListener modes 13 and 14, and any other mode validates the form
 * and starts the report request. The checks run in a fixed order, and the first one that fails
 * shows an alert and moves focus to its view. Passing input is copied onto the activity and into
 * static AppData fields. Then an AppData task runs with a ResultDispatcher that holds this
 * listener as its callback.
 */
package app.dashboard.listeners;

import com.mivavel.R;
import android.app.DatePickerDialog;
import android.view.View;

import com.norvalia.BasePage;
import com.mivavel.dashboard.OSerRptInput;

import app.response.ResultDispatcher;
import models.OperatorInfo;
import logging.ErrorLogger;
import data.AppData;

public final class OSerRptInputClickListener implements View.OnClickListener {

    public final OSerRptInput activity;
    /**
     * Selects the action in onClick; every value other than 0 and 1 submits.
     */
    public final int mode;

    public OSerRptInputClickListener(OSerRptInput rpt, int i) {
        this.mode = i;
        this.activity = rpt;
    }

    @Override
    public final void onClick(View v) {
        DatePickerDialog datePickerDialog;
        // Set only by a failed check; each other path returns before the focus request at the end.
        View view = null;

        switch (mode) {
            case 0:
                // The stored month is 1-based while the dialog expects 0-based, so a stored fMonth
                // of 12 opens at index 11.
                datePickerDialog = new DatePickerDialog(activity, new DatePickerListener(13), OSerRptInput.fYear, OSerRptInput.fMonth - 1, OSerRptInput.fDay);
                activity.fromDatePickerDialog = datePickerDialog;
                activity.fromDatePickerDialog.show();
                return;
            case 1:
                datePickerDialog = new DatePickerDialog(activity, new DatePickerListener(14), OSerRptInput.year, OSerRptInput.month - 1, OSerRptInput.day);
                activity.toDatePickerDialog = datePickerDialog;
                activity.toDatePickerDialog.show();
                return;
            default:
                // The checks run in order: from date, to date, status spinner, operator spinner.
                // Once one fails, the later ones are skipped.
                if (OSerRptInput.tvFrom.getText().toString().length() == 0) {
                    BasePage.showAlertDialog(activity, R.drawable.ic_alert, activity.getResources().getString(R.string.val_from_date));
                    view = OSerRptInput.tvFrom;
                } else if (OSerRptInput.tvTo.getText().toString().length() == 0) {
                    BasePage.showAlertDialog(activity, R.drawable.ic_alert, activity.getResources().getString(R.string.val_from_date));
                    view = OSerRptInput.tvTo;
                } else if (activity.sp.getSelectedItemPosition() < 0) {
                    BasePage.showAlertDialog(activity, R.drawable.ic_alert, activity.getResources().getString(R.string.val_status));
                    view = activity.sp;
                } else if (activity.sp2.getSelectedItemPosition() < 0) {
                    BasePage.showAlertDialog(activity, R.drawable.ic_alert, activity.getResources().getString(R.string.val_operator));
                    view = activity.sp2;
                } else {
                    String selectedItem = activity.sp.getSelectedItem().toString();
                    // The status label becomes a type code through map, so the map keys must match
                    // the spinner labels.
                    activity.typeCode = activity.map.get(selectedItem);
                    // The operator is taken by spinner position. lst must therefore hold
                    // the same items in the same order as the spinner.
                    activity.oCode = activity.lst.get(activity.sp2.getSelectedItemPosition()).smsCode;
                    activity.fromDate = OSerRptInput.tvFrom.getText().toString();
                    activity.toDate = OSerRptInput.tvTo.getText().toString();
                    // The arguments are month, year and day of the from date, then of the to date,
                    // all from the static fields the pickers fill. When the check is false,
                    // nothing is sent and focus is left alone.
                    if (BasePage.validateDateRange(activity, OSerRptInput.fMonth, OSerRptInput.fYear, OSerRptInput.fDay, OSerRptInput.month, OSerRptInput.year, OSerRptInput.day)) {
                        try {
                            if (BasePage.isNetworkAvailable(activity)) {
                                // The dispatcher receives this listener, and the task receives the
                                // activity and the dispatcher before execute.
                                ResultDispatcher callback = new ResultDispatcher(25, OSerRptInputClickListener.this);
                                AppData task = new AppData(2);
                                task.activity = activity;
                                // Dates and codes are stored in static AppData fields rather than
                                // on the task, so they hold the values of the latest submit.
                                AppData.fromDate = activity.fromDate;
                                AppData.toDate = activity.toDate;
                                AppData.opCode = activity.oCode;
                                AppData.typeCode = activity.typeCode;
                                task.callback = callback;
                                task.execute();
                                return;
                            }
                            // With no network, only the no-internet alert appears and no task is
                            // built.
                            BasePage.showAlertDialog(activity, R.drawable.ic_alert, activity.getResources().getString(R.string.err_no_internet));
                            return;
                        } catch (Exception e) {
                            // Any exception while building or starting the task is printed and
                            // passed to ErrorLogger, and no alert is shown.
                            e.printStackTrace();
                            ErrorLogger.log(e);
                            return;
                        }
                    } else {
                        return;
                    }
                }
                // Reached only after a failed check, so view is never null here.
                view.requestFocus();
                return;
        }
    }
}
