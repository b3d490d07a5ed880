/*
 * Handles taps on a dynamic bill-pay form held in host.value, which must be an OSerDynamicDetail.
 * With index 0 it checks every field, packs the values as "id|value" pairs and sends a
 * UB_VerifyBill SOAP request through the app's Volley queue. Any other index runs the same checks
 * and may then check an SMS PIN and location. It then shows a confirmation dialog whose CONFIRM
 * button receives the packed values. Both paths find views in the layout rl1 by tag and index
 * listHolder.items by spinner position. They stop at the first invalid field after showing an
 * alert.
 */
package app.billpay;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.OSerDynamicDetail;
import app.callback.DialogActionListener;
import app.notify.ui.DataHolder;
import helpers.DialogHelper;
import app.network.ServiceClient;
import config.AppConfig;
import app.network.retry.RetryPolicy;
import logging.ApiLogger;
import actions.ActionCallback;
import logging.ErrorLogger;

public final class BillPayClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 verifies the bill, and every other value builds the
     * confirmation.
     */
    public final int index;
    /**
     * Its value is cast to OSerDynamicDetail on each use, so it must hold that activity type or
     * every branch throws ClassCastException.
     */
    public final DataHolder host;

    public BillPayClickListener(DataHolder dataHolder, int index) {
        this.index = index;
        this.host = dataHolder;
    }

    @Override
    public final void onClick(View v) {
        int adapterPos = index;

        switch (adapterPos) {
            case 0: {

                StringBuilder stringbuilder;
                OSerDynamicDetail oserdynamicdetaila = (OSerDynamicDetail) host.value;
                ViewGroup formElementsLayout = oserdynamicdetaila.findViewById(R.id.rl1);
                stringbuilder = new StringBuilder();
                // Each field's view is found by the tag "spinner" or "txtField" plus its id,
                // so the form must have been built with those tags.
                for (int i = 0; i < oserdynamicdetaila.fieldList.size(); i++) {

                    OSerDynamicDetail oserdynamicdetail = (OSerDynamicDetail) host.value;
                    // Fields typed "master" or "choice", in any letter case, are read from
                    // spinners; every other type is read as text.
                    if(oserdynamicdetail.fieldList.get(i).type.equalsIgnoreCase("master") ||   oserdynamicdetail.fieldList.get(i).type.equalsIgnoreCase("choice")) {
                        Spinner spinner = formElementsLayout.findViewWithTag("spinner" + oserdynamicdetail.fieldList.get(i).id);
                        // Position 0 counts as no selection, so a mandatory spinner is rejected
                        // while its first item is selected.
                        if ((oserdynamicdetaila.fieldList.get(i).mandatory) && (spinner.getSelectedItemPosition() == 0)) {
                            BasePage.showAlertDialog(oserdynamicdetail, R.drawable.errormsg,"Select " + oserdynamicdetail.fieldList.get(i).name);
                            return;

                        }
                        // The selected position indexes listHolder.items directly, so that list
                        // must be in the spinner's order.
                        stringbuilder.append(oserdynamicdetaila.fieldList.get(i).id).append("|")
                                                            .append(((KeyValueItem) oserdynamicdetail.listHolder.items.get(spinner.getSelectedItemPosition())).value).append("$");
                    }else{
                        EditText eTxt = formElementsLayout.findViewWithTag("txtField" + oserdynamicdetail.fieldList.get(i).id);
                        // A mandatory text field fails when ApiLogger.textLength reports zero or
                        // less; optional fields are appended even when empty, giving pairs such as
                        // "9|$".
                        if ((oserdynamicdetaila.fieldList.get(i).mandatory) && (ApiLogger.textLength(eTxt) <= 0)) {
                            BasePage.showAlertDialog(oserdynamicdetail, R.drawable.errormsg, "Enter " + oserdynamicdetail.fieldList.get(i).name);
                            return;
                        }
                        stringbuilder.append(oserdynamicdetaila.fieldList.get(i).id).append("|").append(eTxt.getText().toString()).append("$");
                    }

                }

                // Every field appends at least "|" and "$", so this is empty only when fieldList
                // is empty, and then nothing is sent.
                if (!stringbuilder.toString().isEmpty()) {
                    try {

                        final OSerDynamicDetail oserdynamicdetail = (OSerDynamicDetail) host.value;
                        BasePage.showProgressDialog(oserdynamicdetail);

                        // Drops only the final "$": fields 7 and 9 holding "A" and "B" give
                        // "7|A$9|B$", sent as "7|A$9|B". The emptiness check above keeps the
                        // length at least one.
                        String pipeseparatevalue = stringbuilder.toString().substring(0, stringbuilder.length() - 1);
                        boolean netCon = BasePage.isNetworkAvailable(oserdynamicdetail);
                        if (netCon) {
                            // The packed values go to buildRequest with the service id and the
                            // static longitude, latitude and accuracy strings, which this branch
                            // passes unchecked.
                            oserdynamicdetail.serviceKey = AppConfig.buildRequest("UBVB", oserdynamicdetail.serviceId, pipeseparatevalue, OSerDynamicDetail.longitude, OSerDynamicDetail.latitude, OSerDynamicDetail.accuracy);
                            oserdynamicdetail.soapRequest = oserdynamicdetail.basePage.buildSoapEnvelope(oserdynamicdetail.serviceKey, "UB_VerifyBill");
                            // Kind 1 makes VolleyBillRequest.getBody read soapRequest back from
                            // this listener's host, so soapRequest must be assigned before the
                            // request is queued.
                            VolleyBillRequest strReq = new VolleyBillRequest(BillPayClickListener.this, ServiceClient.baseUrl + "service.asmx",
                                    new ActionCallback(4, BillPayClickListener.this, formElementsLayout, false), new DataHolder(26, BillPayClickListener.this), 1) ;


                            // Replaces the request's retry policy with one built from 60000 before
                            // queuing.
                            strReq.retryPolicy = new RetryPolicy(60000);
                            AppController.getInstance().addToRequestQueue(strReq, "billVerify_req");

                        } else {

                            BasePage.showAlertDialog(oserdynamicdetail, R.drawable.errormsg, oserdynamicdetail.getResources().getString(R.string.conn_msg));

                        }
                    } catch (Exception ex) {
                        // Any exception from building or queuing the request is printed and passed
                        // to ErrorLogger, and the click then ends without a message.
                        ex.printStackTrace();
                        ErrorLogger.logException(ex);
                    }
                }
                break;
            }
            default: {

                // Collects the same "id|value$" pairs as the verify branch, but the trailing "$"
                // is kept when the builder goes to the CONFIRM listener.
                StringBuilder stringBuilder = new StringBuilder();
                OSerDynamicDetail oserdynamicdetaila = (OSerDynamicDetail) host.value;
                ViewGroup formElementsLayout = oserdynamicdetaila.findViewById(R.id.rl1);
                for (int i = 0; i < oserdynamicdetaila.fieldList.size(); i++) {

                    OSerDynamicDetail oserdynamicdetail = (OSerDynamicDetail) host.value;
                    if (oserdynamicdetail.fieldList.get(i).type.equalsIgnoreCase("master") ||   oserdynamicdetail.fieldList.get(i).type.equalsIgnoreCase("choice")) {
                        Spinner spinner = formElementsLayout.findViewWithTag("spinner" + oserdynamicdetail.fieldList.get(i).id);

                        // Same stop-at-first-missing rule as the verify branch, read from
                        // mandatory.
                        if ((oserdynamicdetail.fieldList.get(i).mandatory) && (spinner.getSelectedItemPosition() == 0)) {
                            BasePage.showAlertDialog(oserdynamicdetail, R.drawable.errormsg, "Select " + oserdynamicdetail.fieldList.get(i).name);
                            return;

                        }   stringBuilder.append(oserdynamicdetaila.fieldList.get(i).id).append("|").append(((KeyValueItem) oserdynamicdetail.listHolder.items.get(spinner.getSelectedItemPosition())).value).append("$");
                    } else {
                        EditText eTxt = formElementsLayout.findViewWithTag("txtField" + oserdynamicdetail.fieldList.get(i).id);

                        if ((oserdynamicdetail.fieldList.get(i).mandatory) && (ApiLogger.textLength(eTxt) <= 0)) {
                            BasePage.showAlertDialog(oserdynamicdetail, R.drawable.errormsg, "Enter " + oserdynamicdetail.fieldList.get(i).name);
                            return;

                        }stringBuilder.append(oserdynamicdetaila.fieldList.get(i).id).append("|").append(eTxt.getText().toString()).append("$");
                    }

                }


                // With the SMS PIN option on, the form must contain an EditText tagged
                // "txtFieldSMSPin"; a failed validatePin shows BasePage.errorMessage, focuses that
                // field and stops.
                if (AppConfig.smsPinEnabled) {
                    EditText edtSmsPin = formElementsLayout.findViewWithTag("txtFieldSMSPin");
                    String strPin = edtSmsPin.getText().toString();
                    if (!((OSerDynamicDetail) host.value).basePage.validatePin((OSerDynamicDetail) host.value, strPin)) {
                        BasePage.showAlertDialog((OSerDynamicDetail) host.value, R.drawable.errormsg, BasePage.errorMessage);
                        edtSmsPin.requestFocus();
                        return;
                    }

                }

                OSerDynamicDetail oserdynamicdetail = (OSerDynamicDetail) host.value;
                // Location is fetched only when all three static strings are empty; one non-empty
                // value is enough to go on to the dialog. In the fetch case the click ends without
                // a dialog, so the dialog appears only on a later tap once a value is set.
                if (OSerDynamicDetail.longitude.isEmpty() && OSerDynamicDetail.latitude.isEmpty() && OSerDynamicDetail.accuracy.isEmpty()) {
                    if (!BasePage.hasPermissions(oserdynamicdetail, oserdynamicdetail.locationPermissions)) {
                        DialogHelper.requestPermissions(oserdynamicdetail, oserdynamicdetail.locationPermissions, 1);
                    } else {
                        oserdynamicdetail.updateLocation();
                    }
                } else {

                    // Builds a readable summary with one "name:value" line per field for the
                    // dialog; it does not check the fields again and relies on the loop above.
                    StringBuilder stringbuilder = new StringBuilder();
                    ViewGroup formElementsLayout2 = oserdynamicdetail.findViewById(R.id.rl1);

                    for (int i = 0; i < oserdynamicdetail.fieldList.size(); i++) {

                        if (oserdynamicdetail.fieldList.get(i).type.equalsIgnoreCase("master") ||   oserdynamicdetail.fieldList.get(i).type.equalsIgnoreCase("choice")) {
                            Spinner spinner = formElementsLayout2.findViewWithTag("spinner" + oserdynamicdetail.fieldList.get(i).id);
                            stringbuilder.append(oserdynamicdetail.fieldList.get(i).name).append(":").append(((KeyValueItem) oserdynamicdetail.listHolder.items.get(spinner.getSelectedItemPosition())).value).append("\n");
                        } else {
                            EditText eTxts = formElementsLayout2.findViewWithTag("txtField" + oserdynamicdetail.fieldList.get(i).id);
                            stringbuilder.append(oserdynamicdetail.fieldList.get(i).name).append(":").append(eTxts.getText().toString()).append("\n");
                        }



                        // Reassigned on every pass, so after the loop it holds all lines minus the
                        // final newline: "Account:123\nAmount:50\n" becomes
                        // "Account:123\nAmount:50". With an empty fieldList it keeps its earlier
                        // value.
                        oserdynamicdetail.serviceTag = stringbuilder.toString().substring(0, stringbuilder.length() - 1);
                    }


                    // The builder is stored on the activity, replacing any earlier one.
                    oserdynamicdetail.dialogBuilder = new AlertDialog.Builder(oserdynamicdetail);
                    oserdynamicdetail.dialogBuilder.setTitle(R.string.alert_title);
                    oserdynamicdetail.dialogBuilder.setIcon(R.drawable.info);
                    oserdynamicdetail.dialogBuilder.setMessage(oserdynamicdetail.serviceTag);
                    // The positive listener gets the pair builder from the first loop, trailing
                    // "$" included, not the summary text shown in the dialog.
                    oserdynamicdetail.dialogBuilder.setPositiveButton("CONFIRM",
                            new DialogActionListener(BillPayClickListener.this, 2, stringBuilder));
                    oserdynamicdetail.dialogBuilder.setNegativeButton("CANCEL", new DismissClickListener(2));
                    oserdynamicdetail.dialogBuilder.show();
                }

                break;
            }
        }

}





}
