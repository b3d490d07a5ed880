package reportui;

/** Row model / view holder used by the adapters and parsers. */
public class MemberHolder {
    public android.widget.TextView amountText;
    public android.widget.TextView labelText;
    public android.widget.TextView timeText;
}
