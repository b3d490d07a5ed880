package recipients;

/** A recipient found by a lookup, whose details fill the add-recipient form. */
public class RecipientResult {
    public String recipientName = "", mobileNo = "", mode = "", ifscCode = "";
}
