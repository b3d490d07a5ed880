/*
 * Shows an enquiry form with seven inputs, a result label and a submit button. The label and the
 * button both go to EnquiryClickListener, with ids 0 and 1. ServiceClient is set up with this
 * context before the listeners are attached. Back starts LoginActivity and then closes this
 * screen.
 */
package com.mivavel.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.dashboard.listeners.EnquiryClickListener;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Enquiry form built on AppCompatActivity, not BaseActivity. resultLabel and enquiryStatus are static, so every
 * instance shares them.
 */
public class Enquiry extends AppCompatActivity {

    public EditText firstInput, secondInput, thirdInput, fourthInput, fifthInput,sixthInput,seventhInput;
    public static TextView resultLabel;
    public Button submitButton;
    public String firstValue="",secondValue="",thirdValue="",fourthValue="",fifthValue="",sixthValue="",seventhValue="";

     public static String enquiryStatus="";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enquiry);
        app.network.ServiceClient.init(this);
        resultLabel = (TextView) findViewById(R.id.seven_textView);
        firstInput = (EditText) findViewById(R.id.first_truck_edittext);
        secondInput = (EditText) findViewById(R.id.second_truck_edittext);
        // thirdInput, fourthInput and fifthInput are bound to third_truck_edittext,
        // op6_truck_edittext and op_truck_edittext, so the field numbers do not follow the view
        // ids.
        fifthInput = (EditText) findViewById(R.id.op_truck_edittext);
        fourthInput = (EditText) findViewById(R.id.op6_truck_edittext);
        thirdInput = (EditText) findViewById(R.id.third_truck_edittext);
        sixthInput = (EditText) findViewById(R.id.six_edittext);
        seventhInput = (EditText)findViewById(R.id.seven_edittext);

        submitButton = (Button) findViewById(R.id.enquiry_submit_button);

        BaseActivity baseActivity=new BaseActivity();

        // The static label gets the listener, so the last Enquiry created owns both the view and
        // its handler.
        resultLabel.setOnClickListener(new EnquiryClickListener(this,0));
        submitButton.setOnClickListener(new EnquiryClickListener(this,1));

    }

    @Override
    public final void onBackPressed () {

        // LoginActivity is started before super.onBackPressed closes this screen.
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);

        super.onBackPressed();

    }

    /**
     * The context check keeps a newer Enquiry's label when an older instance is destroyed after
     * it.
     */
    @Override
    protected void onDestroy() {
        // The static views are cleared only while they still belong to this screen.
        if (resultLabel != null && resultLabel.getContext() == this) resultLabel = null;
        super.onDestroy();
    }
}
