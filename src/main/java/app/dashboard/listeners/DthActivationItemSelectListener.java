package app.dashboard.listeners;

public class DthActivationItemSelectListener {
}
