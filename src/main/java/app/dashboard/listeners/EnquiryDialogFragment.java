package app.dashboard.listeners;

public class EnquiryDialogFragment {
}
