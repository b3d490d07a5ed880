package otp;

/** One money-transfer record of the refund list: its ids and the receipt fields. */
public final class OtpRequest {
    public String requestId = "", format = "", alternateFormat = "", redirect = "", alternateRedirect = "";
    public String otp = "", mpin = "", mobile = "", recipient = "", token = "", alternateToken = "";
    public String mobileNo = "", bankName = "", ifscCode = "";
}
