/*
 * Plain holder of one adapter_layout row's views. It has no logic; whoever binds the row sets and
 * reads these fields.
 */
package app.adapters;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Row views of TransactionListAdapter mode 0 and PageContext (adapter_layout). */
public final class TransactionHolder {
    public ImageView textButton, operatorIcon, refreshIcon;
    public TextView indexText, mobileText, operatorText, amountText, statusText, transIdText, prAmountText, prPercentText;
    public LinearLayout prLayout;
}
