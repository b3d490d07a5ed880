package app.dashboard.listeners;

public class MemberListAdapter {
}
