package app.dashboard.listeners;

public class ActivityListener {
}
