package bank;

public class BankItem {
}
