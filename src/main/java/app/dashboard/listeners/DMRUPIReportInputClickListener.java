/*
 * Handles the three buttons of the UPI transaction report screen, chosen by mode. Modes 0 and 1
 * open a date picker that starts on the static date fields of DMRUPIReportInput and keep it as
 * fromPicker or toPicker. The picked date comes back through DMRUPIDateSetListener, which updates
 * those fields and the from/to labels. Any other mode reads the status, both date labels and two
 * text inputs, builds an MRREQ request of type DMRTRP, wraps it in a SOAP envelope and posts it to
 * AppService.asmx, with the reply going to a CallbackHandler bound to the report screen.
 */
package app.dashboard.listeners;

import com.mivavel.R;
import android.app.DatePickerDialog;
import android.view.View;

import com.norvalia.BasePage;
import com.google.android.gms.internal.measurement.c2_2;
import com.mivavel.dashboard.DMRUPIReportInput;

import app.callbacks.CallbackHandler;
import app.network.ServiceClient;
import app.network.soap.SoapRequest;
import config.AppConfig;

/**
 * Click handler for {@link DMRUPIReportInput}.
 *
 * <ul>
 *   <li><b>case 0</b> — open the "from date" picker</li>
 *   <li><b>case 1</b> — open the "to date" picker</li>
 *   <li><b>default</b> — request the UPI transaction report via SOAP</li>
 * </ul>
 */
public final class DMRUPIReportInputClickListener implements View.OnClickListener {

    public final int mode;

    public final DMRUPIReportInput reportInput;

    public DMRUPIReportInputClickListener(DMRUPIReportInput reportInput, int mode) {
        this.mode = mode;
        this.reportInput = reportInput;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                // DatePickerDialog takes a month counted from 0 while todayMonth is stored
                // counting from 1, so 1 is subtracted: a stored 3 opens the picker on month index
                // 2. Passing mode 0 sends the chosen date to the from fields and fromDateLabel.
                DatePickerDialog fromPic = new DatePickerDialog(
                        reportInput,
                        new DMRUPIDateSetListener(this, 0),
                        reportInput.todayYear,
                        reportInput.todayMonth - 1,
                        reportInput.todayDay);
                reportInput.fromPicker = fromPic;
                reportInput.fromPicker.show();
                break;
            }
            case 1: {
                // Works like the from picker but uses the selected fields; mode 1 reaches the
                // default branch of DMRUPIDateSetListener, which writes toDateLabel.
                DatePickerDialog toPic = new DatePickerDialog(
                        reportInput,
                        new DMRUPIDateSetListener(this, 1),
                        reportInput.selectedYear,
                        reportInput.selectedMonth - 1,
                        reportInput.selectedDay);
                reportInput.toPicker = toPic;
                reportInput.toPicker.show();
                break;
            }
            default: {
                // Submit the transaction report request
                if (reportInput.statusSpinner.getSelectedItemPosition() < 0) {
                    // getSelectedItemPosition returns -1 when nothing is selected, so no request
                    // is sent until a status is chosen.
                    BasePage.showAlertDialog(reportInput, R.drawable.ic_alert, reportInput.getResources().getString(R.string.val_status));
                    reportInput.statusSpinner.requestFocus();
                    break;
                }

                // The spinner shows labels, and labelMap turns the selected label into the status
                // code sent as ST.
                Object statusValue = reportInput.statusSpinner.getSelectedItem().toString();
                reportInput.selectedStatusCode = (String) reportInput.labelMap.get(statusValue);
                // The dates are sent as the labels currently show them, not read from the static
                // date fields.
                reportInput.fromDate = reportInput.fromDateLabel.getText().toString();
                reportInput.toDate = reportInput.toDateLabel.getText().toString();

                // The fromDateInput text is sent as ACNO and the toDateInput text as TRNID in the
                // request below.
                String inputAccountNo = reportInput.fromDateInput.getText().toString();
                String inputTransactionId = reportInput.toDateInput.getText().toString();
                String fromDate = reportInput.fromDate;
                String toDate = reportInput.toDate;
                String status = reportInput.selectedStatusCode;

                try {
                    // Without a network only an alert is shown; no progress dialog appears and no
                    // request is built.
                    if (!BasePage.isNetworkAvailable(reportInput)) {
                        BasePage.showAlertDialog(reportInput, R.drawable.ic_alert, reportInput.getResources().getString(R.string.err_no_internet));
                    } else {
                        String mobileNo = AppConfig.mobileNumber;
                        String password = AppConfig.smsPassword;
                        String devType = c2_2.b;
                        String xmlLogin = new StringBuilder("<MRREQ><REQTYPE>DMRTRP</REQTYPE><MOBILENO>")
                                .append(mobileNo)
                                .append("</MOBILENO><SMSPWD>")
                                .append(password)
                                .append("</SMSPWD><FDT>")
                                .append(fromDate)
                                .append("</FDT><TDT>")
                                .append(toDate)
                                .append("</TDT><ST>")
                                .append(status)
                                .append("</ST>")
                                .append("<TRNID>")
                                .append(inputTransactionId)
                                .append("</TRNID>")
                                .append("<ACNO>")
                                .append(inputAccountNo)
                                .append("</ACNO>")
                                .append("<SPTP>")
                                .append(devType)
                                .append("</SPTP>")
                                .append("<RMN></RMN><SMN></SMN>")
                                .append("</MRREQ>")
                                .toString();
                        new BasePage();
                        String xmlDoc = BasePage.buildSoapEnvelope(xmlLogin, "DMRCMN_UPITransactionReport");
                        BasePage.showProgressDialog(reportInput);
                        String URLL = new StringBuilder()
                                .append(ServiceClient.baseUrl)
                                .append("AppService.asmx")
                                .toString();
                        // The endpoint is ServiceClient.baseUrl followed by AppService.asmx.
                        // methodName matches the operation name given to the SOAP envelope, and
                        // the body bytes are sent as application/soap+xml.
                        SoapRequest reqbld = ServiceClient.create(URLL);
                        reqbld.requestType = 3;
                        reqbld.methodName = "DMRCMN_UPITransactionReport";
                        reqbld.body = xmlDoc.getBytes();
                        String contentType = "application/soap+xml";
                        reqbld.contentType = contentType;
                        reqbld.build().submit(new CallbackHandler(7, reportInput));
                    }
                } catch (Exception e) {
                    // Any exception from building or submitting the request is only printed, and
                    // no alert is shown.
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
