package statement;

public class LedgerEntry {
}
