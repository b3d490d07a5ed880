package app.dashboard.listeners;

public class AepsTransactionItem {
}
