package bank;

/** Row model / view holder used by the adapters and parsers. */
public class BankItem {
    public String id;
    public String name;
}
