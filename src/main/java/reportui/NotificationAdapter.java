/*
 * Supplies one text row per item to a list by inflating textview_raw and writing the item's text
 * into its heading view. Map items show their NEWS value and other items show their string form; a
 * row handed back by the list is reused.
 */
package reportui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.mivavel.dashboard.R;
import java.util.ArrayList;
import java.util.Map;

/** News list of NewsTickerActivity: one row per GetNewsList row (its NEWS text). */
public class NotificationAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList items;

    public NotificationAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items == null ? new ArrayList() : items;
    }

    @Override public int getCount() { return items.size(); }
    @Override public Object getItem(int position) { return items.get(position); }
    @Override public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        // A recycled row keeps its layout, so only the heading text is reset on each bind.
        if (row == null) row = LayoutInflater.from(context).inflate(R.layout.textview_raw, parent, false);
        // A Map without a NEWS key shows the text "null", because String.valueOf prints a null
        // value that way.
        Object o = items.get(position);
        ((TextView) row.findViewById(R.id.heading)).setText(o instanceof Map ? String.valueOf(((Map) o).get("NEWS")) : String.valueOf(o));
        return row;
    }
}
