package reportui;

/** Row model / view holder used by the adapters and parsers. */
public class IconRowHolder {
    public android.widget.ImageView iconImage;
    public android.widget.TextView labelText;
}
