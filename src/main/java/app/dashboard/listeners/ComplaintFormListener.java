package app.dashboard.listeners;

public class ComplaintFormListener {
}
