package reportui;

import android.widget.ImageView;
import android.widget.TextView;

/** Row views of a voucher report row (ImageListAdapter mode 1, layout mini_report). */
public class OrderHolder {
    public TextView orderIdText, icvAmountText, orderDateText, orderAmountText, payModeText, numberText;
    public ImageView gstImage;
}
