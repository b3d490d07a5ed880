package reportui;

public class BankListAdapter {
}
