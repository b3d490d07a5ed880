package holders;

public class AddRecipientHolder {
}
