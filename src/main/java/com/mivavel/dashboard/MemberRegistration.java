/*
 * Collects sign-up details on a form and fills the state spinner from one of two sources. onCreate
 * initialises ServiceClient and binds the inputs. It then uses the states from loadStates when
 * that returns any, and otherwise the states_name and states_value resources, building a
 * name-to-value map from them. The submit button hands the form to ButtonClickListener 15, and
 * back returns to LoginActivity.
 */
package com.mivavel.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.billpay.ButtonClickListener;
import app.billpay.ItemAdapter;

import reportui.StateListAdapter;

import app.base.HostActivity;

import app.network.ServiceClient;

import logging.ErrorLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class MemberRegistration extends HostActivity {
    public EditText fname;
    public EditText lname;
    public EditText mobile;
    public EditText email;
    public EditText address;
    public EditText city;
    public EditText pincode;
    public EditText dob;
    public EditText nominee;
    public ArrayList arraylist;
    public Spinner state;
    public Button bt_submit;
    /**
     * These copies start as empty strings, so none is null before the form is read.
     */
    public String FirstName = "";
    public String LastName = "";
    public String Mobile = "";
    public String Email = "";
    public String Address = "";
    public String City = "";
    public String Pincode = "";
    public String DOB = "";
    public String Nominee = "";
    public ItemAdapter adapter;
    public BaseActivity baseActivity;
    /**
     * Maps each state name to its value from the resource arrays. It stays null when the states
     * came from loadStates instead.
     */
    public HashMap<String, String> State;
    // Sign-up form state read and set by ButtonClickListener 15 and DialogClickListener2 13.
    public EditText firmNameInput, altMobileInput, stateInput, panInput, aadhaarInput, referralInput;
    public String firmName, altMobileNo;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_registration);
        // Called first, so ServiceClient has this context before the submit listener exists.
        ServiceClient.init(this);

        TextView txt_title = (TextView) findViewById(R.id.txt_title);
        fname = (EditText) findViewById(R.id.txt_fname);
        lname = (EditText) findViewById(R.id.txt_lname);
        address = (EditText) findViewById(R.id.txt_address);
        email = (EditText) findViewById(R.id.txt_email);
        mobile = (EditText) findViewById(R.id.txt_mobile);
        firmNameInput = (EditText) findViewById(R.id.txt_firmname);
        altMobileInput = (EditText) findViewById(R.id.txt_altmobile);
        city = (EditText) findViewById(R.id.txt_city);
        pincode = (EditText) findViewById(R.id.txt_pincode);
        dob = (EditText) findViewById(R.id.txt_dob);
        nominee = (EditText) findViewById(R.id.txt_nominee);
        state = (Spinner) findViewById(R.id.spinner_state);
        bt_submit = (Button) findViewById(R.id.btnSubmit);

        baseActivity = new BaseActivity();
        arraylist = new ArrayList<>();
        arraylist = baseActivity.loadStates(this);
        // A non-empty loaded list is used. An empty one falls back to the bundled resource arrays.
        if (arraylist.size() > 0) {
            try {
                if (arraylist != null) {
                    adapter = new ItemAdapter(MemberRegistration.this, arraylist, 1);
                    adapter.notifyDataSetChanged();
                    state.setAdapter(adapter);
                    // The second entry, at index 1, is preselected for the loaded states.
                    state.setSelection(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.logException(e);
            }
        } else {
            State = new HashMap<String, String>();
            String[] st = getResources().getStringArray(R.array.states_name);
            String[] stv = getResources().getStringArray(R.array.states_value);

            ArrayList<String> stlist = new ArrayList<String>(Arrays.asList(st));
            // The fallback spinner keeps both the full list and a separate copy in filteredItems,
            // so the two lists start equal but are distinct objects.
            StateListAdapter slAdapter = new StateListAdapter(R.layout.spinner_style, R.id.v_185, this, stlist);
            slAdapter.items = stlist;
            slAdapter.filteredItems = new ArrayList<String>(stlist);
            state.setAdapter(slAdapter);
            // In the resource branch the third entry, at index 2, is preselected instead.
            state.setSelection(2);

            // Names and values are paired by index, so states_value needs at least as many items
            // as states_name or the loop throws. A repeated name keeps the value from its last
            // position; for example, st[0] maps to stv[0] unless st[0] appears again later.
            for (int i = 0; i < st.length; i++) {
                State.put(st[i], stv[i]);
            }
        }

        // Submit handling, including reading the inputs above, is done by ButtonClickListener with
        // 15; MyProfile uses the same type with 16.
        bt_submit.setOnClickListener(new ButtonClickListener(15, this));
    }

    @Override
    public final void onBackPressed() {
        // Back finishes the form and opens LoginActivity as a new screen. LoginActivity enters
        // with the hold animation while this form leaves with to_right.
        finish();
        Intent intlogin = new Intent(this, LoginActivity.class);
        startActivity(intlogin);
        overridePendingTransition(R.anim.hold, R.anim.to_right);
    }
}
