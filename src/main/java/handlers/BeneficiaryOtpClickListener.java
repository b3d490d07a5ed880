package handlers;

public class BeneficiaryOtpClickListener {
}
