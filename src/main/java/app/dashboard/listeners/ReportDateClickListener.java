/*
 * Handles three clicks on the credit-card report screen by kind. Kinds 0 and 1 open from-date and
 * to-date pickers seeded from static date fields on IPCreditCardReport, each with a
 * DatePickerListener of a different kind. Any other kind reads both date texts and the status
 * spinner and validates the range. It then clears the static report list and posts an
 * IPBP_TransactionReport SOAP request whose result goes to CallbackHandler kind 14 on the screen.
 */
package app.dashboard.listeners;

import com.mivavel.R;
import android.app.DatePickerDialog;
import android.view.View;

import com.norvalia.BasePage;
import com.mivavel.dashboard.IPCreditCardReport;

import app.callbacks.CallbackHandler;
import config.AppConfig;
import app.network.ServiceClient;
import app.network.soap.SoapRequest;

import java.util.ArrayList;

public final class ReportDateClickListener implements View.OnClickListener {
    public final int kind;
    public final IPCreditCardReport report;

    public ReportDateClickListener(IPCreditCardReport iPCreditCardReport, int kind) {
        this.kind = kind;
        this.report = iPCreditCardReport;
    }

    @Override
    public final void onClick(View view) {
        IPCreditCardReport report = this.report;
        switch (this.kind) {
            case 0: {
                DatePickerListener datePickerListener = new DatePickerListener(5);
                // DatePickerDialog takes a 0-based month while the stored month is kept 1-based,
                // hence the minus 1; for example, a stored 3 opens on March, index 2.
                report.fromDatePicker = new DatePickerDialog(report, datePickerListener, IPCreditCardReport.selectedYear,
                        IPCreditCardReport.selectedMonth - 1, IPCreditCardReport.selectedDay);
                report.fromDatePicker.show();
                return;
            }
            case 1: {
                DatePickerListener datePickerListener = new DatePickerListener(6);
                // This picker is seeded from the fromYear, fromMonth and fromDay fields, which
                // validateDateRange takes as its second date.
                report.toDatePicker = new DatePickerDialog(report, datePickerListener, IPCreditCardReport.fromYear,
                        IPCreditCardReport.fromMonth - 1, IPCreditCardReport.fromDay);
                report.toDatePicker.show();
                return;
            }
            default: {
                String fromDate = IPCreditCardReport.fromDateView.getText().toString();
                String toDate = IPCreditCardReport.toDateView.getText().toString();
                // Position 0 becomes -1, so the first spinner entry sends ST -1 and the entry at
                // position 1 sends 0.
                int status = report.statusSpinner.getSelectedItemPosition() - 1;
                new BasePage();
                if (BasePage.validateDateRange(report, IPCreditCardReport.selectedMonth, IPCreditCardReport.selectedYear,
                        IPCreditCardReport.selectedDay, IPCreditCardReport.fromMonth, IPCreditCardReport.fromYear,
                        IPCreditCardReport.fromDay)) {
                    try {
                        if (!BasePage.isNetworkAvailable(report)) {
                            BasePage.showAlertDialog(report, R.drawable.ic_alert, report.getResources().getString(R.string.err_no_internet));
                        } else {
                            // The static reportList is emptied before sending, so earlier rows are
                            // gone even if this request fails.
                            IPCreditCardReport.reportList = new ArrayList<>();
                            // Both dates are trimmed, SMN, RMN, TRNID and ACNO are sent empty, and
                            // TYPE is fixed at 4.
                            String request = "<MRREQ><REQTYPE>IPBPTRP</REQTYPE><MOBILENO>" + AppConfig.mobileNumber.trim()
                                    + "</MOBILENO><SMSPWD>" + AppConfig.smsPassword.trim() + "</SMSPWD><FDT>" + fromDate.trim()
                                    + "</FDT><TDT>" + toDate.trim() + "</TDT><ST>" + status
                                    + "</ST><SMN></SMN><RMN></RMN><TYPE>4</TYPE><TRNID></TRNID><ACNO></ACNO></MRREQ>";
                            new BasePage();
                            String envelope = BasePage.buildSoapEnvelope(request, "IPBP_TransactionReport");
                            BasePage.showProgressDialog(report);
                            SoapRequest soapRequest = ServiceClient.post(ServiceClient.baseUrl + "DMRService.asmx");
                            soapRequest.contentType = "application/soap+xml";
                            soapRequest.body = envelope.getBytes();
                            soapRequest.tag = "IPBP_TransactionReport";
                            soapRequest.priority = 3;
                            // The tag repeats the SOAP operation name, and the response goes to
                            // CallbackHandler kind 14 bound to the screen.
                            soapRequest.build().execute(new CallbackHandler(14, report));
                        }
                    } catch (Exception exception) {
                        // Exceptions are only printed, and no alert is shown.
                        exception.printStackTrace();
                    }
                }
                return;
            }
        }
    }
}
