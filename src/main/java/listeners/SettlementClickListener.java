package listeners;

import com.mivavel.R;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.mivavel.dashboard.AEPSSettlement;
import com.mivavel.dashboard.SelfBankMaster;
import com.norvalia.BasePage;

import app.dashboard.listeners.DialogClickListener2;
import dialogdata.SettlementData;

/**
 * AEPSSettlement clicks. Kind 0 (bank field) opens SelfBankMaster to add an own bank account (its
 * back returns here for pagetype "aepssettlement"); kind 1 (submit) checks the
 * amount and the bank, then asks for confirmation; CONFIRM sends the settlement
 * (DialogClickListener2 action 0).
 */
public final class SettlementClickListener implements View.OnClickListener {
    public final AEPSSettlement activity;
    public final int kind;

    public SettlementClickListener(AEPSSettlement activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        AEPSSettlement s = activity;
        if (kind == 0) {
            s.startActivity(new Intent(s, SelfBankMaster.class).putExtra("pagetype", "aepssettlement"));
            return;
        }
        String text = s.amountInput.getText().toString().trim();
        double amount;
        try {
            amount = text.isEmpty() ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            BasePage.showAlertDialog(s, R.drawable.ic_alert, "Please Enter Valid Amount");
            s.amountInput.requestFocus();
            return;
        }
        boolean toBank = s.enableRadio.isChecked();
        if (toBank && s.selectedBankIndex == 0) {
            BasePage.showAlertDialog(s, R.drawable.ic_alert, "Please Select Bank");
            return;
        }
        // The bank goes as BID (selectedBankIndex) and ACNO (the account of the chosen bank row).
        String accountNo = toBank ? ((app.model.OperatorEntry) s.bankList.get(s.bankSpinner.getSelectedItemPosition())).accountNo : "";
        s.alertBuilder = new AlertDialog.Builder(s);
        s.alertBuilder.setTitle("AEPS Settlement");
        s.alertBuilder.setMessage("Settle To : " + (toBank ? "Bank\nBank : " + s.referenceInput.getText() : "Wallet")
                + "\nAmount : " + text);
        s.alertBuilder.setPositiveButton("CONFIRM", new DialogClickListener2(0, new SettlementData(s, amount, accountNo)));
        s.alertBuilder.setNegativeButton("CANCEL", null);
        s.alertBuilder.setCancelable(false);
        s.alertBuilder.show();
    }
}
