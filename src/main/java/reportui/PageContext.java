/*
 * Binds ServiceItem transaction rows into adapter_layout rows and caches the looked-up views in a
 * TransactionHolder stored as the row tag. Each bind writes the 1-based index, the mobile, the
 * operator, the amount prefixed "Rs : ", and the transaction id above its date. It then colours
 * the status and shows the two action icons only for successful rows. The icons get fresh
 * listeners on every bind, carrying this adapter and the position or the item, so a recycled row
 * acts on the row it now shows.
 */
package reportui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.adapters.ActionClickListener;
import app.adapters.HomeMenuClickListener;
import app.adapters.TransactionHolder;
import com.mivavel.dashboard.R;
import com.norvalia.BasePage;
import java.util.ArrayList;
import models.ServiceItem;

/** List adapter of the transaction report and transaction status report (rows models.ServiceItem):
 * complaint button (HomeMenuClickListener 1) and receipt print (ActionClickListener 2). */
public final class PageContext extends BaseAdapter {
    public final Context context;
    public final ArrayList items;
    public BasePage page = new BasePage();

    public PageContext(Context context, ArrayList items) {
        this.context = context;
        this.items = items == null ? new ArrayList() : items;
    }

    @Override public int getCount() { return items.size(); }
    @Override public Object getItem(int position) { return items.get(position); }
    @Override public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        TransactionHolder h;
        // A new row has its children looked up once and kept in the holder; a recycled row gets
        // them back from its tag.
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.adapter_layout, parent, false);
            h = new TransactionHolder();
            h.textButton = (ImageView) row.findViewById(R.id.imgBtnOnlineDetText);
            h.operatorIcon = (ImageView) row.findViewById(R.id.imgOnlineDetIcon);
            h.indexText = (TextView) row.findViewById(R.id.txtRowOnlineDetIndex);
            h.mobileText = (TextView) row.findViewById(R.id.txtOnlineDetMobileNo);
            h.operatorText = (TextView) row.findViewById(R.id.txtOnlineDetOperatorName);
            h.amountText = (TextView) row.findViewById(R.id.txtOnlineDetAmount);
            h.statusText = (TextView) row.findViewById(R.id.txtOnlineDetStatus);
            h.transIdText = (TextView) row.findViewById(R.id.txtOnlineDetTransID);
            h.prLayout = (LinearLayout) row.findViewById(R.id.layOnlineDetPr);
            h.refreshIcon = (ImageView) row.findViewById(R.id.app_refresh_imageView1);
            row.setTag(h);
        } else {
            h = (TransactionHolder) row.getTag();
        }
        ServiceItem item = (ServiceItem) items.get(position);
        // Numbering starts at 1, so position 0 shows "1".
        h.indexText.setText(String.valueOf(position + 1));
        h.mobileText.setText(item.mobileNo);
        h.operatorText.setText(item.operatorName);
        h.amountText.setText("Rs : " + item.amount);
        // Id and date share one text view, on two lines.
        h.transIdText.setText(item.transactionId + "\n" + item.transactionDate);
        // The pr layout is hidden on every bind, recycled rows included.
        h.prLayout.setVisibility(View.GONE);
        // A null status counts as empty, which gives the dark gray colour and hides both action
        // icons.
        String st = item.status == null ? "" : item.status;
        h.statusText.setText(st);
        // Matching ignores case: "success" is dark green, "FAILED" red, "Pending" blue, and any
        // other text dark gray.
        h.statusText.setTextColor(st.equalsIgnoreCase("Success") ? Color.rgb(0, 100, 0) : st.equalsIgnoreCase("Failed") ? Color.RED
                : st.equalsIgnoreCase("Pending") ? Color.BLUE : Color.DKGRAY);
        // Only successful transactions offer the complaint and receipt icons; other rows use GONE
        // so the icons take no space.
        boolean ok = st.equalsIgnoreCase("Success");
        h.textButton.setVisibility(ok ? View.VISIBLE : View.GONE);
        h.refreshIcon.setVisibility(ok ? View.VISIBLE : View.GONE);
        // Listeners are set even when the icons are hidden, so a reused row always points at its
        // current position and item.
        h.textButton.setOnClickListener(new HomeMenuClickListener(this, position, 1));
        h.refreshIcon.setOnClickListener(new ActionClickListener(this, 2, item));
        return row;
    }
}
