package bank;

/** Row model / view holder used by the adapters and parsers. */
public class BankItem {
    public Long id;
    public String name;
}
