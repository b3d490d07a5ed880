package app.dashboard.listeners;

public class LedgerClickListener {
}
