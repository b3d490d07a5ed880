package app.dashboard.listeners;

import android.widget.RadioGroup;

import com.mivavel.dashboard.BaseActivity;

/**
 * Payment type of the DTH activation: the checked button's place in the group is the wallet that
 * pays (1-based, as BaseActivity.selectedWallet); clearing the group (-1) goes back to wallet 1.
 */
public final class PaymentTypeRadioListener implements RadioGroup.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int index = checkedId == -1 ? -1 : group.indexOfChild(group.findViewById(checkedId));
        BaseActivity.selectedWallet = index < 0 ? 1 : index + 1;
    }
}
