package app.dashboard.listeners;

/** The complaint form of ComplaintRegister as the complaint callback holds it: its screen, spinner and inputs. */
public class ComplaintFormListener {
    public Object activity, spinner, complaintEdit, pinEdit;

    public ComplaintFormListener(Object activity, Object spinner, Object complaintEdit, Object pinEdit) {
        this.activity = activity; this.spinner = spinner; this.complaintEdit = complaintEdit; this.pinEdit = pinEdit;
    }
}
