package dialogdata;

import com.mivavel.dashboard.AEPSSettlement;

/** What the AEPS settlement confirmation sends (DialogClickListener2 action 0): the screen, the amount and the account number. */
public final class SettlementData {
    public final AEPSSettlement activity;
    public final double amount;
    public final String accountNumber;

    public SettlementData(AEPSSettlement activity, double amount, String accountNumber) {
        this.activity = activity;
        this.amount = amount;
        this.accountNumber = accountNumber;
    }
}
