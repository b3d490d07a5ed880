package app.dashboard.listeners;

public class DateClickListener {
}
