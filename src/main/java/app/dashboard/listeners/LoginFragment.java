package app.dashboard.listeners;

public class LoginFragment {
}
