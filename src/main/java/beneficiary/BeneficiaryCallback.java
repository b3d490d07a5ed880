package beneficiary;

/** A money-transfer screen told which beneficiary row was picked. */
public interface BeneficiaryCallback {
    void onBeneficiarySelected(int position);
}
