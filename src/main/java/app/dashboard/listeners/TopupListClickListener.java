/*
 * Handles the two kinds of click on the top-up list screen. Mode 0 opens a date picker. Any other
 * mode builds the report date range, validates it, and starts an AppData load whose result goes to
 * a ResultDispatcher. The date parts come from static fields on TopupList, and the query inputs
 * are passed through static fields on AppData, so both are shared by every instance of those
 * classes.
 */
package app.dashboard.listeners;

import com.mivavel.R;
import android.view.View;

import com.norvalia.BasePage;
import com.mivavel.dashboard.TopupList;
import picker.DatePickerFragment;
import data.AppData;
import app.response.ResultDispatcher;
import logging.ErrorLogger;
import crash.CrashHandler;

public final class TopupListClickListener implements View.OnClickListener {
    public final int mode;
    public final TopupList topupList;

    public TopupListClickListener(TopupList topupList2, int i) {
        this.mode = i;
        this.topupList = topupList2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                TopupList topupList2 = this.topupList;
                // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so the picker opens
                // on the date held in topupList.calendar; MONTH is zero-based in
                // java.util.Calendar.
                DatePickerFragment newInstance = DatePickerFragment.newInstance(topupList2, topupList2.calendar.get(1), this.topupList.calendar.get(2), this.topupList.calendar.get(5));
                newInstance.configure();
                newInstance.setAllowEnterTransitionOverlap(true);
                newInstance.setAllowReturnTransitionOverlap(true);
                newInstance.show(this.topupList.getFragmentManager(), "Datepickerdialog");
                return;
            default:
                // Both dates are joined in day/month/year order and stored on the activity before
                // validation, so they are updated even when validateDateRange rejects the range.
                String startDate = TopupList.startDay + "/" + TopupList.startMonth + "/" + TopupList.startYear;
                this.topupList.reportFromDate = startDate;
                this.topupList.reportToDate = TopupList.endDay + "/" + TopupList.endMonth + "/" + TopupList.endYear;
                // validateDateRange takes each date in month, year, day order, which differs from
                // the order of the strings built above.
                if (BasePage.validateDateRange(this.topupList, TopupList.startMonth, TopupList.startYear, TopupList.startDay, TopupList.endMonth, TopupList.endYear, TopupList.endDay)) {
                    try {
                        if (BasePage.isNetworkAvailable(this.topupList)) {
                            ResultDispatcher dispatcher = new ResultDispatcher(29, this);
                            String lastQuery = this.topupList.lastQuery;
                            String fromDate = this.topupList.reportFromDate;
                            String toDate = this.topupList.reportToDate;
                            AppData handler = new AppData(5);
                            handler.context = this.topupList;
                            // These are static fields, so they must be set before execute() and
                            // are overwritten by the next request from any caller.
                            AppData.fromDate = fromDate;
                            AppData.toDate = toDate;
                            AppData.query = lastQuery;
                            AppData.firmNameKey = "FIRMNAME";
                            AppData.memberCodeKey = "MEMBERCODE";
                            AppData.orderDateKey = "ORDERDATE";
                            AppData.orderAmountKey = "ORDERAMT";
                            AppData.paymentModeKey = "PAYMENTMODE";
                            AppData.topupDateKey = "TOPUPDATE";
                            AppData.topupAmountKey = "TOPUPAMT";
                            handler.listener = dispatcher;
                            handler.execute();
                            return;
                        }
                        BasePage.showAlertDialog(this.topupList, R.drawable.ic_alert, this.topupList.getResources().getString(R.string.err_no_internet));
                    } catch (Exception e) {
                        e.printStackTrace();
                        ErrorLogger.log(e);
                        // After an exception, the crash handler is installed as the default
                        // uncaught-exception handler for every thread in the process, not just for
                        // this screen.
                        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this.topupList));
                    }
                }
                return;
        }
    }
}
