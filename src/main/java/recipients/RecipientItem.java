package recipients;

/** A recipient row of the add-recipient screen's pickers. */
public class RecipientItem {
    public String name = "", id = "", recipientId = "", displayName = "";
    public int status;
}
