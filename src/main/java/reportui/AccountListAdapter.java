package reportui;

public class AccountListAdapter {
}
