package listeners;

import android.widget.CompoundButton;

import com.mivavel.dashboard.AEPSSettlement;

/**
 * Kind 0: AEPSSettlement's settlement-type button. Checked settles to the chosen bank account
 * (STYPE 1), so the bank choice is open; unchecked settles to the main wallet (STYPE 2), so the
 * bank choice is closed and cleared.
 */
public final class SettlementCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final AEPSSettlement activity;
    public final int kind;

    public SettlementCheckListener(AEPSSettlement activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        AEPSSettlement s = activity;
        s.bankSpinner.setEnabled(checked);
        s.bankSelectView.setEnabled(checked);
        if (!checked) {
            s.bankSpinner.setSelection(0);
            s.selectedBankIndex = 0;
            s.referenceInput.setText("");
        }
    }
}
