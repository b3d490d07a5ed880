package app.dashboard.listeners;

public class DialogActionListener {
}
