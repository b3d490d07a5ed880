package reportui;

/** Row model / view holder used by the adapters and parsers. */
public class LabelHolder {
    public android.widget.TextView labelText;
}
