package reportui;

/** Row model / view holder used by the adapters and parsers. */
public class MenuHolder {
    public android.widget.ImageView iconImage;
    public android.widget.TextView titleText;
}
