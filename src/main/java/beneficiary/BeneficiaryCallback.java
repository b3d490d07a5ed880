package beneficiary;

/** A money-transfer screen told which beneficiary row was picked, and how a delete request ended. */
public interface BeneficiaryCallback {
    void onBeneficiarySelected(int position);

    /** actionFlag 1: an OTP is needed before the delete; otherwise the delete is done and beneficiaries is the new list. */
    void onDeleteResult(String message, int actionFlag, String otp, java.util.ArrayList beneficiaries);
}
