/*
 * A dialog that reuses the redeem_dialog layout to show a redeem amount. onCreateView binds the
 * views, hides the fee, discount and cancel views, and labels the button and hint.
 * onActivityCreated then fills the amount input and the balance text from AppConfig.redeemAmount
 * and hands the button to ButtonClickListener with code 9. The views are bound before
 * onActivityCreated reads them, and that order must be kept.
 */
package app.dashboard.listeners;

import com.mivavel.R;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.mivavel.dashboard.BaseActivity;

import app.billpay.ButtonClickListener;
import config.AppConfig;

public final class RedeemDiscountFragment extends DialogFragment {

    public EditText amountInput;
    public TextView balanceText, feeText, discountText;
    public Button submitButton, cancelButton;
    public TextInputLayout amountLayout;

    public RedeemDiscountFragment() {}

    /**
     * The int argument is ignored; this builds the same dialog as the constructor with no
     * arguments.
     */
    public RedeemDiscountFragment(int i) {}

    @Override
    public final View onCreateView(LayoutInflater arg0, ViewGroup arg1, Bundle arg2) {
        View v = arg0.inflate(R.layout.redeem_dialog, null, false);
        // The amount field is the view with id remarksInput, and the submit button is the one with
        // id v_d6.
        amountInput = v.findViewById(R.id.remarksInput);
        balanceText = v.findViewById(R.id.balanceText);
        feeText = v.findViewById(R.id.feeText);
        discountText = v.findViewById(R.id.discountText);
        submitButton = v.findViewById(R.id.v_d6);
        cancelButton = v.findViewById(R.id.cancelButton);
        amountLayout = v.findViewById(R.id.amountLayout);
        new BaseActivity();

        getDialog().setTitle("Redeem Discount");
        feeText.setVisibility(View.GONE);
        discountText.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        submitButton.setText(getResources().getString(R.string.btn_redeem));
        amountLayout.setHint("Amount");
        return v;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The editable input and the balance label both start with the same AppConfig value.
        amountInput.setText(AppConfig.redeemAmount);
        balanceText.setText(AppConfig.redeemAmount);
        submitButton.setOnClickListener(new ButtonClickListener(9,this));
    }
}
