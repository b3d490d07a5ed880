/*
 * Shows the password recovery form with three inputs and a submit button. It sets up ServiceClient
 * and, only if none is installed, the CrashHandler before wiring the form. The second input is
 * forced visible in code. Pausing dismisses BasePage's progress dialog.
 */
package com.mivavel.dashboard;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.billpay.ButtonClickListener;

import com.norvalia.BasePage;

import crash.CrashHandler;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Password recovery form built on AppCompatActivity. Submit is handled by ButtonClickListener with id 13.
 */
public class ForgetPwd extends AppCompatActivity {

    public EditText firstInput, secondInput, thirdInput;
    public Button submitButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        app.network.ServiceClient.init(this);

        // The handler is replaced only when the default is not already a CrashHandler.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }

       BaseActivity baseActivity=new BaseActivity();


        submitButton = (Button) findViewById(R.id.second_submit_button);
        firstInput = (EditText) findViewById(R.id.three_edittext);
        secondInput = (EditText) findViewById(R.id.second_pwd_edittext);
        thirdInput = (EditText) findViewById(R.id.op6_truck_edittext);

        // secondInput is made visible here whatever visibility the layout gives it.
        secondInput.setVisibility(View.VISIBLE);

        // The listener gets this activity, so it can read the three public inputs on submit.
        submitButton.setOnClickListener(new ButtonClickListener(13,this));
    }
    @Override
    public final void onPause() {
        super.onPause();
        // BasePage's progress dialog is dismissed each time this screen pauses.
        BasePage.dismissProgressDialog();
    }

    @Override
    public final void onBackPressed () {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
    }

}
