package app.billing.ui;

public class DialogActionListener {
}
