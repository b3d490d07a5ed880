package recycler;

public class BeneficiaryAdapter {
}
