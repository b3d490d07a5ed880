package app.dashboard.listeners;

public class DialogConfirmClickListener {
}
