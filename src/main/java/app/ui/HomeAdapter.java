package app.ui;

public class HomeAdapter {
}
