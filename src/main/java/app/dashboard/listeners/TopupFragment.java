/*
 * A topup dialog built on the redeem_dialog layout. onCreateView binds the views and sets the hint
 * and the title. onActivityCreated fills the two labels from topValue and bottomValue and attaches
 * a TopupButtonClickListener to each button, and those listeners call sendTopupRequest. topValue,
 * bottomValue and operatorCode are read but never assigned in this class, so they need values
 * before onActivityCreated runs, or the labels come out empty.
 */
package app.dashboard.listeners;

import com.mivavel.R;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.google.android.material.textfield.TextInputLayout;
import com.mivavel.dashboard.BaseActivity;

import app.callbacks.CallbackHandler;
import logging.ErrorLogger;
import complaint.ComplaintRequest;

public final class TopupFragment extends DialogFragment {
    public String amount;
    public String bottomValue;
    public Button cancelButton;
    public Context appContext;
    public String operatorCode;
    public EditText remarksInput;
    public TextInputLayout remarksLayout;
    public Button submitButton;
    public TextView topText;
    public String topValue;
    public TextView bottomText;

 /**
  * The network is checked first; without it an alert is shown and no request is made.
  * ComplaintRequest gets bottom before top, then the status, operatorCode and remarks, followed by
  * two empty strings, and its reply goes to a CallbackHandler with code 27 and this fragment.
  */
 public final void sendTopupRequest(String top, String bottom, String remarks, String status) {
     try {
         if (BasePage.isNetworkAvailable(getActivity())) {
             new ComplaintRequest(getActivity(),
                     new CallbackHandler(27, this), bottom, top, status, operatorCode, remarks, "", "").execute("TopupRequestAction");
         } else {
             BasePage.showAlertDialog(getActivity(), R.drawable.ic_alert, getResources().getString(R.string.err_no_internet));
         }
     } catch (Exception e) {
         // Any exception while building or starting the request is printed and reported to
         // ErrorLogger. The user sees no message.
         e.printStackTrace();
         ErrorLogger.report(e);
     }
 }
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // onCreateView has already run by this point, so topText, bottomText and both buttons are
        // bound.
        topText.setText(topValue);
        bottomText.setText(bottomValue);

        submitButton.setOnClickListener(new TopupButtonClickListener(this, 0));
        cancelButton.setOnClickListener(new TopupButtonClickListener(this, 1));

    }

    @Override
    public final View onCreateView(LayoutInflater arg0, ViewGroup arg1,
                             Bundle arg2) {

        View v1 = arg0.inflate(R.layout.redeem_dialog, null,
                false);

        // The remarks come from remarksInput, and the layout with id amountLayout is reused here
        // with a Remarks hint.
        remarksInput = v1.findViewById(R.id.remarksInput);
        remarksLayout = v1.findViewById(R.id.amountLayout);
        bottomText = v1.findViewById(R.id.balanceText);
        topText = v1.findViewById(R.id.topText);
        cancelButton = v1.findViewById(R.id.cancelButton);
        submitButton = v1.findViewById(R.id.v_d6);


        BaseActivity b = new BaseActivity();

        remarksLayout.setHint("Remarks");
        getDialog().setTitle("Topup");

        return v1;
    }
}
