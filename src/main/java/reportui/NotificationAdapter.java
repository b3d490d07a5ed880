package reportui;

public class NotificationAdapter {
}
