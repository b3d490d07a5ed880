/*
 * Handles clicks on the top-up receive list. Mode 0 opens a date picker. Any other mode builds the
 * date range, turns the status spinner position into a status code, validates the range, and
 * starts a ReceiptRequest whose result goes to a CallbackHandler. The dates are read from static
 * fields on TopupReceiveList and passed on through static fields on ReceiptRequest, while the
 * status travels on the request instance.
 */
package app.dashboard.listeners;

import com.mivavel.R;
import android.view.View;

import com.norvalia.BasePage;
import com.mivavel.dashboard.TopupReceiveList;
import picker.DatePickerFragment;
import app.callbacks.CallbackHandler;
import app.recharge.ReceiptRequest;
import logging.ErrorLogger;

public final class TopupReceiveClickListener implements View.OnClickListener {
    public final int mode;
    public final TopupReceiveList receiveList;

    public TopupReceiveClickListener(TopupReceiveList topupReceiveList, int i) {
        this.mode = i;
        this.receiveList = topupReceiveList;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                TopupReceiveList topupReceiveList = this.receiveList;
                // The picker starts on the YEAR, MONTH and DAY_OF_MONTH (Calendar fields 1, 2 and
                // 5) of receiveList.calendar.
                DatePickerFragment newInstance = DatePickerFragment.newInstance(topupReceiveList, topupReceiveList.calendar.get(1), this.receiveList.calendar.get(2), this.receiveList.calendar.get(5));
                newInstance.configure();
                newInstance.setAllowEnterTransitionOverlap(true);
                newInstance.setAllowReturnTransitionOverlap(true);
                newInstance.show(this.receiveList.getFragmentManager(), "Datepickerdialog");
                return;
            default:
                // The from and to strings are stored on the activity before validation, so they
                // change even when the range is rejected.
                String startDate = TopupReceiveList.selectedDay + "/" + TopupReceiveList.selectedMonth + "/" + TopupReceiveList.selectedYear;
                this.receiveList.fromDate = startDate;
                this.receiveList.toDate = TopupReceiveList.endDay + "/" + TopupReceiveList.endMonth + "/" + TopupReceiveList.endYear;
                // Map the spinner position to the status code sent to the service
                int statusid = this.receiveList.statusSpinner.getSelectedItemPosition();
                // Position 0 and any position above 3 leave -1, while positions 1, 2 and 3 send 1,
                // 9 and 0; for example, choosing the third entry (position 2) sends 9.
                int iStatus = -1;
                if (statusid != 0) {
                    if (statusid == 1) {
                        iStatus = 1;
                    } else if (statusid == 2) {
                        iStatus = 9;
                    } else if (statusid == 3) {
                        iStatus = 0;
                    }
                }
                int istatus = iStatus;
                // The dates are passed in month, year, day order, which differs from the
                // day/month/year strings built above.
                if (BasePage.validateDateRange(this.receiveList, TopupReceiveList.selectedMonth, TopupReceiveList.selectedYear, TopupReceiveList.selectedDay, TopupReceiveList.endMonth, TopupReceiveList.endYear, TopupReceiveList.endDay)) {
                    try {
                        if (BasePage.isNetworkAvailable(this.receiveList)) {
                            CallbackHandler obj = new CallbackHandler(28, this);
                            String startdate = this.receiveList.fromDate;
                            String enddate = this.receiveList.toDate;
                            ReceiptRequest handler = new ReceiptRequest(0);
                            handler.context = this.receiveList;
                            // These static fields must be set before execute(), and any later
                            // request overwrites them.
                            ReceiptRequest.fromDate = startdate;
                            ReceiptRequest.toDate = enddate;
                            ReceiptRequest.orderDateKey = "ORDERDATE";
                            ReceiptRequest.orderAmountKey = "ORDERAMT";
                            ReceiptRequest.paymentModeKey = "PAYMENTMODE";
                            ReceiptRequest.topupDateKey = "TOPUPDATE";
                            ReceiptRequest.topupAmountKey = "TOPUPAMT";
                            ReceiptRequest.statusKey = "STATUS";
                            ReceiptRequest.topupByKey = "TOPUPBY";
                            handler.listener = obj;
                            // status is set on this instance, unlike the static date and key
                            // fields.
                            handler.status = istatus;
                            handler.execute();
                            return;
                        }
                        BasePage.showAlertDialog(this.receiveList, R.drawable.ic_alert, this.receiveList.getResources().getString(R.string.err_no_internet));
                    } catch (Exception e) {
                        e.printStackTrace();
                        ErrorLogger.log(e);
                    }
                }
                return;
        }
    }
}
