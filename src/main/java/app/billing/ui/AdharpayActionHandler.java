/*
 * Runs one of two actions on an NPAdharpay screen, chosen by switching_field. The submit path
 * collects AppConfig session values, two text inputs, and the screen's bank, amount, PID data and
 * KYC choice into a JSON object. It encodes the JSON as UTF-8 and then Base64 and passes it to
 * NPAdharpay.submitRequest with a Method query fragment. The reset path blanks the inputs, zeroes
 * the bank, amount and PID fields, and returns the KYC spinner to its first entry. It also shows
 * the submit button again in place of the reset button. Both paths read and write the screen's
 * public fields and touch its views, which Android allows only on the thread that created them.
 */
package app.billing.ui;

import android.view.View;
import android.util.Base64;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.nornenix.NPAdharpay;
import com.nornenix.R;
import com.nornenix.customEditTextView.NPCustomEditText;

import java.util.ArrayList;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import j4.ActionCallback;
import config.AppConfig;

public final class AdharpayActionHandler implements ActionCallback {
    /**
     * The screen whose fields are read on submit and cleared on reset. Every case reaches it only
     * through this reference.
     */
    public final NPAdharpay adharpay;
    // 0 and 1 submit the request, the other values reset the form
    public final int switching_field;

    public AdharpayActionHandler(NPAdharpay nPAdharpay, int i) {
        this.switching_field = i;
        this.adharpay = nPAdharpay;
    }

    @Override // j4.ActionCallback
    public final void execute() {
        NPAdharpay nPAdharpay = this.adharpay;
        // Cases 0 and 1 run the same submit steps. Case 2 also ticks chkNoClientKey and
        // chkWithLock. Case 3 also sets paymentMethod to 5. Case 4, case 5 and the default run the
        // same reset steps.
        switch (this.switching_field) {
            case 0: {
                int defaultZero = NPAdharpay.DEFAULT_ZERO;
                // A null screen throws here, before any JSON is built or any view is touched.
                Intrinsics.checkNotNullParameter(nPAdharpay, "this$0");
                JSONObject jSONObject = new JSONObject();
                // Any exception from a put is printed and the request is then not encoded or sent.
                try {
                    jSONObject.put("SSNID", AppConfig.ssnId);
                    jSONObject.put("ASKEY", AppConfig.askey);
                    // The same paymentMethod is sent a second time outside the body, in the query
                    // fragment built after the try.
                    jSONObject.put("Method", nPAdharpay.paymentMethod);
                    jSONObject.put("UID", ((NPCustomEditText) nPAdharpay.findView(R.id.aadhaar_input)).getText());
                    jSONObject.put("CNO", ((NPCustomEditText) nPAdharpay.findView(R.id.mno)).getText());
                    // BIN and BNM carry whatever the last bank tap stored. After a reset they are
                    // 0 and the empty string until a bank is picked again.
                    jSONObject.put("BIN", nPAdharpay.bankId);
                    jSONObject.put("BNM", nPAdharpay.bankName);
                    jSONObject.put("AMT", nPAdharpay.amount);
                    jSONObject.put("TMD", "31");
                    jSONObject.put("LAT", AppConfig.latitude);
                    jSONObject.put("LNG", AppConfig.longitude);
                    // RDCI carries pidData with its leading and trailing whitespace removed. After
                    // a reset it is the empty string.
                    jSONObject.put("RDCI", StringsKt.trim((CharSequence) nPAdharpay.pidData).toString());
                    // The KYC type comes from kycTypes at the spinner's selected index. A position
                    // at or past the list's size also throws, and that stops the send as well.
                    ArrayList arrayList = nPAdharpay.kycTypes;
                    AdapterView adapterView = nPAdharpay.kycSpinner;
                    // If kycSpinner is null this throws inside the try, so the catch returns and
                    // nothing is submitted.
                    Intrinsics.checkNotNull(adapterView);
                    // The spinner position indexes kycTypes directly, so the spinner entries must
                    // be in the same order as that list. With nothing selected the position is -1;
                    // get then throws, and the catch stops the request from being sent.
                    jSONObject.put("KYCTYP", arrayList.get(adapterView.getSelectedItemPosition()));
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // Serialisation runs only after every put has succeeded, so a partly filled
                // request never reaches submitRequest.
                String requestJson = jSONObject.toString();
                Intrinsics.checkNotNullExpressionValue(requestJson, "jsonRequestDataObj.toString()");
                byte[] bytes = requestJson.getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                // Flag 0 is Base64.DEFAULT. It pads the output and breaks it into lines, so the
                // encoded body may contain newline characters.
                String encodeToString = Base64.encodeToString(bytes, 0);
                // A paymentMethod of 5 gives the fragment &Method=5.
                String methodQuery = "&Method=" + nPAdharpay.paymentMethod;
                Intrinsics.checkNotNull(encodeToString);
                // The query fragment is passed first and the encoded JSON second.
                nPAdharpay.submitRequest(methodQuery, encodeToString);
                return;
            }
            // Same steps as case 0. The two values lead to identical requests.
            case 1: {
                int defaultZero = NPAdharpay.DEFAULT_ZERO;
                Intrinsics.checkNotNullParameter(nPAdharpay, "this$0");
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("SSNID", AppConfig.ssnId);
                    jSONObject.put("ASKEY", AppConfig.askey);
                    jSONObject.put("Method", nPAdharpay.paymentMethod);
                    jSONObject.put("UID", ((NPCustomEditText) nPAdharpay.findView(R.id.aadhaar_input)).getText());
                    jSONObject.put("CNO", ((NPCustomEditText) nPAdharpay.findView(R.id.mno)).getText());
                    jSONObject.put("BIN", nPAdharpay.bankId);
                    jSONObject.put("BNM", nPAdharpay.bankName);
                    jSONObject.put("AMT", nPAdharpay.amount);
                    jSONObject.put("TMD", "31");
                    jSONObject.put("LAT", AppConfig.latitude);
                    jSONObject.put("LNG", AppConfig.longitude);
                    jSONObject.put("RDCI", StringsKt.trim((CharSequence) nPAdharpay.pidData).toString());
                    ArrayList arrayList = nPAdharpay.kycTypes;
                    AdapterView adapterView = nPAdharpay.kycSpinner;
                    Intrinsics.checkNotNull(adapterView);
                    jSONObject.put("KYCTYP", arrayList.get(adapterView.getSelectedItemPosition()));
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                String requestJson = jSONObject.toString();
                Intrinsics.checkNotNullExpressionValue(requestJson, "jsonRequestDataObj.toString()");
                byte[] bytes = requestJson.getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                String encodeToString = Base64.encodeToString(bytes, 0);
                String methodQuery = "&Method=" + nPAdharpay.paymentMethod;
                Intrinsics.checkNotNull(encodeToString);
                nPAdharpay.submitRequest(methodQuery, encodeToString);
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(nPAdharpay, "this$0");
                // Clears the result and swaps the buttons back so the screen is ready for a new
                // entry. This reset is the only one that re-ticks both checkboxes. Selecting
                // spinner entry 0 gives the next submit a valid index whenever the spinner has
                // entries.
                nPAdharpay.resultView().setText("");
                ((Button) nPAdharpay.findView(R.id.btnSubmit)).setVisibility(View.VISIBLE);
                ((Button) nPAdharpay.findView(R.id.btnReset)).setVisibility(View.GONE);
                ((NPCustomEditText) nPAdharpay.findView(R.id.aadhaar_input)).setText("");
                ((AutoCompleteTextView) nPAdharpay.findView(R.id.ifsc_code)).setText("");
                // The bank is cleared in memory as well as on screen. Without this, a following
                // submit would still send the previous BIN and BNM even though the field looks
                // empty.
                nPAdharpay.bankName = "";
                nPAdharpay.bankId = 0L;
                nPAdharpay.amount = 0;
                // pidData is blanked so a later submit does not carry device data captured for the
                // previous request.
                nPAdharpay.pidData = "";
                ((AppCompatCheckBox) nPAdharpay.findView(R.id.chkNoClientKey)).setChecked(true);
                ((AppCompatCheckBox) nPAdharpay.findView(R.id.chkWithLock)).setChecked(true);
                ((NPCustomEditText) nPAdharpay.findView(R.id.mno)).setText("");
                ((Spinner) nPAdharpay.findView(R.id.kyc_spinner)).setSelection(0);
                ((LinearLayout) nPAdharpay.findView(R.id.llDevice)).setVisibility(View.GONE);
                ((NPCustomEditText) nPAdharpay.findView(R.id.aadhaar_input)).requestFocus();
                return;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(nPAdharpay, "this$0");
                // This is the only case that changes the payment method. Later submits on this
                // screen send 5 both in the JSON and in the query fragment until another step sets
                // it again.
                nPAdharpay.paymentMethod = "5";
                // From here the steps match case 4, and the checkboxes are left as they are.
                nPAdharpay.resultView().setText("");
                ((Button) nPAdharpay.findView(R.id.btnSubmit)).setVisibility(View.VISIBLE);
                ((Button) nPAdharpay.findView(R.id.btnReset)).setVisibility(View.GONE);
                ((NPCustomEditText) nPAdharpay.findView(R.id.aadhaar_input)).setText("");
                ((NPCustomEditText) nPAdharpay.findView(R.id.mno)).setText("");
                ((AutoCompleteTextView) nPAdharpay.findView(R.id.ifsc_code)).setText("");
                nPAdharpay.bankName = "";
                nPAdharpay.bankId = 0L;
                nPAdharpay.amount = 0;
                nPAdharpay.pidData = "";
                ((NPCustomEditText) nPAdharpay.findView(R.id.mno)).setText("");
                ((Spinner) nPAdharpay.findView(R.id.kyc_spinner)).setSelection(0);
                ((LinearLayout) nPAdharpay.findView(R.id.llDevice)).setVisibility(View.GONE);
                ((NPCustomEditText) nPAdharpay.findView(R.id.aadhaar_input)).requestFocus();
                return;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(nPAdharpay, "this$0");
                // Resets inputs, bank, amount, PID data, spinner and buttons, but leaves the
                // checkboxes and the payment method unchanged.
                nPAdharpay.resultView().setText("");
                ((Button) nPAdharpay.findView(R.id.btnSubmit)).setVisibility(View.VISIBLE);
                ((Button) nPAdharpay.findView(R.id.btnReset)).setVisibility(View.GONE);
                ((NPCustomEditText) nPAdharpay.findView(R.id.aadhaar_input)).setText("");
                ((NPCustomEditText) nPAdharpay.findView(R.id.mno)).setText("");
                ((AutoCompleteTextView) nPAdharpay.findView(R.id.ifsc_code)).setText("");
                nPAdharpay.bankName = "";
                nPAdharpay.bankId = 0L;
                nPAdharpay.amount = 0;
                nPAdharpay.pidData = "";
                ((NPCustomEditText) nPAdharpay.findView(R.id.mno)).setText("");
                ((Spinner) nPAdharpay.findView(R.id.kyc_spinner)).setSelection(0);
                ((LinearLayout) nPAdharpay.findView(R.id.llDevice)).setVisibility(View.GONE);
                ((NPCustomEditText) nPAdharpay.findView(R.id.aadhaar_input)).requestFocus();
                return;
            }
            case 5: {
                Intrinsics.checkNotNullParameter(nPAdharpay, "this$0");
                // Identical to case 4.
                nPAdharpay.resultView().setText("");
                ((Button) nPAdharpay.findView(R.id.btnSubmit)).setVisibility(View.VISIBLE);
                ((Button) nPAdharpay.findView(R.id.btnReset)).setVisibility(View.GONE);
                ((NPCustomEditText) nPAdharpay.findView(R.id.aadhaar_input)).setText("");
                ((NPCustomEditText) nPAdharpay.findView(R.id.mno)).setText("");
                ((AutoCompleteTextView) nPAdharpay.findView(R.id.ifsc_code)).setText("");
                nPAdharpay.bankName = "";
                nPAdharpay.bankId = 0L;
                nPAdharpay.amount = 0;
                nPAdharpay.pidData = "";
                ((NPCustomEditText) nPAdharpay.findView(R.id.mno)).setText("");
                ((Spinner) nPAdharpay.findView(R.id.kyc_spinner)).setSelection(0);
                ((LinearLayout) nPAdharpay.findView(R.id.llDevice)).setVisibility(View.GONE);
                ((NPCustomEditText) nPAdharpay.findView(R.id.aadhaar_input)).requestFocus();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(nPAdharpay, "this$0");
                // Identical to case 4. Any switching_field above 5 lands here.
                nPAdharpay.resultView().setText("");
                ((Button) nPAdharpay.findView(R.id.btnSubmit)).setVisibility(View.VISIBLE);
                ((Button) nPAdharpay.findView(R.id.btnReset)).setVisibility(View.GONE);
                ((NPCustomEditText) nPAdharpay.findView(R.id.aadhaar_input)).setText("");
                ((NPCustomEditText) nPAdharpay.findView(R.id.mno)).setText("");
                ((AutoCompleteTextView) nPAdharpay.findView(R.id.ifsc_code)).setText("");
                nPAdharpay.bankName = "";
                nPAdharpay.bankId = 0L;
                nPAdharpay.amount = 0;
                nPAdharpay.pidData = "";
                ((NPCustomEditText) nPAdharpay.findView(R.id.mno)).setText("");
                ((Spinner) nPAdharpay.findView(R.id.kyc_spinner)).setSelection(0);
                ((LinearLayout) nPAdharpay.findView(R.id.llDevice)).setVisibility(View.GONE);
                ((NPCustomEditText) nPAdharpay.findView(R.id.aadhaar_input)).requestFocus();
                return;
            }
        }
    }
}
