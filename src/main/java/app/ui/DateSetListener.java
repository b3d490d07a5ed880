package app.ui;

public class DateSetListener {
}
