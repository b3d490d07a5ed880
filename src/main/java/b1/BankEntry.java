package b1;

public class BankEntry {
}
