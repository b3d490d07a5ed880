/*
 * Builds and submits the bill form of one utility service. onCreate reads the service id, name,
 * type and page name from the intent and wires the amount box to DispatchingTextWatcher kind 6. It
 * wires verify to UtilityDetailsClickListener mode 0 and pay to ClickDispatchListener kind 6 once
 * validatePaymentInput passes, then requests the field list. showFields turns each returned field
 * into a label plus a Spinner or EditText and records it in fieldArray. validateBillInput later
 * finds those views by tag and joins their values into billData, and handleResponse shows the
 * payment reply.
 */
package com.nornenix;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.billing.ui.ServiceTypeOption;
import app.billing.ui.UtilityDetailsClickListener;
import app.billing.ui.UtilityDetailsResponseHandler;
import app.billpay.MasterArrayHolder;
import app.dashboard.click.DispatchingTextWatcher;
import config.AppConfig;

/**
 * Bill form of one NP utility service: the fields of NPWA_UBGetFieldList are drawn into the
 * container (EditText tagged "FIELD"+id, Spinner tagged "spinner"+id for master/choice fields whose
 * options come from NPWA_UBGetMasterList); the amount field (ISAF 1) is the amount box, whose total
 * adds the surcharge. Verify is UtilityDetailsClickListener mode 0 (NPWA_UBBillVerify), pay mode 1
 * (NPWA_UBBillPayment, reply to handleResponse).
 */
public class NPUtilityDetails extends MainActivity {
    public static final int REQUEST_CODE = 101;

    /** A form field: input = FLDTYPE, key = FLDNAME, tag = FLDID. */
    public static class Field {
        /**
         * input decides the widget: "master" or "choice", in any case, gives a Spinner, and
         * anything else gives an EditText.
         */
        public String input, key, tag;
        /**
         * mandatory comes from ISMND 1 and amount from ISAF 1; an amount field gets no widget of
         * its own.
         */
        public boolean mandatory, amount;
    }

    /** Master/choice options, shown by their label. */
    public static class OptionAdapter extends ArrayAdapter<ServiceTypeOption> {
        /**
         * One layout is used for the closed spinner and another for its drop-down rows.
         */
        public OptionAdapter(Context c) { super(c, android.R.layout.simple_spinner_item); setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); }

        public ServiceTypeOption itemAt(int position) { return getItem(position); }

        @Override
        public View getView(int p, View v, ViewGroup g) { return label(super.getView(p, v, g), p); }

        @Override
        public View getDropDownView(int p, View v, ViewGroup g) { return label(super.getDropDownView(p, v, g), p); }

        /**
         * Both getView and getDropDownView pass through here, so the option's label is what shows
         * rather than the framework's default text.
         */
        View label(View v, int p) { ((TextView) v).setText(getItem(p).label); return v; }
    }

    /**
     * billData holds the last validated "fid|value" string; inputTag is the tag of the first text
     * field and stays empty until showFields adds one.
     */
    public String sessionId, serviceName, serviceTypeId, pageName, billData = "", billSummary = "", inputTag = "";
    public ArrayList<Field> fieldArray = new ArrayList<>();
    /**
     * Both names point to the OptionAdapter made for the last master or choice field, while each
     * spinner keeps its own adapter.
     */
    public OptionAdapter spinnerAdapter, adapter;
    public MasterArrayHolder optionHolder;
    /**
     * Stays empty if no field has ISAF 1, and then the amount is never added to billData.
     */
    String amountTag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.np_utility_details);
        if (C() != null) C().K(new ColorDrawable(Color.parseColor(AppConfig.themeColor)));
        sessionId = getIntent().getStringExtra("serid");
        serviceName = getIntent().getStringExtra("sernm");
        serviceTypeId = getIntent().getStringExtra("sertpid");
        pageName = getIntent().getStringExtra("pagenm");
        ((TextView) findViewById(R.id.np_service_name)).setText(serviceName);
        surchargeField().setText("0");
        baseAmountField().addTextChangedListener(new DispatchingTextWatcher(this, 6));
        ((Button) findViewById(R.id.np_verify)).setOnClickListener(new UtilityDetailsClickListener(this, 0));
        ((Button) findViewById(R.id.np_pay)).setOnClickListener(v -> {
            // Payment goes ahead only when every mandatory field and the amount pass; the text of
            // the total box is handed to the pay click.
            if (validatePaymentInput()) new app.dashboard.listeners.ClickDispatchListener(this, 6, totalField().getText().toString()).onClick(v);
        });
        // The fields arrive asynchronously; until showFields runs, fieldArray is empty and
        // validateBillInput passes with an empty billData.
        sendRequest("<REQTYPE>NPWAUBGFL</REQTYPE><SID>" + sessionId + "</SID>", "NPWA_UBGetFieldList", this, this::showFields);
    }

    public EditText baseAmountField() { return findViewById(R.id.np_amount); }
    public EditText surchargeField() { return findViewById(R.id.np_surcharge); }
    public EditText totalField() { return findViewById(R.id.np_total); }
    /**
     * Holds every generated label and input, which are looked up by tag later.
     */
    LinearLayout container() { return findViewById(R.id.v_18c); }

    /** The main input: the first field of the form. */
    public EditText inputField() { return container().findViewWithTag(inputTag); }

    void showFields(JSONObject reply) {
        // A missing or nonzero STCODE shows the message and draws no fields.
        if (reply.optInt("STCODE", 1) != 0) {
            showAlert(this, R.drawable.ic_np_error, reply.optString("STMSG"));
            return;
        }
        Object m = reply.opt("STMSG");
        // A single object reply is wrapped so it is handled as a one-row array.
        JSONArray rows = m instanceof JSONArray ? (JSONArray) m : new JSONArray().put(m);
        for (int i = 0; i < rows.length(); i++) {
            JSONObject r = rows.optJSONObject(i);
            if (r == null) continue;
            Field f = new Field();
            f.tag = r.optString("FLDID");
            f.key = r.optString("FLDNAME");
            f.input = r.optString("FLDTYPE");
            f.mandatory = r.optInt("ISMND") == 1;
            f.amount = r.optInt("ISAF") == 1;
            // The amount field is not drawn: its name becomes the amount box hint and its id is
            // kept for billData. It stays out of fieldArray, and if several fields have ISAF 1,
            // the last one wins.
            if (f.amount) { amountTag = f.tag; baseAmountField().setHint(f.key); continue; }
            fieldArray.add(f);
            TextView label = new TextView(this);
            label.setText(f.key);
            container().addView(label);
            // Each master or choice field sends its own master-list request, and the replies go to
            // UtilityDetailsResponseHandler mode 0.
            if (f.input.equalsIgnoreCase("master") || f.input.equalsIgnoreCase("choice")) {
                Spinner s = new Spinner(this);
                s.setTag("spinner" + f.tag);
                spinnerAdapter = adapter = new OptionAdapter(this);
                // A new holder is made for each such field, so only the one from the last spinner
                // remains here.
                optionHolder = new MasterArrayHolder(0);
                s.setAdapter(adapter);
                container().addView(s);
                sendRequest("<REQTYPE>NPWAUBGML</REQTYPE><SID>" + sessionId + "</SID><FLDID>" + f.tag + "</FLDID>", "NPWA_UBGetMasterList",
                        this, new UtilityDetailsResponseHandler(this, 0));
            } else {
                EditText e = new EditText(this);
                e.setTag("FIELD" + f.tag);
                if (f.input.equalsIgnoreCase("Numeric")) e.setInputType(InputType.TYPE_CLASS_NUMBER);
                // A MAXLEN of 0 or a missing MAXLEN adds no length limit.
                if (r.optInt("MAXLEN") > 0) e.setFilters(new android.text.InputFilter[]{new android.text.InputFilter.LengthFilter(r.optInt("MAXLEN"))});
                container().addView(e);
                // Only the first text field sets inputTag; spinners never do.
                if (inputTag.isEmpty()) inputTag = "FIELD" + f.tag;
            }
        }
    }

    /** Checks the mandatory fields and builds billData ("fid|value$fid|value"). */
    public boolean validateBillInput() {
        StringBuilder data = new StringBuilder();
        for (Field f : fieldArray) {
            String v;
            boolean choice = f.input.equalsIgnoreCase("master") || f.input.equalsIgnoreCase("choice");
            // The tag prefix follows the field's input kind, matching how showFields tagged the
            // views.
            View view = container().findViewWithTag((choice ? "spinner" : "FIELD") + f.tag);
            if (view instanceof Spinner) {
                int p = ((Spinner) view).getSelectedItemPosition();
                OptionAdapter a = (OptionAdapter) ((Spinner) view).getAdapter();
                // No selection or an empty adapter gives an empty value, which fails only when the
                // field is mandatory.
                v = p < 0 || a == null || p >= a.getCount() ? "" : a.itemAt(p).value;
            } else v = ((EditText) view).getText().toString().trim();
            // The first empty mandatory field stops the check, and billData keeps its previous
            // value.
            if (f.mandatory && v.isEmpty()) {
                showAlert(this, R.drawable.ic_np_error, getString(R.string.np_field_required, f.key));
                return false;
            }
            if (data.length() > 0) data.append('$');
            // Example: fields 3 and 7 with values 12345 and A give "3|12345$7|A"; an optional
            // empty field still adds "id|".
            data.append(f.tag).append('|').append(v);
        }
        billData = data.toString();
        return true;
    }

    /** validateBillInput plus an amount: the amount field joins billData. */
    public boolean validatePaymentInput() {
        // validateBillInput rebuilds billData first, so repeated pay taps do not append the amount
        // twice.
        if (!validateBillInput()) return false;
        String amt = baseAmountField().getText().toString().trim();
        boolean bad;
        try {
            // Example: "0", "-5" or "abc" are rejected; "150.50" passes and is sent as typed,
            // without reformatting.
            bad = amt.isEmpty() || Double.parseDouble(amt) <= 0;
        } catch (NumberFormatException e) {
            bad = true;
        }
        if (bad) {
            showAlert(this, R.drawable.ic_np_error, getString(R.string.lbl_enter_amount));
            return false;
        }
        // The $ separator is added only when billData already has content, for example
        // "3|12345$9|150.50".
        if (!amountTag.isEmpty()) billData = billData + (billData.isEmpty() ? "" : "$") + amountTag + "|" + amt;
        return true;
    }

    /** Bill payment reply: success clears the form. */
    public static void handleResponse(NPUtilityDetails details, JSONObject reply) {
        // A missing STCODE counts as failure.
        if (reply.optInt("STCODE", 1) == 0) {
            showAlert(details, R.drawable.ic_np_success, reply.optString("STMSG"));
            // Only EditText children are cleared, so spinners keep their selection and the
            // surcharge box keeps its value.
            for (int i = 0; i < details.container().getChildCount(); i++)
                if (details.container().getChildAt(i) instanceof EditText) ((EditText) details.container().getChildAt(i)).setText("");
            details.baseAmountField().setText("");
            details.totalField().setText("");
        } else {
            showAlert(details, R.drawable.ic_np_error, reply.optString("STMSG"));
        }
    }

    @Override
    public void onBackPressed() {
        // The np_utility page name leads back to NPOtherUtilityService, and any other page name
        // leads to NPUtilityService; both get the service type and page name this screen started
        // with.
        Intent back = new Intent(this, getString(R.string.np_utility).equals(pageName) ? NPOtherUtilityService.class : NPUtilityService.class);
        startActivity(back.putExtra("sertype", serviceTypeId).putExtra("pagenm", pageName));
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
        finish();
    }
}
