/*
 * Keeps the total field of the OfflineTranscation screen equal to the amount plus the value in
 * edBranch, recomputing each time a watched field's text changes.
 */
package app.dashboard.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.mivavel.dashboard.OfflineTranscation;

public final class OfflineTransactionTextWatcher implements TextWatcher {

    public final OfflineTranscation activity;
    /**
     * Stored but never used to choose behaviour: onTextChanged handles every value the same way.
     */
    public final int mode;

    public OfflineTransactionTextWatcher(OfflineTranscation input, int i) {
        this.mode = i;
        this.activity = input;
    }

    /**
     * These private helpers, like the before and after callbacks below, do nothing; all work
     * happens in onTextChanged.
     */
    private final void afterFirstChanged(Editable editable) {
    }

    private final void afterSecondChanged(Editable editable) {
    }

    private final void beforeFirstChanged(int start, int before, int count, CharSequence sequence) {
    }

    private final void beforeSecondChanged(int start, int before, int count, CharSequence sequence) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        OfflineTranscation input = activity;
        double amount;
        double surcharge;
        double totalAmount;
        switch (mode) {
            case 0:
            default:
                try {
                    // Both fields are read fresh, so the result does not depend on which one
                    // changed. If the amount is empty or not a number, parseDouble throws, the
                    // exception is dropped and the total keeps its old text.
                    amount = Double.parseDouble(input.etAmount.getText().toString());
                    surcharge = 0.0;
                    // An empty edBranch counts as 0.0 instead of failing the parse.
                    if (input.edBranch.getText().toString().length() > 0) {
                        surcharge = Double.parseDouble(input.edBranch.getText().toString());
                    }
                    totalAmount = amount + surcharge;
                    // String.valueOf on a double always shows a decimal part: amount 100 with
                    // edBranch 15 shows "115.0", and with edBranch empty it shows "100.0".
                    input.totalAmountInput.setText(String.valueOf(totalAmount));
                } catch (NumberFormatException nfe) {
                }
                return;
        }
    }

}
