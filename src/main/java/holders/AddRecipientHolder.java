package holders;

/** The add-recipient screen behind a recipient-result action. */
public class AddRecipientHolder {
    public final Object host;

    public AddRecipientHolder(Object host) { this.host = host; }
}
