package app.balance;

public class BalanceItem {
}
